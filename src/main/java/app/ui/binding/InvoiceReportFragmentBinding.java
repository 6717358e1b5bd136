/*
 * Binds the invoice and due report by user screen: a root LinearLayout with a back row and a
 * container for item rows, both found by id. The screen takes two variables, an
 * InvoiceDueReportViewModel and a FilterViewModel, set through setVariable or their setters. Each
 * setter raises its own dirty bit, notifies listeners and schedules a rebind. invalidateAll raises
 * a third bit that means rebind everything. executeBindings clears the flags and reads both view
 * models into locals, but writes nothing to the views.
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
import ui.report.InvoiceDueReportViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of invoice_and_due_report_by_user_fragment: the invoice and due report rows by user with
 * the back row.
 */
public class InvoiceReportFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_back, 1);
        // Both views have ids but no binding tags, so these entries put them in slots 1 and 2 of
        // the three-slot array; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.layout_items, 2);
    }

    @NonNull
    public final LinearLayout layoutBack;
    @NonNull
    public final LinearLayout layoutItems;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private InvoiceDueReportViewModel mViewModel;
    @Nullable
    private FilterViewModel mFilterViewModel;

    public InvoiceReportFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceReportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutBack = (LinearLayout) bindings[1];
        this.layoutItems = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the rebind-everything bit, above 0x1 for the view model and 0x2 for the
            // filter view model; assigning it drops those bits, since a full rebind covers both.
            mDirtyFlags = 0x4L;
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
        // The ids are checked in turn; any other id returns false, and a value of the wrong class
        // for a known id throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((InvoiceDueReportViewModel) variable);
        } else if (BR.filterViewModel == variableId) {
            setFilterViewModel((FilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable InvoiceDueReportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Each setter ORs only its own bit, so setting both view models before the next frame
            // leaves 0x3 and both are taken up in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public InvoiceDueReportViewModel getViewModel() {
        return mViewModel;
    }

    public void setFilterViewModel(@Nullable FilterViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding learn of the new filter view model at once, while the views
        // wait for the rebind scheduled next.
        notifyPropertyChanged(BR.filterViewModel);
        super.requestRebind();
    }

    @Nullable
    public FilterViewModel getFilterViewModel() {
        return mFilterViewModel;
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
            // Copying and zeroing under the lock means a setter running during this method raises
            // a fresh flag and a new rebind instead of being lost.
            mDirtyFlags = 0;
        }
        InvoiceDueReportViewModel viewModel = mViewModel;
        FilterViewModel filterViewModel = mFilterViewModel;
    }

    @NonNull
    public static InvoiceReportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.invoice_and_due_report_by_user_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceReportFragmentBinding bind(@NonNull View view) {
        return (InvoiceReportFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.invoice_and_due_report_by_user_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
