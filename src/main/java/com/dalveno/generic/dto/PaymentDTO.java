/*
 * Carries one chemist payment. Setters exist for chemist, payment method, bank account, amount,
 * note and collection time. The collecting user, approval list, approval result and the canApprove
 * and canEdit flags are only read through getters.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A payment collected from a chemist; the payment form sends its chemist, method, bank account,
 * amount, note and collection time.
 */
public class PaymentDTO extends BaseEntityDTO {
    private List<PaymentApprovalDTO> approvalList;
    private PaymentMethodDTO paymentMethod;
    private String collectionTime;
    private Boolean canApprove;
    private String note;
    private BankAccountDTO bankAccount;
    private ChemistDTO chemist;
    private Boolean canEdit;
    private UserDTO user;
    /**
     * Boxed Double, so unboxing a null amount throws NullPointerException.
     */
    private Double amount;
    /**
     * Boxed Boolean with three values, so checks should compare with Boolean.TRUE or test for null
     * before unboxing.
     */
    private Boolean isApproved;

    public List<PaymentApprovalDTO> getApprovalList() {
        return approvalList;
    }

    public PaymentMethodDTO getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodDTO paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public BankAccountDTO getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccountDTO bankAccount) {
        this.bankAccount = bankAccount;
    }

    public ChemistDTO getChemist() {
        return chemist;
    }

    public void setChemist(ChemistDTO chemist) {
        this.chemist = chemist;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public UserDTO getUser() {
        return user;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
