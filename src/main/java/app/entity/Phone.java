/*
 * Room entity with a local key in __id and plain id, code and name columns, plus one static helper
 * that compares instances by id alone.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A sales center (TorbeVia), cached in the sales_centers table.
 */
@Entity(tableName = "sales_centers")
public class Phone {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String code;
    private String name;

    /**
     * Null-safe comparison by id; two nulls are equal.
     */
    public static boolean areEqual(Phone first, Phone second) {
        // Both null gives true and one null gives false; with both non-null, ids 7 and 7 match
        // even when localId, code or name differ, and two null ids also count as equal.
        if (first == null || second == null) {
            return first == second;
        }
        return Objects.equals(first.getId(), second.getId());
    }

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
}
