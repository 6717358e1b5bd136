/*
 * Links a doctor to one InstituteDTO; entries sit in DoctorDTO.doctorInstituteList, and each
 * carries its own deleted flag.
 */
package com.dalveno.generic.dto;

/**
 * Link between a doctor and an institute.
 */
public class InstituteDoctorDTO extends BaseEntityDTO {
    private InstituteDTO institute;
    private Boolean deleted;

    public InstituteDTO getInstitute() {
        return institute;
    }

    public void setInstitute(InstituteDTO institute) {
        this.institute = institute;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
