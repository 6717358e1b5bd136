package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourTypeDTO;

/**
 * One page of the TourTypeList reply: the rows in content and the paging fields.
 */
public class TourTypeListResponseData extends BaseListResponseData<TourTypeDTO> {
}
