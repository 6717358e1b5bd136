package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionDTO;

/**
 * Data block of the PrescriptionDetails reply: the prescription asked for.
 */
public class PrescriptionDetailsResponseData {
    private PrescriptionDTO prescription;

    public PrescriptionDTO getPrescription() {
        return prescription;
    }

    public void setPrescription(PrescriptionDTO prescription) {
        this.prescription = prescription;
    }
}
