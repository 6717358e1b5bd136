package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

/**
 * Data block of the VisitDetails reply: the visit asked for.
 */
public class VisitDetailsResponseData {
    private VisitDTO visit;

    public VisitDTO getVisit() {
        return visit;
    }

    public void setVisit(VisitDTO visit) {
        this.visit = visit;
    }
}
