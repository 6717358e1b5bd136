package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * Invoice and due report row of one user (dms).
 */
public class InvoiceAndDueByUserDto {
    private UserDto user;
    private Double invoiceAmount;
    private Double dueAmount;

    public UserDto getUser() {
        return user;
    }

    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

    public Double getDueAmount() {
        return dueAmount;
    }

    /** The user of a report row. */
    public static class UserDto {
        private String name;
        private String code;
        private UserRoleDto userRole;
        private List<MarketDto> markets;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public UserRoleDto getUserRole() {
            return userRole;
        }

        public List<MarketDto> getMarkets() {
            return markets;
        }
    }

    /** The role of a report row's user; rank is its market level. */
    public static class UserRoleDto {
        private Long id;
        private Integer rank;

        public Long getId() {
            return id;
        }

        public Integer getRank() {
            return rank;
        }
    }
}
