/*
 * Binds the order-summary filter dialog, whose root LinearLayout holds two included layouts: the
 * filter buttons and the date range, each with its own child binding. The parent keeps an
 * IxteBexSummaryFilterViewModel but writes nothing to views itself. It passes invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings on to both children so they stay in
 * step with it. mDirtyFlags tracks only the parent: 0x1 for a new view model and 0x2 for a full
 * refresh.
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
import androidx.lifecycle.LifecycleOwner;

import app.ixtebex.IxteBexSummaryFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_order_summary_filter_dialog_fragment: the doctor order summary filter with its
 * buttons and date range.
 */
public class IxteBexSummaryFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Room for three bindings. setIncludes records that the root in slot 0 contains
        // filter_top_layout in slot 1 and filter_date_range_layout in slot 2, so mapBindings puts
        // the child bindings in those slots.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_date_range_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout});
    }

    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterDateRangeLayoutBinding layoutDate;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private IxteBexSummaryFilterViewModel mViewModel;

    public IxteBexSummaryFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots match the casts below: 0 is the root view, 1 the buttons binding and 2 the
        // date-range binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IxteBexSummaryFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        // Registering the child ties it to this binding, so a rebind that the child requests goes
        // through the parent.
        setContainedBinding(this.layoutButtons);
        this.layoutDate = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.layoutDate);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The children are invalidated as well, so a full refresh of the dialog also refreshes the
        // buttons and the date range.
        layoutButtons.invalidateAll();
        layoutDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The dialog counts as pending when it or either child has work queued, and it checks
        // itself first.
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted. Any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((IxteBexSummaryFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable IxteBexSummaryFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORing keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public IxteBexSummaryFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to both children, so all three bindings share one lifecycle.
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutDate.setLifecycleOwner(lifecycleOwner);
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
            // Zeroing the flags is what lets hasPendingBindings report false for the parent once
            // the pass has run.
            mDirtyFlags = 0;
        }
        IxteBexSummaryFilterViewModel viewModel = mViewModel;
        // Runs the pending bindings of the buttons first and then the date range, inside the
        // parent's pass.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutDate);
    }

    @NonNull
    public static IxteBexSummaryFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_order_summary_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IxteBexSummaryFilterDialogBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from doctor_order_summary_filter_dialog_fragment.
        return (IxteBexSummaryFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_order_summary_filter_dialog_fragment);
    }

    /**
     * Starts as all ones, then the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
