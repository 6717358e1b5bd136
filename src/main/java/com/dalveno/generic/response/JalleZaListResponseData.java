package com.dalveno.generic.response;

import com.dalveno.generic.dto.JalleZaDTO;

/**
 * One page of the JalleZaList reply: the rows in content and the paging fields.
 */
public class JalleZaListResponseData extends BaseListResponseData<JalleZaDTO> {
}
