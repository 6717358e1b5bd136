package model;

/**
 * A market (territory) with its level and parent, as shown in market pickers and lists.
 */
public class Market {
    private Long id;
    private Long remoteId;
    private String code;
    private String name;
    private String description;
    private Long parentId;
    private Integer rank;
    private Long marketLevelId;
    private String marketLevelName;
    private Integer marketLevelRank;
    private Long doctorMarketId;
    private String categories;
    private Long torbeViaId;
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return remoteId;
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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getRank() {
        return rank;
    }

    public Long getMarketLevelId() {
        return marketLevelId;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    public void setMarketLevelName(String marketLevelName) {
        this.marketLevelName = marketLevelName;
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

    public void setTorbeViaId(Long torbeViaId) {
        this.torbeViaId = torbeViaId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
