/*
 * Binds the plan screen's list container and its Submit and Approve buttons, which mapBindings
 * finds by id and puts in slots 1 to 3. It declares no variables, and executeBindings only resets
 * the dirty mask. As a result, this binding sets no text, visibility or click handling on these
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_plan_fragment: the list of the doctor visit plans, Submit and Approve.
 */
public class DoctorVisitPlanFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so three ids need four slots, the count passed to mapBindings.
        sViewsWithIds.put(R.id.plan_list, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.approve_button, 3);
    }

    @NonNull
    public final LinearLayout planList;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button approveButton;

    public DoctorVisitPlanFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DoctorVisitPlanFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Only the three id-mapped views become fields; the root in slot 0 is left unread.
        this.planList = (LinearLayout) bindings[1];
        this.submitButton = (Button) bindings[2];
        this.approveButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag and marks a full rebind.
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
        // No variables exist, so every id returns false.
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

    /**
     * All ones until the constructor's invalidateAll replaces the mask with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
