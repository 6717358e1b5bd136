package com.dalveno.generic.dto;

/**
 * Request body that uploads tracked locations.
 */
public class TrackingLocationListDTO {
}
