package com.dalveno.generic.response;

/**
 * Reply of {@code chemistType/list}: one page of ChemistType rows in
 * {@link ChemistTypeListResponseData}.
 */
public class ChemistTypeListResponse extends BaseResponse {
    private ChemistTypeListResponseData data;

    public ChemistTypeListResponseData getData() {
        return data;
    }

    public void setData(ChemistTypeListResponseData data) {
        this.data = data;
    }
}
