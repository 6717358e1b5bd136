/*
 * Dialog-scoped holder of the working TripModel that the list filter dialog edits. setSelection
 * uses setValue, so it must be called on the main thread.
 */
package app.ixtebex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.TripModel;
import app.util.SingleLiveEvent;

/** 视图模型： 选择过滤器 */
public class IxteBexListSelectionViewModel extends ViewModel {
  /** 已选 */
  private SingleLiveEvent<TripModel> selection = new SingleLiveEvent<>();

  public LiveData<TripModel> getSelection() {
    return selection;
  }

  public void setSelection(TripModel filter) {
    selection.setValue(filter);
  }
}
