package com.dalveno.generic.response;

/**
 * Reply of {@code ixteBex/{id}}: the IxteBex asked for, in {@link IxteBexDetailsResponseData}.
 */
public class IxteBexDetailsResponse extends BaseResponse {
    private IxteBexDetailsResponseData data;

    public IxteBexDetailsResponseData getData() {
        return data;
    }

    public void setData(IxteBexDetailsResponseData data) {
        this.data = data;
    }
}
