/*
 * Carries a training's id, name, description, start date and its comments as a list of
 * TrainingActivityDTO; every field can be read and set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A training as training/list and training/{id} return it, with the comments made on it.
 */
public class TrainingDTO implements Serializable {
    private Long id;
    private String name;
    private String description;
    /**
     * startDate is kept as a string; nothing here parses it or checks it against any other date.
     */
    private String startDate;
    /**
     * The list is stored and returned by reference, so adding to the returned list changes this
     * training.
     */
    private List<TrainingActivityDTO> activityList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public List<TrainingActivityDTO> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<TrainingActivityDTO> activityList) {
        this.activityList = activityList;
    }
}
