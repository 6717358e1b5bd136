package com.dalveno.generic.response;

/**
 * Reply of {@code primaryOrder/{id}}, {@code primaryOrder/preview}: the primary order asked for,
 * in {@link PrimaryOrderDetailsResponseData}.
 */
public class PrimaryOrderDetailsResponse extends BaseResponse {
    private PrimaryOrderDetailsResponseData data;

    public PrimaryOrderDetailsResponseData getData() {
        return data;
    }

    public void setData(PrimaryOrderDetailsResponseData data) {
        this.data = data;
    }
}
