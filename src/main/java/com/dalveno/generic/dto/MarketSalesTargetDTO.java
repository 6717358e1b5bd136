package com.dalveno.generic.dto;

/**
 * A sales target of a market.
 */
public class MarketSalesTargetDTO {
}
