/*
 * Holds the old and new password as plain strings. It has only setters, so Java code can fill it
 * but cannot read it back.
 */
package com.dalveno.generic.dto;

/**
 * Request body of the change-password call.
 */
public class ChangePasswordDTO {
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
