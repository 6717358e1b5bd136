package com.dalveno.generic.dto;

/**
 * A primary order; posted whole to add, edit or re-order it.
 */
public class PrimaryOrderDTO {
}
