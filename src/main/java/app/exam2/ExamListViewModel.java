/*
 * Holds the exam list screen's state as LiveData: the exam list, a loading flag, the search query,
 * a current index and a total count. Nothing here links these values; callers set each one and
 * observers react. The loading, total count and current index setters post their values, so they
 * work from any thread and deliver later on the main thread. setExams and setSearchQuery set
 * values immediately and must be called on the main thread.
 */
package app.exam2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;

import java.util.List;

public class ExamListViewModel extends AndroidViewModel {
    /**
     * This field is public and mutable, so callers can also write it directly instead of going
     * through setExams.
     */
    public MutableLiveData<List<ExamInfoDTO>> exams = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<String> searchQuery = new MutableLiveData<>();
    private MutableLiveData<Integer> currentIndex = new MutableLiveData<>();
    private MutableLiveData<Integer> totalCount = new MutableLiveData<>();

    public ExamListViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }
    public LiveData<List<ExamInfoDTO>> getExams(){return exams; }

    public LiveData<Integer> getTotalCount() {
        return totalCount;
    }
    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public LiveData<Integer> getCurrentIndex() {
        return currentIndex;
    }
    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    public void setExams(List<ExamInfoDTO> dtoList) {
        this.exams.setValue(dtoList);
    }

    public void setTotalCount(Integer total) {
        this.totalCount.postValue(total);
    }

    public void setSearchQuery(String query) {
        this.searchQuery.setValue(query);
    }

    public void setCurrentIndex(Integer index) {
        this.currentIndex.postValue(index);
    }
}
