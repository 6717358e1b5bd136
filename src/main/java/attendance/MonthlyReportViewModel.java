/*
 * Supplies the monthly report filter dialog with a fixed list of approval statuses, their names
 * and display names, the MarketAmount list from UserRoleLevelRepository and the filter being
 * edited. The three status lists share one order, so a spinner position picks the same status in
 * each.
 */
package attendance;

import enums.ApprovalStatus;
import app.filter.BookingModel;
import model.MarketAmount;
import app.repository.UserRoleLevelRepository;
import app.util.SingleLiveEvent;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

public class MonthlyReportViewModel extends AndroidViewModel {
    /**
     * setFilter writes through setValue, so it must be called on the main thread.
     */
    private SingleLiveEvent<BookingModel> filter = new SingleLiveEvent<>();
    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private final LiveData<List<MarketAmount>> summaries;

    public List<String> getDisplayList() {
        return statusDisplayNames;
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public MonthlyReportViewModel(Application application) {
        super(application);
        // This order, ALL, PENDING, APPROVED, REJECTED, fixes spinner positions 0 to 3.
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
        // Requires the Application to be a DalveNoApplication for the database cast.
        summaries = UserRoleLevelRepository.getInstance(((DalveNoApplication) application).getDatabase()).findAll();
    }

    public LiveData<BookingModel> getFilter() {
        return filter;
    }

    public LiveData<List<MarketAmount>> getSummaries() {
        return summaries;
    }

    public void setFilter(BookingModel filter) {
        this.filter.setValue(filter);
    }
}
