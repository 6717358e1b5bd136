package com.dalveno.generic.response;

/**
 * Reply of {@code veldeTro/allocationList}: one page of VeldeTroAllocation rows in
 * {@link VeldeTroAllocationListResponseData}.
 */
public class VeldeTroAllocationListResponse extends BaseResponse {
    private VeldeTroAllocationListResponseData data;

    public VeldeTroAllocationListResponseData getData() {
        return data;
    }

    public void setData(VeldeTroAllocationListResponseData data) {
        this.data = data;
    }
}
