/*
 * A view model that exposes the cached customer and its address entities for one chemist id, both
 * read from repositories over the application's database. The id is fixed in the constructor, so a
 * custom factory is needed to create it.
 */
package com.dalveno.generic.ui.chemist;

import model.ChemistAddressEntity;
import app.entity.Customer;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.repository.ChemistAddressRepository;
import app.repository.ChemistCacheRepository;

public class ChemistSubSegmentViewModel extends AndroidViewModel {
    private long chemistId;
    private LiveData<Customer> chemist;
    private final LiveData<List<ChemistAddressEntity>> subSegments;

    /**
     * The application must be a DalveNoApplication for the database lookup to work. Both LiveData
     * sources are fetched once here, so they follow this id for the view model's whole lifetime.
     */
    public ChemistSubSegmentViewModel(Application application, long chemistId) {
        super(application);
        this.chemistId = chemistId;
        AppDatabase db = ((DalveNoApplication) application).getDatabase();
        chemist = ChemistCacheRepository.getInstance(db).getById(chemistId);
        subSegments = ChemistAddressRepository.getInstance(db).getById(chemistId);
    }

    public LiveData<Customer> getChemist() {
        return chemist;
    }

    public LiveData<List<ChemistAddressEntity>> getSubSegments() {
        return subSegments;
    }

    public long getChemistId() {
        return chemistId;
    }

    /**
     * The default NewInstanceFactory can only call a no-argument constructor, so this factory
     * carries the application and id into the two-argument constructor.
     */
    public static class ChemistSubSegmentViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private long chemistId;

        public ChemistSubSegmentViewModelFactory(Application application, long chemistId) {
            this.application = application;
            this.chemistId = chemistId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always builds a ChemistSubSegmentViewModel, whatever class is requested; the
            // unchecked cast is valid only when modelClass is that class or one of its supertypes.
            return (T) new ChemistSubSegmentViewModel(application, chemistId);
        }
    }
}
