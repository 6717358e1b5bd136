package com.dalveno.generic.response;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;

/**
 * One page of the AttendanceSummaryByMarketList reply: the rows in content and the paging fields.
 */
public class AttendanceSummaryByMarketListResponseData extends BaseListResponseData<AttendanceSummaryByMarketDTO> {
}
