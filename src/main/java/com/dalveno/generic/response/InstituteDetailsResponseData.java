package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDTO;

/**
 * Data block of the InstituteDetails reply: the institute asked for.
 */
public class InstituteDetailsResponseData {
    private InstituteDTO instituteDTO;

    public InstituteDTO getInstituteDTO() {
        return instituteDTO;
    }

    public void setInstituteDTO(InstituteDTO instituteDTO) {
        this.instituteDTO = instituteDTO;
    }
}
