package com.dalveno.generic.response;

/**
 * Reply of {@code training/list}, {@code training/listOfSubordinates}: one page of items in
 * {@link TrainingListResponseData}.
 */
public class TrainingListResponse extends BaseResponse {
    private TrainingListResponseData data;

    public TrainingListResponseData getData() {
        return data;
    }

    public void setData(TrainingListResponseData data) {
        this.data = data;
    }
}
