/*
 * Returns what the service priced for an order preview: totals for the whole order, extra
 * discounts each tied to an offer, and one row per product line. Each row holds its own
 * quantities, prices, discount, vat and bonus, with its product in a class nested one level
 * deeper. Everything has getters only, so the object is filled from outside and read by callers.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * Prices the dms service computed for an order preview.
 */
public class PricePreviewDto {
    private Double total;
    private Double netPayable;
    /**
     * additionalDiscounts and lineItems return the stored lists themselves and stay null when
     * never filled.
     */
    private List<AdditionalDiscountDto> additionalDiscounts;
    private List<LineItemDto> lineItems;

    public Double getTotal() {
        return total;
    }

    public Double getNetPayable() {
        return netPayable;
    }

    public List<AdditionalDiscountDto> getAdditionalDiscounts() {
        return additionalDiscounts;
    }

    public List<LineItemDto> getLineItems() {
        return lineItems;
    }

    /** Computed prices of one product line. */
    public static class LineItemDto {
        private Double quantity;
        private ProductDto product;
        private Double unitPrice;
        private Double totalAmount;
        private Double price;
        private Double discount;
        private Double vat;
        private Double bonus;
        /**
         * totalQuantity and totalDiscount are kept as sent; this class computes nothing from
         * quantity, bonus or discount.
         */
        private Double totalQuantity;
        private Double totalDiscount;

        public Double getQuantity() {
            return quantity;
        }

        public ProductDto getProduct() {
            return product;
        }

        public Double getUnitPrice() {
            return unitPrice;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public Double getPrice() {
            return price;
        }

        public Double getDiscount() {
            return discount;
        }

        public Double getVat() {
            return vat;
        }

        public Double getBonus() {
            return bonus;
        }

        public Double getTotalQuantity() {
            return totalQuantity;
        }

        public Double getTotalDiscount() {
            return totalDiscount;
        }

        /** The product of a priced line. */
        public static class ProductDto {
            /**
             * Referred to from outside as PricePreviewDto.LineItemDto.ProductDto; unlike
             * InvoiceItemDto.ProductDto it also carries an id.
             */
            private String name;
            private String code;
            private Long id;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public Long getId() {
                return id;
            }
        }
    }

    /** A discount given on top of the line prices, with its offer. */
    public static class AdditionalDiscountDto {
        private OfferDto offer;
        private Double discount;

        public OfferDto getOffer() {
            return offer;
        }

        public Double getDiscount() {
            return discount;
        }
    }

    /** The offer behind an additional discount. */
    public static class OfferDto {
        /**
         * OfferDto is a sibling of AdditionalDiscountDto, not nested in it, so it is named
         * PricePreviewDto.OfferDto.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
