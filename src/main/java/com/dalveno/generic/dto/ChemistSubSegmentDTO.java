/*
 * Wraps one SubSegmentDTO for a chemist's sub-segment list. Its own id, inherited from
 * BaseEntityDTO, is separate from the sub segment's id.
 */
package com.dalveno.generic.dto;

/**
 * Link between a chemist and a sub segment.
 */
public class ChemistSubSegmentDTO extends BaseEntityDTO {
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
