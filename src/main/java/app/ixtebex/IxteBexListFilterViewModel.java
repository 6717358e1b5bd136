/*
 * Activity-scoped holder for the list's applied TripModel filter and two Boolean request signals.
 * The filter dialog stores the filter and then raises applyRequest. Because the filter is a plain
 * field, observers pull it with getFilter when a request arrives.
 */
package app.ixtebex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.TripModel;

/** 界面视图模型： 申请医生订单过滤器 */
public class IxteBexListFilterViewModel extends ViewModel {
  /** 搜索条件 */
  private TripModel filter;
  /** 申请 */
  private MutableLiveData<Boolean> applyRequest = new MutableLiveData<>();
  /** 请求清除 */
  private MutableLiveData<Boolean> clearRequest = new MutableLiveData<>();

  public LiveData<Boolean> getClearRequest() {
    return clearRequest;
  }

  public LiveData<Boolean> getApplyRequest() {
    return applyRequest;
  }

  public TripModel getFilter() {
    return filter;
  }

  public void setClearRequest(Boolean value) {
    // postValue may be called from any thread; values posted before delivery collapse to the last
    // one.
    clearRequest.postValue(value);
  }

  public void setApplyRequest(Boolean value) {
    applyRequest.postValue(value);
  }

  public void setFilter(TripModel filter) {
    this.filter = filter;
  }
}
