/*
 * Keeps one ChemistRepository over chemistProductLineDao(), which stores product lines mapped from
 * ChemistDTO data. saveAll inserts lines from a whole list and saveChemist replaces the lines of
 * one chemist id. Both run on an RxJava io thread without waiting. findById and hasMarkets read
 * back by chemist id as LiveData.
 */
package app.repository;

import app.entity.ChemistEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.mapper.ChemistProductLineMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Chemist rows through database.chemistProductLineDao(). Bulk and single saves both go through
 * ChemistProductLineMapper.
 */
public class ChemistRepository {
  private static ChemistRepository instance;

  private final AppDatabase database;

  private ChemistRepository(AppDatabase database) {
    this.database = database;
  }

  public static ChemistRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ChemistRepository.class) {
        if (instance == null) instance = new ChemistRepository(database);
      }
    }
    return instance;
  }

  @SuppressLint("CheckResult")
  public void saveAll(final List<ChemistDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertChemists(data, db));
  }

  private static void insertChemists(List<ChemistDTO> data, AppDatabase db) {
    db.chemistProductLineDao().insertAll(ChemistProductLineMapper.extractAllProductLines(data));
  }

  /**
   * The id argument, not any id inside data, decides which chemist's lines replaceForChemist swaps
   * out.
   */
  @SuppressLint("CheckResult")
  public void saveChemist(final Long id, final ChemistDTO data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> updateChemist(id, data, db));
  }

  private static void updateChemist(final Long id, final ChemistDTO data, AppDatabase db) {
    db.chemistProductLineDao().replaceForChemist(id, ChemistProductLineMapper.extractProductLines(data));
  }

  public LiveData<List<ChemistEntity>> findById(Long id) {
    return database.chemistProductLineDao().getByChemistId(id);
  }

  /**
   * Each count emitted by chemistProductLineDao().countByChemistId is mapped to a Boolean.
   */
  public LiveData<Boolean> hasMarkets(Long id) {
    // Transformations.map applies toBoolean on the main thread each time the count LiveData emits,
    // so the Boolean follows the stored rows.
    LiveData<Integer> rawData = database.chemistProductLineDao().countByChemistId(id);
    return Transformations.map(rawData, ChemistRepository::toBoolean);
  }

  /**
   * A count of 0 maps to false; any positive count, such as 2, maps to true.
   */
  private static Boolean toBoolean(Integer value) {
    return value > 0;
  }
}
