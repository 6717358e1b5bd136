package com.dalveno.generic.response;

/**
 * The survey respondent asked for, in {@link SurveyRespondentDetailsResponseData}.
 */
public class SurveyRespondentDetailsResponse extends BaseResponse {
    private SurveyRespondentDetailsResponseData data;

    public SurveyRespondentDetailsResponseData getData() {
        return data;
    }

    public void setData(SurveyRespondentDetailsResponseData data) {
        this.data = data;
    }
}
