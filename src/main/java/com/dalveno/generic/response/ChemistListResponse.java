package com.dalveno.generic.response;

/**
 * Reply of {@code chemist/list}: one page of Chemist rows in {@link ChemistListResponseData}.
 */
public class ChemistListResponse extends BaseResponse {
    private ChemistListResponseData data;

    public ChemistListResponseData getData() {
        return data;
    }

    public void setData(ChemistListResponseData data) {
        this.data = data;
    }
}
