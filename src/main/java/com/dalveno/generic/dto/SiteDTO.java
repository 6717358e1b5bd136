/*
 * Carries one site's identity, contact details, coordinates, type, owner and approval state, plus
 * its market and product-line links as lists. Most fields pair a getter with a setter;
 * secondaryCode, isApproved and canApprove have getters only, while guid, ownerMobile and
 * ownerEmail have setters only. Lists are stored and returned by reference, so editing a returned
 * list changes this object.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A site with its markets and product lines.
 */
public class SiteDTO extends BaseEntityDTO {
    private String name;
    private String code;
    private String secondaryCode;
    private String address;
    private String mobile;
    /**
     * Latitude and longitude are independent nullable Doubles; nothing here checks their range or
     * that both are set together.
     */
    private Double latitude;
    private Double longitude;
    private SiteTypeDTO siteType;
    private SiteOwnerTypeDTO ownerType;
    private String ownerName;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<SiteMarketDTO> siteMarketList;
    private String image;
    /**
     * isApproved and canApprove are nullable Booleans with getters only, so their values come from
     * whatever fills the object, not from a setter.
     */
    private Boolean isApproved;
    private Boolean canApprove;
    private List<SiteProductLineDTO> siteProductLineList;
    private String guid;
    private String ownerMobile;
    private String ownerEmail;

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

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Each coordinate has its own setter; setting one leaves the other unchanged.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public SiteTypeDTO getSiteType() {
        return siteType;
    }

    public void setSiteType(SiteTypeDTO siteType) {
        this.siteType = siteType;
    }

    public SiteOwnerTypeDTO getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(SiteOwnerTypeDTO ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public List<SiteMarketDTO> getSiteMarketList() {
        return siteMarketList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getSiteMarketList.
     */
    public void setSiteMarketList(List<SiteMarketDTO> siteMarketList) {
        this.siteMarketList = siteMarketList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public List<SiteProductLineDTO> getSiteProductLineList() {
        return siteProductLineList;
    }

    public void setSiteProductLineList(List<SiteProductLineDTO> siteProductLineList) {
        this.siteProductLineList = siteProductLineList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }
}
