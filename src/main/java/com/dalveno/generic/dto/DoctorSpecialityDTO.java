/*
 * Links a doctor to one SpecialityDTO; each link holds its own deleted flag, which can be set but
 * not read here.
 */
package com.dalveno.generic.dto;

/**
 * Link between a doctor and a speciality.
 */
public class DoctorSpecialityDTO extends BaseEntityDTO {
    private SpecialityDTO speciality;
    private Boolean deleted;

    public SpecialityDTO getSpeciality() {
        return speciality;
    }

    public void setSpeciality(SpecialityDTO speciality) {
        this.speciality = speciality;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
