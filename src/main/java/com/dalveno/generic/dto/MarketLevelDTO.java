package com.dalveno.generic.dto;

/**
 * A level of the market hierarchy; rank orders the levels.
 */
public class MarketLevelDTO extends BaseEntityDTO {
    private String name;
    private Integer rank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
