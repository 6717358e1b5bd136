/*
 * Keeps reminder rows, typed as OrderDraft, in the database's reminder DAO. It saves one reminder,
 * deletes by id, and lists all of them as LiveData. Saves and deletes run on the io scheduler
 * through a one-item Observable and return before the database changes. Reads go straight to the
 * DAO. One instance is shared, holding the database from the first getInstance call.
 */
package app.repository;

import app.entity.OrderDraft;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ReminderCache {
    private static ReminderCache instance;
    private final AppDatabase database;

    private ReminderCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later database arguments are ignored; the locked second null check stops two threads from
     * each creating an instance.
     */
    public static ReminderCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ReminderCache.class) {
                if (instance == null) {
                    instance = new ReminderCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void deleteReminder(Long id) {
        // The id is not checked; deleteById receives it as given on an io thread.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> deleteReminderInDb(id, db)
                );
    }

    @SuppressLint("CheckResult")
    public void saveReminder(OrderDraft reminder) {
        // The reminder is not null-checked here, and the lambda parameter is the same database
        // object as the field.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        database -> insertReminder(reminder, database)
                );
    }

    /**
     * The LiveData comes from the DAO, so deletes and saves scheduled above appear in it only
     * after they finish.
     */
    public LiveData<List<OrderDraft>>
    getReminders() {
        return this.database.reminderDao().getAll();
    }

    private static void deleteReminderInDb(Long id, AppDatabase database) {
        database.reminderDao().deleteById(id);
    }

    private static void insertReminder(OrderDraft reminder, AppDatabase database) {
        // insert reminder
        database.reminderDao().insert(reminder);
    }
}
