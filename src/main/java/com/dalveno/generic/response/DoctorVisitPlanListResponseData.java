package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

/**
 * One page of the DoctorVisitPlanList reply: the rows in content and the paging fields.
 */
public class DoctorVisitPlanListResponseData extends BaseListResponseData<DoctorVisitPlanDTO> {
}
