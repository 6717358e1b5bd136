package com.dalveno.generic.response;

import com.dalveno.generic.dto.PelreRaDTO;

/**
 * One page of the PelreRaList reply: the rows in content and the paging fields.
 */
public class PelreRaListResponseData extends BaseListResponseData<PelreRaDTO> {
}
