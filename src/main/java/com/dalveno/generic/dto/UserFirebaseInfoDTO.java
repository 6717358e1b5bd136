package com.dalveno.generic.dto;

/**
 * Request body that registers or removes the user's push token.
 */
public class UserFirebaseInfoDTO {
}
