/*
 * Holds one invoice line as read from the service: the product's name and code, unit price,
 * quantity and line price, each with a getter only.
 */
package com.dalveno.generic.dto.dms;

/**
 * One product line of an invoice (dms).
 */
public class InvoiceItemDto {
    private ProductDto productDto;
    /**
     * Each Double here may be null; unboxing a null one in arithmetic throws NullPointerException.
     */
    private Double unitPrice;
    private Double quantity;
    private Double price;

    public ProductDto getProductDto() {
        return productDto;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }

    /** The product of an invoice line. */
    public static class ProductDto {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
