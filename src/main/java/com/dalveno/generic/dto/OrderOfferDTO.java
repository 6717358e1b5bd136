/*
 * Records a campaign offer applied to an order: the campaign, the offer, an offer count, a
 * quantity and a discount. It is Serializable, and every field is read through getters only, each
 * possibly null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * An offer applied to an order by a campaign.
 */
public class OrderOfferDTO implements Serializable {
    private CampaignDTO campaign;
    private Integer offerCount;
    private Double quantity;
    private Double discount;
    private CampaignOfferDTO offer;

    public CampaignDTO getCampaign() {
        return campaign;
    }

    public Integer getOfferCount() {
        return offerCount;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getDiscount() {
        return discount;
    }

    public CampaignOfferDTO getOffer() {
        return offer;
    }
}
