/*
 * Bundles one filled-in survey: its survey, author, creation time, the doctor, chemist or site it
 * concerns, approval flags and answered questions. Code can set only the survey, doctor and
 * question list; every other field has only a getter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One answer sheet of a survey, by or about a doctor, chemist or site, with the questions answered.
 */
public class SurveyRespondentDTO extends BaseEntityDTO implements Serializable {
    private String name;
    private SurveyDTO survey;
    private UserDTO createdBy;
    /**
     * createdAt is kept as text; this class neither parses nor checks its format.
     */
    private String createdAt;
    private ChemistDTO chemist;
    private SiteDTO site;
    private DoctorDTO doctor;
    /**
     * Nullable Booleans: null means no value was supplied, so check before unboxing.
     */
    private Boolean isApproved;
    private Boolean canApprove;
    private List<SurveyQuestionDTO> questionList;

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

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public void setQuestionList(List<SurveyQuestionDTO> questionList) {
        this.questionList = questionList;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }
}
