/*
 * Stores expense fields built by ExpenseFieldMapper.toAllFieldModels from ExpenseTypeDTO lists and
 * reads them back for one expense type id. Writes go to an RxJava io thread and the caller does
 * not wait.
 */
package app.repository;

import entity.ExpenseField;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ExpenseFieldMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ExpenseTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Expense field rows through database.expenseFieldDao(); ExpenseTypeSyncRepository forwards its saves here as
 * well.
 */
public class ExpenseTypeRepository {
  private static ExpenseTypeRepository instance;

  private final AppDatabase database;

  private ExpenseTypeRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept for the life of the instance.
   */
  public static ExpenseTypeRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ExpenseTypeRepository.class) {
        if (instance == null) instance = new ExpenseTypeRepository(database);
      }
    }
    return instance;
  }

  @SuppressLint("CheckResult")
  public void saveAll(final List<ExpenseTypeDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertExpenseTypes(data, db));
  }

  /**
   * The whole mapped list reaches expenseFieldDao().insert in one call made on the io thread.
   */
  private static void insertExpenseTypes(List<ExpenseTypeDTO> data, AppDatabase db) {
    db.expenseFieldDao().insert(ExpenseFieldMapper.toAllFieldModels(data));
  }

  /**
   * parentId is matched as an expense type id by getByExpenseTypeId.
   */
  public LiveData<List<ExpenseField>> findByParentId(Long parentId) {
    return database.expenseFieldDao().getByExpenseTypeId(parentId);
  }
}
