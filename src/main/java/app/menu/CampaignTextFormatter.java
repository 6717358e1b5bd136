/*
 * Turns campaign conditions, campaign offers and offers applied to an order into display
 * sentences. Each method matches a type string against the names of CampaignConditionType or
 * OfferType values and fills the matching string resource with values from the DTO. Nullable
 * numeric fields become 0 before formatting. Formatting uses Locale.US, so decimals use a point
 * whatever the device language. A method returns null when its DTO is null or the type matches no
 * branch. The three methods are independent and keep no state.
 */
package app.menu;

import android.content.Context;

import app.enums.CampaignConditionType;
import app.enums.OfferType;
import app.util.CommonUtils;
import app.util.UiUtils;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Locale;

public class CampaignTextFormatter {

    /**
     * Builds the sentence for an offer already applied to an order, combining the offer's own
     * terms with the order's counts. Returns null when orderOffer or its nested offer is null, or
     * when the offer type matches no branch. Example: type PRODUCT_QUANTITY_OFFER, offer quantity
     * 2, offer count 3 and order quantity 6 fill the product-quantity resource with the product
     * name, 2.0, 3.0 and 6.0, in that order.
     */
    public static String formatOrderOffer(Context context, OrderOfferDTO orderOffer) {
        if (orderOffer == null) return null;
        double offerCount = orderOffer.getOfferCount() != null ? orderOffer.getOfferCount() : 0d;
        double orderQuantity = orderOffer.getQuantity() != null ? orderOffer.getQuantity().doubleValue() : 0d;
        // The order-side amount is read from the discount field, and it fills the last placeholder
        // of every amount and percentage sentence below.
        double orderAmount = orderOffer.getDiscount() != null ? orderOffer.getDiscount() : 0d;
        CampaignOfferDTO offer = orderOffer.getOffer();
        if (offer != null) {
            String offerType = offer.getOfferType();
            // The product name is resolved once, before branching, even for the total-order types
            // whose sentences never use it.
            String product = UiUtils.dummyIfEmpty(context, offer.getProduct() != null ? offer.getProduct().getName() : null);
            double offerQuantity = offer.getQuantity() != null ? offer.getQuantity().doubleValue() : 0d;
            double offerAmount = offer.getAmount() != null ? offer.getAmount() : 0d;
            // Every numeric argument is a double, so each resource's numeric placeholders must be
            // floating-point conversions such as %f or %.2f; an integer %d there would throw
            // IllegalFormatConversionException at runtime.
            if (CommonUtils.isEqual(OfferType.PRODUCT_QUANTITY_OFFER.getName(), offerType)) {
                return String.format(Locale.US,
                        context.getString(R.string.campaign_applied_offer_product_quantity),
                        product,
                        offerQuantity,
                        offerCount,
                        orderQuantity
                );
            } else if (CommonUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT.getName(), offerType)) {
                return String.format(Locale.US,
                        context.getString(R.string.campaign_applied_offer_product_amount),
                        product,
                        offerAmount,
                        offerCount,
                        orderAmount
                );
            } else if (CommonUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE.getName(), offerType)) {
                return String.format(Locale.US,
                        context.getString(R.string.campaign_applied_offer_product_unit_price),
                        product,
                        offerAmount,
                        offerCount,
                        orderAmount
                );
            } else if (CommonUtils.isEqual(OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER.getName(), offerType)) {
                // Percentage sentences take no offer count, only the product, the percentage and
                // the order's discount.
                return String.format(Locale.US,
                        context.getString(R.string.campaign_applied_offer_product_percentage),
                        product,
                        offerAmount,
                        orderAmount
                );
            } else if (CommonUtils.isEqual(OfferType.DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
                // Total-order sentences carry no product argument, so their resources have one
                // placeholder fewer than the product ones.
                return String.format(Locale.US,
                        context.getString(R.string.campaign_applied_offer_total_order_amount),
                        offerAmount,
                        offerCount,
                        orderAmount
                );
            } else if (CommonUtils.isEqual(OfferType.PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
                return String.format(Locale.US,
                        context.getString(R.string.campaign_applied_offer_total_order_amount_percentage),
                        offerAmount,
                        orderAmount
                );
            }
        }
        return null;
    }

    /**
     * Describes what a campaign requires to qualify. Unlike the offer methods, this one passes the
     * product name to dummyIfEmpty inside each product branch, and the total-order branch uses
     * only the amount. Example: TOTAL_ORDER_AMOUNT_CAMPAIGN with a null amount formats the
     * total-order resource with 0.0.
     */
    public static String formatCampaignCondition(Context context, CampaignDTO campaign) {
        String text = null;
        if (campaign == null) return text;
        String conditionType = campaign.getConditionType();
        String product = campaign.getProduct() != null ? campaign.getProduct().getName() : null;
        double quantity = campaign.getQuantity() != null ? campaign.getQuantity() : 0d;
        double amount = campaign.getAmount() != null ? campaign.getAmount() : 0d;
        if (CommonUtils.isEqual(CampaignConditionType.PRODUCT_QUANTITY_SALES_CAMPAIGN.getName(), conditionType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_condition_product_quantity),
                    UiUtils.dummyIfEmpty(context, product),
                    quantity
            );
        } else if (CommonUtils.isEqual(CampaignConditionType.PRODUCT_AMOUNT_SALES_CAMPAIGN.getName(), conditionType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_condition_product_amount),
                    UiUtils.dummyIfEmpty(context, product),
                    amount
            );
        } else if (CommonUtils.isEqual(CampaignConditionType.TOTAL_ORDER_AMOUNT_CAMPAIGN.getName(), conditionType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_condition_total_order_amount),
                    amount
            );
        }
        return text;
    }

    /**
     * Describes a campaign's offer on its own, with no order data. It uses the same six OfferType
     * branches as formatOrderOffer but the campaign_offer resources. Each sentence takes one
     * value, the quantity or the amount, after the product where there is one.
     */
    public static String formatCampaignOffer(Context context, CampaignOfferDTO campaign) {
        String text = null;
        if (campaign == null) return text;
        String offerType = campaign.getOfferType();
        String product = UiUtils.dummyIfEmpty(context, campaign.getProduct() != null ? campaign.getProduct().getName() : null);
        double quantity = campaign.getQuantity() != null ? campaign.getQuantity().doubleValue() : 0d;
        double amount = campaign.getAmount() != null ? campaign.getAmount() : 0d;
        if (CommonUtils.isEqual(OfferType.PRODUCT_QUANTITY_OFFER.getName(), offerType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_offer_product_quantity),
                    product,
                    quantity
            );
        } else if (CommonUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT.getName(), offerType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_offer_product_amount),
                    product,
                    amount
            );
        } else if (CommonUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE.getName(), offerType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_offer_product_unit_price),
                    product,
                    amount
            );
        } else if (CommonUtils.isEqual(OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER.getName(), offerType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_offer_product_percentage),
                    product,
                    amount
            );
        } else if (CommonUtils.isEqual(OfferType.DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_offer_total_order_amount),
                    amount
            );
        } else if (CommonUtils.isEqual(OfferType.PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
            text = String.format(Locale.US,
                    context.getString(R.string.campaign_offer_total_order_amount_percentage),
                    amount
            );
        }
        // Stays null when offerType matches none of the six names.
        return text;
    }

}
