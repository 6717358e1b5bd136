package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;

/**
 * One page of the IxteBexSummaryByProduct reply: the rows in content and the paging fields.
 */
public class IxteBexSummaryByProductResponseData extends BaseListResponseData<IxteBexProductSummaryReportDTO> {
}
