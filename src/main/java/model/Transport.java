/*
 * Room entity for the transports table. localId, in the __id column, is the generated local key,
 * and id and name are plain columns, so duplicate ids are not rejected.
 */
package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A transport (bus, train, ...), cached in the transports table.
 */
@Entity(tableName = "transports")
public class Transport {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String name;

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
}
