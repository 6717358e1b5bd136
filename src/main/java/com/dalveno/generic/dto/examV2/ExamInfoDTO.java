/*
 * Serializable, read-only summary of one exam: id, title, live window, duration and pass mark.
 */
package com.dalveno.generic.dto.examV2;

import java.io.Serializable;

/**
 * An exam as the exam list shows it.
 */
public class ExamInfoDTO implements Serializable {
    private Long id;
    private String liveFrom;
    private String liveTo;
    private Integer duration;
    private String title;
    /**
     * Whole-number pass mark, while the answer paper's marks are a Double, so comparing them needs
     * a conversion.
     */
    private Integer passMark;

    public Long getId() {
        return id;
    }

    public String getLiveFrom() {
        return liveFrom;
    }

    public String getLiveTo() {
        return liveTo;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPassMark() {
        return passMark;
    }
}
