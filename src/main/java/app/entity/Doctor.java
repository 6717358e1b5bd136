package app.entity;

import java.util.List;

/**
 * A doctor as kept on the device: its own fields, and its degrees, specialities, brands, markets,
 * categories and institutes both as joined names for display and as JSON lists for the form.
 */
public class Doctor {
    private Long id;
    private String code;
    private String name;
    private String image;
    private String address;
    private String phone;
    private String email;
    private String fax;
    private String website;
    private Integer sortOrder;
    private String territoryCode;
    private String doctorClass;
    private String doctorType;
    private Long designationId;
    private String designationName;
    private String designation;
    private String degree;
    private String degreeText;
    private String degreeListJson;
    private String speciality;
    private String specialityListJson;
    private String subSpecialityNames;
    private String subSpecialityListJson;
    private String brandNames;
    private String brandListJson;
    private List<Long> marketIds;
    private String category;
    private String institute;
    private String instituteListJson;
    private Long chamberTypeId;
    private String chamberTypeName;
    private String chamberAddress;
    private String division;
    private String district;
    private String thana;
    private String union;
    private String remarks;
    private String religion;
    private String maritalStatus;
    private String hobby;
    private Double yearlyBusinessCapacity;
    private String subSegmentListJson;
    private Boolean approved;
    private Boolean canEdit;
    private Boolean canApprove;
    private String contactListJson;
    private String imageListJson;
    private String additionalFieldsJson;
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

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getWebsite() {
        return website;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getTerritoryCode() {
        return territoryCode;
    }

    public String getDoctorClass() {
        return doctorClass;
    }

    public String getDoctorType() {
        return doctorType;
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

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegreeText() {
        return degreeText;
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

    public void setSubSpecialityNames(String subSpecialityNames) {
        this.subSpecialityNames = subSpecialityNames;
    }

    public String getSubSpecialityListJson() {
        return subSpecialityListJson;
    }

    public void setSubSpecialityListJson(String subSpecialityListJson) {
        this.subSpecialityListJson = subSpecialityListJson;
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

    public void setChamberTypeId(Long chamberTypeId) {
        this.chamberTypeId = chamberTypeId;
    }

    public void setChamberTypeName(String chamberTypeName) {
        this.chamberTypeName = chamberTypeName;
    }

    public void setChamberAddress(String chamberAddress) {
        this.chamberAddress = chamberAddress;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setThana(String thana) {
        this.thana = thana;
    }

    public void setUnion(String union) {
        this.union = union;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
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

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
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

    public void setAdditionalFieldsJson(String additionalFieldsJson) {
        this.additionalFieldsJson = additionalFieldsJson;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setActivityIdentifier(Long activityIdentifier) {
        this.activityIdentifier = activityIdentifier;
    }
}
