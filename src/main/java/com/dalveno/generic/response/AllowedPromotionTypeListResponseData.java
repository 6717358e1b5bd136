package com.dalveno.generic.response;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;

/**
 * One page of the AllowedPromotionTypeList reply: the rows in content and the paging fields.
 */
public class AllowedPromotionTypeListResponseData extends BaseListResponseData<AllowedPromotionTypeDTO> {
}
