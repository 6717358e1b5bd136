package com.dalveno.generic.dto.examV2;

import java.io.Serializable;

import java.util.List;

/**
 * One question of a submitted exam answer paper, with its options.
 */
public class AnsweredQuestionDto implements Serializable {
    private List<AnsweredOptionDto> answeredOptions;
    private String questionType;

    public List<AnsweredOptionDto> getAnsweredOptions() {
        return answeredOptions;
    }

    public String getQuestionType() {
        return questionType;
    }
}
