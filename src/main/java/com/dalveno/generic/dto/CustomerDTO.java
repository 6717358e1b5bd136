package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A customer as the invoice, order and delivery records show it.
 */
public class CustomerDTO implements Serializable {
    private String customerName;
    private String customerCode;
    private List<MarketDTO> marketList;
    private String image;
    private String address;

    public String getCustomerName() {
        return customerName;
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
