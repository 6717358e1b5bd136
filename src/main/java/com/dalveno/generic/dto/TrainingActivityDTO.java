/*
 * Holds a comment's id, the id of the training it belongs to, its text, author and creation time;
 * every field has a getter and setter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A comment on a training: posted with the training's id and the text, returned with its author
 * and time.
 */
public class TrainingActivityDTO implements Serializable {
    private Long id;
    /**
     * trainingId is a plain Long, not a TrainingDTO reference, so a comment is linked to its
     * training by id alone.
     */
    private Long trainingId;
    private String comment;
    private UserDTO user;
    /**
     * createdAt is text, stored as given.
     */
    private String createdAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTrainingId() {
        return trainingId;
    }

    public void setTrainingId(Long trainingId) {
        this.trainingId = trainingId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
