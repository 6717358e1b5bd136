/*
 * Holds a doctor's full profile in one object: name and code, link lists (degrees, images,
 * markets, chambers, sub segments, brands, specialities, sub specialities, institutes, contacts),
 * location parts, personal details, a yearly business capacity and approval flags. Each list
 * getter returns the stored list itself and each setter keeps the reference it receives, so caller
 * and DTO share the same list objects. image, isApproved, canEdit, canApprove and additionalFields
 * have getters only, and guid has a setter only.
 */
package com.dalveno.generic.dto;

import java.util.List;
import java.util.Map;

/**
 * A doctor with the lists of degrees, specialities, markets, chambers, brands and the rest.
 */
public class DoctorDTO extends BaseEntityDTO {
    private String name;
    private String code;
    /**
     * Each DoctorDegreeDTO entry carries its own deleted flag, so the flag travels per entry
     * rather than per list; the field stays null until a list is set.
     */
    private List<DoctorDegreeDTO> doctorDegreeList;
    /**
     * A single image string is kept apart from doctorImageList; this class does not keep the two
     * in step.
     */
    private String image;
    private List<DoctorImageDTO> doctorImageList;
    /**
     * One entry per market, each with its own category, average prescription count and top doctor
     * flag, so one doctor can hold different values in different markets.
     */
    private List<DoctorMarketDTO> doctorMarketList;
    private List<ChamberDTO> chamberList;
    private List<DoctorSubSegmentDTO> doctorSubSegmentList;
    /**
     * Each brand link carries a priority; nothing here sorts the list by it or checks that
     * priorities differ.
     */
    private List<DoctorBrandDTO> doctorBrandList;
    /**
     * A single JalleZaDTO, not a list, so a doctor carries at most one here.
     */
    private JalleZaDTO jalleZa;
    private List<DoctorSpecialityDTO> doctorSpecialityList;
    private List<DoctorSubSpecialityDTO> doctorSubSpecialityList;
    private List<InstituteDoctorDTO> doctorInstituteList;
    /**
     * division, district, thana and union are plain strings; nothing here checks that each lies
     * inside the one before it.
     */
    private String division;
    private String district;
    private String thana;
    private String union;
    private String remarks;
    private String religion;
    private String maritalStatus;
    private String hobby;
    /**
     * A Double, so null stays distinct from zero; unboxing a null value into double throws
     * NullPointerException.
     */
    private Double yearlyBusinessCapacity;
    /**
     * The three Boolean flags can each be null, which is neither true nor false; test them with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    private Boolean isApproved;
    private Boolean canEdit;
    private Boolean canApprove;
    private List<DoctorContactDTO> doctorContactList;
    /**
     * Values are typed as Object, so a reader must check and cast each one; the getter returns the
     * map itself, not a copy.
     */
    private Map<String, Object> additionalFields;
    private String guid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Like every list getter here, this returns the stored list, so adding or removing entries
     * through it changes this doctor.
     */
    public List<DoctorDegreeDTO> getDoctorDegreeList() {
        return doctorDegreeList;
    }

    public void setDoctorDegreeList(List<DoctorDegreeDTO> doctorDegreeList) {
        this.doctorDegreeList = doctorDegreeList;
    }

    public String getImage() {
        return image;
    }

    public List<DoctorImageDTO> getDoctorImageList() {
        return doctorImageList;
    }

    public void setDoctorImageList(List<DoctorImageDTO> doctorImageList) {
        this.doctorImageList = doctorImageList;
    }

    public List<DoctorMarketDTO> getDoctorMarketList() {
        return doctorMarketList;
    }

    public void setDoctorMarketList(List<DoctorMarketDTO> doctorMarketList) {
        this.doctorMarketList = doctorMarketList;
    }

    public List<ChamberDTO> getChamberList() {
        return chamberList;
    }

    public void setChamberList(List<ChamberDTO> chamberList) {
        this.chamberList = chamberList;
    }

    public List<DoctorSubSegmentDTO> getDoctorSubSegmentList() {
        return doctorSubSegmentList;
    }

    public void setDoctorSubSegmentList(List<DoctorSubSegmentDTO> doctorSubSegmentList) {
        this.doctorSubSegmentList = doctorSubSegmentList;
    }

    public List<DoctorBrandDTO> getDoctorBrandList() {
        return doctorBrandList;
    }

    public void setDoctorBrandList(List<DoctorBrandDTO> doctorBrandList) {
        this.doctorBrandList = doctorBrandList;
    }

    public JalleZaDTO getJalleZa() {
        return jalleZa;
    }

    public void setJalleZa(JalleZaDTO jalleZa) {
        this.jalleZa = jalleZa;
    }

    public List<DoctorSpecialityDTO> getDoctorSpecialityList() {
        return doctorSpecialityList;
    }

    public void setDoctorSpecialityList(List<DoctorSpecialityDTO> doctorSpecialityList) {
        this.doctorSpecialityList = doctorSpecialityList;
    }

    public List<DoctorSubSpecialityDTO> getDoctorSubSpecialityList() {
        return doctorSubSpecialityList;
    }

    public void setDoctorSubSpecialityList(List<DoctorSubSpecialityDTO> doctorSubSpecialityList) {
        this.doctorSubSpecialityList = doctorSubSpecialityList;
    }

    public List<InstituteDoctorDTO> getDoctorInstituteList() {
        return doctorInstituteList;
    }

    public void setDoctorInstituteList(List<InstituteDoctorDTO> doctorInstituteList) {
        this.doctorInstituteList = doctorInstituteList;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getThana() {
        return thana;
    }

    public void setThana(String thana) {
        this.thana = thana;
    }

    public String getUnion() {
        return union;
    }

    public void setUnion(String union) {
        this.union = union;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public Double getYearlyBusinessCapacity() {
        return yearlyBusinessCapacity;
    }

    public void setYearlyBusinessCapacity(Double yearlyBusinessCapacity) {
        this.yearlyBusinessCapacity = yearlyBusinessCapacity;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public List<DoctorContactDTO> getDoctorContactList() {
        return doctorContactList;
    }

    public void setDoctorContactList(List<DoctorContactDTO> doctorContactList) {
        this.doctorContactList = doctorContactList;
    }

    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
