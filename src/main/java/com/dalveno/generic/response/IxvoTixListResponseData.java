package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxvoTixDTO;

/**
 * One page of the IxvoTixList reply: the rows in content and the paging fields.
 */
public class IxvoTixListResponseData extends BaseListResponseData<IxvoTixDTO> {
}
