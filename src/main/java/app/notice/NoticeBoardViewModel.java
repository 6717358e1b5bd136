/*
 * Holds the single notice-board entry shown on a details screen as observable LiveData.
 */
package app.notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.NoticeBoardDTO;

public class NoticeBoardViewModel extends ViewModel {

    private MutableLiveData<NoticeBoardDTO> noticeBoard = new MutableLiveData<>();

    public LiveData<NoticeBoardDTO> getNoticeBoard() {
        return noticeBoard;
    }

    public void setNoticeBoard(NoticeBoardDTO noticeBoard) {
        // setValue must run on the main thread and notifies observers immediately.
        this.noticeBoard.setValue(noticeBoard);
    }
}
