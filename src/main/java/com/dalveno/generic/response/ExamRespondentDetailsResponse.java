package com.dalveno.generic.response;

/**
 * Reply of {@code examRespondent/{id}}: the exam respondent asked for, in
 * {@link ExamRespondentDetailsResponseData}.
 */
public class ExamRespondentDetailsResponse extends BaseResponse {
    private ExamRespondentDetailsResponseData data;

    public ExamRespondentDetailsResponseData getData() {
        return data;
    }

    public void setData(ExamRespondentDetailsResponseData data) {
        this.data = data;
    }
}
