/*
 * Thin access to stored notifications. Reads come back as LiveData, and saves insert directly.
 */
package app.repository;

import app.data.entity.Notification;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class TaskRepository {
  private static TaskRepository instance;
  private final AppDatabase database;

  /**
   * The constructor is public, so instances other than the shared one from getInstance can exist.
   */
  public TaskRepository(AppDatabase database) {
    this.database = database;
  }

  public static TaskRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (TaskRepository.class) {
        if (instance == null) {
          instance = new TaskRepository(database);
        }
      }
    }
    return instance;
  }

  public LiveData<List<Notification>> getAllTasks() {
    return database.notificationDao().getAll();
  }

  public void saveTask(Notification notification) {
    // The insert runs on the calling thread, with no scheduler involved.
    database.notificationDao().insert(notification);
  }
}
