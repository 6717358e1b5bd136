package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxteBexSummaryReportDTO;

/**
 * One page of the IxteBexSummaryByDoctor reply: the rows in content and the paging fields.
 */
public class IxteBexSummaryByDoctorResponseData extends BaseListResponseData<IxteBexSummaryReportDTO> {
}
