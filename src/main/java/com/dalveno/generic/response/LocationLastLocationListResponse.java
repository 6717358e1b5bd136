package com.dalveno.generic.response;

/**
 * Reply of {@code location/getLastLocationList}: one page of LastLocation rows in
 * {@link LocationLastLocationListResponseData}.
 */
public class LocationLastLocationListResponse extends BaseResponse {
    private LocationLastLocationListResponseData data;

    public LocationLastLocationListResponseData getData() {
        return data;
    }

    public void setData(LocationLastLocationListResponseData data) {
        this.data = data;
    }
}
