package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorCategoryDTO;

/**
 * One page of the DoctorCategoryList reply: the rows in content and the paging fields.
 */
public class DoctorCategoryListResponseData extends BaseListResponseData<DoctorCategoryDTO> {
}
