package com.dalveno.generic.response;

/**
 * Reply of {@code location/userLocationList}: one page of TrackingLocation rows in
 * {@link LocationUserLocationListResponseData}.
 */
public class LocationUserLocationListResponse extends BaseResponse {
    private LocationUserLocationListResponseData data;

    public LocationUserLocationListResponseData getData() {
        return data;
    }

    public void setData(LocationUserLocationListResponseData data) {
        this.data = data;
    }
}
