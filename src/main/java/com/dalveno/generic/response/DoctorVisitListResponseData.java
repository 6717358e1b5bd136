package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitDTO;

/**
 * One page of the DoctorVisitList reply: the rows in content and the paging fields.
 */
public class DoctorVisitListResponseData extends BaseListResponseData<DoctorVisitDTO> {
}
