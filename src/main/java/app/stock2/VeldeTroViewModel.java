/*
 * Keeps the state of a screen that shows stock and sample stock. That state is two LiveData lists,
 * a busy flag, a selected id, a count and flags for which list is selected. The VIEW_SAMPLE_STOCK
 * permission is read once, at construction. updateStocks and updateSampleStocks merge new rows
 * into the current value through CommonUtils.mergeLists.
 */
package app.stock2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.PermissionUtil;
import app.util.CommonUtils;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;

import java.util.List;

import app.enums.Permission;

public class VeldeTroViewModel extends AndroidViewModel {

  private boolean canViewVeldeTro;
  private boolean stockSelected;
  private boolean sampleSelected;

  private MutableLiveData<Long> selectedId = new MutableLiveData<>();
  private MutableLiveData<Boolean> busy = new MutableLiveData<>();
  private int count;
  private MutableLiveData<List<StockDTO>> stocks = new MutableLiveData<>();
  private MutableLiveData<List<VeldeTroDTO>> sampleStocks = new MutableLiveData<>();

  public VeldeTroViewModel(Application application) {
    super(application);
    loadPermissions(application.getApplicationContext());
  }

  private void loadPermissions(Context context) {
    // The permission is checked only here, so a change made while this view model is alive is not
    // seen.
    canViewVeldeTro = PermissionUtil.hasPermission(context, Permission.VIEW_SAMPLE_STOCK);
  }

  public void updateSampleStocks(List<VeldeTroDTO> sampleStocks) {
    List<VeldeTroDTO> merged = CommonUtils.mergeLists(this.sampleStocks.getValue(), sampleStocks);
    setSampleStocks(merged);
  }

  public void updateStocks(List<StockDTO> stocks) {
    List<StockDTO> merged = CommonUtils.mergeLists(this.stocks.getValue(), stocks);
    setStocks(merged);
  }

  public LiveData<List<VeldeTroDTO>> getSampleStocks() {
    return sampleStocks;
  }

  public LiveData<Boolean> getBusy() {
    return busy;
  }

  public LiveData<List<StockDTO>> getStocks() {
    return stocks;
  }

  public int getCount() {
    return count;
  }

  public boolean isStockSelected() {
    return stockSelected;
  }

  public boolean isSampleSelected() {
    return sampleSelected;
  }

  public boolean canViewVeldeTro() {
    return canViewVeldeTro;
  }

  public void reset() {
    // reset clears both lists and both selection flags. The count, the busy flag and the selected
    // id keep their values.
    this.sampleSelected = this.stockSelected = false;
    setStocks(null);
    setSampleStocks(null);
  }

    public void setStockSelected(boolean stockSelected) {
      this.stockSelected = stockSelected;
    }
    public void setSampleSelected(boolean sampleSelected) {
      this.sampleSelected = sampleSelected;
    }
    public void setSelectedId(Long selectedId) {
      this.selectedId.setValue(selectedId);
    }
    public void setSampleStocks(List<VeldeTroDTO> sampleStocks) {
      this.sampleStocks.setValue(sampleStocks);
    }

  public void setBusy(Boolean busy) {
    // Unlike the other setters, this uses postValue, so it may be called from a background thread.
    // The new value is delivered later on the main thread, and getBusy may still return the old
    // value right after this call.
    this.busy.postValue(busy);
  }
  public void setStocks(List<StockDTO> stocks) {
    this.stocks.setValue(stocks);
  }

  public void setCount(int count) {
    this.count = count;
  }
}
