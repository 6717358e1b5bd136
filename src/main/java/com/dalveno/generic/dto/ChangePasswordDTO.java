package com.dalveno.generic.dto;

/**
 * Request body of the change-password call.
 */
public class ChangePasswordDTO {
}
