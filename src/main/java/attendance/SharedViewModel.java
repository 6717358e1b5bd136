package attendance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.ScheduleModel;

/**
 * Activity-scoped attendance summary filter: AttendanceSummaryFilterDialog writes the schedule and
 * the applied flag here on Apply; the summary screen observes them.
 */
public class SharedViewModel extends ViewModel {
    private final MutableLiveData<ScheduleModel> schedule = new MutableLiveData<>();
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();

    public LiveData<ScheduleModel> getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleModel schedule) {
        this.schedule.setValue(schedule);
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public void setApplied(Boolean applied) {
        this.applied.setValue(applied);
    }
}
