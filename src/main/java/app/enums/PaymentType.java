package app.enums;

/**
 * How an order is paid: cash or credit.
 */
public enum PaymentType {
    CASH,
    CREDIT;

    public String getName() {
        return name();
    }
}
