/*
 * Room entity for the site_markets table, where each row ties a site id to a market id and holds
 * copies of the market's code and name.
 */
package app.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The link between a site and a market, cached in the site_markets table.
 */
@Entity(tableName = "site_markets")
public class SiteMarket {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private Long siteId;
    private Long marketId;
    private String marketCode;
    private String marketName;

    public Long getLocalId() {
        return localId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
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
}
