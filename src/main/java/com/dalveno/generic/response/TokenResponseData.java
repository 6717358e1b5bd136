/*
 * Holds a sign-in reply's token fields behind getters only; nothing in this class assigns them, as
 * it has no setter or constructor.
 */
package com.dalveno.generic.response;

/**
 * The tokens of a sign-in reply.
 */
public class TokenResponseData {
    private String accessToken;
    private String refreshToken;
    private String tokenType;
    /**
     * Boxed Integer, so it can be null, and unboxing it then throws NullPointerException.
     */
    private Integer expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }
}
