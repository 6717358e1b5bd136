package com.dalveno.generic.dto;

import java.util.List;

/**
 * A payment collected from a chemist.
 */
public class PaymentDTO {
    private List<PaymentApprovalDTO> approvalList;
    private PaymentMethodDTO paymentMethod;
    private String collectionTime;
    private Boolean canApprove;
    private String note;
    private BankAccountDTO bankAccount;
    private ChemistDTO chemist;
    private Boolean canEdit;
    private UserDTO user;
    private Double amount;
    private Boolean isApproved;

    public List<PaymentApprovalDTO> getApprovalList() {
        return approvalList;
    }

    public PaymentMethodDTO getPaymentMethod() {
        return paymentMethod;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public String getNote() {
        return note;
    }

    public BankAccountDTO getBankAccount() {
        return bankAccount;
    }

    public ChemistDTO getChemist() {
        return chemist;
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

    public Boolean getIsApproved() {
        return isApproved;
    }
}
