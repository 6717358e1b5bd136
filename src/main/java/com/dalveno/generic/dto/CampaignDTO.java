/*
 * Holds a campaign's name, its date window and its trigger condition; nothing checks conditionType
 * against product, quantity or amount. With getters only, Java code can read these fields but not
 * fill them.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A sales campaign with its condition (product, quantity or amount).
 */
public class CampaignDTO implements Serializable {
    private String conditionType;
    private ProductDTO product;
    private Double quantity;
    private Double amount;
    private String name;
    /**
     * Dates are strings in whatever format the sender used; nothing here parses them or checks
     * that start comes before end.
     */
    private String startDate;
    private String endDate;

    public String getConditionType() {
        return conditionType;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
