package com.dalveno.generic.response;

import java.util.List;

/**
 * Data block of the OrderAdd reply: the id or ids of the stored order.
 */
public class OrderAddResponseData {
    private Long id;
    /** Ids when one post stored several orders. */
    private List<Long> idList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}
