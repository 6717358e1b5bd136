package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourPurposeDTO;

/**
 * One page of the TourPurposeList reply: the rows in content and the paging fields.
 */
public class TourPurposeListResponseData extends BaseListResponseData<TourPurposeDTO> {
}
