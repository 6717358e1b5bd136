package app.entity;

import java.util.Calendar;

/**
 * A doctor visit plan saved on the device: doctor, chamber or institute, schedule, and the planned
 * brands and products as JSON.
 */
public class TerritoryEntity {
    private Long planId;
    private String token;
    private Calendar visitDate;
    private String visitSchedule;
    private Long doctorId;
    private Long chamberId;
    private Long instituteId;
    private Integer count;
    private String selectedProductsJson;
    private String selectedBrandsJson;
    private String giftProductsJson;
    private String sampleProductsJson;
    private String otherProductsJson;
    private String journalProductsJson;
    private String promotedBrandsJson;
    private String remarks;
    private Double latitude;
    private Double longitude;

    public Long getPlanId() {
        return planId;
    }

    public String getToken() {
        return token;
    }

    public Calendar getVisitDate() {
        return visitDate;
    }

    public String getVisitSchedule() {
        return visitSchedule;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public Long getChamberId() {
        return chamberId;
    }

    public Long getInstituteId() {
        return instituteId;
    }

    public Integer getCount() {
        return count;
    }

    public String getSelectedProductsJson() {
        return selectedProductsJson;
    }

    public String getSelectedBrandsJson() {
        return selectedBrandsJson;
    }

    public String getGiftProductsJson() {
        return giftProductsJson;
    }

    public String getSampleProductsJson() {
        return sampleProductsJson;
    }

    public String getOtherProductsJson() {
        return otherProductsJson;
    }

    public String getJournalProductsJson() {
        return journalProductsJson;
    }

    public String getPromotedBrandsJson() {
        return promotedBrandsJson;
    }

    public String getRemarks() {
        return remarks;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
