package com.dalveno.generic.response;

/**
 * Reply of {@code user/list}, {@code user/allUserList}: one page of User rows in
 * {@link UserListResponseData}.
 */
public class UserListResponse extends BaseResponse {
    private UserListResponseData data;

    public UserListResponseData getData() {
        return data;
    }

    public void setData(UserListResponseData data) {
        this.data = data;
    }
}
