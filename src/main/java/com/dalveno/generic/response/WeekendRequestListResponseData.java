package com.dalveno.generic.response;

import com.dalveno.generic.dto.WeekendRequestDTO;

/**
 * One page of the WeekendRequestList reply: the rows in content and the paging fields.
 */
public class WeekendRequestListResponseData extends BaseListResponseData<WeekendRequestDTO> {
}
