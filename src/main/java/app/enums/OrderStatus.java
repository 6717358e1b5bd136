package app.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Status of an order as used by the order filters and lists. The name is what is sent and
 * compared; the display name is what the spinners show.
 */
public enum OrderStatus {
    ALL("All"),
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    SENT_TO_DEPOT("Sent To Depot"),
    IN_DELIVERY("In Delivery"),
    DELIVERED("Delivered"),
    DELIVERY_REJECTED("Delivery Rejected");

    private final String displayName;

    OrderStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The names of the given statuses, in the same order.
     */
    public static List<String> getNameList(List<OrderStatus> statuses) {
        List<String> result = new ArrayList<>();
        if (statuses == null) return result;
        for (OrderStatus status : statuses) {
            result.add(status == null ? null : status.getName());
        }
        return result;
    }

    /**
     * The display names of the given statuses, in the same order.
     */
    public static List<String> getDisplayList(List<OrderStatus> statuses) {
        List<String> result = new ArrayList<>();
        if (statuses == null) return result;
        for (OrderStatus status : statuses) {
            result.add(status == null ? null : status.getDisplayName());
        }
        return result;
    }
}
