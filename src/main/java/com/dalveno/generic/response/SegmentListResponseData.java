package com.dalveno.generic.response;

import com.dalveno.generic.dto.SegmentDTO;

/**
 * One page of the SegmentList reply: the rows in content and the paging fields.
 */
public class SegmentListResponseData extends BaseListResponseData<SegmentDTO> {
}
