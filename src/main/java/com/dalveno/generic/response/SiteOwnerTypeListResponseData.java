package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteOwnerTypeDTO;

/**
 * One page of the SiteOwnerTypeList reply: the rows in content and the paging fields.
 */
public class SiteOwnerTypeListResponseData extends BaseListResponseData<SiteOwnerTypeDTO> {
}
