/*
 * Room maps each field to a column of doctor_sub_segments. A row pairs a doctor id with one
 * sub-segment and its segment, each id stored next to its name.
 */
package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A doctor's sub-segment (with its segment).
 */
@Entity(tableName = "doctor_sub_segments")
public class DoctorSubSegmentEntity {
    /**
     * With autoGenerate on a boxed Long, Room treats null as unset and assigns a new key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * A plain column with no declared foreign key, so Room does not check that the doctor exists.
     */
    private Long doctorId;
    /**
     * The segment's id and name are stored on every row, so rows that share a segment repeat them.
     */
    private Long segmentId;
    private String segmentName;
    private Long subSegmentId;
    private String subSegmentName;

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

    public Long getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(Long segmentId) {
        this.segmentId = segmentId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public Long getSubSegmentId() {
        return subSegmentId;
    }

    public void setSubSegmentId(Long subSegmentId) {
        this.subSegmentId = subSegmentId;
    }

    public String getSubSegmentName() {
        return subSegmentName;
    }

    public void setSubSegmentName(String subSegmentName) {
        this.subSegmentName = subSegmentName;
    }
}
