/*
 * Describes one tour plan entry for a date and shift: the market, the doctors and chemists listed
 * for it, tour type and purpose, a note, and approval and deleted flags. Each field is set or read
 * on its own and the class does no checks, so any of them may be null when never filled.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * One route of a tour plan (ZaltaRo) day with its doctors and chemists.
 */
public class ZaltaRoDTO extends BaseEntityDTO {
    /**
     * isApproved is read-only here and, as a Boolean, may be null rather than false; unboxing a
     * null one throws NullPointerException.
     */
    private Boolean isApproved;
    private String tourDate;
    private Boolean deleted;
    private IxvoTixDTO shift;
    private MarketDTO market;
    private List<DoctorDTO> doctorList;
    private List<ChemistDTO> chemistList;
    private TourTypeDTO tourType;
    private TourPurposeDTO tourPurpose;
    private String note;
    private UserDTO user;

    public Boolean getIsApproved() {
        return isApproved;
    }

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

    public IxvoTixDTO getShift() {
        return shift;
    }

    public void setShift(IxvoTixDTO shift) {
        this.shift = shift;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    /**
     * doctorList and chemistList have getters only and return the stored lists themselves, so a
     * caller that adds to them changes this object.
     */
    public List<DoctorDTO> getDoctorList() {
        return doctorList;
    }

    public List<ChemistDTO> getChemistList() {
        return chemistList;
    }

    public TourTypeDTO getTourType() {
        return tourType;
    }

    public void setTourType(TourTypeDTO tourType) {
        this.tourType = tourType;
    }

    public TourPurposeDTO getTourPurpose() {
        return tourPurpose;
    }

    public void setTourPurpose(TourPurposeDTO tourPurpose) {
        this.tourPurpose = tourPurpose;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }
}
