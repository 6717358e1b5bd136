package com.dalveno.generic.dto;

/**
 * A bank account; the organization and distributor accounts extend it.
 */
public class BankAccountDTO implements java.io.Serializable {
    private Long id;
    private String bankName;
    private String branch;
    private String accountNumber;

    public Long getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranch() {
        return branch;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
