package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One option offered by a survey or exam question.
 */
public class SurveyOptionDTO extends BaseEntityDTO implements Serializable {
    private String option;

    public String getOption() {
        return option;
    }
}
