/*
 * Collects the invoice list filters by chemist, status text, date range and market ids, plus the
 * page to fetch; only setters exist, so callers fill it and pass it on.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * Filter and paging criteria of the dms invoice list.
 */
public class InvoiceSearchCriteria {
    private Long chemistId;
    private String statusFilter;
    private String fromDate;
    private String toDate;
    private List<Long> marketFilters;
    /**
     * pageNumber and recordsPerPage are Integer and stay null when unset; no range is checked
     * here.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setMarketFilters(List<Long> marketFilters) {
        this.marketFilters = marketFilters;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }
}
