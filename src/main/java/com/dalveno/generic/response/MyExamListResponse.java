package com.dalveno.generic.response;

/**
 * Reply of {@code exam/list/myExams}: one page of exams in {@link MyExamListResponseData}, and the
 * server time of the reply.
 */
public class MyExamListResponse extends BaseResponse {
    private MyExamListResponseData data;
    /** Server time of the reply. */
    private String timestamp;

    public MyExamListResponseData getData() {
        return data;
    }

    public void setData(MyExamListResponseData data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
