package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * Data block of the ExamDetails reply: the exam asked for.
 */
public class ExamDetailsResponseData {
    private SurveyDTO examDetails;

    public SurveyDTO getExamDetails() {
        return examDetails;
    }

    public void setExamDetails(SurveyDTO examDetails) {
        this.examDetails = examDetails;
    }
}
