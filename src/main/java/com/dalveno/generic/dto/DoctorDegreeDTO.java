/*
 * Links a doctor to one AcademicDegreeDTO; the deleted flag can be set, but this class has no
 * getter for it.
 */
package com.dalveno.generic.dto;

/**
 * Link between a doctor and an academic degree.
 */
public class DoctorDegreeDTO extends BaseEntityDTO {
    private AcademicDegreeDTO degree;
    private Boolean deleted;

    public AcademicDegreeDTO getDegree() {
        return degree;
    }

    public void setDegree(AcademicDegreeDTO degree) {
        this.degree = degree;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
