package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxteBexDTO;

/**
 * One page of the IxteBexList reply: the rows in content and the paging fields.
 */
public class IxteBexListResponseData extends BaseListResponseData<IxteBexDTO> {
}
