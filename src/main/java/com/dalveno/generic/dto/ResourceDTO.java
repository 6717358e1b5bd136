package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A resource (permission) of a module and whether it is subscribed.
 */
public class ResourceDTO implements Serializable {
    private String name;
    private Boolean subscribed;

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
}
