package com.dalveno.generic.response;

import com.dalveno.generic.dto.VeldeTroAllocationDTO;

/**
 * One page of the VeldeTroAllocationList reply: the rows in content and the paging fields.
 */
public class VeldeTroAllocationListResponseData extends BaseListResponseData<VeldeTroAllocationDTO> {
}
