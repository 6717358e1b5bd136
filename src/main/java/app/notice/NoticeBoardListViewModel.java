/*
 * Holds the list of notice-board entries for a list screen as observable LiveData.
 */
package app.notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.NoticeBoardDTO;

import java.util.List;

public class NoticeBoardListViewModel extends ViewModel {

    private MutableLiveData<List<NoticeBoardDTO>> noticeBoards = new MutableLiveData<>();

    public LiveData<List<NoticeBoardDTO>> getNoticeBoards() {
        return noticeBoards;
    }

    public void setNoticeBoards(List<NoticeBoardDTO> noticeBoards) {
        // postValue can be called from any thread. If several posts arrive before the main thread
        // runs, observers see only the last one.
        this.noticeBoards.postValue(noticeBoards);
    }
}
