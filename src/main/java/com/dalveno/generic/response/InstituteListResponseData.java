package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDTO;

/**
 * One page of the InstituteList reply: the rows in content and the paging fields.
 */
public class InstituteListResponseData extends BaseListResponseData<InstituteDTO> {
}
