package enums;

/**
 * Status of a delivery challan.
 */
public enum DeliveryStatus {
    IN_PROGRESS,
    DELIVERED
}
