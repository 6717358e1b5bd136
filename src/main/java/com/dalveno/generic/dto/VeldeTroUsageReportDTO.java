package com.dalveno.generic.dto;

/**
 * Allocated, used and remaining sample (VeldeTro) quantities of one product.
 */
public class VeldeTroUsageReportDTO {
    private Double remaining;
    private Double allocated;
    private ProductDTO product;
    private Double used;

    public Double getRemaining() {
        return remaining;
    }

    public Double getAllocated() {
        return allocated;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getUsed() {
        return used;
    }
}
