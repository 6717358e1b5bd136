/*
 * Keeps two ids: the key that Room generates, stored in column __id, and the server's id, stored
 * in the column named id.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A site owner type, cached in the site_owner_types table.
 */
@Entity(tableName = "site_owner_types")
public class Room {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long id;

    /**
     * The field name and the column name differ, so a query that filters on column id matches the
     * server id, not the local key.
     */
    @ColumnInfo(name = "id")
    private Long serverId;

    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
