/*
 * Room maps each private field of the class to a column of saved_doctors, with localId as the
 * device-side generated key kept beside the server id.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A doctor form saved on the device (saved_doctors table): its name and the form as JSON.
 */
@Entity(tableName = "saved_doctors")
public class ActivityEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String name;
    /**
     * The whole form is one text column; nothing here checks its structure.
     */
    private String json;
    private Long parentId;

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

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
