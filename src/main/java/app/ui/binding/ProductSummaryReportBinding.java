/*
 * Binds an IxteBexSummaryViewModel to a scrolling report screen with two included layouts: a date
 * range header and a no-data panel. The view model's summary list decides whether the no-data
 * panel is visible. Its selected filter, an OfferModel held in LiveData, supplies the from date
 * and the to date for the header. The OfferModel itself is also observed, so a property change
 * inside it refreshes only the matching date. executeBindings applies the dirty groups and then
 * runs both included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.filter.OfferModel;
import app.ixtebex.IxteBexSummaryViewModel;
import app.util.CommonUtils;

public class ProductSummaryReportBinding extends ProductSummaryReportBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The date range header is included under the view at index 1 (slot 3) and the no-data
        // panel under index 2 (slot 4). ll_data takes slot 5 and is the view passed to the base
        // class.
        sIncludes.setIncludes(1, new String[]{"view_date_range_layout"}, new int[]{3}, new int[]{R.layout.view_date_range_layout});
        sIncludes.setIncludes(2, new String[]{"no_data_layout"}, new int[]{4}, new int[]{R.layout.no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 5);
    }

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final LinearLayout dataContainer;
    @NonNull
    private final DateRangeLayoutBinding dateRangeInclude;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final NoDataLayoutBinding noDataInclude;
    // One bit per observed source or variable whose bindings still have to be applied
    private long mDirtyFlags = -1L;

    public ProductSummaryReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductSummaryReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field ids match the three cases in onFieldChange: the report list, the
        // filter LiveData and the OfferModel inside it.
        super(bindingComponent, root, 3, (LinearLayout) bindings[5]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.dateRangeInclude = (DateRangeLayoutBinding) bindings[3];
        setContainedBinding(this.dateRangeInclude);
        this.dataContainer = (LinearLayout) bindings[2];
        this.dataContainer.setTag(null);
        this.noDataInclude = (NoDataLayoutBinding) bindings[4];
        setContainedBinding(this.noDataInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.dateRangeInclude.hasPendingBindings()) {
            return true;
        }
        return this.noDataInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-refresh bit. It is part of masks 73, 94 and 110, so every view update
            // runs on the first pass.
            this.mDirtyFlags = 64;
        }
        this.dateRangeInclude.invalidateAll();
        this.noDataInclude.invalidateAll();
        requestRebind();
    }

    private boolean onChangeReportList(LiveData<List<IxteBexProductSummaryReportDTO>> reportList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDateRange(LiveData<OfferModel> dateRange, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Each OfferModel field id maps to its own bit. fieldId 0 (the whole object) sets bit 4, which
     * is in both date masks. 117 sets bit 16, which is only in mask 94 (to date). 31 sets bit 32,
     * which is only in mask 110 (from date). Any other id is ignored.
     */
    private boolean onChangeDateRangeValue(OfferModel dateRangeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 117) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 31) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReportList((LiveData) object, fieldId);
            case 1:
                return onChangeDateRange((LiveData) object, fieldId);
            case 2:
                return onChangeDateRangeValue((OfferModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.dateRangeInclude.setLifecycleOwner(lifecycleOwner);
        this.noDataInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable IxteBexSummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in masks 73, 94 and 110, so a new view model refreshes the no-data panel
            // and both dates and re-registers all three observers.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Calendar createdDate = null;
        Calendar fromDate;
        boolean reportListIsNonZero = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IxteBexSummaryViewModel vm = this.viewModel;
        Calendar fromDateValue = null;
        OfferModel dateRangeValue = null;
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 73) != 0) {
                LiveData<List<IxteBexProductSummaryReportDTO>> ReportList = vm != null ? vm.getProductSummaries() : null;
                updateLiveDataRegistration(0, ReportList);
                // reportListIsNonZero is assigned only when mask 73 matches, and the no-data panel
                // is updated under that same mask, so its false default never reaches a view.
                reportListIsNonZero = CommonUtils.isNotEmpty(ReportList != null ? ReportList.getValue() : null);
            }
            if ((dirtyFlags & 126) != 0) {
                LiveData<OfferModel> DateRange = vm != null ? vm.getSelectedFilter() : null;
                updateLiveDataRegistration(1, DateRange);
                // Re-registering id 2 on the current OfferModel moves the property observer when
                // the filter LiveData emits a different object. A null value leaves id 2
                // unobserved.
                dateRangeValue = DateRange != null ? DateRange.getValue() : null;
                updateRegistration(2, dateRangeValue);
                // Example: a fieldId 31 change leaves dirtyFlags at 32. 32 & 126 enters this
                // block, 32 & 94 is zero so createdDate stays null, and 32 & 110 reads
                // getFromDate, so only setFromDate runs below.
                createdDate = (!((dirtyFlags & 94) == 0 || dateRangeValue == null) ? dateRangeValue.getCreatedDate() : null);
                if (!((dirtyFlags & 110) == 0 || dateRangeValue == null)) {
                    fromDateValue = dateRangeValue.getFromDate();
                }
                fromDate = fromDateValue;
            } else {
                fromDate = null;
            }
        } else {
            fromDate = null;
        }
        if ((dirtyFlags & 94) != 0) {
            // The header's to date is filled from the OfferModel's created date.
            this.dateRangeInclude.setToDate(createdDate);
        }
        if ((dirtyFlags & 110) != 0) {
            this.dateRangeInclude.setFromDate(fromDate);
        }
        if ((dirtyFlags & 73) != 0) {
            // The no-data panel is shown when CommonUtils.isNotEmpty returns false for the list
            // value. That value is passed as null when there is no view model or LiveData.
            this.noDataInclude.setVisible(!reportListIsNonZero);
        }
        ViewDataBinding.executeBindingsOn(this.dateRangeInclude);
        ViewDataBinding.executeBindingsOn(this.noDataInclude);
    }
}
