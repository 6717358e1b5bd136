package com.dalveno.generic.response;

/**
 * Reply of {@code torbeVia/list}: one page of TorbeVia rows in {@link TorbeViaListResponseData}.
 */
public class TorbeViaListResponse extends BaseResponse {
    private TorbeViaListResponseData data;

    public TorbeViaListResponseData getData() {
        return data;
    }

    public void setData(TorbeViaListResponseData data) {
        this.data = data;
    }
}
