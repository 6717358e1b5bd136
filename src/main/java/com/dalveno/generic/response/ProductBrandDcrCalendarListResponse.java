package com.dalveno.generic.response;

/**
 * Reply of {@code doctorVisit/productBrandDcrCalendar}: one page of ProductBrandOrRxDcrCalendar
 * rows in {@link ProductBrandDcrCalendarListResponseData}.
 */
public class ProductBrandDcrCalendarListResponse extends BaseResponse {
    private ProductBrandDcrCalendarListResponseData data;

    public ProductBrandDcrCalendarListResponseData getData() {
        return data;
    }

    public void setData(ProductBrandDcrCalendarListResponseData data) {
        this.data = data;
    }
}
