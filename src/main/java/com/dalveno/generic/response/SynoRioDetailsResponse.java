package com.dalveno.generic.response;

/**
 * Reply of {@code synoRio/{id}}: the SynoRio asked for, in {@link SynoRioDetailsResponseData}.
 */
public class SynoRioDetailsResponse extends BaseResponse {
    private SynoRioDetailsResponseData data;

    public SynoRioDetailsResponseData getData() {
        return data;
    }

    public void setData(SynoRioDetailsResponseData data) {
        this.data = data;
    }
}
