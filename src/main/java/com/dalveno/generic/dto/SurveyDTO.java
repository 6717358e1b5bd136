/*
 * Carries a survey's name and its ordered question list, both read-only here; the list is returned
 * by reference, not copied.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A survey (exam) and its questions.
 */
public class SurveyDTO extends BaseEntityDTO implements Serializable {
    private String name;
    private List<SurveyQuestionDTO> questionList;

    public String getName() {
        return name;
    }

    public List<SurveyQuestionDTO> getQuestionList() {
        return questionList;
    }
}
