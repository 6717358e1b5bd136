package com.dalveno.generic.response;

import com.dalveno.generic.dto.SecondaryOrderDTO;

/**
 * One page of the SecondaryOrderList reply: the rows in content and the paging fields.
 */
public class SecondaryOrderListResponseData extends BaseListResponseData<SecondaryOrderDTO> {
}
