package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChamberTypeDTO;

/**
 * One page of the ChamberTypeList reply: the rows in content and the paging fields.
 */
public class ChamberTypeListResponseData extends BaseListResponseData<ChamberTypeDTO> {
}
