package com.dalveno.generic.dto;

/**
 * A distributor return; posted whole to add or refund it.
 */
public class DistributorReturnDTO {
}
