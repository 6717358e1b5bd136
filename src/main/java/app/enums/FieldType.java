package app.enums;

/**
 * The value type of a dynamic form field (visit type fields, expense fields).
 */
public enum FieldType {
    LONG,
    DOUBLE,
    IMAGE,
    FILE;

    public String getName() {
        return name();
    }
}
