package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSegmentDTO;

/**
 * One page of the SubSegmentList reply: the rows in content and the paging fields.
 */
public class SubSegmentListResponseData extends BaseListResponseData<SubSegmentDTO> {
}
