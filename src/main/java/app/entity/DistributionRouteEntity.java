/*
 * Plain Room entity with no logic; each column takes its field's name, so renaming a field renames
 * the column.
 */
package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A distribution route (LantaTor) of a sales center.
 */
@Entity(tableName = "distribution_routes")
public class DistributionRouteEntity {
    /**
     * On insert, a null id lets SQLite assign a new key, while a non-null id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String code;
    private String name;
    /**
     * Plain column with no foreign key declared, so a row is stored whatever this holds.
     */
    private Long torbeViaId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
}
