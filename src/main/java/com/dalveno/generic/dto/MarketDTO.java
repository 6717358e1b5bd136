/*
 * Describes one node of a market hierarchy: its name and code, its level, an optional direct
 * parent, a list of parent markets and an effective TorbeVia value. Parent and parentList both
 * refer back to MarketDTO, so one market can hold a chain of nested MarketDTO objects, and every
 * setter stores the given reference as is.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A market of the market hierarchy.
 */
public class MarketDTO extends BaseEntityDTO {
    private String name;
    private String code;
    private MarketLevelDTO marketLevel;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through this
     * market.
     */
    private List<MarketDTO> parentList;
    private TorbeViaDTO effectiveTorbeVia;
    private MarketDTO parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MarketLevelDTO getMarketLevel() {
        return marketLevel;
    }

    public void setMarketLevel(MarketLevelDTO marketLevel) {
        this.marketLevel = marketLevel;
    }

    public List<MarketDTO> getParentList() {
        return parentList;
    }

    public void setParentList(List<MarketDTO> parentList) {
        this.parentList = parentList;
    }

    public TorbeViaDTO getEffectiveTorbeVia() {
        return effectiveTorbeVia;
    }

    public void setEffectiveTorbeVia(TorbeViaDTO effectiveTorbeVia) {
        this.effectiveTorbeVia = effectiveTorbeVia;
    }

    public MarketDTO getParent() {
        return parent;
    }

    public void setParent(MarketDTO parent) {
        this.parent = parent;
    }
}
