package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDepartmentDTO;

/**
 * One page of the InstituteDepartmentList reply: the rows in content and the paging fields.
 */
public class InstituteDepartmentListResponseData extends BaseListResponseData<InstituteDepartmentDTO> {
}
