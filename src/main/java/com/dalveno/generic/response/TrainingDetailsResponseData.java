package com.dalveno.generic.response;

import com.dalveno.generic.dto.TrainingDTO;

/**
 * Data block of the TrainingDetails reply: the training asked for.
 */
public class TrainingDetailsResponseData {
    private TrainingDTO training;

    public TrainingDTO getTraining() {
        return training;
    }

    public void setTraining(TrainingDTO training) {
        this.training = training;
    }
}
