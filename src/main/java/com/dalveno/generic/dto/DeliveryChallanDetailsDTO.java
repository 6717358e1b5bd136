package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One product line of a delivery challan.
 */
public class DeliveryChallanDetailsDTO implements Serializable {
    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
