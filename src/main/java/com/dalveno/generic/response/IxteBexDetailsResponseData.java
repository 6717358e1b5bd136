package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxteBexDTO;

/**
 * Data block of the IxteBexDetails reply: the IxteBex asked for.
 */
public class IxteBexDetailsResponseData {
    private IxteBexDTO ixteBex;

    public IxteBexDTO getIxteBex() {
        return ixteBex;
    }

    public void setIxteBex(IxteBexDTO ixteBex) {
        this.ixteBex = ixteBex;
    }
}
