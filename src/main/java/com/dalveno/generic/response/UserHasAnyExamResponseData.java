package com.dalveno.generic.response;

/**
 * Data block of the UserHasAnyExam reply: whether the user has an exam to take.
 */
public class UserHasAnyExamResponseData {
    private boolean userHasAnyExam;

    public boolean isUserHasAnyExam() {
        return userHasAnyExam;
    }

    public void setUserHasAnyExam(boolean userHasAnyExam) {
        this.userHasAnyExam = userHasAnyExam;
    }
}
