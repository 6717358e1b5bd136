package enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Approval state of a record (doctor, chemist, visit, claim, ...) as used by the status filters.
 * The name is what the filters store and compare; the display name is what the spinners show.
 */
public enum ApprovalStatus {
    ALL("All"),
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    WAITING_FOR_APPROVAL("Waiting For Approval"),
    FORWARDED("Forwarded");

    private final String displayName;

    ApprovalStatus(String displayName) {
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
    public static List<String> getNameList(List<ApprovalStatus> statuses) {
        List<String> result = new ArrayList<>();
        if (statuses == null) return result;
        for (ApprovalStatus status : statuses) {
            result.add(status == null ? null : status.getName());
        }
        return result;
    }

    /**
     * The display names of the given statuses, in the same order.
     */
    public static List<String> getDisplayList(List<ApprovalStatus> statuses) {
        List<String> result = new ArrayList<>();
        if (statuses == null) return result;
        for (ApprovalStatus status : statuses) {
            result.add(status == null ? null : status.getDisplayName());
        }
        return result;
    }

    /**
     * The approval flag a status name stands for: true for APPROVED, false for PENDING and
     * WAITING_FOR_APPROVAL, null (no filter) for any other name.
     */
    public static Boolean getIsApprovedFromApprovalStatus(String name) {
        if (APPROVED.getName().equals(name)) return Boolean.TRUE;
        if (PENDING.getName().equals(name) || WAITING_FOR_APPROVAL.getName().equals(name)) return Boolean.FALSE;
        return null;
    }
}
