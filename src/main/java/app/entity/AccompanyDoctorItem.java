package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user of the organization (a possible visit companion), cached in the users table with the role
 * and market level it holds.
 */
@Entity(tableName = "users")
public class AccompanyDoctorItem {
    /**
     * Stored in column __id; inserting with a null localId lets SQLite assign the next key, so
     * this key, not id, identifies the row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    /**
     * A separate column with no key or unique constraint in this entity, so two rows may carry the
     * same id.
     */
    private Long id;
    private String code;
    private String name;
    private String designation;
    private String image;
    private Long userRoleId;
    private String userRoleName;
    /**
     * Nullable Integer; unboxing a null rank into an int throws a NullPointerException.
     */
    private Integer rank;
    private Long marketLevelId;
    /**
     * The three market text fields are stored as given; nothing here parses or checks their
     * format.
     */
    private String marketList;
    private String allMarketIdList;
    private String marketIds;
    private String marketName;
    private String role;
    private String roleName;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getMarketLevelId() {
        return marketLevelId;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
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

    public void setMarketIds(String marketIds) {
        this.marketIds = marketIds;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getRole() {
        return role;
    }

    public String getRoleName() {
        return roleName;
    }
}
