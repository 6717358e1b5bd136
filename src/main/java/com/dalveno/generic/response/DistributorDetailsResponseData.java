package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDTO;

/**
 * Data block of the DistributorDetails reply: the distributor asked for.
 */
public class DistributorDetailsResponseData {
    private DistributorDTO distributor;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }
}
