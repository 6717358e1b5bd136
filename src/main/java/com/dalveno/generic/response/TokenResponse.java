package com.dalveno.generic.response;

/**
 * Reply to a sign-in; its data block holds the tokens that TokenStore keeps.
 */
public class TokenResponse extends BaseResponse {
    private TokenResponseData data;

    public TokenResponseData getData() {
        return data;
    }
}
