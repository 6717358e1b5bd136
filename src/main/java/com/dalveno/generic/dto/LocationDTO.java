/*
 * Carries one latitude and longitude pair as nullable Double values, and implements Serializable
 * so both fields take part in Java serialization.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A latitude and longitude; the user's attendance location.
 */
public class LocationDTO implements Serializable {
    /**
     * Boxed Double, so an unset coordinate stays null rather than 0.0, and unboxing it throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;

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
}
