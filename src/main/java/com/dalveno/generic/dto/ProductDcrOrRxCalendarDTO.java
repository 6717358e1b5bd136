package com.dalveno.generic.dto;

/**
 * Visit or prescription count of one product.
 */
public class ProductDcrOrRxCalendarDTO {
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
