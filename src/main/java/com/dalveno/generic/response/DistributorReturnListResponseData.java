package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;

/**
 * One page of the DistributorReturnList reply: the rows in content and the paging fields.
 */
public class DistributorReturnListResponseData extends BaseListResponseData<DistributorReturnDTO> {
}
