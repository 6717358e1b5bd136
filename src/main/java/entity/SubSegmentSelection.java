package entity;

/**
 * A segment and sub-segment chosen as a doctor filter.
 */
public class SubSegmentSelection {
    private String segment;
    private Long segmentId;
    private Long subSegmentId;

    public String getSegment() {
        return segment;
    }

    public Long getSegmentId() {
        return segmentId;
    }

    public Long getSubSegmentId() {
        return subSegmentId;
    }
}
