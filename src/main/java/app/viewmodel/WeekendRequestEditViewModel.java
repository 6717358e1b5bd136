/*
 * Holds the fields of a weekend request being edited: id, day list and effective-from date, the
 * last as LiveData for the form. loadRequest copies these from a request object.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.WeekendRequestDTO;

import app.util.DateUtils;

import java.util.Calendar;
import java.util.List;

public class WeekendRequestEditViewModel extends ViewModel {

    private Long id;
    private List<String> dayList;
    private final MutableLiveData<Calendar> effectiveFrom = new MutableLiveData<>();
    /**
     * Stays 0 until setYear is called, because loadRequest does not set it.
     */
    private int year = 0;

    public WeekendRequestEditViewModel() {}

    public int getYear() {
        return year;
    }

    public Long getId() {
        return id;
    }

    public List<String> getDayList() {
        return dayList;
    }

    public LiveData<Calendar> getEffectiveFrom() {
        return effectiveFrom;
    }

    public void loadRequest(WeekendRequestDTO request) {
        if (request == null) return;
        // Steps run in order, so if date parsing throws, the id and day list are already replaced
        // but the effective-from date keeps its old value. The exception is printed and not
        // rethrown.
        try {
            setId(request.getId());
            setDayList(request.getDayList());
            setEffectiveFrom(DateUtils.parseDate(request.getEffectiveFrom()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDayList(List<String> dayList) {
        this.dayList = dayList;
    }

    public void setEffectiveFrom(Calendar effectiveFrom) {
        // Posted, so form observers see the date on a later main-thread pass.
        this.effectiveFrom.postValue(effectiveFrom);
    }

    public void setYear(int year) {
        this.year = year;
    }
}
