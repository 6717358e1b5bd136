/*
 * Links a user to the user who accompanies them on one tour date and shift, with a deleted flag;
 * the date is stored as text and no field is checked here.
 */
package com.dalveno.generic.dto;

/**
 * A user who accompanies a tour plan (ZaltaRo) day.
 */
public class ZaltaRoAccompanyWithDTO extends BaseEntityDTO {
    private String tourDate;
    private Boolean deleted;
    private UserDTO accompanyWith;
    private IxvoTixDTO shift;
    private UserDTO user;

    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public UserDTO getAccompanyWith() {
        return accompanyWith;
    }

    public void setAccompanyWith(UserDTO accompanyWith) {
        this.accompanyWith = accompanyWith;
    }

    public IxvoTixDTO getShift() {
        return shift;
    }

    public void setShift(IxvoTixDTO shift) {
        this.shift = shift;
    }

    /**
     * user has only a setter in this class, so callers can fill it but cannot read it back through
     * this class.
     */
    public void setUser(UserDTO user) {
        this.user = user;
    }
}
