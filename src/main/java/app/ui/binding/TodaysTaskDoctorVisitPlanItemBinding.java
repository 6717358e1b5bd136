/*
 * Gives typed access to a doctor name text view and a brand text view found by their ids, with no
 * variables or expressions. The binding itself writes nothing to either view, so any text comes
 * from code using the public fields; its rebind only clears the single dirty bit that
 * invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of todays_task_doctor_visit_plan_item: one of today's doctor visit plans, its doctor and brands.
 */
public class TodaysTaskDoctorVisitPlanItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doctor_name_text, 1);
        sViewsWithIds.put(R.id.brand_text, 2);
    }

    @NonNull
    public final TextView doctorNameText;
    @NonNull
    public final TextView brandText;

    public TodaysTaskDoctorVisitPlanItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root, which this class does not keep as a field, and slots 1
        // and 2 hold the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TodaysTaskDoctorVisitPlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doctorNameText = (TextView) bindings[1];
        // Views found by id carry no binding tag, so neither needs setTag(null).
        this.brandText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable ID is rejected with false, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
