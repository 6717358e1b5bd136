package app.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where a prescription was captured. The name is what is sent and stored (capturedFrom); the
 * display name is what the pickers show.
 */
public enum Department {
    CHAMBER("Chamber"),
    HOSPITAL("Hospital"),
    PHARMACY("Pharmacy");

    private final String displayName;

    Department(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<Department> getAll() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    /**
     * The constant with this name, or null when the name is null or unknown.
     */
    public static Department findByName(String name) {
        for (Department item : values()) {
            if (item.getName().equals(name)) return item;
        }
        return null;
    }
}
