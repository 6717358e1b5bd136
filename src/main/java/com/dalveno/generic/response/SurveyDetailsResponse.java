package com.dalveno.generic.response;

/**
 * The survey asked for, in {@link SurveyDetailsResponseData}.
 */
public class SurveyDetailsResponse extends BaseResponse {
    private SurveyDetailsResponseData data;

    public SurveyDetailsResponseData getData() {
        return data;
    }

    public void setData(SurveyDetailsResponseData data) {
        this.data = data;
    }
}
