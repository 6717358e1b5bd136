package com.dalveno.generic.response;

/**
 * Reply of {@code noticeBoard/list}: one page of NoticeBoard rows in
 * {@link NoticeBoardListResponseData}.
 */
public class NoticeBoardListResponse extends BaseResponse {
    private NoticeBoardListResponseData data;

    public NoticeBoardListResponseData getData() {
        return data;
    }

    public void setData(NoticeBoardListResponseData data) {
        this.data = data;
    }
}
