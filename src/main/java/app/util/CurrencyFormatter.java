package app.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Writes money amounts for lists and search: digits grouped by thousands and two decimals, for
 * example 12500.5 gives "12,500.50".
 */
public class CurrencyFormatter {

    private static final String PATTERN = "#,##0.00";

    /**
     * A null amount is written as zero.
     */
    public static String format(Double amount) {
        DecimalFormat format = new DecimalFormat(PATTERN, DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(amount == null ? 0d : amount);
    }
}
