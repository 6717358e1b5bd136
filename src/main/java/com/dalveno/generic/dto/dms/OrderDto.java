package com.dalveno.generic.dto.dms;

/**
 * An order as the dms order details show it.
 */
public class OrderDto {
    private String createdAt;
    private MarketDto market;
    private ChemistDto chemist;
    private Double total;
    private DepotDto depot;
    private Double vat;
    private Double netPayable;
    private Double discount;
    private String saleType;
    private Boolean approved;
    private UserDto approvedBy;
    private Double price;
    private String approvedAt;
    /** The user who made the order, as the order list names it. */
    private UserDto user;

    public String getCreatedAt() {
        return createdAt;
    }

    public MarketDto getMarket() {
        return market;
    }

    public ChemistDto getChemist() {
        return chemist;
    }

    public Double getTotal() {
        return total;
    }

    public DepotDto getDepot() {
        return depot;
    }

    public Double getVat() {
        return vat;
    }

    public Double getNetPayable() {
        return netPayable;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getSaleType() {
        return saleType;
    }

    public Boolean getApproved() {
        return approved;
    }

    public UserDto getApprovedBy() {
        return approvedBy;
    }

    public Double getPrice() {
        return price;
    }

    public String getApprovedAt() {
        return approvedAt;
    }

    public UserDto getUser() {
        return user;
    }

    /** The market of an order. */
    public static class MarketDto {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The chemist of an order. */
    public static class ChemistDto {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The depot of an order. */
    public static class DepotDto {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** A user named on an order. */
    public static class UserDto {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
