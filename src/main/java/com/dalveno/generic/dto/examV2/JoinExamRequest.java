package com.dalveno.generic.dto.examV2;

/**
 * Request body that joins an exam.
 */
public class JoinExamRequest {
    private Long examId;

    public void setExamId(Long examId) {
        this.examId = examId;
    }
}
