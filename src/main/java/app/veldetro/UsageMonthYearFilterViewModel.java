/*
 * Gives the usage filter dialog the same twelve locale month names and the same three years around
 * the current one as MonthYearFilterViewModel. VeldeTroUsageFilterDialog scopes it to itself, so
 * each dialog instance builds its own lists and captures the year it was created in.
 */
package app.veldetro;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UsageMonthYearFilterViewModel extends ViewModel {
    private int currentYear;
    private List<String> months;
    private List<String> years;
    
    public UsageMonthYearFilterViewModel() {
        this.currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Drops the empty thirteenth entry of getMonths, leaving twelve names indexed like
        // Calendar.MONTH.
        this.months = Arrays.asList(Arrays.copyOf(new DateFormatSymbols().getMonths(), Calendar.DECEMBER + 1));
        this.years = new ArrayList<>();
        // Year positions 0, 1 and 2 map to currentYear - 1, currentYear and currentYear + 1, which
        // both spinner restore and apply rely on.
        this.years.add(String.format(Locale.US, "%d", currentYear - 1));
        this.years.add(String.format(Locale.US, "%d", currentYear));
        this.years.add(String.format(Locale.US, "%d", currentYear + 1));
    }
    
    public List<String> getMonths() {
        return months;
    }
    
    public List<String> getYears() {
        return years;
    }
    
    public int getCurrentYear() {
        return currentYear;
    }
}
