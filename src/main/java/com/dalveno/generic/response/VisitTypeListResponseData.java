package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitTypeDTO;

/**
 * One page of the VisitTypeList reply: the rows in content and the paging fields.
 */
public class VisitTypeListResponseData extends BaseListResponseData<VisitTypeDTO> {
}
