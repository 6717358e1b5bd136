/*
 * Carries an order to save or submit with the same fields as OrderPreviewRequest, but as a
 * separate class whose LineItem is a different type and does not implement Serializable.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * Request body that saves or submits an order to the dms service.
 */
public class OrderRequest {
    private Long id;
    private Long chemistId;
    private String saleType;
    private Long marketId;
    private List<LineItem> lineItems;

    public void setId(Long id) {
        this.id = id;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    /** One product line of the order. */
    public static class LineItem {
        /**
         * A preview LineItem can't be put in this list as is, since the two nested types share a
         * name but not a type; its id, productId and quantity have to be copied over.
         */
        private Long id;
        private Long productId;
        private Double quantity;

        public void setId(Long id) {
            this.id = id;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }
    }
}
