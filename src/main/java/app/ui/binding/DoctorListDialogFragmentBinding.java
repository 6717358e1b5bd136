/*
 * Maps the doctor picker dialog layout to a SearchView, an add button and an included cancel/close
 * header, and holds a DoctorPermissionViewModel. The header arrives as a nested
 * CancelCloseLayoutBinding built from the included view, so its inner views are reached through
 * dialogHeader. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the instance lock.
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
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.doctor.filter.DoctorPermissionViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_list_dialog_fragment: the doctor picker with its header, search and add
 * button.
 */
public class DoctorListDialogFragmentBinding extends ViewDataBinding {

    /**
     * Null even though the layout has a header. The included view is mapped by id through
     * sViewsWithIds and is then bound to its own binding in the constructor.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.add_button, 2);
        // dialog_header is the id carried by the included header's root view. With the root at
        // index 0 and three ids at indexes 1 to 3, mapBindings needs an array of 4.
        sViewsWithIds.put(R.id.dialog_header, 3);
    }

    @NonNull
    public final Button addButton;
    @NonNull
    public final CancelCloseLayoutBinding dialogHeader;
    @NonNull
    public final SearchView searchView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorPermissionViewModel mViewModel;

    public DoctorListDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DoctorListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchView = (SearchView) bindings[1];
        this.addButton = (Button) bindings[2];
        // CancelCloseLayoutBinding.bind maps the header's own views and returns its binding, so
        // the header view is wrapped rather than stored as a plain View.
        this.dialogHeader = CancelCloseLayoutBinding.bind((View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full-rebind bit 0x2 outright; it covers the view-model bit 0x1 as well.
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
        // Only the viewModel id is accepted; any other id returns false. A value that is not a
        // DoctorPermissionViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((DoctorPermissionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable DoctorPermissionViewModel viewModel) {
        this.mViewModel = viewModel;
        // ORed in, so a pending full-rebind bit survives. It is set under the lock before
        // requestRebind, so a pass that has already snapshotted the flags leaves the bit for the
        // next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorPermissionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared in one locked step, matching the lock used by
        // setViewModel and invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorPermissionViewModel viewModel = mViewModel;
    }

    @NonNull
    public static DoctorListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_list_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorListDialogFragmentBinding bind(@NonNull View view) {
        return (DoctorListDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_list_dialog_fragment);
    }

    /**
     * All bits are set until the constructor's call to invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
