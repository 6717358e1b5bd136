package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A notice of the notice board.
 */
public class NoticeBoardDTO implements Serializable {
    private String title;
    private String announcement;

    public String getTitle() {
        return title;
    }

    public String getAnnouncement() {
        return announcement;
    }
}
