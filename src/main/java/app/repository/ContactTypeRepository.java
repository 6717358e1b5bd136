package app.repository;

import entity.ContactType;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ContactTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ContactTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ContactTypeRepository {

  private static ContactTypeRepository instance;
  private final AppDatabase database;

  private ContactTypeRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Later calls return the first instance and ignore their database argument.
   */
  public static ContactTypeRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ContactTypeRepository.class) {
        if (instance == null) {
          instance = new ContactTypeRepository(database);
        }
      }
    }
    return instance;
  }

  /**
   * Inserts contact types into database.
   *
   * @param contactTypeDTOS : contact types to insert.
   * @param database : database.
   */
  private static void insertContactTypes(
      List<ContactTypeDTO> contactTypeDTOS, AppDatabase database) {
    // Runs on the background scheduler with the database emitted by the chain.
    List<ContactType> contactTypes = ContactTypeMapper.toModelList(contactTypeDTOS);

    database.contactTypeDao().deleteAndInsert(contactTypes);
  }

  /**
   * Fetches all contact types from database.
   *
   * @return List of contact types.
   */
  public LiveData<List<ContactType>> getAllContactTypes() {
    return database.contactTypeDao().getAll();
  }

  /**
   * Saves contact types to Database.
   *
   * @param contactTypeDTOS: list of contact type.
   */
  @SuppressLint("CheckResult")
  public void saveContactTypes(List<ContactTypeDTO> contactTypeDTOS) {
    // Insert runs on the background scheduler and this returns at once; the subscription is
    // dropped, so callers cannot wait for or cancel the write.
    Observable.just(database)
        .subscribeOn(Schedulers.io())
        .subscribe(database -> insertContactTypes(contactTypeDTOS, database));
  }
}
