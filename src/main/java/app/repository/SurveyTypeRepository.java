package app.repository;

import entity.Payment;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SurveyTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SurveyTypeDTO;

import schedulers.SchedulerProvider;

import java.util.List;

import rx.RxDatabase;

public class SurveyTypeRepository {
    private static SurveyTypeRepository instance;
    private final AppDatabase database;


    private SurveyTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore their database argument.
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

    private static void insertSurveyTypes(List<SurveyTypeDTO> surveyTypeDTOList, AppDatabase database) {
       // The mapper yields Payment entities, which the survey type dao stores.
       Payment[] surveyTypes = SurveyTypeMapper.toModels(surveyTypeDTOList);
       database.surveyTypeDao().insertAll(surveyTypes);
    }

    @SuppressLint("CheckResult")
    public void saveSurveyTypes(List<SurveyTypeDTO> surveyTypeDTOList) {
        // Insert runs on the background scheduler and this returns at once; the subscription is
        // dropped, so callers cannot wait for or cancel the write.
        RxDatabase.just(database)
                .subscribeOn(SchedulerProvider.background())
                .subscribe(database -> insertSurveyTypes(surveyTypeDTOList, database));
    }

    public LiveData<List<Payment>> getAllSurveyTypes(){
       return database.surveyTypeDao().getAll();
    }
}
