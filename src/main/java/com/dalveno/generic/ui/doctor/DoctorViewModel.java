/*
 * Holds the read-only data for one doctor screen, keyed by ownerId. The constructor reads two
 * permissions and one boolean setting once. It then asks the doctor cache and the repositories for
 * LiveData streams of the doctor, its product entries, its category entries, its detail list and
 * the detail count, all for the same id. The streams never change source after construction, so a
 * different id needs a new instance, which the nested factory provides.
 */
package com.dalveno.generic.ui.doctor;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.enums.Permission;
import app.enums.SettingKey;
import app.entity.Chamber;
import app.entity.Doctor;
import app.entity.DoctorCategoryEntry;
import app.model.DoctorProductEntity;
import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import app.repository.DoctorCache;
import app.repository.DoctorDetailCache;
import app.repository.DoctorDetailRepository;
import app.repository.DoctorRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class DoctorViewModel extends AndroidViewModel {

    private LiveData<Doctor> doctorData;
    private LiveData<List<DoctorProductEntity>> chamberData;
    private LiveData<List<DoctorCategoryEntry>> specialityData;
    private LiveData<Integer> countData;
    private LiveData<List<Chamber>> itemData;
    /**
     * Id passed to every repository lookup; fixed for the life of the view model.
     */
    private long ownerId;
    private boolean allowCreateOrEdit;
    private boolean hideCategory;

    /**
     * Casts the application to DalveNoApplication to reach the database. The permission and
     * setting values are snapshots taken here and do not follow later changes.
     */
    public DoctorViewModel(@NonNull Application application, long ownerId) {
        super(application);
        this.ownerId = ownerId;
        AppDatabase database = ((DalveNoApplication) application).getDatabase();
        readPermissions(application.getApplicationContext());
        readHideCategoryFlag(application.getApplicationContext());
        doctorData = DoctorCache.getInstance(database).getDoctor(ownerId);
        chamberData = DoctorDetailRepository.getInstance(database).getByTerritory(ownerId);
        specialityData = DoctorRepository.getInstance(database).getById(ownerId);
        // The detail list and its count come from the same cache instance and the same id.
        DoctorDetailCache doctorDetailCache = DoctorDetailCache.getInstance(database);
        itemData = doctorDetailCache.getDoctorDetails(ownerId);
        countData = doctorDetailCache.countDoctorDetails(ownerId);
    }

    private void readHideCategoryFlag(Context context) {
        hideCategory = SettingsApplier.readBooleanSetting(context, SettingKey.HIDE_CATEGORY_FROM_DOCTOR);
    }

    /**
     * True if either CREATE_CHAMBER or EDIT_DOCTOR is held. For example, a user with only
     * CREATE_CHAMBER still gets true.
     */
    private void readPermissions(Context context) {
        final boolean canAddDoctorDetail = PermissionUtil.hasPermission(context, Permission.CREATE_CHAMBER);
        final boolean canChangeDoctor =
                PermissionUtil.hasPermission(context, Permission.EDIT_DOCTOR);
        allowCreateOrEdit = canAddDoctorDetail || canChangeDoctor;
    }

    public LiveData<Integer> getCountLiveData() {
        return countData;
    }

    public LiveData<List<Chamber>> getItemListLiveData() {
        return itemData;
    }

    public LiveData<Doctor> getDoctorLiveData() {
        return doctorData;
    }

    public LiveData<List<DoctorCategoryEntry>> getSpecialityLiveData() {
        return specialityData;
    }

    public LiveData<List<DoctorProductEntity>> getChamberLiveData() {
        return chamberData;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public boolean isCreateOrEditAllowed() {
        return this.allowCreateOrEdit;
    }

    public boolean isCategoryHidden() {
        return this.hideCategory;
    }

    /**
     * Needed because the default factory can only call a no-argument constructor, while this view
     * model needs the application and an id. Each call to create builds a new DoctorViewModel from
     * the stored values, whatever class is requested.
     */
    public static class DoctorViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;
        private long ownerId;

        public DoctorViewModelFactory(@NonNull Application application, long ownerId) {
            this.application = application;
            this.ownerId = ownerId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new DoctorViewModel(application, ownerId);
        }

    }
}
