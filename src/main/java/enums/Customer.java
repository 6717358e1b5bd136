package enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The member choice of the doctor list filter; its value is the member flag sent with the
 * search. The first choice, ALL, has no value and leaves the flag out.
 */
public enum Customer {
    ALL("All", null),
    MEMBER("Member", Boolean.TRUE),
    NON_MEMBER("Non Member", Boolean.FALSE);

    private final String displayName;
    private final Boolean value;

    Customer(String displayName, Boolean value) {
        this.displayName = displayName;
        this.value = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Boolean getValue() {
        return value;
    }

    public static List<Customer> getAll() {
        return new ArrayList<>(Arrays.asList(values()));
    }
}
