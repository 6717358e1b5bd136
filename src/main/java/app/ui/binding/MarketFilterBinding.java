/*
 * Keeps a filter screen's three included layouts in step with a PaymentFilterViewModel's filter
 * criteria, using a bit mask of pending changes. Change callbacks and setViewModel OR bits into
 * dirtyFlags while holding this object's lock. executeBindings takes and clears the mask in one
 * locked step, re-reads the LiveData only when a relevant bit is set, and pushes the created and
 * due dates into the date-range layout. Each included layout then runs its own pending bindings,
 * and hasPendingBindings and invalidateAll also reach into all three.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.seliconPlus.dblPharma.R;

import app.filter.ChargeModel;
import app.payment2.PaymentFilterViewModel;

import java.util.Calendar;

public class MarketFilterBinding extends MarketFilterBindingBase {

    /**
     * Filled by the static block: includes places the three included layouts inside the container
     * at index 1, and viewIds maps market_fragment_container to index 5 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    /**
     * Bit mask of pending work: 1 top layout, 2 criteria LiveData, 4 date-range layout, 8 the
     * ChargeModel itself, 16 approval layout, 32 view model, 64 from date, 128 to date, 256 full
     * refresh; always read and written under synchronized (this).
     */
    private long dirtyFlags;
    private final ScrollView scrollView;
    private final LinearLayout container;

    public MarketFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, whose indices 0 to 5 the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private MarketFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5,
                (FilterApprovalLayoutBinding) bindings[4],
                (FilterDateRangeLayoutBinding) bindings[3],
                (FilterTopLayoutBinding) bindings[2],
                (FragmentContainerView) bindings[5]);
        // Overwritten to 256 by invalidateAll at the end of this constructor.
        dirtyFlags = -1L;

        // Links the included bindings to this one; setLifecycleOwner, executeBindings,
        // hasPendingBindings and invalidateAll here also act on each of them directly.
        this.setContainedBinding(filterApprovalLayout);
        this.setContainedBinding(filterDateRangeLayout);
        this.setContainedBinding(filterTopLayout);
        this.scrollView = (ScrollView) bindings[0];
        // Clears the layout tag that was used to locate this view while mapping bindings.
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeApprovalLayout(FilterApprovalLayoutBinding binding, int fieldId) {
        // fieldId 0 means the whole included binding changed; any other property id is ignored,
        // and returning false reports that nothing was marked.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
    }

    private boolean onChangeDateRangeLayout(FilterDateRangeLayoutBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
    }

    private boolean onChangeTopLayout(FilterTopLayoutBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onChangeFilterData(LiveData<ChargeModel> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
    }

    private boolean onChangeFilter(ChargeModel filter, int fieldId) {
        // fieldId 0 sets bit 8, which reloads both dates; a from-date change sets only 64 and a
        // to-date change only 128, so just one date setter runs on the next pass.
        if (fieldId != 0) {
            // 117 and 31 are the property ids of the from and to dates
            if (fieldId == 117) {
                synchronized (this) {
                    dirtyFlags |= 64L;
                }
                return true;
            } else if (fieldId == 31) {
                synchronized (this) {
                    dirtyFlags |= 128L;
                }
                return true;
            } else {
                return false;
            }
        } else {
            synchronized (this) {
                dirtyFlags |= 8L;
            }

            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 1 and 3 match the updateLiveDataRegistration and
        // updateRegistration calls in executeBindings, while 0, 2 and 4 are the included layouts.
        switch (localFieldId) {
            case 0:
                return this.onChangeTopLayout((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return this.onChangeFilterData((LiveData) object, fieldId);
            case 2:
                return this.onChangeDateRangeLayout((FilterDateRangeLayoutBinding) object, fieldId);
            case 3:
                return this.onChangeFilter((ChargeModel) object, fieldId);
            case 4:
                return this.onChangeApprovalLayout((FilterApprovalLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.filterTopLayout.setLifecycleOwner(owner);
        this.filterDateRangeLayout.setLifecycleOwner(owner);
        this.filterApprovalLayout.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(PaymentFilterViewModel viewModel) {
        // Bit 32 is in both date masks, so replacing the view model reloads the criteria and both
        // dates on the next pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means changes that arrive during binding set fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChargeModel filterDataValue = null;
        Calendar currentFrom = null;
        Calendar currentTo = null;
        PaymentFilterViewModel viewModel = this.mViewModel;
        // 490 = 256|128|64|32|8|2 covers everything that can alter the criteria or its dates;
        // changes only from the included layouts (bits 1, 4, 16) skip this block.
        if ((dirtyFlags & 490L) != 0L) {
            LiveData<ChargeModel> filterData = null;
            if (viewModel != null) {
                filterData = viewModel.getFilterCriteria();
            }

            // Moves the observer to the current LiveData, or drops it when there is no view model;
            // registering the value in slot 3 lets property changes on the ChargeModel reach
            // onChangeFilter.
            this.updateLiveDataRegistration(1, filterData);
            if (filterData != null) {
                filterDataValue = filterData.getValue();
            }

            this.updateRegistration(3, filterDataValue);
            // 362 = 256|64|32|8|2 leaves out 128, so a to-date-only change skips the from date.
            // Example: flags 128 gives 128 & 362 = 0 but 128 & 426 = 128.
            if ((dirtyFlags & 362L) != 0L) {
                if (filterDataValue != null) {
                    currentFrom = filterDataValue.getCreatedDate();
                }
            }

            if ((dirtyFlags & 426L) != 0L) {
                if (filterDataValue != null) {
                    currentTo = filterDataValue.getDueDate();
                }
            }
        }

        // currentFrom stays null when there is no view model, no LiveData value, or no created
        // date, and that null is passed on as is.
        if ((dirtyFlags & 362L) != 0L) {
            this.filterDateRangeLayout.setFromDate(currentFrom);
        }

        if ((dirtyFlags & 426L) != 0L) {
            this.filterDateRangeLayout.setToDate(currentTo);
        }

        // The children bind after the date setters run, so the same pass shows the new dates.
        ViewDataBinding.executeBindingsOn(this.filterTopLayout);
        ViewDataBinding.executeBindingsOn(this.filterDateRangeLayout);
        ViewDataBinding.executeBindingsOn(this.filterApprovalLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.filterTopLayout.hasPendingBindings()) {
            return true;
        } else if (this.filterDateRangeLayout.hasPendingBindings()) {
            return true;
        } else {
            return this.filterApprovalLayout.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 lies inside every mask in executeBindings, so the next pass refreshes
            // everything; the children are invalidated separately because their dirty state is
            // their own.
            this.dirtyFlags = 256L;
        }
        this.filterTopLayout.invalidateAll();
        this.filterDateRangeLayout.invalidateAll();
        this.filterApprovalLayout.invalidateAll();
        this.requestRebind();
    }

    static {
        // Index 1 is the LinearLayout container holding the includes at indices 2, 3 and 4, which
        // the constructor casts to the three layout bindings.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1, new String[]{"filter_top_layout", "filter_date_range_layout", "filter_approval_layout"}, new int[]{2, 3, 4}, new int[]{R.layout.filter_top_layout, R.layout.filter_date_range_layout, R.layout.filter_approval_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.market_fragment_container, 5);
    }
}
