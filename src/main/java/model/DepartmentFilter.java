/*
 * Room entity for the institutes table. Its local key sits in the __id column, while id, code,
 * name, type, address, coordinates, images and a Department value are stored as plain columns.
 */
package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.enums.Department;

/**
 * An institute (hospital, clinic, ...) cached in the institutes table, with its type and location.
 */
@Entity(tableName = "institutes")
public class DepartmentFilter {
    /**
     * The local key is stored in the __id column and is generated by Room when localId is null on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    /**
     * This is a plain column, not the table key, so Room does not stop two rows from having the
     * same id.
     */
    private Long id;
    private String code;
    private String name;
    /**
     * The institute type's name is copied into the row next to its id, so reading the row needs no
     * second table.
     */
    private Long instituteTypeId;
    private String instituteTypeName;
    private String address;
    /**
     * Latitude and longitude are boxed Doubles, so each may be null when no position is known.
     */
    private Double latitude;
    private Double longitude;
    private String image;
    private String imagePath;
    /**
     * Stored as a column of the enum type Department.
     */
    private Department department;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getInstituteTypeId() {
        return instituteTypeId;
    }

    public void setInstituteTypeId(Long instituteTypeId) {
        this.instituteTypeId = instituteTypeId;
    }

    public String getInstituteTypeName() {
        return instituteTypeName;
    }

    public void setInstituteTypeName(String instituteTypeName) {
        this.instituteTypeName = instituteTypeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getImagePath() {
        return imagePath;
    }

    public Department getDepartment() {
        return department;
    }
}
