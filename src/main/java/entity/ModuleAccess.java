package entity;

import java.util.Calendar;

/**
 * A doctor visit entered on the device and kept until it is submitted.
 */
public class ModuleAccess {
    private Long doctorId;
    private String doctorName;
    private Long chamberId;
    private Long instituteId;
    private String instituteName;
    private Long marketId;
    private Long shiftId;
    private Long visitTypeId;
    private Long planId;
    private Calendar visitDate;
    private String token;
    private Double latitude;
    private Double longitude;
    private String remarks;
    private String accompanyJson;
    private String brandsJson;
    private String promisedJson;
    private String sampleJson;
    private String giftJson;
    private String ppmJson;
    private String journalJson;

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setChamberId(Long chamberId) {
        this.chamberId = chamberId;
    }

    public void setInstituteId(Long instituteId) {
        this.instituteId = instituteId;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public void setVisitTypeId(Long visitTypeId) {
        this.visitTypeId = visitTypeId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setVisitDate(Calendar visitDate) {
        this.visitDate = visitDate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setAccompanyJson(String accompanyJson) {
        this.accompanyJson = accompanyJson;
    }

    public void setBrandsJson(String brandsJson) {
        this.brandsJson = brandsJson;
    }

    public void setPromisedJson(String promisedJson) {
        this.promisedJson = promisedJson;
    }

    public void setSampleJson(String sampleJson) {
        this.sampleJson = sampleJson;
    }

    public void setGiftJson(String giftJson) {
        this.giftJson = giftJson;
    }

    public void setPpmJson(String ppmJson) {
        this.ppmJson = ppmJson;
    }

    public void setJournalJson(String journalJson) {
        this.journalJson = journalJson;
    }
}
