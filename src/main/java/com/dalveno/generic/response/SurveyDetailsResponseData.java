package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * Data block of the SurveyDetails reply: the survey asked for.
 */
public class SurveyDetailsResponseData {
    private SurveyDTO survey;

    public SurveyDTO getSurvey() {
        return survey;
    }

    public void setSurvey(SurveyDTO survey) {
        this.survey = survey;
    }
}
