package com.dalveno.generic.dto;

/**
 * One row of the IxteBex summary by doctor.
 */
public class IxteBexSummaryReportDTO {
}
