package com.dalveno.generic.response;

import com.dalveno.generic.dto.TrackingLocationDTO;

/**
 * One page of the LocationUserLocationList reply: the rows in content and the paging fields.
 */
public class LocationUserLocationListResponseData extends BaseListResponseData<TrackingLocationDTO> {
}
