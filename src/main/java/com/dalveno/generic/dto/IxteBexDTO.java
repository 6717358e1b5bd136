package com.dalveno.generic.dto;

/**
 * An IxteBex record of the IxteBex list and details.
 */
public class IxteBexDTO {
}
