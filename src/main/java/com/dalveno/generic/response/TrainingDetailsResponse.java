package com.dalveno.generic.response;

/**
 * Reply of {@code training/{id}}: the training asked for, in {@link TrainingDetailsResponseData}.
 */
public class TrainingDetailsResponse extends BaseResponse {
    private TrainingDetailsResponseData data;

    public TrainingDetailsResponseData getData() {
        return data;
    }

    public void setData(TrainingDetailsResponseData data) {
        this.data = data;
    }
}
