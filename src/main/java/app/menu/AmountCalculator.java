/*
 * Computes money totals for a PricingInfo from its product, its optional campaign and its unit
 * value. There are three results: a base figure (price times unit value), a scheme figure (scheme
 * value times unit value), and a combined figure that adds the scheme part and subtracts a
 * percentage discount of the base. All three methods read the price from the campaign when one is
 * attached, otherwise from the product's default price. They treat every null number as zero and
 * return 0 when the PricingInfo or its product is null.
 */
package app.menu;

import app.entity.Campaign;
import app.entity.Product;
import app.model2.PricingInfo;
import app.util.CommonUtils;

public class AmountCalculator {

    /**
     * Result is price*units + scheme*units - discount% of (price*units). Example: price 50, unit
     * value 4, scheme 2, discount 10 gives 200 + 8 - 20 = 188. The discount is taken from the base
     * part only, never from the scheme part.
     */
    public static double calculateDiscountedTotal(PricingInfo pricingInfo, boolean forCampaign) {

        double totalValue = 0D;

        Double campaignPrice = 0D;
        Double schemeValue = 0D;
        Double discountPercent = 0D;
        Double unitPrice = 0D;

        if (pricingInfo != null) {

            Product product = pricingInfo.getMarket();
            Campaign campaign = pricingInfo.getCampaign();

            if (product != null) {

                campaignPrice = product.getDefaultPrice();

                // An attached campaign replaces the default price even when its own price is null,
                // and that null becomes 0 below rather than falling back to the product default.
                if (campaign != null) campaignPrice = campaign.getCampaignPrice();

                // scheme value only counts for campaigns that are absent or approved
                if
                (
                        forCampaign &&
                        (
                                campaign == null ||
                                CommonUtils.isTrue(campaign.getApproved())
                        )
                )
                    schemeValue = product.getSchemeValue();

                discountPercent = product.getDiscountPercent();

                unitPrice = pricingInfo.getUnitPrice();

                // Nulls are turned into zero only after every value has been read, so the
                // arithmetic below never unboxes a null Double.
                if (campaignPrice == null)
                    campaignPrice = 0D;

                if (schemeValue == null)
                    schemeValue = 0D;

                if (discountPercent == null)
                    discountPercent = 0D;

                if (unitPrice == null)
                    unitPrice = 0D;

                // Example with forCampaign false: schemeValue stays 0, so price 50, unit value 4
                // and discount 10 give 200 - 20 = 180.
                totalValue = (
                        (campaignPrice * unitPrice)
                                +
                                (schemeValue * unitPrice)
                                -
                                ((discountPercent * (campaignPrice * unitPrice)) / 100)
                );

            }

        }

        return totalValue;
    }

    /**
     * Uses the same price choice and null handling as calculateDiscountedTotal but applies no
     * scheme and no discount. For example, price 50 and unit value 4 give 200.
     */
    public static double calculateBaseTotal(PricingInfo pricingInfo, boolean forCampaign) {

        double totalValue = 0D;

        Double campaignPrice = 0D;
        Double unitPrice = 0D;

        if (pricingInfo != null) {

            Product product = pricingInfo.getMarket();
            Campaign campaign = pricingInfo.getCampaign();

            if (product != null) {

                campaignPrice = product.getDefaultPrice();

                if (campaign != null) campaignPrice = campaign.getCampaignPrice();

                unitPrice = pricingInfo.getUnitPrice();

                if (campaignPrice == null)
                    campaignPrice = 0D;

                if (unitPrice == null)
                    unitPrice = 0D;

                totalValue = (
                        (campaignPrice * unitPrice)
                );

            }

        }

        return totalValue;
    }

    /**
     * Returns scheme value times unit value under the same gate as calculateDiscountedTotal. For
     * example, scheme 2 and unit value 4 give 8, while an unapproved campaign or forCampaign false
     * gives 0.
     */
    public static double calculateSchemeTotal(PricingInfo pricingInfo, boolean forCampaign) {

        double totalValue = 0D;

        Double schemeValue = 0D;
        Double unitPrice = 0D;

        if (pricingInfo != null) {

            Product product = pricingInfo.getMarket();
            Campaign campaign = pricingInfo.getCampaign();

            if (product != null) {

                // The scheme only counts when forCampaign is set and there is either no campaign
                // or an approved one; otherwise schemeValue keeps its initial 0.
                if
                (
                        forCampaign &&
                        (
                                campaign == null ||
                                CommonUtils.isTrue(campaign.getApproved())
                        )
                )
                    schemeValue = product.getSchemeValue();

                unitPrice = pricingInfo.getUnitPrice();

                if (schemeValue == null)
                    schemeValue = 0D;

                if (unitPrice == null)
                    unitPrice = 0D;

                totalValue = (
                        (schemeValue * unitPrice)
                );

            }

        }

        return totalValue;
    }
}
