package com.dalveno.generic.response;

/**
 * Reply of {@code prescription/productRxCalendar}: one page of ProductDcrOrRxCalendar rows in
 * {@link PrescriptionProductRxCalendarListResponseData}.
 */
public class PrescriptionProductRxCalendarListResponse extends BaseResponse {
    private PrescriptionProductRxCalendarListResponseData data;

    public PrescriptionProductRxCalendarListResponseData getData() {
        return data;
    }

    public void setData(PrescriptionProductRxCalendarListResponseData data) {
        this.data = data;
    }
}
