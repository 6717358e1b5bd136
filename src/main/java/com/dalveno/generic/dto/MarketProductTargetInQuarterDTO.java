package com.dalveno.generic.dto;

/**
 * A quarterly sales target of one product in a market.
 */
public class MarketProductTargetInQuarterDTO {
}
