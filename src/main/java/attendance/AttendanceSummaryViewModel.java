/*
 * Holds the state of the attendance screens as LiveData: the schedule filter being edited in
 * AttendanceSummaryFilterDialog and the list of attendance summaries by market. Both setters use
 * setValue, so they must be called on the main thread and observers see the value at once.
 */
package attendance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;

import java.util.List;

import app.filter.ScheduleModel;
import app.util.SingleLiveEvent;

public class AttendanceSummaryViewModel extends AndroidViewModel {
  /**
   * Edited in place by the filter dialog; its setters change fields of the held object without
   * calling setSummary again.
   */
  private SingleLiveEvent<ScheduleModel> summary = new SingleLiveEvent<>();
  private final MutableLiveData<List<AttendanceSummaryByMarketDTO>> summaries = new MutableLiveData<>();

  public AttendanceSummaryViewModel(@NonNull Application application) {
    super(application);
  }

  public LiveData<ScheduleModel> getSummary() {
    return summary;
  }

  public void setSummary(ScheduleModel summary) {
    this.summary.setValue(summary);
  }

  /** Attendance summaries by market, shown by MarketSummaryFragment. */
  public LiveData<List<AttendanceSummaryByMarketDTO>> getSummaries() {
    return summaries;
  }

  public void setSummaries(List<AttendanceSummaryByMarketDTO> summaries) {
    this.summaries.setValue(summaries);
  }
}
