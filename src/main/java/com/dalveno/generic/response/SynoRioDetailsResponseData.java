package com.dalveno.generic.response;

import com.dalveno.generic.dto.SynoRioDTO;

/**
 * Data block of the SynoRioDetails reply: the SynoRio asked for.
 */
public class SynoRioDetailsResponseData {
    private SynoRioDTO synoRio;

    public SynoRioDTO getSynoRio() {
        return synoRio;
    }

    public void setSynoRio(SynoRioDTO synoRio) {
        this.synoRio = synoRio;
    }
}
