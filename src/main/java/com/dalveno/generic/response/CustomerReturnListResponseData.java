package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerReturnDTO;

/**
 * One page of the CustomerReturnList reply: the rows in content and the paging fields.
 */
public class CustomerReturnListResponseData extends BaseListResponseData<CustomerReturnDTO> {
}
