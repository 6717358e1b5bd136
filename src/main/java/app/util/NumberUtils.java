package app.util;

import java.util.Locale;

/**
 * Scores how well a row's texts match the terms of a search query, for the list filters that
 * rank their results.
 */
public class NumberUtils {

    /**
     * Each non-empty term adds 2 for every value that starts with it and 1 for every other value
     * that contains it, ignoring case. Null values and empty terms add nothing, so 0 means no
     * match. Example: terms "par", "500" against "Paracetamol", "PX-500" give 2 + 1 = 3.
     */
    public static double calculateValue(String[] terms, String[] values) {
        double score = 0;
        if (terms == null || values == null) {
            return score;
        }
        for (String term : terms) {
            if (term == null || term.trim().isEmpty()) {
                continue;
            }
            String lowerTerm = term.trim().toLowerCase(Locale.ROOT);
            for (String value : values) {
                if (value == null) {
                    continue;
                }
                String lowerValue = value.toLowerCase(Locale.ROOT);
                if (lowerValue.startsWith(lowerTerm)) {
                    score += 2;
                } else if (lowerValue.contains(lowerTerm)) {
                    score += 1;
                }
            }
        }
        return score;
    }
}
