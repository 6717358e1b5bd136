package com.dalveno.generic.dto;

/**
 * Visit, prescription and order counts behind a TA/DA claim.
 */
public class VisitPrescriptionAndOrderCountDTO {
}
