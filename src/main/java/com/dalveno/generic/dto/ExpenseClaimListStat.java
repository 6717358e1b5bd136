package com.dalveno.generic.dto;

/**
 * Totals shown above the expense claim list.
 */
public class ExpenseClaimListStat {
}
