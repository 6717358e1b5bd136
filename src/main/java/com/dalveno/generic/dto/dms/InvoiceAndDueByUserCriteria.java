/*
 * Carries the role and market id filters and the text date range for the invoice and due report by
 * user; it has setters only, so it is filled and passed on, never read back here.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * Criteria of the invoice and due report by user (dms).
 */
public class InvoiceAndDueByUserCriteria {
    private List<Long> roleIdList;
    private List<Long> marketIdList;
    private String fromDate;
    private String toDate;

    public void setRoleIdList(List<Long> roleIdList) {
        this.roleIdList = roleIdList;
    }

    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
