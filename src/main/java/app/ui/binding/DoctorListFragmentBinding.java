/*
 * Connects the doctor list fragment's layout to a DoctorListViewModel and exposes its refresh
 * button and recycler view for the caller to wire up. The two views are found by id and placed in
 * slots 1 and 2 after the root, and the view model is stored and returned by its getter.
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

import app.doctor.filter.DoctorListViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_list_fragment: the doctor list and its refresh button.
 */
public class DoctorListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids to their slots in the bindings array; slot 0 is the root, hence the
     * size 3 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button refreshButton;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorListViewModel mViewModel;

    public DoctorListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DoctorListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields are reserved, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.refreshButton = (Button) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // Last step, after every view is assigned, so the first rebind finds them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything; setViewModel uses 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit is set; there are no includes to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, so the caller can tell this layout does not declare
        // it.
        if (BR.viewModel == variableId) {
            setViewModel((DoctorListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable DoctorListViewModel viewModel) {
        // Stores the model even when null, sets bit 0x1, notifies observers and schedules a
        // rebind.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorListViewModel getViewModel() {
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
            // Takes and clears the flags under the lock, so a change made during the pass sets
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorListViewModel viewModel = mViewModel;
    }

    @NonNull
    public static DoctorListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates doctor_list_fragment with the default component; root and attachToRoot act as
        // for a plain LayoutInflater.
        return inflateInternal(inflater, R.layout.doctor_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorListFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a doctor_list_fragment layout, or the cast fails.
        return (DoctorListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_list_fragment);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
