/*
 * Builds the fixed option lists for the mileage claim filter dialog and holds its working filter.
 * Statuses, their names and their display texts are parallel by index. Months come from the
 * default locale's month names. Years span the year captured at construction, which the dialog
 * uses to convert between spinner positions and calendar years.
 */
package ui.mileagefilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.QueryCalendarDivisionFilter;
import app.util.SingleLiveEvent;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import enums.ApprovalStatus;

public class SyveZaFilterOptionsViewModel extends ViewModel {

    private SingleLiveEvent<QueryCalendarDivisionFilter> filter = new SingleLiveEvent<>();
    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private int year;
    private List<String> monthNames;
    private List<String> yearNames;

    public SyveZaFilterOptionsViewModel() {
        super();
        // This order sets the spinner positions: ALL at 0 through WAITING_FOR_APPROVAL at 4.
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);

        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);

        Calendar now = Calendar.getInstance();
        // Captured once, so the year list and the dialog's position arithmetic always refer to the
        // same year for this model's lifetime.
        year = now.get(Calendar.YEAR);

        // getMonths returns 13 entries; only January to December are offered.
        monthNames = Arrays.asList(Arrays.copyOf(new DateFormatSymbols().getMonths(), Calendar.DECEMBER + 1));

        // Previous, current and next year
        yearNames = new ArrayList<>();
        // Locale.US keeps the digits in ASCII whatever the device locale.
        yearNames.add(String.format(Locale.US, "%d", year - 1));
        yearNames.add(String.format(Locale.US, "%d", year));
        yearNames.add(String.format(Locale.US, "%d", year + 1));
    }

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public int getYear() {
        return year;
    }

    public LiveData<QueryCalendarDivisionFilter> getFilter() {
        return filter;
    }

    public List<String> getMonthNames() {
        return monthNames;
    }

    public List<String> getYearNames() {
        return yearNames;
    }

    public void setFilter(QueryCalendarDivisionFilter filter) {
        // Uses setValue, so callers must be on the main thread.
        this.filter.setValue(filter);
    }
}
