package com.dalveno.generic.response;

/**
 * Paging fields of a list reply (Spring page style). pageNumber is zero-based: the last page is
 * totalPages - 1.
 */
public class BasePageResponseData {
    /** True on the last page. */
    private Boolean last;
    /** Number of rows over all pages. */
    private Integer totalElements;
    private Integer totalPages;
    private Integer pageNumber;

    public Boolean getLast() {
        return last;
    }

    public void setLast(Boolean last) {
        this.last = last;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }
}
