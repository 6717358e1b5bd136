package com.dalveno.generic.dto;

/**
 * Request body that registers or removes the user's push token.
 */
public class UserFirebaseInfoDTO {
    private UserDTO user;
    private String token;

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
