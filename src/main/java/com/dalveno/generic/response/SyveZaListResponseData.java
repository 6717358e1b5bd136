package com.dalveno.generic.response;

import com.dalveno.generic.dto.SyveZaDTO;

/**
 * One page of the SyveZaList reply: the rows in content and the paging fields.
 */
public class SyveZaListResponseData extends BaseListResponseData<SyveZaDTO> {
}
