/*
 * Holds the allocation list shown for approval and whether the current user may approve. The
 * permission is looked up once, in the constructor, through PermissionUtil with the application
 * context, so getCanApprove returns that snapshot for the view model's life. List changes go
 * through postValue, so they may come from any thread and reach observers later on the main
 * thread.
 */
package app.veldetro;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.enums.Permission;
import app.menu.PermissionUtil;
import app.util.CommonUtils;

import com.dalveno.generic.dto.VeldeTroAllocationDTO;

import java.util.List;

public class ApproveVeldeTroAllocationViewModel extends AndroidViewModel {
    private final MutableLiveData<List<VeldeTroAllocationDTO>> allocations = new MutableLiveData<>();
    /**
     * Snapshot of APPROVE_SAMPLE_STOCK_ALLOCATION taken at construction.
     */
    private boolean canApprove;
    
    public ApproveVeldeTroAllocationViewModel(Application application) {
        super(application);
        MutableLiveData<Boolean> canApprove = new MutableLiveData<>();
        MutableLiveData<Boolean> dirty = new MutableLiveData<>();
        checkApprovePermission(application.getApplicationContext());
    }
    
    
    private void checkApprovePermission(Context context) {
        this.canApprove = PermissionUtil.hasPermission(context, Permission.APPROVE_SAMPLE_STOCK_ALLOCATION);
    }
    
    public MutableLiveData<List<VeldeTroAllocationDTO>> getAllocations() {
        return allocations;
    }
    
    public void filterAllocations(List<VeldeTroAllocationDTO> filter) {
        // Passes the current list and the filter to CommonUtils.filterItems and posts the result.
        // Because of the post, getValue right after this still returns the old list.
        setAllocations(CommonUtils.filterItems(allocations.getValue(), filter));
    }
    
    public void clearAllocations() {
        // Posting null clears the list for observers.
        setAllocations(null);
    }
    
    public void setAllocations(List<VeldeTroAllocationDTO> allocations) {
        this.allocations.postValue(allocations);
    }
    
    public boolean getCanApprove() {
        return canApprove;
    }
}
