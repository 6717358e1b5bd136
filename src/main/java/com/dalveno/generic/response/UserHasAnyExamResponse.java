package com.dalveno.generic.response;

/**
 * Reply of {@code examRespondent/userHasAnyExam/{id}}: whether the user has an exam to take, in
 * {@link UserHasAnyExamResponseData}.
 */
public class UserHasAnyExamResponse extends BaseResponse {
    private UserHasAnyExamResponseData data;

    public UserHasAnyExamResponseData getData() {
        return data;
    }

    public void setData(UserHasAnyExamResponseData data) {
        this.data = data;
    }
}
