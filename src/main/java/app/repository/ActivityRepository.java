/*
 * Keeps one shared repository that reads activity entities as LiveData and queues deletes and
 * inserts on RxJava's io scheduler. Reads go straight to the activity DAO. Writes wrap the
 * database in a one-item Observable, so the DAO call runs off the caller's thread and the method
 * returns before it finishes.
 */
package app.repository;

import entity.ActivityEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ActivityRepository {

    private final AppDatabase database;
    private static ActivityRepository instance;

    private ActivityRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * This is double-checked lazy creation: the database from the first call is kept, and the
     * argument of every later call is ignored.
     */
    public static ActivityRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ActivityRepository.class) {
                if (instance == null) {
                    instance = new ActivityRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is dropped. No error
     * consumer is given, so a failure in the DAO call goes to RxJava's global error handler, not
     * the caller.
     */
    @SuppressLint("CheckResult")
    public void deleteById(Long id) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> removeById(id, db));
    }

    public LiveData<ActivityEntity> getById(Long id) {
        return database.activityDao().getById(id);
    }

    public LiveData<List<ActivityEntity>> getAll() {
        return database.activityDao().getAll();
    }

    private static void removeById(Long id, AppDatabase db) {
        db.activityDao().deleteById(id);
    }

    @SuppressLint("CheckResult")
    public void save(ActivityEntity entity) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertOne(entity, db));
    }

    private static void insertOne(ActivityEntity entity, AppDatabase db) {
        db.activityDao().insert(entity);
    }
}
