package com.dalveno.generic.response;

/**
 * Reply of {@code answer/join}: the answer paper of the joined exam, in
 * {@link AnswerJoinResponseData}.
 */
public class AnswerJoinResponse extends BaseResponse {
    private AnswerJoinResponseData data;

    public AnswerJoinResponseData getData() {
        return data;
    }

    public void setData(AnswerJoinResponseData data) {
        this.data = data;
    }
}
