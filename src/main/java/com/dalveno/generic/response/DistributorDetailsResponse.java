package com.dalveno.generic.response;

/**
 * Reply of {@code distributor/{id}}: the distributor asked for, in
 * {@link DistributorDetailsResponseData}.
 */
public class DistributorDetailsResponse extends BaseResponse {
    private DistributorDetailsResponseData data;

    public DistributorDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorDetailsResponseData data) {
        this.data = data;
    }
}
