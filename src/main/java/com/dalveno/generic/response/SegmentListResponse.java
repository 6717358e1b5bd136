package com.dalveno.generic.response;

/**
 * Reply of {@code segment/list}: one page of Segment rows in {@link SegmentListResponseData}.
 */
public class SegmentListResponse extends BaseResponse {
    private SegmentListResponseData data;

    public SegmentListResponseData getData() {
        return data;
    }

    public void setData(SegmentListResponseData data) {
        this.data = data;
    }
}
