package com.dalveno.generic.response;

import com.dalveno.generic.dto.VeldeTroDTO;

/**
 * One page of the VeldeTroList reply: the rows in content and the paging fields.
 */
public class VeldeTroListResponseData extends BaseListResponseData<VeldeTroDTO> {
}
