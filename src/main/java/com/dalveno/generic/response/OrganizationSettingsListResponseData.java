package com.dalveno.generic.response;

import com.dalveno.generic.dto.ModularSettingsDTO;

/**
 * One page of the OrganizationSettingsList reply: the rows in content and the paging fields.
 */
public class OrganizationSettingsListResponseData extends BaseListResponseData<ModularSettingsDTO> {
}
