/*
 * Carries one captured prescription with its product lines. It records where and when the
 * prescription was captured, the doctor, chamber, institute, department, prescription type, an
 * image String, capture coordinates and a guid. Forwarding, rejection and approval data are kept
 * alongside. Setters exist for the capture fields, location, image, type, detail list and guid.
 * User, forward list, forwardedBy, reject reason and the approval and permission flags are only
 * read.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A captured prescription with its products.
 */
public class PrescriptionDTO extends BaseEntityDTO {
    private String capturedFrom;
    private ChamberDTO chamber;
    private List<ForwardEntityDTO> forwardList;
    private InstituteDepartmentDTO department;
    /**
     * Capture time is an unparsed String, so its format is whatever the code that fills it uses.
     */
    private String capturedAt;
    private UserDTO user;
    private InstituteDTO institute;
    private DoctorDTO doctor;
    private RxRejectReasonDTO rejectReason;
    /**
     * Held as a plain String, and nothing here decodes or validates its content.
     */
    private String image;
    private PrescriptionTypeDTO prescriptionType;
    private UserDTO forwardedBy;
    /**
     * Boxed Booleans, so a null flag throws NullPointerException if it is unboxed in a condition.
     */
    private Boolean isApproved;
    private Boolean canEdit;
    private Boolean canApprove;
    /**
     * The setter keeps the caller's list reference. Entries may carry deleted set to true, and
     * this class does not filter them out.
     */
    private List<PrescriptionDetailDTO> detailList;
    /**
     * Nullable Doubles, so a prescription without a position keeps null rather than 0.0.
     */
    private Double latitude;
    private Double longitude;
    private String guid;

    public String getCapturedFrom() {
        return capturedFrom;
    }

    public void setCapturedFrom(String capturedFrom) {
        this.capturedFrom = capturedFrom;
    }

    public ChamberDTO getChamber() {
        return chamber;
    }

    public void setChamber(ChamberDTO chamber) {
        this.chamber = chamber;
    }

    public List<ForwardEntityDTO> getForwardList() {
        return forwardList;
    }

    public InstituteDepartmentDTO getDepartment() {
        return department;
    }

    public void setDepartment(InstituteDepartmentDTO department) {
        this.department = department;
    }

    public String getCapturedAt() {
        return capturedAt;
    }

    public void setCapturedAt(String capturedAt) {
        this.capturedAt = capturedAt;
    }

    public UserDTO getUser() {
        return user;
    }

    public InstituteDTO getInstitute() {
        return institute;
    }

    public void setInstitute(InstituteDTO institute) {
        this.institute = institute;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public RxRejectReasonDTO getRejectReason() {
        return rejectReason;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public PrescriptionTypeDTO getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(PrescriptionTypeDTO prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public UserDTO getForwardedBy() {
        return forwardedBy;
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

    public List<PrescriptionDetailDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PrescriptionDetailDTO> detailList) {
        this.detailList = detailList;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
