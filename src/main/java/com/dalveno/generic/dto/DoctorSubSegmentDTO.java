/*
 * Links a doctor to one SubSegmentDTO; each entry in doctorSubSegmentList carries its own deleted
 * flag, set through setDeleted.
 */
package com.dalveno.generic.dto;

/**
 * Link between a doctor and a sub segment.
 */
public class DoctorSubSegmentDTO extends BaseEntityDTO {
    private SubSegmentDTO subSegment;
    private Boolean deleted;

    public SubSegmentDTO getSubSegment() {
        return subSegment;
    }

    public void setSubSegment(SubSegmentDTO subSegment) {
        this.subSegment = subSegment;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
