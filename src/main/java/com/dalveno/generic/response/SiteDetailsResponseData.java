package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

/**
 * Data block of the SiteDetails reply: the site asked for.
 */
public class SiteDetailsResponseData {
    private SiteDTO site;

    public SiteDTO getSite() {
        return site;
    }

    public void setSite(SiteDTO site) {
        this.site = site;
    }
}
