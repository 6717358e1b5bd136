package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitTypeDTO;

/**
 * One page of the DoctorVisitTypeList reply: the rows in content and the paging fields.
 */
public class DoctorVisitTypeListResponseData extends BaseListResponseData<DoctorVisitTypeDTO> {
}
