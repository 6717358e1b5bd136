package com.dalveno.generic.response;

/**
 * Reply of {@code surveyType/list}: one page of SurveyType rows in
 * {@link SurveyTypeListResponseData}.
 */
public class SurveyTypeListResponse extends BaseResponse {
    private SurveyTypeListResponseData data;

    public SurveyTypeListResponseData getData() {
        return data;
    }

    public void setData(SurveyTypeListResponseData data) {
        this.data = data;
    }
}
