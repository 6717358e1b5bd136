package com.dalveno.generic.response;

/**
 * Reply of {@code userRole/list}: one page of UserRole rows in {@link UserRoleListResponseData}.
 */
public class UserRoleListResponse extends BaseResponse {
    private UserRoleListResponseData data;

    public UserRoleListResponseData getData() {
        return data;
    }

    public void setData(UserRoleListResponseData data) {
        this.data = data;
    }
}
