package com.dalveno.generic.dto;

/**
 * A campaign on a product with its period.
 */
public class ProductCampaignDTO {
    private String name;
    private String startDate;
    private String endDate;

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
