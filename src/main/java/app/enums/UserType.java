package app.enums;

/**
 * Kind of user account; the name is the server's user type.
 */
public enum UserType {
    ORGANIZATION_USER
}
