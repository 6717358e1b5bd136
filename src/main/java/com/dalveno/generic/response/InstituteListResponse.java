package com.dalveno.generic.response;

/**
 * Reply of {@code institute/list}: one page of Institute rows in
 * {@link InstituteListResponseData}.
 */
public class InstituteListResponse extends BaseResponse {
    private InstituteListResponseData data;

    public InstituteListResponseData getData() {
        return data;
    }

    public void setData(InstituteListResponseData data) {
        this.data = data;
    }
}
