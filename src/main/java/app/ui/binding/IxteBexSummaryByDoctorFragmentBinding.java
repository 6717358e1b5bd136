/*
 * Binds the summary-by-doctor fragment: a ScrollView root whose inner LinearLayout llData is
 * exposed as a public field. An IxteBexSummaryViewModel can be set through setViewModel or
 * setVariable, but no view in this binding takes a value from it. The flags it sets only drive the
 * rebind cycle and hasPendingBindings. executeBindings clears mDirtyFlags under the lock and
 * writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixtebex.IxteBexSummaryViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_order_summary_by_doctor_fragment: the rows of the IxteBex summary by doctor.
 */
public class IxteBexSummaryByDoctorFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ll_data is placed in slot 1 by id, which is why the constructor does not clear its tag.
        sViewsWithIds.put(R.id.ll_data, 1);
    }

    @NonNull
    public final LinearLayout llData;
    @NonNull
    private final ScrollView mboundView0;
    @Nullable
    private IxteBexSummaryViewModel mViewModel;

    public IxteBexSummaryByDoctorFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the ScrollView root in slot 0 and llData in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IxteBexSummaryByDoctorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ScrollView) bindings[0];
        // The root was mapped by its binding tag, so that tag is cleared once it is mapped.
        this.mboundView0.setTag(null);
        this.llData = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit, and 0x1 marks a new view model.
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
        // Only viewModel is accepted. Any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((IxteBexSummaryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable IxteBexSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORing keeps a pending full-refresh bit. Until the pass runs, hasPendingBindings
            // reports true.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public IxteBexSummaryViewModel getViewModel() {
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
            // Zeroing the flags is what makes hasPendingBindings return false after the pass.
            mDirtyFlags = 0;
        }
        IxteBexSummaryViewModel viewModel = mViewModel;
    }

    @NonNull
    public static IxteBexSummaryByDoctorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_order_summary_by_doctor_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IxteBexSummaryByDoctorFragmentBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from doctor_order_summary_by_doctor_fragment.
        return (IxteBexSummaryByDoctorFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_order_summary_by_doctor_fragment);
    }

    /**
     * Starts as all ones, then the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
