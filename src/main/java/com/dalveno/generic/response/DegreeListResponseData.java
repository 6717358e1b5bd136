package com.dalveno.generic.response;

import com.dalveno.generic.dto.AcademicDegreeDTO;

/**
 * One page of the DegreeList reply: the rows in content and the paging fields.
 */
public class DegreeListResponseData extends BaseListResponseData<AcademicDegreeDTO> {
}
