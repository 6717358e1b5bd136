package com.dalveno.generic.response;

import com.dalveno.generic.dto.TorbeViaDTO;

/**
 * One page of the TorbeViaList reply: the rows in content and the paging fields.
 */
public class TorbeViaListResponseData extends BaseListResponseData<TorbeViaDTO> {
}
