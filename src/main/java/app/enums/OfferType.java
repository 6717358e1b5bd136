/*
 * Six offer kinds a campaign can grant. getName returns the constant's exact name, so renaming a
 * constant changes that string.
 */
package app.enums;

/**
 * The kind of offer a campaign grants.
 */
public enum OfferType {
    PRODUCT_QUANTITY_OFFER,
    PRODUCT_PERCENTAGE_DISCOUNT_OFFER,
    AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE,
    AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT,
    PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT,
    DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT;

    public String getName() {
        return name();
    }
}
