package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSpecialityDTO;

/**
 * One page of the SubSpecialityList reply: the rows in content and the paging fields.
 */
public class SubSpecialityListResponseData extends BaseListResponseData<SubSpecialityDTO> {
}
