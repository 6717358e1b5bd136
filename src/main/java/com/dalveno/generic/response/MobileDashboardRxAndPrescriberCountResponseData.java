package com.dalveno.generic.response;

import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;

/**
 * Data block of the MobileDashboardRxAndPrescriberCount reply: the Rx and prescriber counts of the
 * dashboard.
 */
public class MobileDashboardRxAndPrescriberCountResponseData {
    private MobileDashboardRxAndPrescriberCountDTO count;

    public MobileDashboardRxAndPrescriberCountDTO getCount() {
        return count;
    }

    public void setCount(MobileDashboardRxAndPrescriberCountDTO count) {
        this.count = count;
    }
}
