package com.dalveno.generic.dto;

/**
 * Request body that claims TA/DA for a tour plan (ZaltaRo).
 */
public class ClaimTaDaByZaltaRoDTO {
}
