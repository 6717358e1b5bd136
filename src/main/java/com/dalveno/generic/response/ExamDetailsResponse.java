package com.dalveno.generic.response;

/**
 * Reply of {@code exam/{id}}: the exam asked for, in {@link ExamDetailsResponseData}.
 */
public class ExamDetailsResponse extends BaseResponse {
    private ExamDetailsResponseData data;

    public ExamDetailsResponseData getData() {
        return data;
    }

    public void setData(ExamDetailsResponseData data) {
        this.data = data;
    }
}
