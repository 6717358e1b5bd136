/*
 * Holds one payment as read from the service: amount, paid time, note, approval flag and method,
 * with the user, chemist and depot each cut down to a small nested class holding names. Every
 * field has a getter only.
 */
package com.dalveno.generic.dto.dms;

/**
 * A payment as the dms service sends it.
 */
public class PaymentDto {
    private UserDto user;
    private Long id;
    private ChemistDto chemist;
    private String paidAt;
    private String note;
    /**
     * approved is a Boolean and may be null, which differs from false; unboxing a null one throws
     * NullPointerException.
     */
    private Boolean approved;
    private PaymentMethodDto method;
    private Double amount;
    private DepotDto depot;

    public UserDto getUser() {
        return user;
    }

    public Long getId() {
        return id;
    }

    public ChemistDto getChemist() {
        return chemist;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public String getNote() {
        return note;
    }

    public Boolean getApproved() {
        return approved;
    }

    public PaymentMethodDto getMethod() {
        return method;
    }

    public Double getAmount() {
        return amount;
    }

    public DepotDto getDepot() {
        return depot;
    }

    /** The user who entered the payment. */
    public static class UserDto {
        /**
         * This UserDto carries a code besides the name; it is a type distinct from the UserDto
         * classes nested in other dms classes.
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

    /** The chemist who paid. */
    public static class ChemistDto {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The payment method. */
    public static class PaymentMethodDto {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The depot that received the payment. */
    public static class DepotDto {
        private String name;

        public String getName() {
            return name;
        }
    }
}
