/*
 * Holds one row of the order list: id, status text, creation time as text, net payable, the user
 * who made it and the chemist; every field is read-only here.
 */
package com.dalveno.generic.dto.dms;

/**
 * An order as the dms order list shows it.
 */
public class OrderListDto {
    private String status;
    private UserDto user;
    private Long id;
    private ChemistDto chemist;
    private String createdAt;
    private Double netPayable;

    public String getStatus() {
        return status;
    }

    public UserDto getUser() {
        return user;
    }

    public Long getId() {
        return id;
    }

    public ChemistDto getChemist() {
        return chemist;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Double getNetPayable() {
        return netPayable;
    }

    /** The user who made an order. */
    public static class UserDto {
        /**
         * This nested UserDto is its own type, separate from the UserDto classes nested in
         * OrderDto and PaymentDto, so a value of one can't be assigned to another.
         */
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /** The chemist of an order. */
    public static class ChemistDto {
        private String name;

        public String getName() {
            return name;
        }
    }
}
