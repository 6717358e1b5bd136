package com.dalveno.generic.response;

import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;

/**
 * Data block of the MobileDashboardOrderCountAndAmount reply: the order count and amount of the
 * dashboard.
 */
public class MobileDashboardOrderCountAndAmountResponseData {
    private MobileDashboardOrderCountAndAmountDTO order;

    public MobileDashboardOrderCountAndAmountDTO getOrder() {
        return order;
    }

    public void setOrder(MobileDashboardOrderCountAndAmountDTO order) {
        this.order = order;
    }
}
