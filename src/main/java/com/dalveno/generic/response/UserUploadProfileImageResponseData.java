package com.dalveno.generic.response;

/**
 * Data block of the UserUploadProfileImage reply: the address of the uploaded image.
 */
public class UserUploadProfileImageResponseData {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
