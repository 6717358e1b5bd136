package com.dalveno.generic.dto;

/**
 * One row of the IxteBex summary by product.
 */
public class IxteBexProductSummaryReportDTO {
}
