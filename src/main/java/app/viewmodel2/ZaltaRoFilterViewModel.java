/*
 * Builds the spinner data for the filter dialog once, at construction: the twelve month names and
 * a three-year window around the current year.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ZaltaRoFilterViewModel extends ViewModel {
    /**
     * Fixed when the view model is created; the dialog uses it to turn a year into a spinner index
     * and back.
     */
    private int currentYear;
    private List<String> months;
    private List<String> years;

    public ZaltaRoFilterViewModel() {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // DateFormatSymbols.getMonths returns 13 entries, the last for 13-month calendars. Copying
        // DECEMBER + 1 = 12 keeps January to December, so a list index equals Calendar.MONTH.
        months = Arrays.asList(Arrays.copyOf(new DateFormatSymbols().getMonths(), Calendar.DECEMBER + 1));
        years = new ArrayList<>();
        // Locale.US keeps the digits ASCII whatever the device locale is.
        years.add(String.format(Locale.US, "%d", currentYear - 1));
        years.add(String.format(Locale.US, "%d", currentYear));
        years.add(String.format(Locale.US, "%d", currentYear + 1));
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public List<String> getMonths() {
        return months;
    }

    public List<String> getYears() {
        return years;
    }
}
