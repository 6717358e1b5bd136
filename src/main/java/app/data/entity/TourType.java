/*
 * Room entity for the tour_types table, holding an id and a name.
 */
package app.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A tour type, cached in the tour_types table.
 */
@Entity(tableName = "tour_types")
public class TourType {
    /**
     * Primary key in column __id, filled by SQLite when it is null on insert, so id itself may
     * repeat across rows.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long uniqueId;

    private Long id;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
