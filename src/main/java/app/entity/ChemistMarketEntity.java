/*
 * Room entity for the chemist_markets table. Each row ties a chemist id to a market id, code and
 * name. It also carries an id under the odd name torbeViaId, a market id list stored as text, and
 * a price list value with its id.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chemist's market (with its sales center), also used as the market header of an order.
 */
@Entity(tableName = "chemist_markets")
public class ChemistMarketEntity {
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long chemistId;
    private Long marketId;
    private String marketCode;
    private String marketName;
    private String name;
    /**
     * Stored as given; the same field name also appears on Customer.
     */
    private Long torbeViaId;
    /**
     * The field is marketIds, but the column is allMarketIdList, the same column name that
     * Customer uses for its marketIds.
     */
    @ColumnInfo(name = "allMarketIdList")
    private String marketIds;

    /**
     * priceList is a Double value, while priceListId is the Long id; the two are stored separately
     * and not kept in step here.
     */
    private Double priceList;
    private Long priceListId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getTorbeViaId() {
        return torbeViaId;
    }

    public void setTorbeViaId(Long torbeViaId) {
        this.torbeViaId = torbeViaId;
    }

    public String getMarketIds() {
        return marketIds;
    }

    public void setMarketIds(String marketIds) {
        this.marketIds = marketIds;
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
}
