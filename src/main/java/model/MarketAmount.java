package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user role with its rank, cached in the user_roles table; also used for an id and name with a
 * level in report filters.
 */
@Entity(tableName = "user_roles")
public class MarketAmount {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String name;
    private Integer rank;
    private Integer level;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getLevel() {
        return level;
    }
}
