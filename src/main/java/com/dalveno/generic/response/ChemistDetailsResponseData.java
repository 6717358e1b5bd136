package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistDTO;

/**
 * Data block of the ChemistDetails reply: the chemist asked for.
 */
public class ChemistDetailsResponseData {
    private ChemistDTO chemist;

    public ChemistDTO getChemist() {
        return chemist;
    }

    public void setChemist(ChemistDTO chemist) {
        this.chemist = chemist;
    }
}
