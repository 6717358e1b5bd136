package app.enums;

/**
 * The modules of the app that the organization can switch on or off. A module's flag is stored
 * under its name (see FeaturePermissions).
 */
public enum UserRole {
    DOCTOR,
    DOCTOR_VISIT,
    CHEMIST,
    PRESCRIPTION,
    SITE,
    USER_ATTENDANCE;

    public String getName() {
        return name();
    }
}
