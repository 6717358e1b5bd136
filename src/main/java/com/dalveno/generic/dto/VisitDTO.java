/*
 * Records one visit: the chemist or site visited, its visit type, field values, note, check-in and
 * check-out coordinates, duration, user and creation time. Most fields have a getter and a setter;
 * user and createdAt can only be read and guid can only be set here.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A visit to a chemist or site with its dynamic field values.
 */
public class VisitDTO extends BaseEntityDTO {
    /**
     * chemist and site are independent fields; nothing here makes them exclusive, so both, one or
     * neither may be set.
     */
    private ChemistDTO chemist;
    private SiteDTO site;
    private VisitTypeDTO visitType;
    /**
     * The field list is stored and returned by reference, so edits made through the getter change
     * this visit.
     */
    private List<VisitFieldDTO> fieldList;
    private String note;
    /**
     * Check-in and check-out coordinates are four separate Doubles, each set on its own; no
     * pairing or range check is made.
     */
    private Double checkInLatitude;
    private Double checkInLongitude;
    private Double checkOutLatitude;
    private Double checkOutLongitude;
    /**
     * duration is a nullable Integer set directly; it is not computed from other fields here, and
     * this class does not define its unit.
     */
    private Integer duration;
    private UserDTO user;
    private String createdAt;
    private String guid;

    public ChemistDTO getChemist() {
        return chemist;
    }

    public void setChemist(ChemistDTO chemist) {
        this.chemist = chemist;
    }

    public SiteDTO getSite() {
        return site;
    }

    public void setSite(SiteDTO site) {
        this.site = site;
    }

    public VisitTypeDTO getVisitType() {
        return visitType;
    }

    public void setVisitType(VisitTypeDTO visitType) {
        this.visitType = visitType;
    }

    public List<VisitFieldDTO> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<VisitFieldDTO> fieldList) {
        this.fieldList = fieldList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Double getCheckInLatitude() {
        return checkInLatitude;
    }

    public void setCheckInLatitude(Double checkInLatitude) {
        this.checkInLatitude = checkInLatitude;
    }

    public Double getCheckInLongitude() {
        return checkInLongitude;
    }

    public void setCheckInLongitude(Double checkInLongitude) {
        this.checkInLongitude = checkInLongitude;
    }

    public Double getCheckOutLatitude() {
        return checkOutLatitude;
    }

    public void setCheckOutLatitude(Double checkOutLatitude) {
        this.checkOutLatitude = checkOutLatitude;
    }

    public Double getCheckOutLongitude() {
        return checkOutLongitude;
    }

    public void setCheckOutLongitude(Double checkOutLongitude) {
        this.checkOutLongitude = checkOutLongitude;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
