package enums;

/**
 * How a DMS order is sold: cash or credit.
 */
public enum SaleType {
    CASH,
    CREDIT;

    public String getName() {
        return name();
    }
}
