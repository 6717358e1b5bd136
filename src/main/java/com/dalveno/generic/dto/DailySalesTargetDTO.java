package com.dalveno.generic.dto;

/**
 * A sales target of one day.
 */
public class DailySalesTargetDTO {
}
