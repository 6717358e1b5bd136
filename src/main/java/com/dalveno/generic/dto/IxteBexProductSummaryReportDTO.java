package com.dalveno.generic.dto;

/**
 * One row of the IxteBex summary by product: the product, its number of orders and their amount.
 */
public class IxteBexProductSummaryReportDTO {
    private ProductDTO product;
    private Integer count;
    private Double amount;

    public ProductDTO getProduct() {
        return product;
    }

    public Integer getCount() {
        return count;
    }

    public Double getAmount() {
        return amount;
    }
}
