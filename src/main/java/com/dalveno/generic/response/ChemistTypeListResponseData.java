package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistTypeDTO;

/**
 * One page of the ChemistTypeList reply: the rows in content and the paging fields.
 */
public class ChemistTypeListResponseData extends BaseListResponseData<ChemistTypeDTO> {
}
