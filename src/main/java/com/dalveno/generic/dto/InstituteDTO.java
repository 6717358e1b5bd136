/*
 * Holds an institute's name, address, coordinates, image and the markets linked to it; the name
 * and coordinates can be set, while address, image and marketList can only be read.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * An institute (hospital, clinic).
 */
public class InstituteDTO extends BaseEntityDTO {
    private String name;
    private String address;
    /**
     * The coordinates are Double, so null means unset; unboxing a null one throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String image;
    private List<MarketDTO> marketList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<MarketDTO> getMarketList() {
        return marketList;
    }
}
