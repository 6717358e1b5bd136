package app.entity;

/**
 * A key/value record of the user's attendance (the last in or out) kept on the device.
 */
public class AttendanceRecord {
    private String key;
    private String value;
    private String attendanceType;
    private String details;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
