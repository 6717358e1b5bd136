package com.dalveno.generic.response;

/**
 * Reply of {@code noticeBoard/hasUpdate}: whether the notice board has news, in
 * {@link NoticeBoardHasUpdateResponseData}.
 */
public class NoticeBoardHasUpdateResponse extends BaseResponse {
    private NoticeBoardHasUpdateResponseData data;

    public NoticeBoardHasUpdateResponseData getData() {
        return data;
    }

    public void setData(NoticeBoardHasUpdateResponseData data) {
        this.data = data;
    }
}
