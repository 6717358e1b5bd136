package com.dalveno.generic.response;

import com.dalveno.generic.dto.ObneBexDTO;

/**
 * One page of the ObneBexList reply: the rows in content and the paging fields.
 */
public class ObneBexListResponseData extends BaseListResponseData<ObneBexDTO> {
}
