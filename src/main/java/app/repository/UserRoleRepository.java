package app.repository;

import entity.DoctorItem;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.UserRoleMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserRoleDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

public class UserRoleRepository {

    private static UserRoleRepository instance;
    private final AppDatabase database;

    private UserRoleRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore their database argument.
     */
    public static UserRoleRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (UserRoleRepository.class) {
                if (instance == null) {
                    instance = new UserRoleRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * Saves user role in Database.
     *
     * @param userRoleDTOS : list of User Roles.
     */
    @SuppressLint("CheckResult")
    public void saveUserRoles(List<UserRoleDTO> userRoleDTOS) {
        // Insert runs on the background scheduler and this returns at once; the subscription is
        // dropped, so callers cannot wait for or cancel the write.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertUserRoles(userRoleDTOS, database));
    }

    /**
     * Inserts user role in Database
     *
     * @param userRoleDTOS : User Role DTOS.
     * @param database  : database.
     */
    private static void insertUserRoles(List<UserRoleDTO> userRoleDTOS, AppDatabase database) {
        // The mapper yields DoctorItem entities, which the user role dao stores.
        DoctorItem[] roles = UserRoleMapper.toModelList(userRoleDTOS);
        database.userRoleDao().replaceAll(Arrays.asList(roles));
    }

    /**
     * Fetches all user Roles from Database.
     *
     * @return List of User Roles
     */
    public LiveData<List<DoctorItem>> getAllUserRoles() {
        return database.userRoleDao().getAll();
    }
}
