/*
 * Keeps the order list for a list screen. A plain field mirrors the latest list so merges can read
 * it before a posted value is delivered.
 */
package app.order.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.OrderListDto;

import java.util.List;

import app.util.CommonUtils;

public class OrderListViewModel extends ViewModel {

    private final MutableLiveData<List<OrderListDto>> ordersData = new MutableLiveData<>();
    private List<OrderListDto> currentOrders;

    /**
     * Merges with the list last set, including one posted by an earlier call but not yet applied.
     */
    public void addOrders(List<OrderListDto> orders){
        List<OrderListDto> dataList = CommonUtils.mergeLists(currentOrders, orders);
        setOrders(dataList);
    }

    public LiveData<List<OrderListDto>> getOrders() {
        return ordersData;
    }

    /**
     * postValue may be called from any thread and delivers later. If it is called twice before
     * delivery, only the last list reaches observers, which is also what currentOrders holds.
     */
    public void setOrders(List<OrderListDto> orders){
        currentOrders = orders;
        this.ordersData.postValue(orders);
    }

}
