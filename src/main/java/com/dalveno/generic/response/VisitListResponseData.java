package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

/**
 * One page of the VisitList reply: the rows in content and the paging fields.
 */
public class VisitListResponseData extends BaseListResponseData<VisitDTO> {
}
