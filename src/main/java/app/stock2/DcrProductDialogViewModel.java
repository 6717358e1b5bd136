package app.stock2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.Permission;
import app.enums.SettingKey;
import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import app.util.CommonUtils;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;

import java.util.List;

/**
 * A {@link AndroidViewModel} storing stock and sample stock information
 *
 */
public class DcrProductDialogViewModel extends AndroidViewModel {

  // flags to check if complete information has been received
  private boolean stockExpanded;
  private boolean sampleExpanded;
  // stores stock information
  private MutableLiveData<List<StockDTO>> stocks = new MutableLiveData<>();
  // stores sample stock information
  private MutableLiveData<List<VeldeTroDTO>> sampleStocks = new MutableLiveData<>();
  /**
   * Holds the select-all state that the dialog derives from the stock-check setting and the view
   * permission.
   */
  private MutableLiveData<Boolean> selectAllState = new MutableLiveData<>();
  // status whether sample stock should be checked
  private boolean checkStockForSample;
  // whether user has permission to view sample stock
  private boolean viewVeldeTro;

  public DcrProductDialogViewModel(@NonNull Application application) {
    super(application);
    // The setting and the permission are read once, when the view model is created. A later change
    // is not seen by this instance.
    this.checkStockForSample =
      SettingsApplier.readBooleanSetting(application.getApplicationContext(), SettingKey.CHECK_STOCK_FOR_SAMPLE);
    this.viewVeldeTro = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.VIEW_SAMPLE_STOCK);
  }

  /**
   * Adds stock information
   *
   * @param actualStocks new stock information (in chunks)
   */
  public void addStocks(List<StockDTO> actualStocks) {
    // Each page is merged onto what was received before, so pages accumulate until reset clears
    // the list.
    this.setStocks(CommonUtils.mergeLists(this.stocks.getValue(), actualStocks));
  }

  /**
   * Adds sample stock information
   *
   * @param actualSampleStocks new sample stock information (in chunks)
   */
  public void addSampleStocks(List<VeldeTroDTO> actualSampleStocks) {
    // Sample pages accumulate the same way until reset.
    this.setSampleStocks(CommonUtils.mergeLists(this.sampleStocks.getValue(), actualSampleStocks));
  }

  /**
   * Return stock information as live data
   *
   * @return live stock information
   */
  public LiveData<List<StockDTO>> getStocks() {
    return stocks;
  }

  /**
   * Return sample stock information as live data
   *
   * @return live sample stock information
   */
  public LiveData<List<VeldeTroDTO>> getSampleStocks() {
    return sampleStocks;
  }

  /**
   * Returns whether complete stock information has been received
   *
   * @return <code>true</code> if complete stock information has been received otherwise returns <code>false</code>
   */
  public boolean isStockExpanded() {
    return this.stockExpanded;
  }

  /**
   * Returns whether complete sample stock information has been received
   *
   * @return <code>true</code> if complete sample stock information has been received otherwise returns <code>false</code>
   */
  public boolean isSampleExpanded() {
    return this.sampleExpanded;
  }

  /**
   * Resets all property related to stock and sample stock
   */
  public void reset() {
    // Both flags go false and both lists are set to null, so observers run once with null before
    // the next fetch fills them again.
    this.stockExpanded = false;
    this.sampleExpanded = false;
    this.setStocks(null);
    this.setSampleStocks(null);
  }

  /**
   * Sets whether complete stock information has been received
   *
   * @param stockExpanded <code>true</code> if complete stock information has been received otherwise returns <code>false</code>
   */
  public void setStockExpanded(boolean stockExpanded) {
    this.stockExpanded = stockExpanded;
  }

  /**
   * Sets whether complete sample stock information has been received
   *
   * @param sampleExpanded <code>true</code> if complete sample stock information has been received otherwise returns <code>false</code>
   */
  public void setSampleExpanded(boolean sampleExpanded) {
    this.sampleExpanded = sampleExpanded;
  }

  /**
   * Sets sample stock information. Observers will be notified.
   *
   * @param sampleStocks new sample stock information
   */
  public void setSampleStocks(List<VeldeTroDTO> sampleStocks) {
    this.sampleStocks.setValue(sampleStocks);
  }

  /**
   * Sets stock information. Observers will be notified.
   *
   * @param stocks new stock information
   */
  public void setStocks(List<StockDTO> stocks) {
    this.stocks.setValue(stocks);
  }

  /**
   * Returns whether sample stock should be checked
   *
   * @return <code>true</code> if sample stock should be checked otherwise <code>false</code>
   */
  public boolean isCheckStockForSample() {
    return this.checkStockForSample;
  }

  /**
   * Returns status whether user has permission to view sample stock
   *
   * @return <code>true</code> if user has permission to view sample stock otherwise <code>false</code>
   */
  public boolean isViewVeldeTro() {
    return this.viewVeldeTro;
  }

  public MutableLiveData<Boolean> getSelectAllState() {
    return selectAllState;
  }

  public void setSelectAllState(boolean state) {
    selectAllState.postValue(state);
  }
}
