/*
 * Records where a user's tour day begins and ends; each end can be a doctor or a chemist, so four
 * references are kept side by side for one text date.
 */
package com.dalveno.generic.dto;

/**
 * Start and end point (doctor or chemist) of a tour plan day.
 */
public class ZaltaRoStartEndPointDTO extends BaseEntityDTO {
    private String tourDate;
    /**
     * Nothing here stops both startDoctor and startChemist, or both end fields, from being set or
     * both left null, so readers have to check each one.
     */
    private DoctorDTO startDoctor;
    private DoctorDTO endDoctor;
    private ChemistDTO startChemist;
    private ChemistDTO endChemist;
    private UserDTO user;

    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public DoctorDTO getStartDoctor() {
        return startDoctor;
    }

    public void setStartDoctor(DoctorDTO startDoctor) {
        this.startDoctor = startDoctor;
    }

    public DoctorDTO getEndDoctor() {
        return endDoctor;
    }

    public void setEndDoctor(DoctorDTO endDoctor) {
        this.endDoctor = endDoctor;
    }

    public ChemistDTO getStartChemist() {
        return startChemist;
    }

    public void setStartChemist(ChemistDTO startChemist) {
        this.startChemist = startChemist;
    }

    public ChemistDTO getEndChemist() {
        return endChemist;
    }

    public void setEndChemist(ChemistDTO endChemist) {
        this.endChemist = endChemist;
    }

    /**
     * user can be set but has no getter in this class.
     */
    public void setUser(UserDTO user) {
        this.user = user;
    }
}
