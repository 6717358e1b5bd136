/*
 * Holds the tour day chosen on a day screen and its list position, and publishes through futureDay
 * whether that day is today or later. The start and end point setting is read once, when the view
 * model is created. setSelectedDay stores the day and recomputes futureDay right away.
 */
package app.viewmodel2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.SettingsApplier;
import app.util.DateUtils;

import java.util.Calendar;

import app.enums.SettingKey;

import app.model.TourDay;

public class ZaltaRoDayViewModel extends AndroidViewModel {
    private TourDay selectedDay;
    private int position;
    /**
     * Read only in the constructor, so a later change to the setting shows only in a new view
     * model.
     */
    private boolean startEndPointVisible;

    private MutableLiveData<Boolean> futureDay = new MutableLiveData<>();

    public ZaltaRoDayViewModel(@NonNull Application application) {
        super(application);
        loadStartEndPointSetting(application.getApplicationContext());
    }

    private void loadStartEndPointSetting(Context context) {
        startEndPointVisible = SettingsApplier.readBooleanSetting(context, SettingKey.TOUR_PLAN_SHOW_START_POINT_END_POINT);
    }

    public LiveData<Boolean> getFutureDay() {
        return futureDay;
    }

    public int getPosition() {
        return position;
    }

    public TourDay getSelectedDay() {
        return selectedDay;
    }

    public boolean isStartEndPointVisible() {
        return startEndPointVisible;
    }

    /**
     * postValue may be called from any thread; observers get the value later on the main thread,
     * so an immediate getValue can still return the old one.
     */
    public void setFutureDay(Boolean b) {
        futureDay.postValue(b);
    }

    /**
     * Both dates are reduced to the start of the day before comparing, so today counts as future.
     * For example, a tour at 15:00 today and "now" at 09:00 both become midnight, compareTo gives
     * 0, and the result is true. A null day or date gives false.
     */
    public void checkFutureDay(TourDay tourDay) {
        boolean future = false;
        if (tourDay != null) {
            Calendar tourDate = tourDay.getDate();
            if (tourDate != null) {
                tourDate = DateUtils.startOfDay(tourDate);
                Calendar now = DateUtils.startOfDay(Calendar.getInstance());
                future = tourDate.compareTo(now) >= 0;
            }
        }
        setFutureDay(future);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectedDay(TourDay selectedDay) {
        this.selectedDay = selectedDay;
        checkFutureDay(selectedDay);
    }
}
