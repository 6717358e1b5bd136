/*
 * Describes a role: name, modules, whether it has subordinates, its market level and a rank; every
 * field has a getter and setter.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A user role with its market level and modules.
 */
public class UserRoleDTO extends BaseEntityDTO {
    private String name;
    /**
     * The module list is stored and returned by reference, not copied.
     */
    private List<ModuleDTO> moduleList;
    /**
     * Nullable Boolean, so a missing value is null rather than false; check before unboxing.
     */
    private Boolean hasSubordinates;
    private MarketLevelDTO marketLevel;
    /**
     * rank is a nullable Integer with no range or ordering rule applied here.
     */
    private Integer rank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModuleDTO> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<ModuleDTO> moduleList) {
        this.moduleList = moduleList;
    }

    public Boolean getHasSubordinates() {
        return hasSubordinates;
    }

    public void setHasSubordinates(Boolean hasSubordinates) {
        this.hasSubordinates = hasSubordinates;
    }

    public MarketLevelDTO getMarketLevel() {
        return marketLevel;
    }

    public void setMarketLevel(MarketLevelDTO marketLevel) {
        this.marketLevel = marketLevel;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
