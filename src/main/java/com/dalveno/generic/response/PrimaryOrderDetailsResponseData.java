package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;

/**
 * Data block of the PrimaryOrderDetails reply: the primary order asked for.
 */
public class PrimaryOrderDetailsResponseData {
    private PrimaryOrderDTO primaryOrder;

    public PrimaryOrderDTO getPrimaryOrder() {
        return primaryOrder;
    }

    public void setPrimaryOrder(PrimaryOrderDTO primaryOrder) {
        this.primaryOrder = primaryOrder;
    }
}
