package com.dalveno.generic.response;

/**
 * Reply of {@code veldeTro/usageReport}: one page of VeldeTroUsageReport rows in
 * {@link VeldeTroUsageReportResponseData}.
 */
public class VeldeTroUsageReportResponse extends BaseResponse {
    private VeldeTroUsageReportResponseData data;

    public VeldeTroUsageReportResponseData getData() {
        return data;
    }

    public void setData(VeldeTroUsageReportResponseData data) {
        this.data = data;
    }
}
