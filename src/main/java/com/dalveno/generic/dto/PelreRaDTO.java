package com.dalveno.generic.dto;

/**
 * A TA/DA claim (PelreRa).
 */
public class PelreRaDTO {
}
