package com.dalveno.generic.response;

import com.dalveno.generic.dto.VeldeTroUsageReportDTO;

/**
 * One page of the VeldeTroUsageReport reply: the rows in content and the paging fields.
 */
public class VeldeTroUsageReportResponseData extends BaseListResponseData<VeldeTroUsageReportDTO> {
}
