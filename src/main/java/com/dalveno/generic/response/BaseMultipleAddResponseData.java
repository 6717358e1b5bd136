package com.dalveno.generic.response;

import java.util.List;

/**
 * Data block of the BaseMultipleAdd reply: the ids of the stored records.
 */
public class BaseMultipleAddResponseData {
    private List<Long> idList;

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}
