package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;

/**
 * One page of the PrimaryOrderList reply: the rows in content and the paging fields.
 */
public class PrimaryOrderListResponseData extends BaseListResponseData<PrimaryOrderDTO> {
}
