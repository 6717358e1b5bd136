package com.dalveno.generic.response;

/**
 * Reply of {@code rx/mobile/dashboard/team/rxAndPrescriberCount},
 * {@code rx/mobile/dashboard/self/rxAndPrescriberCount}: the Rx and prescriber counts of the
 * dashboard, in {@link MobileDashboardRxAndPrescriberCountResponseData}.
 */
public class MobileDashboardRxAndPrescriberCountResponse extends BaseResponse {
    private MobileDashboardRxAndPrescriberCountResponseData data;

    public MobileDashboardRxAndPrescriberCountResponseData getData() {
        return data;
    }

    public void setData(MobileDashboardRxAndPrescriberCountResponseData data) {
        this.data = data;
    }
}
