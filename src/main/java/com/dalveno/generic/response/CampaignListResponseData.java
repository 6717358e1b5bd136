package com.dalveno.generic.response;

import com.dalveno.generic.dto.CampaignDTO;

/**
 * One page of the CampaignList reply: the rows in content and the paging fields.
 */
public class CampaignListResponseData extends BaseListResponseData<CampaignDTO> {
}
