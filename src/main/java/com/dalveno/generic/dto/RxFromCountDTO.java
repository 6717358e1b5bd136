package com.dalveno.generic.dto;

/**
 * Prescription count of one prescription source.
 */
public class RxFromCountDTO {
    private PrescriptionTypeDTO rxFrom;
    private Integer count;

    public PrescriptionTypeDTO getRxFrom() {
        return rxFrom;
    }

    public Integer getCount() {
        return count;
    }
}
