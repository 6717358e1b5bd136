/*
 * Keeps one UserRoleLevelRepository over userRoleLevelDao(). It maps UserRoleDTO lists to
 * MarketAmount rows with UserRoleLevelMapper. Rows are read back as LiveData: all of them, or
 * those matching a level or a status value. Saves run on an RxJava io thread without waiting.
 */
package app.repository;

import model.MarketAmount;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.UserRoleLevelMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserRoleDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Shared holder for MarketAmount rows read and written through database.userRoleLevelDao().
 */
public class UserRoleLevelRepository {
  private static UserRoleLevelRepository instance;

  private final AppDatabase database;

  private UserRoleLevelRepository(AppDatabase database) {
    this.database = database;
  }

  public static UserRoleLevelRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (UserRoleLevelRepository.class) {
        if (instance == null) instance = new UserRoleLevelRepository(database);
      }
    }
    return instance;
  }

  /**
   * replaceAll is handed the mapped list on the io thread after saveAll has returned.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<UserRoleDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertUserRoles(data, db));
  }

  private static void insertUserRoles(List<UserRoleDTO> data, AppDatabase db) {
    db.userRoleLevelDao().replaceAll(UserRoleLevelMapper.toModels(data));
  }

  public LiveData<List<MarketAmount>> findAll() {
    return database.userRoleLevelDao().getAll();
  }

  /**
   * The type argument is given to getByLevel, so it is matched as a level.
   */
  public LiveData<List<MarketAmount>> findByType(int type) {
    return database.userRoleLevelDao().getByLevel(type);
  }

  /**
   * The status value goes to getByStatus unchanged.
   */
  public LiveData<List<MarketAmount>> findByStatus(int status) {
    return database.userRoleLevelDao().getByStatus(status);
  }
}
