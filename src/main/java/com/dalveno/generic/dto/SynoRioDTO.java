/*
 * Records a doctor, an author, a creation time and an Integer rxCount; only rxCount and doctor can
 * be set from code, the rest have getters only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A seen prescription record (SynoRio).
 */
public class SynoRioDTO implements Serializable {
    private Long id;
    private UserDTO createdBy;
    private String createdAt;
    /**
     * Nullable Integer; nothing here bounds it, so zero or negative counts pass through unchanged.
     */
    private Integer rxCount;
    private DoctorDTO doctor;

    public Long getId() {
        return id;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getRxCount() {
        return rxCount;
    }

    public void setRxCount(Integer rxCount) {
        this.rxCount = rxCount;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }
}
