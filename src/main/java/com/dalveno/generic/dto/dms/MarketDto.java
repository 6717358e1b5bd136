package com.dalveno.generic.dto.dms;

/**
 * A market as the dms service sends it.
 */
public class MarketDto {
    private String name;
    private Long id;

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }
}
