package app.enums;

/**
 * What a sales campaign's condition is measured on.
 */
public enum CampaignConditionType {
    PRODUCT_QUANTITY_SALES_CAMPAIGN,
    PRODUCT_AMOUNT_SALES_CAMPAIGN,
    TOTAL_ORDER_AMOUNT_CAMPAIGN;

    public String getName() {
        return name();
    }
}
