package app.notification;

import app.data.entity.Notification;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.repository.TaskRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class NotificationViewModel extends AndroidViewModel {

    TaskRepository repository;
    AppDatabase database;
    private MediatorLiveData<List<Notification>> notifications =
        new MediatorLiveData<List<Notification>>();

    /**
     * The cast fails unless the application object is a DalveNoApplication. Loading starts in
     * the constructor, so observers of getNotifications get data without a separate call.
     */
    public NotificationViewModel(Application application) {
        super(application);
        database = ((DalveNoApplication) getApplication()).getDatabase();
        repository = TaskRepository.getInstance(database);
        loadNotifications();
    }

    public LiveData<List<Notification>> getNotifications() {
        return notifications;
    }

    public void loadNotifications() {
        // Each call adds the repository's task stream as another source of the mediator.
        notifications.addSource(repository.getAllTasks(), notifications::postValue);
    }
}
