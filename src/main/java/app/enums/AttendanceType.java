package app.enums;

/**
 * Whether an attendance entry marks coming in or going out.
 */
public enum AttendanceType {
    IN("In"),
    OUT("Out");

    private final String displayName;

    AttendanceType(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The constant with this name, or null when the name is null or unknown.
     */
    public static AttendanceType findByName(String name) {
        for (AttendanceType item : values()) {
            if (item.getName().equals(name)) return item;
        }
        return null;
    }
}
