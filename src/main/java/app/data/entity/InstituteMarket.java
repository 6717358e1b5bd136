/*
 * Room entity for the institute_markets table, where each row links an institute id to a market id
 * and carries the market's name.
 */
package app.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The link between an institute and a market, cached in the institute_markets table.
 */
@Entity(tableName = "institute_markets")
public class InstituteMarket {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long uniqueId;

    private Long id;
    private Long instituteId;
    private Long marketId;
    private String marketName;

    public Long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(Long instituteId) {
        this.instituteId = instituteId;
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
}
