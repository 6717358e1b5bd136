/*
 * Room entity with no behaviour, one row per instance in doctor_markets; a row ties to a doctor
 * only through the doctorId value, with no foreign key declared, so deleting a doctor leaves its
 * rows in place unless other code removes them.
 */
package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A doctor's market: the market (with its level), the doctor's category there and the average
 * prescription count.
 */
@Entity(tableName = "doctor_markets")
public class DoctorCategoryEntry {
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long doctorId;
    private Long marketId;
    /**
     * Market code, name and level are stored on the row itself, so each keeps the value it was
     * written with until the row is updated.
     */
    private String marketCode;
    private String marketName;
    private Long marketLevelId;
    private String marketLevelName;
    /**
     * Integer rank, so a missing rank is NULL; sorting by it must handle nulls apart from low
     * ranks.
     */
    private Integer marketLevelRank;
    /**
     * categoryId and categoryName sit beside the separate category and value text columns; none is
     * derived from another here.
     */
    private Long categoryId;
    private String categoryName;
    /**
     * Long, so it holds whole counts only; a fractional average must be rounded before it is set.
     */
    private Long averagePrescriptionCount;
    private Boolean topDoctor;
    private String category;
    private String value;
    /**
     * Boxed flag like topDoctor: null is distinct from false, and unboxing null throws
     * NullPointerException.
     */
    private Boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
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

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getAveragePrescriptionCount() {
        return averagePrescriptionCount;
    }

    public void setAveragePrescriptionCount(Long averagePrescriptionCount) {
        this.averagePrescriptionCount = averagePrescriptionCount;
    }

    public Boolean getTopDoctor() {
        return topDoctor;
    }

    public void setTopDoctor(Boolean topDoctor) {
        this.topDoctor = topDoctor;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
