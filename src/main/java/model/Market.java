/*
 * Room entity for the markets table. It holds a market's code, name, description, place in a
 * hierarchy (parentId, rank, level) and several other ids, with a deleted flag kept on the row.
 */
package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A market (territory) with its level and parent, as shown in market pickers and lists.
 */
@Entity(tableName = "markets")
public class Market {
    /**
     * Here the local generated key is the field named id; remoteId and serverId are separate
     * columns with no uniqueness declared.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long remoteId;
    private String code;
    private String name;
    private String description;
    /**
     * parentId is a plain column with no foreign key declared, so Room does not check that the
     * parent row exists.
     */
    private Long parentId;
    private Integer rank;
    private Long marketLevelId;
    private String marketLevelName;
    /**
     * The level is stored flattened: its id, name and rank are copied into each market row.
     */
    private Integer marketLevelRank;
    private Long doctorMarketId;
    /**
     * Held as a single String column.
     */
    private String categories;
    private Long torbeViaId;
    /**
     * All number and flag fields are boxed, so each may be null when unset; unboxing a null
     * deleted value in a condition throws NullPointerException.
     */
    private Boolean deleted;
    private Long serverId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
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

    public String getMarketLevelName() {
        return marketLevelName;
    }

    public void setMarketLevelName(String marketLevelName) {
        this.marketLevelName = marketLevelName;
    }

    public Integer getMarketLevelRank() {
        return marketLevelRank;
    }

    public void setMarketLevelRank(Integer marketLevelRank) {
        this.marketLevelRank = marketLevelRank;
    }

    public Long getDoctorMarketId() {
        return doctorMarketId;
    }

    public void setDoctorMarketId(Long doctorMarketId) {
        this.doctorMarketId = doctorMarketId;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public Long getTorbeViaId() {
        return torbeViaId;
    }

    public void setTorbeViaId(Long torbeViaId) {
        this.torbeViaId = torbeViaId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }
}
