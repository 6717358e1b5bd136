/*
 * Maps a root layout, three buttons, a key-value container, a recycler view and two included
 * sections, and accepts a ZaltaRoListViewModel as its one variable. The plain views are found by
 * id, while the two includes are wrapped with their own bind methods. setListViewModel records the
 * model and a dirty bit and schedules a rebind, and executeBindings snapshots and clears the
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.ZaltaRoListViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of tour_plan_fragment: the tour plan list of a month with its summary, approvals and
 * actions.
 */
public class TourPlanFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_button, 1);
        sViewsWithIds.put(R.id.key_value_container, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.reset_button, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
        sViewsWithIds.put(R.id.approval_section, 6);
        // Slots 6 and 7 receive the root views of the two included layouts, which the constructor
        // then wraps in their own binding classes.
        sViewsWithIds.put(R.id.action_buttons, 7);
    }

    @NonNull
    public final ApproveRejectLayoutBinding actionButtons;
    @NonNull
    public final ApprovalSectionLayoutBinding approvalSection;
    @NonNull
    public final Button filterButton;
    @NonNull
    public final LinearLayout keyValueContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ZaltaRoListViewModel mListViewModel;

    public TourPlanFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven id-mapped views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TourPlanFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.filterButton = (Button) bindings[1];
        // Views found by id have no binding tag, so only the root gets setTag(null).
        this.keyValueContainer = (LinearLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.resetButton = (Button) bindings[4];
        this.submitButton = (Button) bindings[5];
        // The include is wrapped with bind rather than registered with setContainedBinding, so
        // invalidateAll, hasPendingBindings and executeBindings here do not cascade into it.
        this.approvalSection = ApprovalSectionLayoutBinding.bind((View) bindings[6]);
        this.actionButtons = ApproveRejectLayoutBinding.bind((View) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means invalidate everything; 0x1 is raised by setListViewModel.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.listViewModel == variableId) {
            // A value of another type throws ClassCastException; null is accepted and stored as
            // is.
            setListViewModel((ZaltaRoListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListViewModel(@Nullable ZaltaRoListViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoListViewModel getListViewModel() {
        return mListViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the flags and zeroing them under one lock keeps hasPendingBindings false
            // after the pass unless a setter runs concurrently.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZaltaRoListViewModel listViewModel = mListViewModel;
    }

    @NonNull
    public static TourPlanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.tour_plan_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TourPlanFragmentBinding bind(@NonNull View view) {
        // The result is cast to this class, so the view must be one inflated from
        // tour_plan_fragment.
        return (TourPlanFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
