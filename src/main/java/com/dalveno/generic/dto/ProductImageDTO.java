package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * An image of a product.
 */
public class ProductImageDTO implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
