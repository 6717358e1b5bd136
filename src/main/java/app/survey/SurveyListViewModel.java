/*
 * Provides the saved survey list for one survey type as LiveData read from the local database.
 * setSurveyType stores the type and attaches the matching repository query to the surveys
 * mediator, which forwards each emitted list with postValue.
 */
package app.survey;

import app.entity.CacheEntry;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.repository.DatabaseRepository;

public class SurveyListViewModel extends AndroidViewModel {
    private int surveyType;
    private MediatorLiveData<List<CacheEntry>> surveys;

    public SurveyListViewModel(@NonNull Application application) {
        super(application);
        // Type 0, like any type outside 1 to 4, reads the default list from getItems.
        surveyType = 0;
        surveys = new MediatorLiveData<>();
    }

    // Each survey type reads its own list of saved surveys
    private void loadSurveys() {
        DatabaseRepository repository = DatabaseRepository.getInstance(((DalveNoApplication)getApplication()).getDatabase());
        // Example: setSurveyType(3) attaches getQuaternaryItems, while setSurveyType(7) falls
        // through to getItems.
        if (surveyType == 1) {
            surveys.addSource(repository.getSecondaryItems(), surveys::postValue);
        } else if (surveyType == 2) {
            surveys.addSource(repository.getTertiaryItems(), surveys::postValue);
        } else if (surveyType == 3) {
            surveys.addSource(repository.getQuaternaryItems(), surveys::postValue);
        } else if (surveyType == 4) {
            surveys.addSource(repository.getQuinaryItems(), surveys::postValue);
        } else {
            surveys.addSource(repository.getItems(), surveys::postValue);
        }
    }

    public LiveData<List<CacheEntry>> getSurveys() {
        return surveys;
    }

    public void setSurveyType(int surveyType) {
        this.surveyType = surveyType;
        loadSurveys();
    }
}
