package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;

/**
 * Data block of the UserSelf reply: the signed-in user.
 */
public class UserSelfResponseData {
    private UserDTO user;

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }
}
