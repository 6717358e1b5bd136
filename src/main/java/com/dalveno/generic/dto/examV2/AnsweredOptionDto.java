package com.dalveno.generic.dto.examV2;

import java.io.Serializable;

/**
 * One option of an answered question in an exam answer paper.
 */
public class AnsweredOptionDto implements Serializable {
    private Boolean selected;
    private Boolean correct;

    public Boolean getSelected() {
        return selected;
    }

    public Boolean getCorrect() {
        return correct;
    }
}
