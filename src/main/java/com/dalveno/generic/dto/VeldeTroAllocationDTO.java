package com.dalveno.generic.dto;

/**
 * A sample (VeldeTro) allocation.
 */
public class VeldeTroAllocationDTO {
}
