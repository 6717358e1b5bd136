package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationDTO;

/**
 * Data block of the OrganizationAndroidAppInfo reply: the organization with its Android app info.
 */
public class OrganizationAndroidAppInfoResponseData {
    private OrganizationDTO organization;

    public OrganizationDTO getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationDTO organization) {
        this.organization = organization;
    }
}
