/*
 * Wraps the by-doctor summary fragment layout: a root LinearLayout holding one LinearLayout with
 * id container. It also keeps a DoctorVisitSummarySharedViewModel under the sharedViewModel
 * variable id. Setters and invalidateAll record work as bits in mDirtyFlags and request a rebind.
 * executeBindings consumes those bits and sets nothing on the views, so the container is left for
 * other code to fill.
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

import app.doctorvisit.DoctorVisitSummarySharedViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_summary_by_doctor_fragment: the doctor visit summary rows by doctor.
 */
public class DoctorVisitSummaryByDoctorFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }

    @NonNull
    public final LinearLayout container;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorVisitSummarySharedViewModel mSharedViewModel;

    public DoctorVisitSummaryByDoctorFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root at 0 and container at 1. With no include, sIncludes is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DoctorVisitSummaryByDoctorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the number of observed local fields; it is zero here.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once the view is held in mboundView0.
        this.mboundView0.setTag(null);
        this.container = (LinearLayout) bindings[1];
        setRootTag(root);
        // Forces a first pass over all bindings by setting 0x2 before any variable is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidation overwrites the flags with 0x2 rather than adding to them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the moment any setter or invalidateAll runs until executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.sharedViewModel is handled. Any other id gives false and changes nothing, and a
        // value of another type fails the cast with ClassCastException.
        if (BR.sharedViewModel == variableId) {
            setSharedViewModel((DoctorVisitSummarySharedViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSharedViewModel(@Nullable DoctorVisitSummarySharedViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            // Sets bit 0x1 without clearing others, so an earlier pending 0x2 survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that sharedViewModel changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorVisitSummarySharedViewModel getSharedViewModel() {
        return mSharedViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one synchronized step, so a setter racing with this
        // pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorVisitSummarySharedViewModel sharedViewModel = mSharedViewModel;
    }

    @NonNull
    public static DoctorVisitSummaryByDoctorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_visit_summary_by_doctor_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorVisitSummaryByDoctorFragmentBinding bind(@NonNull View view) {
        return (DoctorVisitSummaryByDoctorFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_visit_summary_by_doctor_fragment);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
