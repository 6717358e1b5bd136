/*
 * Activity-scoped state for the usage report screen: the report rows, the month filter and an
 * applied flag. Rows and applied change through postValue, so they can be set from any thread and
 * reach observers later. The filter uses setValue and must be set on the main thread, which lets
 * VeldeTroUsageFilterDialog store it before posting applied.
 */
package app.veldetro;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.Permission;
import app.filter.CreatedDateModel;
import app.menu.PermissionUtil;
import app.util.CommonUtils;

import com.dalveno.generic.dto.VeldeTroUsageReportDTO;

import java.util.List;

public class VeldeTroUsageReportViewModel extends AndroidViewModel {
    private final MutableLiveData<List<VeldeTroUsageReportDTO>> usageReports = new MutableLiveData<>();
    /**
     * Holds the month and year chosen in VeldeTroUsageFilterDialog, which reads and writes it
     * through the activity-scoped instance.
     */
    private MutableLiveData<CreatedDateModel> usageFilter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();
    
    public VeldeTroUsageReportViewModel(Application application) {
        super(application);
        requestUsagePermission(application.getApplicationContext());
    }
    
    private void requestUsagePermission(Context context) {
        PermissionUtil.hasPermission(context, Permission.SAMPLE_STOCK_USAGE_REPORT);
    }
    
    public void filterUsageReports(List<VeldeTroUsageReportDTO> filter) {
        // Filters the current rows with CommonUtils.filterItems and posts the result. A getValue
        // immediately after still returns the old rows.
        setUsageReports(CommonUtils.filterItems(usageReports.getValue(), filter));
    }
    
    public MutableLiveData<List<VeldeTroUsageReportDTO>> getUsageReports() {
        return usageReports;
    }

    /**
     * Returns the mutable LiveData itself, so callers can read the current filter or set it
     * directly.
     */
    public MutableLiveData<CreatedDateModel> getUsageFilter() {
        return usageFilter;
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }
    
    public void clearUsageReports() {
        // Posting null clears the rows for observers.
        setUsageReports(null);
    }
    
    public void setUsageFilter(CreatedDateModel usageFilter) {
        this.usageFilter.setValue(usageFilter);
    }
    
    public void setApplied(Boolean value) {
        // Can be called from any thread, with delivery later on the main thread.
        this.applied.postValue(value);
    }
    
    public void setUsageReports(List<VeldeTroUsageReportDTO> usageReports) {
        this.usageReports.postValue(usageReports);
    }
}
