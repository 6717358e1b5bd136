package com.dalveno.generic.response;

/**
 * Reply of {@code user/uploadProfileImage}: the address of the uploaded image, in
 * {@link UserUploadProfileImageResponseData}.
 */
public class UserUploadProfileImageResponse extends BaseResponse {
    private UserUploadProfileImageResponseData data;

    public UserUploadProfileImageResponseData getData() {
        return data;
    }

    public void setData(UserUploadProfileImageResponseData data) {
        this.data = data;
    }
}
