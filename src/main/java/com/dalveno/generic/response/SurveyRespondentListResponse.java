package com.dalveno.generic.response;

/**
 * One page of SurveyRespondent rows in {@link SurveyRespondentListResponseData}.
 */
public class SurveyRespondentListResponse extends BaseResponse {
    private SurveyRespondentListResponseData data;

    public SurveyRespondentListResponseData getData() {
        return data;
    }

    public void setData(SurveyRespondentListResponseData data) {
        this.data = data;
    }
}
