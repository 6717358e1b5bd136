package enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A doctor's religion as offered by the doctor form. The name is what is sent and stored; the
 * display name is what the spinner shows.
 */
public enum DoctorType {
    ISLAM("Islam"),
    HINDUISM("Hinduism"),
    BUDDHISM("Buddhism"),
    CHRISTIANITY("Christianity"),
    OTHER("Other");

    private final String displayName;

    DoctorType(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<DoctorType> getAll() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    /**
     * The constant with this name, or null when the name is null or unknown.
     */
    public static DoctorType findByName(String name) {
        for (DoctorType item : values()) {
            if (item.getName().equals(name)) return item;
        }
        return null;
    }
}
