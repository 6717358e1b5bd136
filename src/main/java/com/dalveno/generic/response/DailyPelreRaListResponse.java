package com.dalveno.generic.response;

/**
 * Reply of {@code dailyPelreRa/list}: one page of DailyPelreRa rows in
 * {@link DailyPelreRaListResponseData}.
 */
public class DailyPelreRaListResponse extends BaseResponse {
    private DailyPelreRaListResponseData data;

    public DailyPelreRaListResponseData getData() {
        return data;
    }

    public void setData(DailyPelreRaListResponseData data) {
        this.data = data;
    }
}
