/*
 * Holds one site as a Room row and a Serializable object, with no logic beyond field access.
 * Related values sit in parallel columns that nothing here keeps in step: two approval flags, and
 * market data held as text in marketList, allMarketIdList, marketNames and marketIds. Every field
 * is a Long, String, Double or Boolean, so Java serialization covers the whole object.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A site (shop, hospital, ...) cached in the sites table: type, owner, contact, location, markets
 * and approval state.
 */
@Entity(tableName = "sites")
public class SiteEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String code;
    private String secondaryCode;
    private String name;
    /**
     * siteTypeId and siteTypeName, and likewise ownerTypeId and ownerTypeName, are stored side by
     * side; setting an id does not update its name.
     */
    private Long siteTypeId;
    private String siteTypeName;
    private Long ownerTypeId;
    private String ownerTypeName;
    private String ownerName;
    private String contactPerson;
    private String mobile;
    private String phone;
    private String email;
    private String address;
    /**
     * Nullable Doubles set independently, so a site may have one coordinate without the other; 0.0
     * is a real coordinate, not a sign of absence.
     */
    private Double latitude;
    private Double longitude;
    /**
     * image and imageUrl are separate columns; setImage leaves imageUrl unchanged.
     */
    private String image;
    private String imageUrl;
    /**
     * All four market columns are plain Strings, unlike Doctor, whose market ids are a List<Long>
     * that needs a type converter; any list format inside them is set by the writer.
     */
    private String marketList;
    private String allMarketIdList;
    private String marketNames;
    private String marketIds;
    /**
     * isApproved and approved are separate columns: setIsApproved writes only isApproved and
     * setApproved only approved, so reading getIsApproved after setApproved returns the older
     * value.
     */
    private Boolean isApproved;
    private Boolean approved;
    private Boolean canApprove;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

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

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public void setSecondaryCode(String secondaryCode) {
        this.secondaryCode = secondaryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSiteTypeId() {
        return siteTypeId;
    }

    public void setSiteTypeId(Long siteTypeId) {
        this.siteTypeId = siteTypeId;
    }

    public String getSiteTypeName() {
        return siteTypeName;
    }

    public void setSiteTypeName(String siteTypeName) {
        this.siteTypeName = siteTypeName;
    }

    public Long getOwnerTypeId() {
        return ownerTypeId;
    }

    public void setOwnerTypeId(Long ownerTypeId) {
        this.ownerTypeId = ownerTypeId;
    }

    public String getOwnerTypeName() {
        return ownerTypeName;
    }

    public void setOwnerTypeName(String ownerTypeName) {
        this.ownerTypeName = ownerTypeName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getContactPerson() {
        return contactPerson;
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

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMarketList() {
        return marketList;
    }

    public void setMarketList(String marketList) {
        this.marketList = marketList;
    }

    public String getAllMarketIdList() {
        return allMarketIdList;
    }

    public void setAllMarketIdList(String allMarketIdList) {
        this.allMarketIdList = allMarketIdList;
    }

    public void setMarketNames(String marketNames) {
        this.marketNames = marketNames;
    }

    public void setMarketIds(String marketIds) {
        this.marketIds = marketIds;
    }

    /**
     * Returns the boxed flag, so null means no approval state was set; unboxing it directly throws
     * NullPointerException.
     */
    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }
}
