package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

/**
 * Data block of the UserLeaveDetails reply: the leave request asked for.
 */
public class UserLeaveDetailsResponseData {
    private UserLeaveDTO userLeave;

    public UserLeaveDTO getUserLeave() {
        return userLeave;
    }

    public void setUserLeave(UserLeaveDTO userLeave) {
        this.userLeave = userLeave;
    }
}
