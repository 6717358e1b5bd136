package enums;

/**
 * The answer type of an exam question.
 */
public enum QuestionType {
    RADIO_BUTTON,
    CHECK_BOX,
    TEXT_INPUT;

    public String getName() {
        return name();
    }
}
