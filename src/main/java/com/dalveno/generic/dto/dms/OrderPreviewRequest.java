/*
 * Carries an order to be priced before saving: chemist, market, sale type, an order id and the
 * product lines; both it and its nested LineItem implement Serializable.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/**
 * Request body that asks the dms service to price an order before it is saved.
 */
public class OrderPreviewRequest implements Serializable {
    /**
     * Every LineItem in this list must be Serializable too, because Java serialization of the
     * request also writes each list element and fails with NotSerializableException on any that is
     * not.
     */
    private List<LineItem> lineItems;
    private Long id;
    private Long chemistId;
    private String saleType;
    private Long marketId;

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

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

    /** One product line to price. */
    public static class LineItem implements Serializable {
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
