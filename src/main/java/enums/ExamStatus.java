/*
 * The two evaluation states of an answer. getName gives the constant's name, and getDisplayName
 * gives the label, such as Not Evaluated.
 */
package enums;

/**
 * Whether an exam answer has been evaluated.
 */
public enum ExamStatus {
    NOT_EVALUATED("Not Evaluated"),
    EVALUATED("Evaluated");

    private final String displayName;

    ExamStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }
}
