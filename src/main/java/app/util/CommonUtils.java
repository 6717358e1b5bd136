package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Patterns;

import com.dalveno.generic.DalveNoApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.menu.ApiFactory;
import app.model.AccompanyEntry;

/**
 * Null-safe checks and conversions shared by the whole app: emptiness, Boolean flags, equality,
 * search matching, text clean-up, number parsing, list merging and joining, image URLs and GUIDs.
 * None of the methods throws on null input.
 */
public class CommonUtils {

    /** Separator of stored id lists, for example "3,7,12". */
    private static final String ID_SEPARATOR = ",";

    /** Separator of name lists shown to the user, for example "MBBS, FCPS". */
    private static final String NAME_SEPARATOR = ", ";

    // region Emptiness

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * True for null and for text made only of whitespace, such as "  ".
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * Empty text, or the placeholder the screens show for a missing value (dummyValue, for example
     * the dummy_string resource), both count as no value.
     */
    public static boolean isDummyValue(String value, String dummyValue) {
        return isBlank(value) || value.trim().equals(dummyValue);
    }

    /**
     * A non-null value; a number must also be above zero, since ids start at 1.
     */
    public static boolean isValid(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue() > 0;
        }
        return value != null;
    }

    public static int size(Collection<?> items) {
        return items == null ? 0 : items.size();
    }

    // endregion

    // region Boolean flags

    /** Only Boolean.TRUE is true; null counts as false. */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /** Only Boolean.FALSE is false; null is neither true nor false, so it gives false here. */
    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    /** False and null both count as not true. */
    public static boolean isNotTrue(Boolean value) {
        return !isTrue(value);
    }

    // endregion

    // region Equality and comparison

    /**
     * Null-safe equals: two nulls are equal. Numbers of different boxed types are not equal, so a
     * Long id must be compared with a Long.
     */
    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isNotEqual(Object first, Object second) {
        return !isEqual(first, second);
    }

    /** Both values present and the first larger than the second. */
    public static boolean isGreaterThan(Double value, Double limit) {
        return value != null && limit != null && value > limit;
    }

    /** Two nulls are equal; otherwise both must be present and equal ignoring case. */
    public static boolean equalsIgnoreCase(String first, String second) {
        if (first == null || second == null) {
            return first == null && second == null;
        }
        return first.equalsIgnoreCase(second);
    }

    /**
     * Orders nulls first, then by the values' natural order.
     */
    public static <T extends Comparable<T>> int compareValues(T first, T second) {
        if (first == null || second == null) {
            return (first == null) ? ((second == null) ? 0 : -1) : 1;
        }
        return first.compareTo(second);
    }

    /**
     * Compares dotted version names part by part as numbers: 1 when the first is newer, -1 when
     * it is older, 0 when they are the same. "2.10" is newer than "2.9"; missing parts count as 0,
     * so "2.6" equals "2.6.0". Non-numeric parts count as 0.
     */
    public static int compareVersions(String first, String second) {
        String[] firstParts = (first == null) ? new String[0] : first.trim().split("\\.");
        String[] secondParts = (second == null) ? new String[0] : second.trim().split("\\.");
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            int firstNumber = (i < firstParts.length) ? parseVersionPart(firstParts[i]) : 0;
            int secondNumber = (i < secondParts.length) ? parseVersionPart(secondParts[i]) : 0;
            if (firstNumber != secondNumber) {
                return firstNumber > secondNumber ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // endregion

    // region Text

    /**
     * Search match of the list filters: true when text contains query, ignoring case. A null text
     * or query never matches.
     */
    public static boolean contains(String text, CharSequence query) {
        if (text == null || query == null) {
            return false;
        }
        return text.toLowerCase(Locale.ROOT).contains(query.toString().toLowerCase(Locale.ROOT));
    }

    /** The text without leading and trailing whitespace; null stays null. */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /** Null instead of empty text, so that the field is left out when sent. */
    public static String emptyToNull(String text) {
        return isEmpty(text) ? null : text;
    }

    /** Empty text instead of null, for fields that must not hold null. */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /** String.valueOf for a present value; null stays null instead of becoming "null". */
    public static String toText(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Ids joined with "," and no spaces, the form in which id lists are stored, for example
     * "3,7,12". Null items are skipped; a null list gives null.
     */
    public static String joinIds(List<?> ids) {
        return join(ids, ID_SEPARATOR);
    }

    /**
     * Names joined with ", " for display, for example "MBBS, FCPS". Null and empty names are
     * skipped; a null list gives null.
     */
    public static String joinNames(List<String> names) {
        return join(names, NAME_SEPARATOR);
    }

    private static String join(List<?> items, String separator) {
        if (items == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (item == null || String.valueOf(item).isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * Splits a stored comma-separated list, for example "Napa, Ace" gives [Napa, Ace]. Parts are
     * trimmed and empty parts dropped; null or empty text gives an empty list.
     */
    public static List<String> toList(String text) {
        List<String> items = new ArrayList<>();
        if (isBlank(text)) {
            return items;
        }
        for (String part : text.split(ID_SEPARATOR)) {
            String item = part.trim();
            if (!item.isEmpty()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Reads the ids of a comma-separated id list, as joinIds writes it, for an id search. Parts
     * that are not numbers are skipped.
     */
    public static List<Long> toSearchText(String ids) {
        List<Long> result = new ArrayList<>();
        for (String part : toList(ids)) {
            try {
                result.add(Long.valueOf(part));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return result;
    }

    /**
     * The ids of the entries, in their order; null entries are skipped and a null list gives an
     * empty list.
     */
    public static List<Long> toIds(List<AccompanyEntry> entries) {
        List<Long> ids = new ArrayList<>();
        if (entries != null) {
            for (AccompanyEntry entry : entries) {
                if (entry != null) {
                    ids.add(entry.getId());
                }
            }
        }
        return ids;
    }

    /**
     * The position of value in items, or -1 when it is missing or items is null.
     */
    public static int indexOf(List<String> items, String value) {
        return items == null ? -1 : items.indexOf(value);
    }

    public static boolean isValidPhoneNumber(String number) {
        return isNotBlank(number) && Patterns.PHONE.matcher(number.trim()).matches();
    }

    // endregion

    // region Numbers

    /**
     * The number typed in text, or null when the text is empty or not a number. Surrounding
     * spaces and thousands separators are ignored, so " 1,250.5" gives 1250.5.
     */
    public static Double toDouble(String text) {
        if (isBlank(text)) {
            return null;
        }
        try {
            return Double.valueOf(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether text holds a number that toDouble can read. */
    public static boolean isNumber(String text) {
        return toDouble(text) != null;
    }

    public static Double orZero(Double value) {
        return value == null ? 0d : value;
    }

    /**
     * The amount for an input field: at most two decimals and no grouping, for example 1250.0
     * gives "1250" and 12.345 gives "12.35". Null gives null.
     */
    public static String formatDecimal(Double value) {
        if (value == null) {
            return null;
        }
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }

    /**
     * The value rounded half up to the decimals of pattern, for example 3.14159 with "0.0" gives
     * 3.1.
     */
    public static double formatDecimal(double value, String pattern) {
        int dot = pattern.indexOf('.');
        int scale = (dot < 0) ? 0 : pattern.length() - dot - 1;
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A location is missing when either coordinate is null or both are 0, the value the device
     * reports before it has a fix.
     */
    public static boolean isLocationMissing(Double latitude, Double longitude) {
        return latitude == null || longitude == null || (latitude == 0d && longitude == 0d);
    }

    /**
     * The currency of the device's locale, for example "BDT" in Bangladesh; "BDT" when the locale
     * has no currency. The context is not used.
     */
    public static String getCurrencyCode(Context context) {
        try {
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "BDT";
        }
    }

    // endregion

    // region Lists

    /**
     * A new list with the items of first followed by those of second, as when a further page is
     * appended to the loaded ones. Either list may be null.
     */
    public static <T> List<T> mergeLists(List<T> first, List<T> second) {
        List<T> merged = new ArrayList<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        return merged;
    }

    /**
     * The items that are also in filter, in their order in items. A null list gives an empty
     * list.
     */
    public static <T> List<T> filterItems(List<T> items, List<T> filter) {
        List<T> result = new ArrayList<>();
        if (items == null || filter == null) {
            return result;
        }
        for (T item : items) {
            if (filter.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The items without repeats, each kept at its first position: [5, 1, 2, 6, 1, 2] gives
     * [5, 1, 2, 6]. Null gives null.
     */
    public static <T> List<T> uniqueList(List<T> items) {
        return items == null ? null : new ArrayList<>(new LinkedHashSet<>(items));
    }

    /**
     * A copy of the list and of its entries, made by serializing them, so a dialog can edit the
     * entries it was handed and leave them unchanged until it confirms. Entries that cannot be
     * serialized give a copy of the list alone.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> copyOf(List<T> items) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new ArrayList<>(items));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return new ArrayList<>(items);
        }
    }

    // endregion

    // region Images and files

    /**
     * The URL to load an image from. A path that already has a scheme (http, https, file,
     * content) is returned as it is; a path of the backend, such as "uploads/a.jpg", is resolved
     * against the backend address set in ApiFactory.PREF_BASE_URL. Null or blank gives null, which
     * image loaders show as their placeholder.
     */
    public static String getImageUrl(String path) {
        if (isBlank(path)) {
            return null;
        }
        String trimmed = path.trim();
        if (trimmed.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return trimmed;
        }
        DalveNoApplication application = DalveNoApplication.getInstance();
        if (application == null) {
            return trimmed;
        }
        String baseUrl = ApiFactory.getBaseUrl(application);
        if (baseUrl.endsWith("/") && trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        } else if (!baseUrl.endsWith("/") && !trimmed.startsWith("/")) {
            trimmed = "/" + trimmed;
        }
        return baseUrl + trimmed;
    }

    /**
     * Decodes an image held as a local file path ("file:" prefix allowed) or as Base64 data (a
     * "data:image/...;base64," prefix allowed). Anything else, such as a web URL, gives null.
     */
    public static Bitmap toBitmap(String image) {
        if (isBlank(image)) {
            return null;
        }
        String value = image.trim();
        String path = value.startsWith("file:") ? value.substring("file:".length()) : value;
        if (new File(path).isFile()) {
            return BitmapFactory.decodeFile(path);
        }
        if (value.startsWith("data:") && value.contains(",")) {
            value = value.substring(value.indexOf(',') + 1);
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Whether shared external storage is mounted and writable. */
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Copies source to target, replacing target, and returns the copy's absolute path; null when
     * the copy fails.
     */
    public static String copyFile(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new random GUID for a record made on this device, sent with it so that the backend can
     * recognise a repeated submit. Each call gives a new value. The context is not used.
     */
    public static String generateGuid(Context context) {
        return UUID.randomUUID().toString();
    }

    // endregion
}
