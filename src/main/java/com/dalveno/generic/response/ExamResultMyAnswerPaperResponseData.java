package com.dalveno.generic.response;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;

/**
 * Data block of the ExamResultMyAnswerPaper reply: the user's answer paper of an exam.
 */
public class ExamResultMyAnswerPaperResponseData {
    private ExamAnswerDto examAnswer;

    public ExamAnswerDto getExamAnswer() {
        return examAnswer;
    }

    public void setExamAnswer(ExamAnswerDto examAnswer) {
        this.examAnswer = examAnswer;
    }
}
