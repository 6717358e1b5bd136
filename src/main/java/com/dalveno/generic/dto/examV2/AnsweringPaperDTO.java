/*
 * Keeps the exam's title, total marks, duration, live window and question list together with the
 * paper id; every field has a getter only.
 */
package com.dalveno.generic.dto.examV2;

import java.util.List;

/**
 * The paper handed out when the user joins an exam: exam details and its questions.
 */
public class AnsweringPaperDTO {
    private Integer totalMarks;
    private String examTitle;
    private Integer examDuration;
    /**
     * examLiveFrom and examLiveTo are kept as text and examDuration as a bare Integer; this class
     * fixes no format or unit for them.
     */
    private String examLiveFrom;
    private String examLiveTo;
    private Long id;
    private List<AnsweringQuestionDto> answeredQuestions;

    public Integer getTotalMarks() {
        return totalMarks;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public Integer getExamDuration() {
        return examDuration;
    }

    public String getExamLiveFrom() {
        return examLiveFrom;
    }

    public String getExamLiveTo() {
        return examLiveTo;
    }

    public Long getId() {
        return id;
    }

    public List<AnsweringQuestionDto> getAnsweredQuestions() {
        return answeredQuestions;
    }
}
