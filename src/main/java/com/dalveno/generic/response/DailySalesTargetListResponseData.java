package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailySalesTargetDTO;

/**
 * One page of the DailySalesTargetList reply: the rows in content and the paging fields.
 */
public class DailySalesTargetListResponseData extends BaseListResponseData<DailySalesTargetDTO> {
}
