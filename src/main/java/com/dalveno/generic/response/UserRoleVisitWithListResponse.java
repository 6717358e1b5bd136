package com.dalveno.generic.response;

/**
 * Reply of {@code userRole/visitWithList}: one page of UserRole rows in
 * {@link UserRoleVisitWithListResponseData}.
 */
public class UserRoleVisitWithListResponse extends BaseResponse {
    private UserRoleVisitWithListResponseData data;

    public UserRoleVisitWithListResponseData getData() {
        return data;
    }

    public void setData(UserRoleVisitWithListResponseData data) {
        this.data = data;
    }
}
