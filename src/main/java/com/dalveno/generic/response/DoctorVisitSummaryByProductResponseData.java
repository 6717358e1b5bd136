package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrSummaryByProductDTO;

/**
 * One page of the DoctorVisitSummaryByProduct reply: the rows in content and the paging fields.
 */
public class DoctorVisitSummaryByProductResponseData extends BaseListResponseData<DcrSummaryByProductDTO> {
}
