package com.dalveno.generic.response;

/**
 * Reply of {@code subSegment/list}: one page of SubSegment rows in
 * {@link SubSegmentListResponseData}.
 */
public class SubSegmentListResponse extends BaseResponse {
    private SubSegmentListResponseData data;

    public SubSegmentListResponseData getData() {
        return data;
    }

    public void setData(SubSegmentListResponseData data) {
        this.data = data;
    }
}
