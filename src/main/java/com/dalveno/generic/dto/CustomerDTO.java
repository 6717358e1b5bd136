package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A customer as the invoice, order and delivery records show it, and as CustomerApi adds, reads
 * and edits it (by its id).
 */
public class CustomerDTO implements Serializable {
    private Long id;
    private String customerName;
    private String customerCode;
    private List<MarketDTO> marketList;
    private String image;
    private String address;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public List<MarketDTO> getMarketList() {
        return marketList;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }
}
