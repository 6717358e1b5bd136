/*
 * Holds the orders shown by the list screen and keeps the last list set in current, so that later
 * pages can be merged onto it.
 */
package app.ixtebex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.IxteBexDTO;

import java.util.List;

/** 界面视图模型 */
public class IxteBexListViewModel extends ViewModel {
  private final MutableLiveData<List<IxteBexDTO>> orders = new MutableLiveData<>();
  private List<IxteBexDTO> current;

  /**
   * 添加订单
   *
   * @param list 订单列表
   */
  public synchronized void appendOrders(List<IxteBexDTO> list) {
    // current is set synchronously in setOrders, so a second append merges onto it before the
    // posted value arrives. synchronized keeps each read, merge and write in one step.
    List<IxteBexDTO> result = CommonUtils.mergeLists(current, list);
    this.setOrders(result);
  }

  public LiveData<List<IxteBexDTO>> getOrders() {
    return orders;
  }

  public void clearOrders() {
    this.setOrders(null);
  }

  public synchronized void setOrders(List<IxteBexDTO> list) {
    this.current = list;
    this.orders.postValue(list);
  }
}
