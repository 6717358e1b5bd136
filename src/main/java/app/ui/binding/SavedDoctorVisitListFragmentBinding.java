/*
 * Exposes the container that holds the saved doctor-visit rows, beside the screen's root
 * LinearLayout. mapBindings fills a two-slot array, with the root at 0 and ll_visits at 1, and the
 * constructor casts both into fields. No variables are bound, so invalidateAll, hasPendingBindings
 * and executeBindings only set, report and clear the single dirty bit.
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

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of saved_doctor_visit_list_fragment: the doctor visit drafts saved on the device, one
 * row each.
 */
public class SavedDoctorVisitListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ll_visits takes slot 1, after the root in slot 0.
        sViewsWithIds.put(R.id.ll_visits, 1);
    }

    @NonNull
    public final LinearLayout llVisits;
    @NonNull
    private final LinearLayout mboundView0;

    public SavedDoctorVisitListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 counts the root plus ll_visits and must match the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SavedDoctorVisitListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, so onFieldChange is never given anything to react to.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llVisits = (LinearLayout) bindings[1];
        // Ties this binding to the root view so bind and DataBindingUtil can fetch it from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag and stays set from here until the first binding pass.
            mDirtyFlags = 0x1L;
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
        // No variables exist, so any id returns false and the value is dropped.
        return false;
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
    }

    @NonNull
    public static SavedDoctorVisitListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the new view is
        // added to root.
        return inflateInternal(inflater, R.layout.saved_doctor_visit_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SavedDoctorVisitListFragmentBinding bind(@NonNull View view) {
        // The cast holds only when the view is the root of saved_doctor_visit_list_fragment.
        return (SavedDoctorVisitListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.saved_doctor_visit_list_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
