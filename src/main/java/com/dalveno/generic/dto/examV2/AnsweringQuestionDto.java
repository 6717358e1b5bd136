/*
 * Read-only holder for one question of an answer paper: its id, position, type, marks and offered
 * options. It has getters only and no setters or constructor, so nothing in this class fills the
 * fields.
 */
package com.dalveno.generic.dto.examV2;

import java.util.List;

/**
 * One question of the paper being answered, with its options.
 */
public class AnsweringQuestionDto {
    private Integer seq;
    /**
     * Options offered for this question; null until something outside the class fills it.
     */
    private List<AnsweringOptionDto> answerOptions;
    private Integer marks;
    private String questionType;
    private Long id;

    public Integer getSeq() {
        return seq;
    }

    public List<AnsweringOptionDto> getAnswerOptions() {
        return answerOptions;
    }

    public Integer getMarks() {
        return marks;
    }

    public String getQuestionType() {
        return questionType;
    }

    public Long getId() {
        return id;
    }
}
