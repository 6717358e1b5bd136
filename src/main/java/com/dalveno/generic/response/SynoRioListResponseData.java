package com.dalveno.generic.response;

import com.dalveno.generic.dto.SynoRioDTO;

/**
 * One page of the SynoRioList reply: the rows in content and the paging fields.
 */
public class SynoRioListResponseData extends BaseListResponseData<SynoRioDTO> {
}
