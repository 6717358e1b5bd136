package com.dalveno.generic.response;

import java.util.List;

/**
 * What a paged stock or VeldeTro task hands its listener: the rows, whether the last page has been
 * fetched, and which screen part asked (Sample, Gift, Ppm, Journal).
 *
 * @param <T> type of one row
 */
public class CustomPaginatedListResponse<T> {
    private List<T> list;
    private boolean allDataFetched;
    private String requestFrom;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isAllDataFetched() {
        return allDataFetched;
    }

    public void setAllDataFetched(boolean allDataFetched) {
        this.allDataFetched = allDataFetched;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }
}
