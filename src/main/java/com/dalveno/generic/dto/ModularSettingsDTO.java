/*
 * Wraps a list of organization setting entries, and the getter returns the stored list itself.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * The organization's module settings.
 */
public class ModularSettingsDTO {
    private List<OrganizationSettingsDTO> modularSettings;

    public List<OrganizationSettingsDTO> getModularSettings() {
        return modularSettings;
    }
}
