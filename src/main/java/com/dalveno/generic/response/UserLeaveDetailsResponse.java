package com.dalveno.generic.response;

/**
 * Reply of {@code userLeave/{id}}: the leave request asked for, in
 * {@link UserLeaveDetailsResponseData}.
 */
public class UserLeaveDetailsResponse extends BaseResponse {
    private UserLeaveDetailsResponseData data;

    public UserLeaveDetailsResponseData getData() {
        return data;
    }

    public void setData(UserLeaveDetailsResponseData data) {
        this.data = data;
    }
}
