/*
 * Holds one latitude/longitude point and the time it was taken; all three fields can be set and
 * none is validated.
 */
package com.dalveno.generic.dto;

/**
 * One tracked location of a user.
 */
public class TrackingLocationDTO {
    private Double latitude;
    private Double longitude;
    /**
     * The time is stored as text exactly as set; no parsing or ordering happens here.
     */
    private String locationTime;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }
}
