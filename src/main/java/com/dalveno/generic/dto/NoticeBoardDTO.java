/*
 * Carries one notice's id, title and announcement text. It is Serializable, and its fields are
 * read through getters only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A notice of the notice board.
 */
public class NoticeBoardDTO implements Serializable {
    private Long id;
    private String title;
    private String announcement;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAnnouncement() {
        return announcement;
    }
}
