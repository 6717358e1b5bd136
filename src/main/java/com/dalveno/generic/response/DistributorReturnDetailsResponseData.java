package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;

/**
 * Data block of the DistributorReturnDetails reply: the distributor return asked for.
 */
public class DistributorReturnDetailsResponseData {
    private DistributorReturnDTO distributorReturn;

    public DistributorReturnDTO getDistributorReturn() {
        return distributorReturn;
    }

    public void setDistributorReturn(DistributorReturnDTO distributorReturn) {
        this.distributorReturn = distributorReturn;
    }
}
