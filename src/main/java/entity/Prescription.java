/*
 * Room entity whose every field becomes a prescriptions column named after the field, so each row
 * is a flat snapshot of one Rx. Each linked record (doctor, chamber, institute, department, market
 * and type) is stored as an id with its display name beside it. The two Calendar fields depend on
 * a Calendar converter such as DateConverter's millisecond pair. Serializable lets an instance
 * travel whole through Java serialization.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A prescription (Rx) entered on the device and kept until it is submitted (prescriptions table):
 * doctor, chamber or institute, market, type, products, competitor products and the image.
 */
@Entity(tableName = "prescriptions")
public class Prescription implements Serializable {
    /**
     * Unlike the other entities here, the generated key in __id is the field called id, while
     * localId is an ordinary nullable column; Room fills id on insert when it is null.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long id;

    /**
     * A plain column with no generation or uniqueness rule, set only through its setter.
     */
    private Long localId;
    /**
     * Kept as text; nothing in this class generates or checks it.
     */
    private String guid;
    /**
     * Stored through a Calendar converter as milliseconds; rebuilt by DateConverter.fromTimestamp
     * in the device's default time zone, so the same instant can fall on a different local day in
     * another zone.
     */
    private Calendar calendar;
    private String code;
    private String name;
    /**
     * Keeping an id and its name side by side lets a list show names without a join; keeping the
     * two in step is up to whoever sets them.
     */
    private Long doctorId;
    private String doctorName;
    private Long designationId;
    /**
     * Chamber, institute, institute department and department each have their own id and name
     * pair. All may be null at once, and no rule here forces exactly one of them.
     */
    private Long chamberId;
    private String chamberName;
    private Long instituteId;
    private String instituteName;
    private Long instituteDepartmentId;
    private String instituteDepartmentName;
    private Long departmentId;
    private String departmentName;
    private String instituteChamberType;
    private Long marketId;
    private String marketName;
    private Long prescriptionTypeId;
    private String prescriptionTypeName;
    /**
     * The image has a server id, server and thumbnail paths, and local and compressed paths, each
     * in its own column. imageSavedFromApp and captured are boxed flags that can be null as well
     * as true or false.
     */
    private Long imageId;
    private String imagePath;
    private String thumbnailImagePath;
    private String localImagePath;
    private String compressedImagePath;
    private Boolean imageSavedFromApp;
    private Boolean captured;
    /**
     * Converted like calendar; a null capture time stays null.
     */
    private Calendar capturedAt;
    private String capturedFrom;
    /**
     * Product and competitor product ids are each kept as one String rather than a list type, so
     * Room stores them with no converter, and splitting them back is left to callers.
     */
    private String productIdList;
    private String competitorProductIdList;
    /**
     * Boxed Double, so a missing location is stored as NULL instead of 0.0, which would be a real
     * coordinate.
     */
    private Double latitude;
    private Double longitude;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }

    public Long getChamberId() {
        return chamberId;
    }

    public void setChamberId(Long chamberId) {
        this.chamberId = chamberId;
    }

    public String getChamberName() {
        return chamberName;
    }

    public void setChamberName(String chamberName) {
        this.chamberName = chamberName;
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

    public Long getInstituteDepartmentId() {
        return instituteDepartmentId;
    }

    public void setInstituteDepartmentId(Long instituteDepartmentId) {
        this.instituteDepartmentId = instituteDepartmentId;
    }

    public String getInstituteDepartmentName() {
        return instituteDepartmentName;
    }

    public void setInstituteDepartmentName(String instituteDepartmentName) {
        this.instituteDepartmentName = instituteDepartmentName;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getInstituteChamberType() {
        return instituteChamberType;
    }

    public void setInstituteChamberType(String instituteChamberType) {
        this.instituteChamberType = instituteChamberType;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public Long getPrescriptionTypeId() {
        return prescriptionTypeId;
    }

    public void setPrescriptionTypeId(Long prescriptionTypeId) {
        this.prescriptionTypeId = prescriptionTypeId;
    }

    public String getPrescriptionTypeName() {
        return prescriptionTypeName;
    }

    public void setPrescriptionTypeName(String prescriptionTypeName) {
        this.prescriptionTypeName = prescriptionTypeName;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailImagePath() {
        return thumbnailImagePath;
    }

    public void setThumbnailImagePath(String thumbnailImagePath) {
        this.thumbnailImagePath = thumbnailImagePath;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getCompressedImagePath() {
        return compressedImagePath;
    }

    public Boolean getImageSavedFromApp() {
        return imageSavedFromApp;
    }

    public void setImageSavedFromApp(Boolean imageSavedFromApp) {
        this.imageSavedFromApp = imageSavedFromApp;
    }

    public Boolean getCaptured() {
        return captured;
    }

    public void setCaptured(Boolean captured) {
        this.captured = captured;
    }

    public Calendar getCapturedAt() {
        return capturedAt;
    }

    public void setCapturedAt(Calendar capturedAt) {
        this.capturedAt = capturedAt;
    }

    public String getCapturedFrom() {
        return capturedFrom;
    }

    public void setCapturedFrom(String capturedFrom) {
        this.capturedFrom = capturedFrom;
    }

    public String getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(String productIdList) {
        this.productIdList = productIdList;
    }

    public String getCompetitorProductIdList() {
        return competitorProductIdList;
    }

    public void setCompetitorProductIdList(String competitorProductIdList) {
        this.competitorProductIdList = competitorProductIdList;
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
