package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A doctor visit entered on the device and kept until it is submitted: plan, doctor, chamber or
 * institute, market, shift, visit type, companions, and the brands and products shown or handed out
 * as JSON.
 */
@Entity(tableName = "territories")
public class TerritoryEntity implements Serializable {
    /**
     * Null on a new object, and Room fills it with the generated key on insert. A non-null value
     * makes update or replace target that existing row.
     */
    @PrimaryKey(autoGenerate = true)
    private Long planId;

    private String token;
    /**
     * Room has no built-in column mapping for Calendar, so this field is stored only through a
     * type converter registered for the database.
     */
    private Calendar visitDate;
    private String visitSchedule;
    /**
     * Ids are boxed Long, so a visit with no doctor, chamber, institute, market, shift or visit
     * type stores SQL NULL rather than 0.
     */
    private Long doctorId;
    /**
     * The doctor's and institute's names sit in the row next to their ids, so a stored visit
     * carries them without reading another table.
     */
    private String doctorName;
    private Long chamberId;
    private Long instituteId;
    private String instituteName;
    private Long marketId;
    private Long shiftId;
    private Long visitTypeId;
    /**
     * Each of these columns holds one serialized list as text. Room does not look inside it, and
     * nothing here checks the JSON, so a string that does not parse is stored as it is.
     */
    private String selectedProductsJson;
    private String selectedBrandsJson;
    private String promotedBrandsJson;
    private String giftProductsJson;
    private String sampleProductsJson;
    private String journalProductsJson;
    private String otherProductsJson;
    private String remarks;
    /**
     * Boxed Double, so a visit saved without a position keeps null latitude and longitude instead
     * of 0.0, which is a real point on the map.
     */
    private Double latitude;
    private Double longitude;

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Calendar getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(Calendar visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitSchedule() {
        return visitSchedule;
    }

    public void setVisitSchedule(String visitSchedule) {
        this.visitSchedule = visitSchedule;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public Long getChamberId() {
        return chamberId;
    }

    public void setChamberId(Long chamberId) {
        this.chamberId = chamberId;
    }

    public Long getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(Long instituteId) {
        this.instituteId = instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public Long getShiftId() {
        return shiftId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public Long getVisitTypeId() {
        return visitTypeId;
    }

    public void setVisitTypeId(Long visitTypeId) {
        this.visitTypeId = visitTypeId;
    }

    public String getSelectedProductsJson() {
        return selectedProductsJson;
    }

    public void setSelectedProductsJson(String selectedProductsJson) {
        this.selectedProductsJson = selectedProductsJson;
    }

    public String getSelectedBrandsJson() {
        return selectedBrandsJson;
    }

    public void setSelectedBrandsJson(String selectedBrandsJson) {
        this.selectedBrandsJson = selectedBrandsJson;
    }

    public String getPromotedBrandsJson() {
        return promotedBrandsJson;
    }

    public void setPromotedBrandsJson(String promotedBrandsJson) {
        this.promotedBrandsJson = promotedBrandsJson;
    }

    public String getGiftProductsJson() {
        return giftProductsJson;
    }

    public void setGiftProductsJson(String giftProductsJson) {
        this.giftProductsJson = giftProductsJson;
    }

    public String getSampleProductsJson() {
        return sampleProductsJson;
    }

    public void setSampleProductsJson(String sampleProductsJson) {
        this.sampleProductsJson = sampleProductsJson;
    }

    public String getJournalProductsJson() {
        return journalProductsJson;
    }

    public void setJournalProductsJson(String journalProductsJson) {
        this.journalProductsJson = journalProductsJson;
    }

    public String getOtherProductsJson() {
        return otherProductsJson;
    }

    public void setOtherProductsJson(String otherProductsJson) {
        this.otherProductsJson = otherProductsJson;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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
}
