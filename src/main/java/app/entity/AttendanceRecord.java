package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A setting or dashboard value stored on the device as a key/value pair (the settings table), also
 * used for the user's last attendance in and out.
 */
@Entity(tableName = "settings")
public class AttendanceRecord {
    @PrimaryKey(autoGenerate = true)
    private String key;

    private String value;
    private String attendanceType;
    private String details;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
