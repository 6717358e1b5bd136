/*
 * Room entity for table visit_types. A row pairs an id, generated on insert when left null, with a
 * name, both reached through plain getters and setters.
 */
package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A visit type (for chemists or sites).
 */
@Entity(tableName = "visit_types")
public class VisitTypeSyncEntity {
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String name;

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
