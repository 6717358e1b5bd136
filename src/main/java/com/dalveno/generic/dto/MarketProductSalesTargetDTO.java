package com.dalveno.generic.dto;

/**
 * A sales target of one product in a market.
 */
public class MarketProductSalesTargetDTO {
}
