package app.site;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Progress view model
 */
public class ProgressViewModel extends ViewModel {
	/** loading flag */
	private MutableLiveData<Boolean> loading;

	/**
	 * Constructor
	 */
	public ProgressViewModel() {
		// Starts with no value, so observers receive nothing until the first postLoading.
		loading= new MutableLiveData<>();
	}

	/**
	 * Posts loading data
	 *
	 * @param flag TRUE: to indicate show loading
	 */
	public void postLoading(Boolean flag) {
		loading.postValue(flag);
	}

	/**
	 * Gets loading data
	 *
	 * @return loading data
	 */
	public LiveData<Boolean> getLoading() {
		return loading;
	}
}
