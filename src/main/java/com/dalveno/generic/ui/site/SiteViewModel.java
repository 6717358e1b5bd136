/*
 * Exposes one site from the local database as LiveData, looked up by id once, in the constructor,
 * through SiteCacheRepository. The nested Factory exists because the default provider cannot pass
 * the site id; it hands the application and the id to the constructor.
 */
package com.dalveno.generic.ui.site;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import app.entity.SiteEntity;
import app.repository.SiteCacheRepository;

/**
 * Exposes one site of the local database (by the id the details screen was opened with).
 */
public class SiteViewModel extends AndroidViewModel {

    private final LiveData<SiteEntity> site;

    /**
     * The application must be a DalveNoApplication, or the cast fails. The repository query runs
     * once, here, rather than on each getSite call.
     */
    public SiteViewModel(Application application, Long siteId) {
        super(application);
        SiteCacheRepository repository = SiteCacheRepository.getInstance(
                ((DalveNoApplication) application).getDatabase());
        site = repository.findById(siteId);
    }

    public LiveData<SiteEntity> getSite() {
        return site;
    }

    /** Builds a SiteViewModel for the site id it was created with. */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application application;
        private final Long siteId;

        /**
         * The id is held as given and is passed unchanged to every model this factory creates.
         */
        public Factory(@NonNull Application application, Long siteId) {
            this.application = application;
            this.siteId = siteId;
        }

        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not consulted: every request made through this factory returns a
            // SiteViewModel.
            return (T) new SiteViewModel(application, siteId);
        }
    }
}
