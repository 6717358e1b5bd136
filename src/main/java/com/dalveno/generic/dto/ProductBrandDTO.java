/*
 * Holds a brand name, a nullable commercial flag and its brand product lines. The lines are read
 * through getters only.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A product brand with its product lines.
 */
public class ProductBrandDTO extends BaseEntityDTO {
    private String name;
    private Boolean commercial;
    private List<BrandProductLineDTO> brandProductLineList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value, so it can return null, and unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean isCommercial() {
        return commercial;
    }

    public void setCommercial(Boolean commercial) {
        this.commercial = commercial;
    }

    public List<BrandProductLineDTO> getBrandProductLineList() {
        return brandProductLineList;
    }
}
