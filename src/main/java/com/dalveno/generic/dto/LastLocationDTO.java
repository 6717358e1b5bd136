/*
 * A read-only record of a name, coordinates and a location time; the time is a String and the
 * coordinates are Double, so each may be null.
 */
package com.dalveno.generic.dto;

/**
 * The last known location of a user.
 */
public class LastLocationDTO {
    private String name;
    private Double latitude;
    private Double longitude;
    private String locationTime;

    public String getName() {
        return name;
    }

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
