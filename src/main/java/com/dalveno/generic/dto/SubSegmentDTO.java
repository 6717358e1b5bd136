/*
 * Names a sub segment and holds its parent SegmentDTO by reference; both fields can be read and
 * set freely, with no checks.
 */
package com.dalveno.generic.dto;

/**
 * A sub segment of a segment.
 */
public class SubSegmentDTO extends BaseEntityDTO {
    private String name;
    private SegmentDTO segment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SegmentDTO getSegment() {
        return segment;
    }

    public void setSegment(SegmentDTO segment) {
        this.segment = segment;
    }
}
