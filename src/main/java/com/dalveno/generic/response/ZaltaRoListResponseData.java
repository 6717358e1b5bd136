package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZaltaRoDTO;

/**
 * One page of the ZaltaRoList reply: the rows in content and the paging fields.
 */
public class ZaltaRoListResponseData extends BaseListResponseData<ZaltaRoDTO> {
}
