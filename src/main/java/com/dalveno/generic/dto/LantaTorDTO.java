/*
 * Holds a name, a code and the TorbeViaDTO linked to it; only the name can be changed through this
 * class.
 */
package com.dalveno.generic.dto;

/**
 * A distribution route (LantaTor) of a sales centre.
 */
public class LantaTorDTO extends BaseEntityDTO {
    private String name;
    private String code;
    private TorbeViaDTO torbeVia;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public TorbeViaDTO getTorbeVia() {
        return torbeVia;
    }
}
