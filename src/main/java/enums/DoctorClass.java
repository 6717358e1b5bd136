package enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A doctor's marital status as offered by the doctor form. The name is what is sent and stored;
 * the display name is what the spinner shows.
 */
public enum DoctorClass {
    MARRIED("Married"),
    UNMARRIED("Unmarried");

    private final String displayName;

    DoctorClass(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<DoctorClass> getAll() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    /**
     * The constant with this name, or null when the name is null or unknown.
     */
    public static DoctorClass findByName(String name) {
        for (DoctorClass item : values()) {
            if (item.getName().equals(name)) return item;
        }
        return null;
    }
}
