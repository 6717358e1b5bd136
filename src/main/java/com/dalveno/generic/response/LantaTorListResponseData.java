package com.dalveno.generic.response;

import com.dalveno.generic.dto.LantaTorDTO;

/**
 * One page of the LantaTorList reply: the rows in content and the paging fields.
 */
public class LantaTorListResponseData extends BaseListResponseData<LantaTorDTO> {
}
