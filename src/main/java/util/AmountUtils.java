package util;

import android.content.Context;

import app.util.CurrencyFormatter;

/**
 * Fills amounts into the currency templates of the order screens, such as "Tk. %s".
 */
public class AmountUtils {

    /**
     * The template's single %s receives the amount as CurrencyFormatter writes it, so a null
     * amount shows as 0.00. The context is not used.
     */
    public static String formatAmount(Context context, String format, Double amount) {
        return String.format(format, CurrencyFormatter.format(amount));
    }
}
