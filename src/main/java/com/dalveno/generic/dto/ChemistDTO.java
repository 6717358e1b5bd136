/*
 * Carries one chemist record with its identity and codes, contact details, location, address parts
 * and money figures. It also holds three link lists, to markets, product lines and sub segments.
 * Approval data sits in isApproved, canEdit, canApprove and approvalList. The accessors store and
 * return references as they are: the setters keep the caller's list objects rather than copies, so
 * later changes to a passed-in list show through this DTO. No field is validated, and boxed
 * numbers and flags stay null until set.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A chemist (pharmacy customer) with its markets, product lines and sub segments.
 */
public class ChemistDTO extends BaseEntityDTO {
    private String name;
    /**
     * Two separate codes; nothing here ties secondaryCode to code or requires either one to be
     * unique.
     */
    private String code;
    private String address;
    private String image;
    /**
     * Each element is a link DTO that wraps one SubSegmentDTO, ProductLineDTO or MarketDTO. Each
     * link has its own id from BaseEntityDTO, separate from the id of the item it links to.
     */
    private List<ChemistSubSegmentDTO> chemistSubSegmentList;
    private List<ChemistProductLineDTO> chemistProductLineList;
    private String secondaryCode;
    /**
     * Here latitude is declared before longitude, the reverse of ChamberDTO; both accept any
     * value, null included.
     */
    private Double latitude;
    private Double longitude;
    private String mobile;
    private String phone;
    private String email;
    private String ownerName;
    private ChemistTypeDTO chemistType;
    /**
     * balance and creditLimit are separate Doubles that no code here compares, so a balance above
     * the limit is stored without complaint.
     */
    private Double balance;
    private Double creditLimit;
    /**
     * This price list is held directly on the chemist, besides the one ChemistTypeDTO carries;
     * nothing here keeps the two in step, and this field has a getter but no setter.
     */
    private ProductPriceListDTO productPriceList;
    /**
     * Address parts are plain strings; no rule checks that the district lies in the division, or
     * any other nesting.
     */
    private String division;
    private String district;
    private String thana;
    private String union;
    /**
     * Each is held as the DTO of its own type and is set and read unchanged.
     */
    private TorbeViaDTO torbeVia;
    private LantaTorDTO lantaTor;
    private List<ChemistMarketDTO> chemistMarketList;
    /**
     * A boxed flag with three states: true, false, or null when never set; unboxing null to
     * boolean throws NullPointerException.
     */
    private Boolean isApproved;
    /**
     * canEdit has only a getter, so Java code can read it but not set it; canApprove has both a
     * getter and a setter.
     */
    private Boolean canEdit;
    private Boolean canApprove;
    /**
     * approvalList has only a getter, and that getter returns the held list itself, so a caller
     * that changes the list changes the DTO.
     */
    private List<ApprovalDTO> approvalList;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ChemistSubSegmentDTO> getChemistSubSegmentList() {
        return chemistSubSegmentList;
    }

    /**
     * Keeps the given list itself; passing null leaves the field null rather than an empty list.
     */
    public void setChemistSubSegmentList(List<ChemistSubSegmentDTO> chemistSubSegmentList) {
        this.chemistSubSegmentList = chemistSubSegmentList;
    }

    public List<ChemistProductLineDTO> getChemistProductLineList() {
        return chemistProductLineList;
    }

    public void setChemistProductLineList(List<ChemistProductLineDTO> chemistProductLineList) {
        this.chemistProductLineList = chemistProductLineList;
    }

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public void setSecondaryCode(String secondaryCode) {
        this.secondaryCode = secondaryCode;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public ChemistTypeDTO getChemistType() {
        return chemistType;
    }

    public void setChemistType(ChemistTypeDTO chemistType) {
        this.chemistType = chemistType;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public ProductPriceListDTO getProductPriceList() {
        return productPriceList;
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

    public TorbeViaDTO getTorbeVia() {
        return torbeVia;
    }

    public void setTorbeVia(TorbeViaDTO torbeVia) {
        this.torbeVia = torbeVia;
    }

    public LantaTorDTO getLantaTor() {
        return lantaTor;
    }

    public void setLantaTor(LantaTorDTO lantaTor) {
        this.lantaTor = lantaTor;
    }

    public List<ChemistMarketDTO> getChemistMarketList() {
        return chemistMarketList;
    }

    public void setChemistMarketList(List<ChemistMarketDTO> chemistMarketList) {
        this.chemistMarketList = chemistMarketList;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
