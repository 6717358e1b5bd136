/*
 * Collects the payment list filters, namely chemist, approval text, date range and market ids,
 * plus paging; setters only, so callers fill it and pass it on.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * Filter and paging criteria of the dms payment list.
 */
public class PaymentListCriteriaDto {
    private Long chemistId;
    private String approvalFilter;
    private Integer pageNumber;
    private Integer recordsPerPage;
    private String fromDate;
    private String toDate;
    /**
     * Markets are named marketIdList here, while the order and invoice list criteria call their
     * list of market ids marketFilters.
     */
    private List<Long> marketIdList;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setApprovalFilter(String approvalFilter) {
        this.approvalFilter = approvalFilter;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }
}
