package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>The String manipulation methods in the JDK are fairly minimal.
 * This class provides routines, encapsulated in a set
 * of null-safe static methods.</p>
 */
public class StringUtils {

    /**
     * An empty immutable <code>String</code> array.
     */
    public static final String[] EMPTY_ARRAY = new String[0];

    /**
     * <p>Finds the number of times the given <code>String</code> occurs in
     * the <code>String</code> being checked.</p>
     *
     * <p>A <code>null</code> or empty text, or the search <code>String</code>
     * being <code>null</code> or empty, results in <code>0</code>.</p>
     *
     * @param text the <code>String</code> to check, may be null
     * @param searchFor the <code>String</code> to search for, may be null
     * @return the number of occurrences, 0 if either String is <code>null</code> or empty
     */
    public static int countOccurrences(String text, String searchFor) {
        // Only null or zero-length strings count as blank here. Whitespace is searched like any
        // other text.
        if (isBlank(text) || isBlank(searchFor)) {
            return 0;
        }
        int count = 0;
        int index = 0;
        while ((index = text.indexOf(searchFor, index)) != -1) {
            count++;
            // Skipping past the whole match counts only non-overlapping hits, e.g. "aaaa" with
            // "aa" gives 2, not 3.
            index += searchFor.length();
        }
        return count;
    }

    // Empty checks
    //-----------------------------------------------------------------------
    /**
     * <p>Checks if a String is empty ("") or null.</p>
     *
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = false
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is null or empty
     */
    public static boolean isBlank(String str) {
        // Unlike the usual meaning of blank, " " is not blank here; only null and "" are.
        return str == null || str.length() == 0;
    }

    // Splitting
    //-----------------------------------------------------------------------
    /**
     * <p>Splits the provided text into an array, using the given characters
     * as separators. A <code>null</code> separator splits on whitespace,
     * as defined by {@link Character#isWhitespace(char)}.</p>
     *
     * <p>The separator is not included in the returned String array.
     * Adjacent separators are treated as one separator.</p>
     *
     * <p>A <code>null</code> input String returns <code>null</code>.</p>
     *
     * <pre>
     * StringUtils.split(null, *)          = null
     * StringUtils.split("", *)            = []
     * StringUtils.split("abc def", null)  = ["abc", "def"]
     * StringUtils.split("abc  def", null) = ["abc", "def"]
     * StringUtils.split("a,b,,c", ",")    = ["a", "b", "c"]
     * </pre>
     *
     * @param str the String to parse, may be null
     * @param seperator the separator characters, <code>null</code> splits on whitespace
     * @return an array of parsed Strings, <code>null</code> if null String input
     */
    public static String[] split(String str,String seperator) {
        // -1 means no limit on token count. false merges adjacent separators, so no empty tokens
        // are produced.
        return splitInternal(str, seperator, -1, false);
    }

    /**
     * <p>Performs the logic for the <code>split</code> method.</p>
     *
     * @param str the String to parse, may be <code>null</code>
     * @param separatorChars the separator characters, <code>null</code> splits on whitespace
     * @param max the maximum number of elements to include in the
     *  array. A zero or negative value implies no limit.
     * @param preserveAllTokens if <code>true</code>, adjacent separators are
     * treated as empty token separators; if <code>false</code>, adjacent
     * separators are treated as one separator.
     * @return an array of parsed Strings, <code>null</code> if null String input
     */
    private static String[] splitInternal(String str, String separatorChars,
                                          int max, boolean preserveAllTokens) {
        if (str == null) {
            return null;
        }
        int len = str.length();
        if (len == 0) {
            return EMPTY_ARRAY;
        }
        List<String> list = new ArrayList<String>();
        int i = 0, start = 0;
        // match is true once a non-separator character has been seen since the last token ended.
        // An empty token is emitted only if it is set or preserveAllTokens is true.
        boolean match = false;
        // lastMatch marks that the text ended right after a separator. Together with
        // preserveAllTokens it adds a trailing empty token, e.g. "a," gives ["a", ""].
        boolean lastMatch = false;
        if (separatorChars != null) {
            if (separatorChars.length() == 1) {
                // Optimise 1 character case
                char sep = separatorChars.charAt(0);
                while (i < len) {
                    if (str.charAt(i) == sep) {
                        if (match || preserveAllTokens) {
                            lastMatch = true;
                            // At the last allowed token, i jumps to the end so this token takes
                            // the rest of the text. For example, "a,b,c" with max 2 gives ["a",
                            // "b,c"].
                            if(list.size() + 1 == max) {
                                i = len;
                                lastMatch = false;
                            }
                            list.add(str.substring(start, i));
                            match = false;
                        }
                        start = ++i;
                        continue;
                    }
                    lastMatch = false;
                    match = true;
                    i++;
                }
            } else {
                while (i < len) {
                    // Each character of separatorChars is a separator on its own, not the string
                    // as a whole. For example, "a-b_c" with "-_" gives ["a", "b", "c"].
                    if (separatorChars.indexOf(str.charAt(i)) >= 0) {
                        if (match || preserveAllTokens) {
                            lastMatch = true;
                            if(list.size() + 1 == max) {
                                i = len;
                                lastMatch = false;
                            }
                            list.add(str.substring(start, i));
                            match = false;
                        }
                        start = ++i;
                        continue;
                    }
                    lastMatch = false;
                    match = true;
                    i++;
                }
            }
        } else {
            // Null separator means use whitespace
            while (i < len) {
                // Whitespace is any character for which Character.isWhitespace is true, including
                // tabs and line breaks.
                if (Character.isWhitespace(str.charAt(i))) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if(list.size() + 1 == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        }
        // Emits the tail after the last separator. It is skipped when the text ends in separators
        // and empty tokens are not kept.
        if (match || (preserveAllTokens && lastMatch)) {
            list.add(str.substring(start, i));
        }
        // A zero-length argument makes toArray size a new array. When no token is found, e.g.
        // ",,,", the shared EMPTY_ARRAY itself is returned.
        return list.toArray(EMPTY_ARRAY);
    }
}
