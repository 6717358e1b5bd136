/*
 * Serializable, read-only view of a submitted answer paper: its answered questions, status, total
 * marks and join and finish times.
 */
package com.dalveno.generic.dto.examV2;

import java.io.Serializable;

import java.util.Set;

/**
 * A user's submitted exam answer paper with its marks.
 */
public class ExamAnswerDto implements Serializable {
    /**
     * A Set keeps no order of its own, so callers needing question order must sort.
     */
    private Set<AnsweredQuestionDto> answeredQuestions;
    private String status;
    private Double marks;
    /**
     * Both times stay strings; callers parse them.
     */
    private String joinedAt;
    private String finishedAt;

    public Set<AnsweredQuestionDto> getAnsweredQuestions() {
        return answeredQuestions;
    }

    public String getStatus() {
        return status;
    }

    public Double getMarks() {
        return marks;
    }

    public String getJoinedAt() {
        return joinedAt;
    }

    public String getFinishedAt() {
        return finishedAt;
    }
}
