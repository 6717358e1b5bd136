package com.dalveno.generic.response;

/**
 * Reply of {@code api/v1/dueReport/invoice_and_due_by_user}: one page of InvoiceAndDueByUser rows
 * in {@link InvoiceAndDueListByUserResponseData}.
 */
public class InvoiceAndDueListByUserResponse extends BaseResponse {
    private InvoiceAndDueListByUserResponseData data;

    public InvoiceAndDueListByUserResponseData getData() {
        return data;
    }

    public void setData(InvoiceAndDueListByUserResponseData data) {
        this.data = data;
    }
}
