/*
 * Holds a name with start and end times, all readable and writable.
 */
package com.dalveno.generic.dto;

/**
 * A daily shift (IxvoTix) with its start and end time.
 */
public class IxvoTixDTO extends BaseEntityDTO {
    private String name;
    /**
     * The times are plain strings, so nothing here parses them or checks that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
