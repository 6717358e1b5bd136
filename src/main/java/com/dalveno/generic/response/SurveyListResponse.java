package com.dalveno.generic.response;

/**
 * One page of Survey rows in {@link SurveyListResponseData}.
 */
public class SurveyListResponse extends BaseResponse {
    private SurveyListResponseData data;

    public SurveyListResponseData getData() {
        return data;
    }

    public void setData(SurveyListResponseData data) {
        this.data = data;
    }
}
