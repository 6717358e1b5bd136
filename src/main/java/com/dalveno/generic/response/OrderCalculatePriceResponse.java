package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PricePreviewDto;

/**
 * Reply of the order price calculation: the priced order directly in data.
 */
public class OrderCalculatePriceResponse extends BaseResponse {
    private PricePreviewDto data;

    public PricePreviewDto getData() {
        return data;
    }

    public void setData(PricePreviewDto data) {
        this.data = data;
    }
}
