/*
 * Holds one order line's product, quantity and price. Product and quantity can be set, price is
 * only read, and all three may be null.
 */
package com.dalveno.generic.dto;

/**
 * One product line of an order.
 */
public class OrderDetailDTO extends BaseEntityDTO {
    private ProductDTO product;
    private Double quantity;
    private Double price;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }
}
