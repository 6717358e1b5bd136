package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

/**
 * One page of the SiteList reply: the rows in content and the paging fields.
 */
public class SiteListResponseData extends BaseListResponseData<SiteDTO> {
}
