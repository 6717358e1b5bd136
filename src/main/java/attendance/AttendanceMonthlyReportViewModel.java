package attendance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.BookingModel;

/**
 * Activity-scoped monthly attendance report filter. AttendanceFilterDialog reads the filter and
 * the filter options from here and writes the edited filter back with the applied flag on Apply.
 */
public class AttendanceMonthlyReportViewModel extends ViewModel {
    private BookingModel filter;
    private BookingModel filterOptions = new BookingModel();
    private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();

    public BookingModel getFilter() {
        return filter;
    }

    public void setFilter(BookingModel filter) {
        this.filter = filter;
    }

    public BookingModel getFilterOptions() {
        return filterOptions;
    }

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public void setFilterApplied(boolean applied) {
        this.filterApplied.setValue(applied);
    }
}
