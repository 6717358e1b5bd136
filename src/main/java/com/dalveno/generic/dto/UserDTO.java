/*
 * Describes a user: name, code, designation, mobile, image and type, plus role, organization,
 * attendance location, and lists of markets, product lines and the market-level hierarchy. Every
 * field has a matching getter and setter, and none is validated or given a default, so any of them
 * may be null.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * The signed-in user or another user, with role, markets and organization; stored as JSON by UserPrefs.
 */
public class UserDTO extends BaseEntityDTO {
    private String name;
    private String code;
    /**
     * userRole is a separate object, so the role's name, modules and rank are read through it
     * rather than from this class.
     */
    private UserRoleDTO userRole;
    private String image;
    /**
     * The three lists are stored and returned by reference; editing a returned list changes this
     * user, and an unset list is null rather than empty.
     */
    private List<UserMarketDTO> userMarketList;
    /**
     * The hierarchy keeps the order it was given in; nothing here sorts it or checks it against
     * the role's market level.
     */
    private List<MarketLevelDTO> marketLevelHierarchy;
    private String designation;
    private String mobile;
    private List<UserProductLineDTO> userProductLineList;
    /**
     * attendanceLocation is a single LocationDTO, null when unset.
     */
    private LocationDTO attendanceLocation;
    private OrganizationDTO organization;
    /**
     * userType is free text, so any comparison against it depends on callers using exactly the
     * same strings.
     */
    private String userType;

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

    public UserRoleDTO getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRoleDTO userRole) {
        this.userRole = userRole;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<UserMarketDTO> getUserMarketList() {
        return userMarketList;
    }

    public void setUserMarketList(List<UserMarketDTO> userMarketList) {
        this.userMarketList = userMarketList;
    }

    public List<MarketLevelDTO> getMarketLevelHierarchy() {
        return marketLevelHierarchy;
    }

    public void setMarketLevelHierarchy(List<MarketLevelDTO> marketLevelHierarchy) {
        this.marketLevelHierarchy = marketLevelHierarchy;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<UserProductLineDTO> getUserProductLineList() {
        return userProductLineList;
    }

    public void setUserProductLineList(List<UserProductLineDTO> userProductLineList) {
        this.userProductLineList = userProductLineList;
    }

    public LocationDTO getAttendanceLocation() {
        return attendanceLocation;
    }

    public void setAttendanceLocation(LocationDTO attendanceLocation) {
        this.attendanceLocation = attendanceLocation;
    }

    public OrganizationDTO getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationDTO organization) {
        this.organization = organization;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
