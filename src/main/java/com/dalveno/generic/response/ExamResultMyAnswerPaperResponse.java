package com.dalveno.generic.response;

/**
 * Reply of {@code result/myAnswerPaper}: the user's answer paper of an exam, in
 * {@link ExamResultMyAnswerPaperResponseData}.
 */
public class ExamResultMyAnswerPaperResponse extends BaseResponse {
    private ExamResultMyAnswerPaperResponseData data;

    public ExamResultMyAnswerPaperResponseData getData() {
        return data;
    }

    public void setData(ExamResultMyAnswerPaperResponseData data) {
        this.data = data;
    }
}
