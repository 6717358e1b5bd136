/*
 * Gathers what is recorded for one doctor visit: the user, the doctor, coordinates, shift, market,
 * chamber, institute, accompanying users, promoted items, promised brands, schedule and visit
 * times and remarks. Only user, isApproved, doctor and visitedAt can be read back through getters;
 * every other field has a setter only. Lists and objects are stored by the reference given, not
 * copied.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A doctor visit (DCR) as it is submitted; the id names it to doctorVisit/approve.
 */
public class DoctorVisitDTO extends BaseEntityDTO {
    private UserDTO user;
    /**
     * isApproved can be read, but no method here sets it.
     */
    private Boolean isApproved;
    private String guid;
    private DoctorDTO doctor;
    /**
     * Double coordinates stay null until set; unboxing a null one throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private IxvoTixDTO shift;
    private MarketDTO market;
    /**
     * Chamber and institute can both be set; nothing here makes them exclusive.
     */
    private ChamberDTO chamber;
    private InstituteDTO institute;
    private List<DoctorVisitAccompanyWithDTO> accompanyWithList;
    private List<DoctorVisitDetailDTO> detailList;
    private List<DoctorVisitPromisedBrandDTO> promisedBrandList;
    /**
     * scheduledOn and visitedAt are plain strings, so no date format is parsed or checked here.
     */
    private String scheduledOn;
    private String visitedAt;
    private String remarks;

    public UserDTO getUser() {
        return user;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public String getVisitedAt() {
        return visitedAt;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setShift(IxvoTixDTO shift) {
        this.shift = shift;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setChamber(ChamberDTO chamber) {
        this.chamber = chamber;
    }

    public void setInstitute(InstituteDTO institute) {
        this.institute = institute;
    }

    public void setAccompanyWithList(List<DoctorVisitAccompanyWithDTO> accompanyWithList) {
        this.accompanyWithList = accompanyWithList;
    }

    public void setDetailList(List<DoctorVisitDetailDTO> detailList) {
        this.detailList = detailList;
    }

    public void setPromisedBrandList(List<DoctorVisitPromisedBrandDTO> promisedBrandList) {
        this.promisedBrandList = promisedBrandList;
    }

    public void setScheduledOn(String scheduledOn) {
        this.scheduledOn = scheduledOn;
    }

    public void setVisitedAt(String visitedAt) {
        this.visitedAt = visitedAt;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
