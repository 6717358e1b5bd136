package com.dalveno.generic.dto;

/**
 * A user who accompanied a doctor visit.
 */
public class DoctorVisitAccompanyWithDTO {
    private UserDTO user;

    public void setUser(UserDTO user) {
        this.user = user;
    }
}
