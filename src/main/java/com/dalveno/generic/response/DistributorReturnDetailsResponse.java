package com.dalveno.generic.response;

/**
 * Reply of {@code distributorReturn/{id}}: the distributor return asked for, in
 * {@link DistributorReturnDetailsResponseData}.
 */
public class DistributorReturnDetailsResponse extends BaseResponse {
    private DistributorReturnDetailsResponseData data;

    public DistributorReturnDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorReturnDetailsResponseData data) {
        this.data = data;
    }
}
