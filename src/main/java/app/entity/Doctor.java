/*
 * Holds one doctor row for Room, with no logic of its own; each column is a private field that
 * Room reaches through its getter and setter. Many facts sit in several independent columns, such
 * as a display string beside a JSON list, and nothing here keeps them in step, so code that
 * changes one must update the others itself. Every field is an object type, so any column may be
 * null and callers must check before unboxing.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A doctor as kept on the device: its own fields, and its degrees, specialities, brands, markets,
 * categories and institutes both as joined names for display and as JSON lists for the form.
 */
@Entity(tableName = "doctors")
public class Doctor {
    /**
     * Unlike DoctorDesignation and Product, the key here is the id field itself, with no separate
     * local column. A null id on insert lets SQLite assign one, a non-null id is stored as given,
     * and a clash with an existing row is settled by the inserting DAO's conflict strategy.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String code;
    private String name;
    private String image;
    private String address;
    private String phone;
    private String email;
    private String fax;
    private String website;
    /**
     * Integer rather than int, so an unset order is stored as NULL, not 0; code sorting on it must
     * decide where nulls fall.
     */
    private Integer sortOrder;
    private String territoryCode;
    private String doctorClass;
    private String doctorType;
    /**
     * designationId, designationName and designation are three separate columns; setting the id
     * does not fill in either name.
     */
    private Long designationId;
    private String designationName;
    private String designation;
    /**
     * degree, degreeText and degreeListJson are each written only by their own setter, so when the
     * list changes the caller must also rewrite the text columns.
     */
    private String degree;
    private String degreeText;
    /**
     * Stored as raw text; this class neither parses nor checks it.
     */
    private String degreeListJson;
    /**
     * speciality holds text and specialityListJson the list; the same pairing holds for
     * sub-specialities, brands and institutes below, and each pair is set independently.
     */
    private String speciality;
    private String specialityListJson;
    private String subSpecialityNames;
    private String subSpecialityListJson;
    private String brandNames;
    private String brandListJson;
    /**
     * Mapped to the allMarketIdList column by name; Room can store a List<Long> only through a
     * type converter registered on the database, and that converter decides its stored text form.
     */
    @ColumnInfo(name = "allMarketIdList")
    private List<Long> marketIds;

    /**
     * Single text value; per-market categories are kept as separate DoctorCategoryEntry rows keyed
     * by doctorId, and this field is not derived from them here.
     */
    private String category;
    private String institute;
    private String instituteListJson;
    /**
     * chamberTypeId and chamberTypeName are independent columns, as with designation.
     */
    private Long chamberTypeId;
    private String chamberTypeName;
    private String chamberAddress;
    /**
     * division through union hold address parts as free text, not ids, so no lookup table
     * constrains their values.
     */
    private String division;
    private String district;
    private String thana;
    /**
     * The column named union is a SQL keyword; Room escapes column names in the SQL it generates,
     * but hand-written queries must quote it, for example with backticks.
     */
    private String union;
    private String remarks;
    private String religion;
    private String maritalStatus;
    private String hobby;
    /**
     * Double, so fractional capacities keep their decimals and an unknown value stays NULL rather
     * than 0.0.
     */
    private Double yearlyBusinessCapacity;
    private String subSegmentListJson;
    /**
     * The Java field is approved but the column is isApproved; hand-written queries must use the
     * column name, while Room reaches the field through getApproved and setApproved.
     */
    @ColumnInfo(name = "isApproved")
    private Boolean approved;

    /**
     * canEdit and canApprove are stored flags only; nothing in this class enforces them.
     */
    private Boolean canEdit;
    private Boolean canApprove;
    private String contactListJson;
    private String imageListJson;
    /**
     * additionalFieldsJson holds free-form JSON text; as with the list columns, its shape is set
     * by whoever writes it.
     */
    private String additionalFieldsJson;
    /**
     * activityId and activityIdentifier are two separate Long columns; setting one leaves the
     * other unchanged.
     */
    private Long activityId;
    private Long activityIdentifier;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTerritoryCode() {
        return territoryCode;
    }

    public void setTerritoryCode(String territoryCode) {
        this.territoryCode = territoryCode;
    }

    public String getDoctorClass() {
        return doctorClass;
    }

    public void setDoctorClass(String doctorClass) {
        this.doctorClass = doctorClass;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public Long getDesignationId() {
        return designationId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }

    public String getDesignationName() {
        return designationName;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegreeText() {
        return degreeText;
    }

    public void setDegreeText(String degreeText) {
        this.degreeText = degreeText;
    }

    public String getDegreeListJson() {
        return degreeListJson;
    }

    public void setDegreeListJson(String degreeListJson) {
        this.degreeListJson = degreeListJson;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getSpecialityListJson() {
        return specialityListJson;
    }

    public void setSpecialityListJson(String specialityListJson) {
        this.specialityListJson = specialityListJson;
    }

    public String getSubSpecialityNames() {
        return subSpecialityNames;
    }

    public void setSubSpecialityNames(String subSpecialityNames) {
        this.subSpecialityNames = subSpecialityNames;
    }

    public String getSubSpecialityListJson() {
        return subSpecialityListJson;
    }

    public void setSubSpecialityListJson(String subSpecialityListJson) {
        this.subSpecialityListJson = subSpecialityListJson;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(String brandNames) {
        this.brandNames = brandNames;
    }

    public String getBrandListJson() {
        return brandListJson;
    }

    public void setBrandListJson(String brandListJson) {
        this.brandListJson = brandListJson;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<Long> getMarketIds() {
        return marketIds;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getInstitute() {
        return institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public String getInstituteListJson() {
        return instituteListJson;
    }

    public void setInstituteListJson(String instituteListJson) {
        this.instituteListJson = instituteListJson;
    }

    public Long getChamberTypeId() {
        return chamberTypeId;
    }

    public void setChamberTypeId(Long chamberTypeId) {
        this.chamberTypeId = chamberTypeId;
    }

    public String getChamberTypeName() {
        return chamberTypeName;
    }

    public void setChamberTypeName(String chamberTypeName) {
        this.chamberTypeName = chamberTypeName;
    }

    public String getChamberAddress() {
        return chamberAddress;
    }

    public void setChamberAddress(String chamberAddress) {
        this.chamberAddress = chamberAddress;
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

    public String getSubSegmentListJson() {
        return subSegmentListJson;
    }

    public void setSubSegmentListJson(String subSegmentListJson) {
        this.subSegmentListJson = subSegmentListJson;
    }

    /**
     * Returns the boxed value, so a doctor with no approval state yields null; writing if
     * (getApproved()) then throws NullPointerException, while Boolean.TRUE.equals(getApproved())
     * treats null as false.
     */
    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public String getContactListJson() {
        return contactListJson;
    }

    public void setContactListJson(String contactListJson) {
        this.contactListJson = contactListJson;
    }

    public String getImageListJson() {
        return imageListJson;
    }

    public void setImageListJson(String imageListJson) {
        this.imageListJson = imageListJson;
    }

    public String getAdditionalFieldsJson() {
        return additionalFieldsJson;
    }

    public void setAdditionalFieldsJson(String additionalFieldsJson) {
        this.additionalFieldsJson = additionalFieldsJson;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Long getActivityIdentifier() {
        return activityIdentifier;
    }

    public void setActivityIdentifier(Long activityIdentifier) {
        this.activityIdentifier = activityIdentifier;
    }
}
