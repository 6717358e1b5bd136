package com.dalveno.generic.response;

/**
 * Reply of {@code productCampaign/list}: one page of Campaign rows in
 * {@link CampaignListResponseData}.
 */
public class CampaignListResponse extends BaseResponse {
    private CampaignListResponseData data;

    public CampaignListResponseData getData() {
        return data;
    }

    public void setData(CampaignListResponseData data) {
        this.data = data;
    }
}
