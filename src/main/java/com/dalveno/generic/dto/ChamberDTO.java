/*
 * Carries one chamber of a doctor: its name, address, phone, type, location, an image string and a
 * deleted flag, plus the id inherited from BaseEntityDTO. Each setter stores its argument as it
 * is, with no checks, so null values pass straight through.
 */
package com.dalveno.generic.dto;

/**
 * A doctor's chamber (practice place).
 */
public class ChamberDTO extends BaseEntityDTO {
    private String name;
    private String address;
    /**
     * Boxed count with no range check; it stays null until set, and zero or negative values are
     * stored as given.
     */
    private Integer practiceDayCount;
    private String remarks;
    private ChamberTypeDTO chamberType;
    /**
     * Coordinates are boxed Doubles; the setters accept any value, including null or numbers
     * outside the valid latitude and longitude ranges.
     */
    private Double longitude;
    private Double latitude;
    /**
     * The class does not say whether this string is a path, a URL or encoded data; it is only
     * stored and returned.
     */
    private String image;
    private String phone;
    private DoctorDTO doctor;
    /**
     * A boxed flag with three states: true, false, or null when never set; unboxing null to
     * boolean throws NullPointerException.
     */
    private Boolean deleted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getPracticeDayCount() {
        return practiceDayCount;
    }

    public void setPracticeDayCount(Integer practiceDayCount) {
        this.practiceDayCount = practiceDayCount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public ChamberTypeDTO getChamberType() {
        return chamberType;
    }

    public void setChamberType(ChamberTypeDTO chamberType) {
        this.chamberType = chamberType;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
