/*
 * Writes expense types from ExpenseTypeDTO lists through expenseTypeDao() and reads them all back
 * as LiveData. A bulk save here also starts ExpenseTypeRepository's save of the same list.
 */
package app.repository;

import entity.ExpenseType;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ExpenseTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ExpenseTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Expense type rows through database.expenseTypeDao(); each bulk save also reaches ExpenseTypeRepository.
 */
public class ExpenseTypeSyncRepository {
  private static ExpenseTypeSyncRepository instance;

  private final AppDatabase database;

  private ExpenseTypeSyncRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Later calls return the first instance whatever database they pass.
   */
  public static ExpenseTypeSyncRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ExpenseTypeSyncRepository.class) {
        if (instance == null) instance = new ExpenseTypeSyncRepository(database);
      }
    }
    return instance;
  }

  /**
   * The same list is written here into expenseTypeDao() and then by ExpenseTypeRepository into expenseFieldDao().
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<ExpenseTypeDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertExpenseTypes(data, db));
    // Both writes are scheduled separately on Schedulers.io() and this method returns without
    // waiting. Neither write is held back until the other finishes.
    ExpenseTypeRepository.getInstance(database).saveAll(data);
  }

  /**
   * replaceAll receives the models built by ExpenseTypeMapper.toModels on the io thread.
   */
  private static void insertExpenseTypes(List<ExpenseTypeDTO> data, AppDatabase db) {
    db.expenseTypeDao().replaceAll(ExpenseTypeMapper.toModels(data));
  }

  public LiveData<List<ExpenseType>> findAll() {
    return database.expenseTypeDao().getAll();
  }
}
