package com.dalveno.generic.response;

/**
 * Reply of {@code order/mobile/dashboard/self/countAndAmount},
 * {@code order/mobile/dashboard/team/countAndAmount}: the order count and amount of the dashboard,
 * in {@link MobileDashboardOrderCountAndAmountResponseData}.
 */
public class MobileDashboardOrderCountAndAmountResponse extends BaseResponse {
    private MobileDashboardOrderCountAndAmountResponseData data;

    public MobileDashboardOrderCountAndAmountResponseData getData() {
        return data;
    }

    public void setData(MobileDashboardOrderCountAndAmountResponseData data) {
        this.data = data;
    }
}
