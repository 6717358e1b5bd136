package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;

/**
 * One page of the DoctorVisitSummaryByDoctor reply: the rows in content and the paging fields.
 */
public class DoctorVisitSummaryByDoctorResponseData extends BaseListResponseData<DcrSummaryByDoctorDTO> {
}
