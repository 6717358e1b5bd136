package com.dalveno.generic.response;

/**
 * Reply of {@code chemist/{id}}: the chemist asked for, in {@link ChemistDetailsResponseData}.
 */
public class ChemistDetailsResponse extends BaseResponse {
    private ChemistDetailsResponseData data;

    public ChemistDetailsResponseData getData() {
        return data;
    }

    public void setData(ChemistDetailsResponseData data) {
        this.data = data;
    }
}
