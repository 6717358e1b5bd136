package com.dalveno.generic.response;

/**
 * Reply of {@code examRespondent/list}: one page of SurveyRespondent rows in
 * {@link ExamRespondentListResponseData}.
 */
public class ExamRespondentListResponse extends BaseResponse {
    private ExamRespondentListResponseData data;

    public ExamRespondentListResponseData getData() {
        return data;
    }

    public void setData(ExamRespondentListResponseData data) {
        this.data = data;
    }
}
