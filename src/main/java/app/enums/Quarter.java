package app.enums;

/**
 * A quarter of the year: its number (1 to 4) and its first month (1 to 12).
 */
public enum Quarter {
    FIRST(1, 1),
    SECOND(2, 4),
    THIRD(3, 7),
    FOURTH(4, 10);

    private final int value;
    private final int month;

    Quarter(int value, int month) {
        this.value = value;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    /**
     * The quarter with this number, or null for any other value.
     */
    public static Quarter findByValue(Integer value) {
        if (value == null) return null;
        for (Quarter item : values()) {
            if (item.value == value) return item;
        }
        return null;
    }
}
