package com.dalveno.generic.response;

import java.util.List;

/**
 * Data block of a list reply: the rows of one page in content, with the paging fields.
 *
 * @param <T> type of one row
 */
public class BaseListResponseData<T> extends BasePageResponseData {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
