package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An id and name pair used for site types.
 */
@Entity(tableName = "site_types")
public class Rate {
    /**
     * A null id lets Room assign a new key on insert.
     */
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
