/*
 * Binds a ReportViewModel to a report screen with an included date-range header, an included
 * no-data panel, and a text view with a divider. From the view model it observes two LiveData
 * values, the date-range filter and the calendar list, and also the filter object itself. All
 * three are observed under local field ids that onFieldChange handles. Each change sets a bit in
 * dirtyFlags. executeBindings uses masks of those bits to re-read only the affected values, update
 * observer registrations and push dates and visibility into the included bindings, and it then
 * runs the children's own passes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapter.BindingAdapters;
import app.filter.QueryMarketLevelFilter;
import app.prescription.ReportViewModel;
import app.util.CommonUtils;

import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

public class MarketRxCalendarBinding extends PrescriptionSummaryByMarketBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight slots: view_date_range_layout is included under slot 1 and stored at
        // slot 5, no_data_layout is included under slot 2 and stored at slot 6, and R.id.ll_data
        // is found by id at slot 7 and passed to the base class.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                1,
                new String[]{"view_date_range_layout"},
                new int[]{5},
                new int[]{R.layout.view_date_range_layout});
        sIncludes.setIncludes(
                2,
                new String[]{"no_data_layout"},
                new int[]{6},
                new int[]{R.layout.no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 7);
    }

    // views
    private final ScrollView scrollView;
    private final LinearLayout dataContainer;
    private final DateRangeLayoutBinding dateRangeLayout;
    private final LinearLayout calendarContainer;
    private final NoDataLayoutBinding noDataLayout;
    private final TextView noDataText;
    private final View noDataDivider;

    /**
     * The bits are 0x1 for the filter LiveData, 0x2 for the calendar list LiveData, 0x4 for the
     * filter object, 0x8 for the view model, 0x10 for filter field 117, 0x20 for filter field 31
     * and 0x40 for a full refresh. Bits 0x80 and 0x100 are set only on the local copy during a
     * pass. All bits start set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public MarketRxCalendarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MarketRxCalendarBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 3 counts the local field ids: 0 for the filter LiveData, 1 for the calendar list and
        // 2 for the filter object.
        super(bindingComponent, root, 3, (LinearLayout) bindings[7]);

        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.dataContainer = ((LinearLayout) bindings[1]);
        this.dataContainer.setTag(null);
        this.dateRangeLayout = (DateRangeLayoutBinding) bindings[5];
        this.setContainedBinding(this.dateRangeLayout);
        this.calendarContainer = ((LinearLayout) bindings[2]);
        this.calendarContainer.setTag(null);
        this.noDataLayout = (NoDataLayoutBinding) bindings[6];
        this.setContainedBinding(this.noDataLayout);
        this.noDataText = (TextView) bindings[3];
        this.noDataText.setTag(null);
        this.noDataDivider = (View) bindings[4];
        this.noDataDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dateRangeLayout.hasPendingBindings()) {
            return true;
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, and every mask in executeBindings (0x5d, 0x6d, 0x4a, 0x48) includes
            // it, so one full refresh re-reads every value.
            dirtyFlags = 64;
        }
        dateRangeLayout.invalidateAll();
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked casts hold because executeBindings registers each id with only
                // that type.
                return onDateRangeDataChanged((LiveData<QueryMarketLevelFilter>) object, fieldId);
            case 1:
                return onCalendarListChanged((LiveData<List<MarketRxCalendarDTO>>) object, fieldId);
            case 2:
                return onDateRangeViewModelChanged((QueryMarketLevelFilter) object, fieldId);
        }
        return false;
    }

    private boolean onDateRangeDataChanged(LiveData<QueryMarketLevelFilter> DateRangeData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 marks the whole filter, while ids 117 and 31 set separate bits so the two dates
     * can be refreshed independently. Example: a change with id 117 sets 0x10, which falls in 0x5d
     * but not in 0x6d, so only setToDate is called.
     */
    private boolean onDateRangeViewModelChanged(QueryMarketLevelFilter DateRangeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 117) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onCalendarListChanged(LiveData<List<MarketRxCalendarDTO>> CalendarList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.dateRangeLayout.setLifecycleOwner(lifecycleOwner);
        this.noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // A new view model sets 0x8, which every mask includes, so the next pass moves all
        // registrations to the new model's objects and re-reads everything.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ReportViewModel viewModel = this.viewModel;
        Calendar fromDate;
        boolean calendarListEmpty;
        boolean viewModelChamberAvailable;
        Calendar toDate;

        // 0x7f covers every input bit; when none is set, all values stay null or false, and only
        // the children's passes run below.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x7d is every input bit except 0x2, because a calendar list change needs no date
            // re-read.
            if ((dirtyFlags & 0x7dL) != 0L) {
                LiveData<QueryMarketLevelFilter> dateRangeData;
                if (viewModel != null) {
                    dateRangeData = viewModel.getReportStatus();
                } else {
                    dateRangeData = null;
                }
                // Registering under id 0 routes new filter values to onDateRangeDataChanged;
                // passing null, as with a null view model, drops the earlier observer.
                updateLiveDataRegistration(0, dateRangeData);

                QueryMarketLevelFilter dateRange;
                if (dateRangeData != null) {
                    dateRange = dateRangeData.getValue();
                } else {
                    dateRange = null;
                }
                // Observing the current filter under id 2 replaces any observer on an earlier
                // filter object, so its property changes stop reaching this binding.
                updateRegistration(2, dateRange);

                if ((dirtyFlags & 0x5dL) != 0L && dateRange != null) {
                    toDate = dateRange.getToDate();
                } else {
                    toDate = null;
                }
                fromDate = (dirtyFlags & 0x6dL) != 0L && dateRange != null ? dateRange.getFromDate() : null;
            } else {
                fromDate = null;
                toDate = null;
            }

            if ((dirtyFlags & 0x4aL) != 0L) {
                LiveData<List<MarketRxCalendarDTO>> calendarList;
                if (viewModel != null) {
                    calendarList = viewModel.getMarketCalendar();
                } else {
                    calendarList = null;
                }
                updateLiveDataRegistration(1, calendarList);
                // A null view model and a null LiveData both pass null to CommonUtils.isEmpty.
                calendarListEmpty = CommonUtils.isEmpty(calendarList != null ? calendarList.getValue() : null);
            } else {
                calendarListEmpty = false;
            }

            // 0x48 is the view model bit plus the full refresh bit; the chamber values are plain
            // getters, not LiveData, so only these changes re-read them.
            long chamberFlags = dirtyFlags & 0x48L;
            if (chamberFlags != 0L) {
                if (viewModel != null) {
                    viewModelChamberAvailable = viewModel.isChamberRxCountEnabled();
                } else {
                    viewModelChamberAvailable = false;
                }
                if (chamberFlags != 0L) {
                    // The branch is recorded on the local flags so the second view model getter
                    // below runs only when this one returned true.
                    if (viewModelChamberAvailable) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelChamberAvailable = false;
            }
        } else {
            fromDate = null;
            calendarListEmpty = false;
            toDate = null;
            viewModelChamberAvailable = false;
        }

        // ChamberEnabled is only read when ChamberAvailable is true
        boolean viewModelChamberEnabled;
        if ((dirtyFlags & 0x100L) != 0L && viewModel != null) {
            viewModelChamberEnabled = viewModel.isMarketReportEnabled();
        } else {
            viewModelChamberEnabled = false;
        }
        // Example: if isChamberRxCountEnabled returns false, 0x80 is set instead of 0x100, the
        // second getter is skipped, and both views get false; only true from both getters makes
        // them visible.
        long chamberDirty = dirtyFlags & 0x48L;
        if (chamberDirty == 0L || !viewModelChamberAvailable) {
            viewModelChamberEnabled = false;
        }

        // Each setter on an included binding has its own mask, so a calendar-only change (0x2)
        // leaves both dates as they are.
        if ((dirtyFlags & 0x5dL) != 0L) {
            dateRangeLayout.setToDate(toDate);
        }
        if ((dirtyFlags & 0x6dL) != 0L) {
            dateRangeLayout.setFromDate(fromDate);
        }
        if ((dirtyFlags & 0x4aL) != 0L) {
            noDataLayout.setVisible(calendarListEmpty);
        }
        if (chamberDirty != 0L) {
            BindingAdapters.setVisible(this.noDataText, viewModelChamberEnabled);
            BindingAdapters.setVisible(this.noDataDivider, viewModelChamberEnabled);
        }

        // The children run last so they apply the dates and visibility set above within this same
        // pass.
        ViewDataBinding.executeBindingsOn(dateRangeLayout);
        ViewDataBinding.executeBindingsOn(noDataLayout);
    }
}
