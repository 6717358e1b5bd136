package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the number of bytes of the app-update download received so far, which the home screen's
 * progress dialog observes.
 */
public class DistributionRouteItem extends ViewModel {
    private final MutableLiveData<Long> downloadSize = new MutableLiveData<>();

    public LiveData<Long> getDownloadSize() {
        return downloadSize;
    }

    public void updateDownloadedBytes(long downloadedBytes) {
        downloadSize.setValue(downloadedBytes);
    }
}
