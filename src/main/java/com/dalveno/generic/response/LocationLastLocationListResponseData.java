package com.dalveno.generic.response;

import com.dalveno.generic.dto.LastLocationDTO;

/**
 * One page of the LocationLastLocationList reply: the rows in content and the paging fields.
 */
public class LocationLastLocationListResponseData extends BaseListResponseData<LastLocationDTO> {
}
