package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistDTO;

/**
 * One page of the ChemistList reply: the rows in content and the paging fields.
 */
public class ChemistListResponseData extends BaseListResponseData<ChemistDTO> {
}
