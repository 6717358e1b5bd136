/*
 * Supplies the filter dialog's status and year options and holds the filter being edited. The
 * lists are built once in the constructor, based on currentYear as captured at construction.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.EventModel;
import enums.ApprovalStatus;
import app.util.SingleLiveEvent;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeekendRequestFilterViewModel extends ViewModel {

    private final SingleLiveEvent<EventModel> filter = new SingleLiveEvent<>();
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private List<String> monthNames = Arrays.asList(new DateFormatSymbols().getMonths());
    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private List<String> yearOptions;

    /**
     * This order fixes spinner positions: 0 ALL, 1 APPROVED, 2 PENDING, 3 REJECTED. The name and
     * display lists are derived from it in the same order.
     */
    public WeekendRequestFilterViewModel() {
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.REJECTED);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
        // Years
        yearOptions = new ArrayList<>();
        // Three entries, currentYear − 1, currentYear and currentYear + 1, which the dialog's
        // position arithmetic depends on. Locale.US keeps plain ASCII digits whatever the device
        // locale.
        yearOptions.add(String.format(Locale.US, "%d", currentYear - 1));
        yearOptions.add(String.format(Locale.US, "%d", currentYear));
        yearOptions.add(String.format(Locale.US, "%d", currentYear + 1));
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

    public int getCurrentYear() {
        return currentYear;
    }

    public LiveData<EventModel> getFilter() {
        return filter;
    }

    public List<String> getYearOptions() {
        return yearOptions;
    }

    public void setFilter(EventModel filter) {
        // setValue must be called on the main thread.
        this.filter.setValue(filter);
    }
}
