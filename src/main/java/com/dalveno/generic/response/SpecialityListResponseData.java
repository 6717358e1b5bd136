package com.dalveno.generic.response;

import com.dalveno.generic.dto.SpecialityDTO;

/**
 * One page of the SpecialityList reply: the rows in content and the paging fields.
 */
public class SpecialityListResponseData extends BaseListResponseData<SpecialityDTO> {
}
