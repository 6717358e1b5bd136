/*
 * Holds one expense claim: date, expense type, amount, note, image, one ExpenseInfoDTO per field
 * value, and approvals. The expense type's fieldList names the fields a claim asks for, and
 * infoList holds the values, each pointing back to its ExpenseFieldDTO; nothing here checks that
 * they match or that required fields are filled.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * An expense claim with its dynamic field values.
 */
public class ExpenseClaimDTO extends BaseEntityDTO {
    /**
     * claimDate is a String, so its format is not checked here.
     */
    private String claimDate;
    private ExpenseTypeDTO expenseType;
    private Double expense;
    private List<ExpenseInfoDTO> infoList;
    private String note;
    private String image;
    private String guid;
    /**
     * approvalList has a getter only, so it cannot be replaced through this class.
     */
    private List<ApprovalDTO> approvalList;

    public String getClaimDate() {
        return claimDate;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public ExpenseTypeDTO getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(ExpenseTypeDTO expenseType) {
        this.expenseType = expenseType;
    }

    public Double getExpense() {
        return expense;
    }

    public void setExpense(Double expense) {
        this.expense = expense;
    }

    public List<ExpenseInfoDTO> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ExpenseInfoDTO> infoList) {
        this.infoList = infoList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }
}
