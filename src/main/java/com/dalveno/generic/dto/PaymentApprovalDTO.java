package com.dalveno.generic.dto;

/**
 * One approval step of a payment.
 */
public class PaymentApprovalDTO {
}
