package common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The product choice of the doctor visit filter; its value is the flag sent with the search.
 */
public enum ProductOption {
    WITH_PRODUCT("With Product", Boolean.TRUE),
    WITHOUT_PRODUCT("Without Product", Boolean.FALSE);

    private final String displayName;
    private final Boolean value;

    ProductOption(String displayName, Boolean value) {
        this.displayName = displayName;
        this.value = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Boolean getValue() {
        return value;
    }

    public static List<ProductOption> getAll() {
        return new ArrayList<>(Arrays.asList(values()));
    }
}
