/*
 * Room entity for the chambers table. Each row keeps a local key in column __id alongside the
 * chamber's own id and the id of the doctor it belongs to. It also stores the chamber type id and
 * name, the code, name, address, phone, practice day count, remarks, coordinates and image. The
 * class is Serializable and has only getters and setters; code has a getter but no setter.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A doctor's chamber (practice place), cached in the chambers table.
 */
@Entity(tableName = "chambers")
public class Chamber implements Serializable {
    /**
     * SQLite assigns this key when it is null on insert; it identifies the row, while id and
     * doctorId are ordinary columns.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    /**
     * Links the chamber to a doctor by id only; no foreign key is declared here, so the doctor row
     * need not exist.
     */
    private Long doctorId;
    private Long chamberTypeId;
    /**
     * The type name is stored next to chamberTypeId, so a chamber can be shown without looking up
     * chamber_types.
     */
    private String chamberTypeName;
    private String code;
    private String name;
    private String address;
    private String phone;
    /**
     * Nullable Integer; unboxing a null count throws a NullPointerException.
     */
    private Integer practiceDayCount;
    private String remarks;
    /**
     * Latitude and longitude are separate nullable Doubles, so code that places the chamber on a
     * map must check both for null.
     */
    private Double latitude;
    private Double longitude;
    private String image;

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

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getChamberTypeId() {
        return chamberTypeId;
    }

    public void setChamberTypeId(Long chamberTypeId) {
        this.chamberTypeId = chamberTypeId;
    }

    public String getChamberTypeName() {
        return chamberTypeName;
    }

    public void setChamberTypeName(String chamberTypeName) {
        this.chamberTypeName = chamberTypeName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getPracticeDayCount() {
        return practiceDayCount;
    }

    public void setPracticeDayCount(Integer practiceDayCount) {
        this.practiceDayCount = practiceDayCount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
