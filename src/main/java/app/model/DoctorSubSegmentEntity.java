package app.model;

/**
 * A doctor's sub-segment (with its segment).
 */
public class DoctorSubSegmentEntity {
    private Long id;
    private Long doctorId;
    private Long segmentId;
    private String segmentName;
    private Long subSegmentId;
    private String subSegmentName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setSegmentId(Long segmentId) {
        this.segmentId = segmentId;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public void setSubSegmentId(Long subSegmentId) {
        this.subSegmentId = subSegmentId;
    }

    public void setSubSegmentName(String subSegmentName) {
        this.subSegmentName = subSegmentName;
    }
}
