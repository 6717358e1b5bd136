package com.dalveno.generic.dto;

/**
 * One tracked location of a user.
 */
public class TrackingLocationDTO {
    private Double latitude;
    private Double longitude;
    private String locationTime;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getLocationTime() {
        return locationTime;
    }
}
