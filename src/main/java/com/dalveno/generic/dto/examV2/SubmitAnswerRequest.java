/*
 * Write-only request body naming the answer paper and question being answered, with the options
 * picked. It has setters only.
 */
package com.dalveno.generic.dto.examV2;

import java.util.List;

/**
 * Request body that submits the answer to one exam question.
 */
public class SubmitAnswerRequest {
    private Long answerPaperId;
    private Long answeringQuestionId;
    private List<AnsweringOptionDto> answeredOptions;

    public void setAnswerPaperId(Long answerPaperId) {
        this.answerPaperId = answerPaperId;
    }

    public void setAnsweringQuestionId(Long answeringQuestionId) {
        this.answeringQuestionId = answeringQuestionId;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in this
     * request.
     */
    public void setAnsweredOptions(List<AnsweringOptionDto> answeredOptions) {
        this.answeredOptions = answeredOptions;
    }
}
