/*
 * Room entity for the chemists table with one flat row per chemist. Lookups such as type, price
 * list and the odd-named torbeViaId and lantaTorId are kept as id fields, and some of them have
 * their names stored alongside. This lets a chemist be shown without joins. The class has only
 * getters and setters, with no validation or derived values, so every boxed field may be null.
 * Unlike several other entities here, the key is id itself, with no separate local key.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chemist (customer) as kept on the device: its own fields, the ids and names of its type, price
 * list, sales center and distribution route, and its markets and sub-segments joined into text.
 */
@Entity(tableName = "chemists")
public class Customer {
    /**
     * The id is the primary key; a value set before insert is stored as given, and a null one is
     * generated by SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String code;
    private String secondaryCode;
    private String name;
    private String alternateName;
    private String address;
    /**
     * addressId and addressName are stored separately from the free-text address; nothing here
     * keeps the three consistent.
     */
    private Long addressId;
    private String addressName;
    private String area;
    private Long pinCode;
    private String contactPerson;
    private String ownerName;
    private String mobile;
    private String phone;
    private String email;
    private String fax;
    private String website;
    /**
     * Latitude and longitude are separate nullable Doubles, so code that uses a location must
     * check both for null.
     */
    private Double latitude;
    private Double longitude;
    private String image;
    /**
     * chemistTypeName sits next to its id so a list can show the type without reading another
     * table.
     */
    private Long chemistTypeId;
    private String chemistTypeName;
    /**
     * priceList is a Double value and priceListId is the Long id; the two are set independently.
     */
    private Double priceList;
    /**
     * The field is priceListId, but the column is productPriceListId, the same name as a field of
     * the price list product entity, so SQL must use the column name.
     */
    @ColumnInfo(name = "productPriceListId")
    private Long priceListId;

    /**
     * Balance and credit limit are nullable Doubles with no check that one stays within the other;
     * any comparison must handle null first.
     */
    private Double balance;
    private Double creditLimit;
    private String division;
    private String district;
    private String thana;
    private String union;
    private String subSegments;
    private String markets;
    /**
     * The field is marketIds, but the column is allMarketIdList, matching the column name in
     * chemist_markets; queries that filter by market use that name.
     */
    @ColumnInfo(name = "allMarketIdList")
    private String marketIds;

    /**
     * A single market id and name are kept next to the markets text and the id list, and nothing
     * here ties them to each other.
     */
    private Long marketId;
    private String marketName;
    private Long territoryId;
    /**
     * torbeViaId, lantaTorId and lantaTorName are stored as given, like the other reference ids.
     */
    private Long torbeViaId;
    private Long lantaTorId;
    private String lantaTorName;
    /**
     * A nullable Boolean read through getIsApproved; unboxing null in a condition throws a
     * NullPointerException, as it does for canEdit and canApprove.
     */
    private Boolean isApproved;
    /**
     * canEdit and canApprove are stored per row, so permission checks read these values rather
     * than working them out.
     */
    private Boolean canEdit;
    private Boolean canApprove;
    /**
     * Stored as one text value; nothing in this class parses it.
     */
    private String approvalList;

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

    public String getAlternateName() {
        return alternateName;
    }

    public void setAlternateName(String alternateName) {
        this.alternateName = alternateName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Long getPinCode() {
        return pinCode;
    }

    public void setPinCode(Long pinCode) {
        this.pinCode = pinCode;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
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

    public Long getChemistTypeId() {
        return chemistTypeId;
    }

    public void setChemistTypeId(Long chemistTypeId) {
        this.chemistTypeId = chemistTypeId;
    }

    public String getChemistTypeName() {
        return chemistTypeName;
    }

    public void setChemistTypeName(String chemistTypeName) {
        this.chemistTypeName = chemistTypeName;
    }

    public Double getPriceList() {
        return priceList;
    }

    public void setPriceList(Double priceList) {
        this.priceList = priceList;
    }

    public Long getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Long priceListId) {
        this.priceListId = priceListId;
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

    public String getSubSegments() {
        return subSegments;
    }

    public void setSubSegments(String subSegments) {
        this.subSegments = subSegments;
    }

    public String getMarkets() {
        return markets;
    }

    public void setMarkets(String markets) {
        this.markets = markets;
    }

    public String getMarketIds() {
        return marketIds;
    }

    public void setMarketIds(String marketIds) {
        this.marketIds = marketIds;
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

    public Long getTerritoryId() {
        return territoryId;
    }

    public void setTerritoryId(Long territoryId) {
        this.territoryId = territoryId;
    }

    public Long getTorbeViaId() {
        return torbeViaId;
    }

    public void setTorbeViaId(Long torbeViaId) {
        this.torbeViaId = torbeViaId;
    }

    public Long getLantaTorId() {
        return lantaTorId;
    }

    public void setLantaTorId(Long lantaTorId) {
        this.lantaTorId = lantaTorId;
    }

    public String getLantaTorName() {
        return lantaTorName;
    }

    public void setLantaTorName(String lantaTorName) {
        this.lantaTorName = lantaTorName;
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

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public String getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(String approvalList) {
        this.approvalList = approvalList;
    }
}
