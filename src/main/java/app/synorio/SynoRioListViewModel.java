/*
 * Holds the paged record list, the current page number, and the selected id for a list screen,
 * kept across configuration changes. addItems merges the incoming page into the current value
 * through CommonUtils.mergeLists and posts the result. clearItems posts null, so observers receive
 * null rather than an empty list.
 */
package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.SynoRioDTO;

import java.util.List;

public class SynoRioListViewModel extends ViewModel {

  /**
   * Starts at 0 and changes only through setPage. The caller advances it.
   */
  private int page = 0;
  private final MutableLiveData<List<SynoRioDTO>> rxListData = new MutableLiveData<>();
  private Long selectedId;

  public void addItems(List<SynoRioDTO> prescriptions) {
    List<SynoRioDTO> currentList = rxListData.getValue();
    setItems(CommonUtils.mergeLists(currentList, prescriptions));
  }

  public Long getSelectedId() {
    return selectedId;
  }

  public LiveData<List<SynoRioDTO>> getRxList() {
    return rxListData;
  }

  public int getPage() {
    return page;
  }

  public void clearItems() {
    setItems(null);
  }

  public void setSelectedId(Long selectedId) {
    this.selectedId = selectedId;
  }

  public void setItems(List<SynoRioDTO> prescriptions) {
    // postValue lets network or database callbacks call this from a background thread. The value
    // reaches observers later, on the main thread.
    rxListData.postValue(prescriptions);
  }

  public void setPage(int page) {
    this.page = page;
  }
}
