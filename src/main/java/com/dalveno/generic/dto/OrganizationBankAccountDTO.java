package com.dalveno.generic.dto;

/**
 * A bank account of the organization.
 */
public class OrganizationBankAccountDTO extends BankAccountDTO {
}
