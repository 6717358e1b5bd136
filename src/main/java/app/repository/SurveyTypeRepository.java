package app.repository;

import model.Payment;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SurveyTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SurveyTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class SurveyTypeRepository {
    private static SurveyTypeRepository instance;
    private final AppDatabase database;


    private SurveyTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The instance is created lazily. Once it exists, later database arguments have no effect.
     */
    public static SurveyTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SurveyTypeRepository.class) {
                if (instance == null) {
                    instance = new SurveyTypeRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * The mapper turns the DTOs into Payment models, and the DAO's replaceSurveyTypes receives the
     * whole list.
     */
    private static void insertSurveyTypes(List<SurveyTypeDTO> surveyTypeDTOList, AppDatabase database) {
       List<Payment> surveyTypes = SurveyTypeMapper.toModels(surveyTypeDTOList);
       database.surveyTypeDao().replaceSurveyTypes(surveyTypes);
    }

    @SuppressLint("CheckResult")
    public void saveSurveyTypes(List<SurveyTypeDTO> surveyTypeDTOList) {
        // The insert runs on an io thread. The subscription is discarded, so the caller cannot
        // wait for the save to finish.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertSurveyTypes(surveyTypeDTOList, database));
    }

    public LiveData<List<Payment>> getAllSurveyTypes(){
       return database.surveyTypeDao().getSurveyTypes();
    }
}
