/*
 * Binds the invoice and due report filter dialog: a root LinearLayout, an included from/to date
 * layout, an included apply/cancel layout and a FilterViewModel variable. mapBindings fills a
 * three-slot array whose slots 1 and 2 are the roots of the two included layouts, found through
 * their ids. The constructor wraps each of those views with that layout's own binding class. The
 * view model arrives through setVariable or setViewModel, which set dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings clears both bits and writes nothing to the views.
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

import ui.report.FilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of invoice_and_due_report_by_user_filter_dialog_fragment: the invoice and due report
 * filter with its date range and buttons.
 */
public class InvoiceAndDueReportByUserFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_range, 1);
        // sIncludes is null, so both included layouts are found by id here, and their bindings are
        // built in the constructor rather than by mapBindings.
        sViewsWithIds.put(R.id.buttons, 2);
    }

    @NonNull
    public final ApplyCancelLayoutBinding buttons;
    @NonNull
    public final FromToDateLayoutBinding dateRange;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private FilterViewModel mViewModel;

    public InvoiceAndDueReportByUserFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceAndDueReportByUserFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // bind wraps the views already inflated as part of this layout, so no second copy of the
        // date or button views is made.
        this.dateRange = FromToDateLayoutBinding.bind((View) bindings[1]);
        this.buttons = ApplyCancelLayoutBinding.bind((View) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending view model bit 0x1, because 0x2 already
            // stands for rebinding everything.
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
        // Any id other than BR.viewModel returns false, telling the caller this layout has no such
        // variable; a value of another class throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((FilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable FilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full rebind while adding the view model bit, so setting
            // the view model, for example, turns flags of 0x2 into 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new view model at once, while the view update
        // waits for the rebind scheduled next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public FilterViewModel getViewModel() {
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
            mDirtyFlags = 0;
        }
        FilterViewModel viewModel = mViewModel;
    }

    @NonNull
    public static InvoiceAndDueReportByUserFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.invoice_and_due_report_by_user_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceAndDueReportByUserFilterDialogFragmentBinding bind(@NonNull View view) {
        return (InvoiceAndDueReportByUserFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.invoice_and_due_report_by_user_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
