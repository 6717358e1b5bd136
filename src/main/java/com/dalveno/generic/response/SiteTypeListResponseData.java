package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteTypeDTO;

/**
 * One page of the SiteTypeList reply: the rows in content and the paging fields.
 */
public class SiteTypeListResponseData extends BaseListResponseData<SiteTypeDTO> {
}
