package com.dalveno.generic.response;

/**
 * Reply of {@code site/{id}}: the site asked for, in {@link SiteDetailsResponseData}.
 */
public class SiteDetailsResponse extends BaseResponse {
    private SiteDetailsResponseData data;

    public SiteDetailsResponseData getData() {
        return data;
    }

    public void setData(SiteDetailsResponseData data) {
        this.data = data;
    }
}
