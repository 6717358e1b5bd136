package com.dalveno.generic.response;

import com.dalveno.generic.dto.SecondaryOrderDTO;

/**
 * Data block of the SecondaryOrderDetails reply: the secondary order asked for.
 */
public class SecondaryOrderDetailsResponseData {
    private SecondaryOrderDTO secondaryOrder;

    public SecondaryOrderDTO getSecondaryOrder() {
        return secondaryOrder;
    }

    public void setSecondaryOrder(SecondaryOrderDTO secondaryOrder) {
        this.secondaryOrder = secondaryOrder;
    }
}
