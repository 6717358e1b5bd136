package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One answer sheet of a survey, by or about a doctor, chemist or site.
 */
public class SurveyRespondentDTO extends BaseEntityDTO implements Serializable {
    private String name;
    private SurveyDTO survey;
    private UserDTO createdBy;
    private String createdAt;
    private ChemistDTO chemist;
    private SiteDTO site;
    private DoctorDTO doctor;
    private Boolean isApproved;
    private Boolean canApprove;

    public String getName() {
        return name;
    }

    public SurveyDTO getSurvey() {
        return survey;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ChemistDTO getChemist() {
        return chemist;
    }

    public SiteDTO getSite() {
        return site;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setSurvey(SurveyDTO survey) {
        this.survey = survey;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }
}
