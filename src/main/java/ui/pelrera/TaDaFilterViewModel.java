/*
 * Prepares, once at construction, the fixed choices for the claim filter dialog: five approval
 * statuses, the twelve month names, three years around the current one, and the locations from the
 * repository. It also holds the filter being edited. The status name and display lists are built
 * from the same statuses list, so they match it index for index.
 */
package ui.pelrera;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.SaleModel;
import app.repository.UserRoleLevelRepository;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import enums.ApprovalStatus;
import model.MarketAmount;

/**
 * View model for ta da claim filter dialog
 */
public class TaDaFilterViewModel extends AndroidViewModel {

    private SingleLiveEvent<SaleModel> filterData = new SingleLiveEvent<>();
    private int currentYear;
    private List<String> monthNames;
    private List<String> yearNames;
    private final LiveData<List<MarketAmount>> locations;
    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;

    public TaDaFilterViewModel(Application application) {
        super(application);
        // This order defines spinner positions, for example position 0 is ALL and position 4 is
        // WAITING_FOR_APPROVAL.
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
        // Read once, so the year list and the index arithmetic in the dialog both use the year at
        // construction time.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        DateFormatSymbols dfs = new DateFormatSymbols();
        // getMonths returns thirteen entries, the last an empty name for a thirteenth month.
        // Copying DECEMBER + 1 = 12 entries drops it.
        monthNames = Arrays.asList(Arrays.copyOf(dfs.getMonths(), Calendar.DECEMBER + 1));
        yearNames = new ArrayList<>();
        // Locale.US keeps the digits plain whatever the device locale. The list is Y - 1, Y, Y +
        // 1, so index = year - Y + 1.
        yearNames.add(String.format(Locale.US, "%d", currentYear - 1));
        yearNames.add(String.format(Locale.US, "%d", currentYear));
        yearNames.add(String.format(Locale.US, "%d", currentYear + 1));
        locations = UserRoleLevelRepository.getInstance(((DalveNoApplication) application).getDatabase()).findAll();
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

    public LiveData<SaleModel> getFilterData() {
        return filterData;
    }

    public List<String> getMonthNames() {
        return monthNames;
    }

    public LiveData<List<MarketAmount>> getLocations() {
        return locations;
    }

    public List<String> getYearNames() {
        return yearNames;
    }

    public void setFilter(SaleModel model) {
        this.filterData.setValue(model);
    }
}
