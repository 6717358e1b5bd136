package com.dalveno.generic.response;

/**
 * Reply of {@code order/summaryByChemist}: the rows in {@link OrderSummaryByChemistResponseData}.
 */
public class OrderSummaryByChemistResponse extends BaseResponse {
    private OrderSummaryByChemistResponseData data;

    public OrderSummaryByChemistResponseData getData() {
        return data;
    }
}
