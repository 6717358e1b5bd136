package com.dalveno.generic.response;

import com.dalveno.generic.dto.TransportDTO;

/**
 * One page of the TransportList reply: the rows in content and the paging fields.
 */
public class TransportListResponseData extends BaseListResponseData<TransportDTO> {
}
