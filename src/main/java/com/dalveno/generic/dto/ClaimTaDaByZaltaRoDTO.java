package com.dalveno.generic.dto;

/**
 * Request body that claims TA/DA for a tour plan (ZaltaRo): the tour-plan entry's id.
 */
public class ClaimTaDaByZaltaRoDTO {
    private Long zaltaRoId;

    public void setZaltaRoId(Long zaltaRoId) {
        this.zaltaRoId = zaltaRoId;
    }
}
