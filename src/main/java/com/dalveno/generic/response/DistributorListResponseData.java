package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDTO;

/**
 * One page of the DistributorList reply: the rows in content and the paging fields.
 */
public class DistributorListResponseData extends BaseListResponseData<DistributorDTO> {
}
