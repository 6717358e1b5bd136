package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyPelreRaDTO;

/**
 * One page of the DailyPelreRaList reply: the rows in content and the paging fields.
 */
public class DailyPelreRaListResponseData extends BaseListResponseData<DailyPelreRaDTO> {
}
