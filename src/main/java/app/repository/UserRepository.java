/*
 * Reads AccompanyDoctorItem rows from userDao() in several ways and stores users mapped from
 * UserDTO lists. Some lookups take the current user id or rank from UserPrefs, so they need a
 * Context. saveAll runs on an RxJava io thread without waiting.
 */
package app.repository;

import app.entity.AccompanyDoctorItem;
import model.Market;
import model.MarketAmount;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;

import app.filter.PriceStatusModel;
import app.mapper.UserMapper;
import app.menu.UserPrefs;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Single shared entry point for the AccompanyDoctorItem rows read and written through
 * database.userDao().
 */
public class UserRepository {
  private static UserRepository instance;

  private final AppDatabase database;

  private UserRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept.
   */
  public static UserRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (UserRepository.class) {
        if (instance == null) instance = new UserRepository(database);
      }
    }
    return instance;
  }

  @SuppressLint("CheckResult")
  public void saveAll(final List<UserDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertUsers(data, db));
  }

  private static void insertUsers(List<UserDTO> data, AppDatabase db) {
    db.userDao().insertAll(UserMapper.toModels(data));
  }

  public LiveData<AccompanyDoctorItem> findById(final Long userId) {
    return database.userDao().getById(userId);
  }

  public LiveData<List<AccompanyDoctorItem>> findCurrent(Context context) {
    // The user id stored in UserPrefs, not a value from the caller, is passed to getByDoctorId.
    Long userId = UserPrefs.getUserId(context);
    return database.userDao().getByDoctorId(userId);
  }

  public LiveData<List<AccompanyDoctorItem>> search(Context context, PriceStatusModel filter) {
    // With a null filter, or a filter lacking a price or status, priceId stays null and statusId
    // stays the empty string.
    Long priceId = null;
    String statusId = "";
    if (filter != null) {
      MarketAmount price = filter.getPrice();
      if (price != null) priceId = price.getId();
      Market status = filter.getStatus();
      // The status id is passed as text, so id 5 becomes "5".
      if (status != null && status.getId() != null) statusId = status.getId().toString();
    }
    // The rank read from UserPrefs is passed first, whatever the filter holds.
    return database
        .userDao()
        .getByFilters(UserPrefs.getUserRank(context), priceId, statusId);
  }

  public LiveData<List<AccompanyDoctorItem>> findByParentId(Context context, Long parentId) {
    // getByIds receives the current user id together with parentId.
    Long userId = UserPrefs.getUserId(context);
    return database.userDao().getByIds(userId, parentId);
  }
}
