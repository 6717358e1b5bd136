/*
 * Wraps a list of location points; the setter stores and the getter returns the same list
 * reference, so edits on either side are shared.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * Request body that uploads tracked locations.
 */
public class TrackingLocationListDTO {
    private List<TrackingLocationDTO> locationList;

    public List<TrackingLocationDTO> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<TrackingLocationDTO> locationList) {
        this.locationList = locationList;
    }
}
