/*
 * Holds the stock list and the allocation list for the allocation list screen. Stocks change
 * through postValue and can be narrowed with CommonUtils.filterItems or cleared to null.
 * Allocations change through setValue, so setAllocations must run on the main thread and takes
 * effect at once.
 */
package app.veldetro;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.Permission;
import app.menu.PermissionUtil;
import app.util.CommonUtils;

import com.dalveno.generic.dto.VeldeTroAllocationDTO;
import com.dalveno.generic.dto.VeldeTroDTO;

import java.util.List;

public class VeldeTroAllocationListViewModel extends AndroidViewModel {
    private final MutableLiveData<List<VeldeTroDTO>> stocks = new MutableLiveData<>();
    private final MutableLiveData<List<VeldeTroAllocationDTO>> allocations = new MutableLiveData<>();
    
    public VeldeTroAllocationListViewModel(Application application) {
        super(application);
        checkViewPermission(application.getApplicationContext());
    }
    
    private void checkViewPermission(Context context) {
        PermissionUtil.hasPermission(context, Permission.VIEW_SAMPLE_ALLOCATIONS);
    }
    
    public void filterStocks(List<VeldeTroDTO> filter) {
        // Filters the current stock value, then posts. A getValue made straight afterwards still
        // sees the unfiltered list.
        setStocks(CommonUtils.filterItems(stocks.getValue(), filter));
    }
    
    public void clearStocks() {
        setStocks(null);
    }
    
    public LiveData<List<VeldeTroAllocationDTO>> getAllocations() {
        return allocations;
    }
    
    public LiveData<List<VeldeTroDTO>> getStocks() {
        return stocks;
    }
    
    public void setAllocations(List<VeldeTroAllocationDTO> allocations) {
        // Unlike setStocks, this is synchronous and main-thread only.
        this.allocations.setValue(allocations);
    }
    
    public void setStocks(List<VeldeTroDTO> stocks) {
        this.stocks.postValue(stocks);
    }
}
