package com.dalveno.generic.response.customResponse;

import com.dalveno.generic.response.MyExamListResponseData;

/**
 * What MyExamListPresenter hands its listener: the page of exams, whether upcoming exams were
 * asked for, and the server time of the reply.
 */
public class MyExamListCustomResponse {
    private MyExamListResponseData responseData;
    private boolean upcoming;
    private String serverTimeStamp;

    public MyExamListResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(MyExamListResponseData responseData) {
        this.responseData = responseData;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }

    public String getServerTimeStamp() {
        return serverTimeStamp;
    }

    public void setServerTimeStamp(String serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }
}
