/*
 * Holds the stock rows loaded for the order dialog in LiveData, so the fragment's observer
 * receives each change. mergeStocks combines newly loaded rows with the current value through
 * CommonUtils.mergeLists, and clearStocks sets the value to null before a fresh load starts.
 * setValue must be called on the main thread.
 */
package app.stock2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.CommonUtils;

import com.dalveno.generic.dto.dms.ValneBexListByMarketDto;

import java.util.List;

public class ValneBexViewModel extends AndroidViewModel {

  private MutableLiveData<List<ValneBexListByMarketDto>> stocks = new MutableLiveData<>();

  public ValneBexViewModel(Application application) {
    super(application);
    initialize(application.getApplicationContext());
  }

  private void initialize(Context context) {}

  public void mergeStocks(List<ValneBexListByMarketDto> stocks) {
    setStocks(CommonUtils.mergeLists(this.stocks.getValue(), stocks));
  }

  public LiveData<List<ValneBexListByMarketDto>> getStocks() {
    return stocks;
  }

  public void clearStocks() {
    setStocks(null);
  }

  public void setStocks(List<ValneBexListByMarketDto> stocks) {
    this.stocks.setValue(stocks);
  }

  public void setSampleCount(int sampleCount) {}
}
