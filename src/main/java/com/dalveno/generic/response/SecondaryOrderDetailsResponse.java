package com.dalveno.generic.response;

/**
 * Reply of {@code secondaryOrder/{id}}, {@code secondaryOrder/preview}: the secondary order asked
 * for, in {@link SecondaryOrderDetailsResponseData}.
 */
public class SecondaryOrderDetailsResponse extends BaseResponse {
    private SecondaryOrderDetailsResponseData data;

    public SecondaryOrderDetailsResponseData getData() {
        return data;
    }

    public void setData(SecondaryOrderDetailsResponseData data) {
        this.data = data;
    }
}
