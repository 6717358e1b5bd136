/*
 * Holds a user leave record and derives its length in days from the record's from and to dates.
 * The duration LiveData is mapped from the record LiveData, so setting a record is the only way to
 * change the duration.
 */
package leave;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.util.DateUtils;

import com.dalveno.generic.dto.UserLeaveDTO;

public class LeaveDurationViewModel extends AndroidViewModel {
  private MutableLiveData<UserLeaveDTO> userLeaveData = new MutableLiveData<>();

  /**
   * Transformations.map recomputes only while the result has an active observer, and again on each
   * new record, so the value is current whenever it is delivered.
   */
  private LiveData<Integer> durationData =
      Transformations.map(userLeaveData, LeaveDurationViewModel::calculateDuration);

  public LeaveDurationViewModel(@NonNull Application application) {
    super(application);
  }

  private static Integer calculateDuration(UserLeaveDTO userLeave) {
    // A null record gives 0; otherwise both date strings are parsed by DateUtils and the day count
    // between them is returned.
    return userLeave != null
        ? DateUtils.daysBetween(
            DateUtils.parseDate(userLeave.getFromDate()),
            DateUtils.parseDate(userLeave.getToDate()))
        : 0;
  }

  public LiveData<Integer> getDuration() {
    return durationData;
  }

  public LiveData<UserLeaveDTO> getUserLeave() {
    return userLeaveData;
  }

  public void setUserLeave(UserLeaveDTO userLeave) {
    // Null is replaced by an empty record so observers of getUserLeave receive an object rather
    // than null.
    if (userLeave == null) userLeave = new UserLeaveDTO();
    userLeaveData.setValue(userLeave);
  }
}
