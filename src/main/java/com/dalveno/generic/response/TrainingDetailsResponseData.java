package com.dalveno.generic.response;

/**
 * Data block of the TrainingDetails reply: the training asked for (no caller reads it, so its type
 * is left open).
 */
public class TrainingDetailsResponseData {
    private Object training;

    public Object getTraining() {
        return training;
    }

    public void setTraining(Object training) {
        this.training = training;
    }
}
