/*
 * Holds the root and container views of the by-type prescription summary layout and the
 * ReportViewModel assigned to it. The constructor maps both views, tags the root and requests a
 * full rebind. setViewModel raises bit 0x1 and schedules a rebind. executeBindings takes and
 * zeroes the flags under the same lock. No view is written in executeBindings, so the container's
 * rows come from whatever code adds them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.prescription.ReportViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_summary_by_type_fragment: the per-market Rx-source rows of the
 * prescription summary.
 */
public class PrescriptionSummaryByTypeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by this id rather than by a tag, and lands in slot 1.
        sViewsWithIds.put(R.id.container, 1);
    }

    @NonNull
    public final LinearLayout container;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ReportViewModel mViewModel;

    public PrescriptionSummaryByTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 holds the root and index 1 holds the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryByTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag after mapping; the container is left alone because it was
        // found by id.
        this.mboundView0.setTag(null);
        this.container = (LinearLayout) bindings[1];
        // Tags the root with this binding, so bind on that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Assigning it rather than OR-ing is enough because a full
            // pass covers every variable.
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
        if (BR.viewModel == variableId) {
            setViewModel((ReportViewModel) variable);
        } else {
            // An unknown id returns false without touching state. A wrong type under BR.viewModel
            // throws ClassCastException.
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ReportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The lock pairs with executeBindings, so this bit is not lost between its read and
            // its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind only schedules executeBindings, so the views change on a later pass, not
        // inside this call.
        super.requestRebind();
    }

    @Nullable
    public ReportViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here is what lets hasPendingBindings report false until the next setter or
            // invalidateAll.
            mDirtyFlags = 0;
        }
        ReportViewModel viewModel = mViewModel;
    }

    @NonNull
    public static PrescriptionSummaryByTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.prescription_summary_by_type_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrescriptionSummaryByTypeBinding bind(@NonNull View view) {
        return (PrescriptionSummaryByTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prescription_summary_by_type_fragment);
    }

    /**
     * Replaced by 0x2 in the constructor, because initializers run before the constructor body
     * that calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
