package com.dalveno.generic.response;

/**
 * Reply of {@code user/self}: the signed-in user, in {@link UserSelfResponseData}.
 */
public class UserSelfResponse extends BaseResponse {
    private UserSelfResponseData data;

    public UserSelfResponseData getData() {
        return data;
    }

    public void setData(UserSelfResponseData data) {
        this.data = data;
    }
}
