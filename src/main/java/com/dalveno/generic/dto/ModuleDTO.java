/*
 * Describes a named module, whether it is subscribed, and the resources under it. ResourceDTO also
 * implements Serializable, so the resources can be serialized with the module when the list
 * implementation allows it.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A module of the user role with its resources and whether it is subscribed.
 */
public class ModuleDTO implements Serializable {
    private String name;
    /**
     * Boxed Boolean, so null means the flag was never set, which is distinct from false.
     */
    private Boolean subscribed;
    private List<ResourceDTO> resourceList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    public List<ResourceDTO> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceDTO> resourceList) {
        this.resourceList = resourceList;
    }
}
