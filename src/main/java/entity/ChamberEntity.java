/*
 * Room maps the draft's fields to dms_orders columns, and Serializable lets a whole draft, its
 * Calendar included, pass through Java serialization.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A DMS order saved on the device as a draft (dms_orders table): the chemist, the total and the
 * order as JSON.
 */
@Entity(tableName = "dms_orders")
public class ChamberEntity implements Serializable {
    /**
     * Generated local key in column __id; the class has no server id field, so this is a draft's
     * only identity.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long chemistId;
    private String chemistCode;
    private String chemistName;
    private String chemistAddress;
    /**
     * Boxed Double, so a null total is stored as NULL rather than 0.
     */
    private Double total;
    private String savedOrderJson;
    /**
     * Room has no built-in mapping for Calendar; DateConverter's toTimestamp(Calendar) and
     * fromTimestamp(Long) form a millisecond pair for it, and null stays null both ways.
     * fromTimestamp rebuilds the value with Calendar.getInstance, so a reloaded date uses the
     * device's default time zone.
     */
    private Calendar createdAt;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public String getChemistCode() {
        return chemistCode;
    }

    public void setChemistCode(String chemistCode) {
        this.chemistCode = chemistCode;
    }

    public String getChemistName() {
        return chemistName;
    }

    public void setChemistName(String chemistName) {
        this.chemistName = chemistName;
    }

    public void setChemistAddress(String chemistAddress) {
        this.chemistAddress = chemistAddress;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getSavedOrderJson() {
        return savedOrderJson;
    }

    public void setSavedOrderJson(String savedOrderJson) {
        this.savedOrderJson = savedOrderJson;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }
}
