package com.dalveno.generic.response;

/**
 * Reply of {@code allowedPromotionType/list}: one page of AllowedPromotionType rows in
 * {@link AllowedPromotionTypeListResponseData}.
 */
public class AllowedPromotionTypeListResponse extends BaseResponse {
    private AllowedPromotionTypeListResponseData data;

    public AllowedPromotionTypeListResponseData getData() {
        return data;
    }

    public void setData(AllowedPromotionTypeListResponseData data) {
        this.data = data;
    }
}
