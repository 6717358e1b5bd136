package com.dalveno.generic.response;

/**
 * Reply of {@code exam/list}: one page of Survey rows in {@link ExamListResponseData}.
 */
public class ExamListResponse extends BaseResponse {
    private ExamListResponseData data;

    public ExamListResponseData getData() {
        return data;
    }

    public void setData(ExamListResponseData data) {
        this.data = data;
    }
}
