/*
 * Gives typed access to the market, tour type and shift text views of one row, each found by id,
 * and declares no variables. Nothing in executeBindings writes to those views, so their text is
 * set by code through the public fields, and a rebind only clears the dirty bit.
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
 * Binding of todays_task_tour_plan_item: one of today's tour-plan entries, its market, tour type and shift.
 */
public class TodaysTaskZaltaRoItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1 to 3 of the four-slot array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_text, 1);
        sViewsWithIds.put(R.id.tour_type_text, 2);
        sViewsWithIds.put(R.id.shift_text, 3);
    }

    @NonNull
    public final TextView marketText;
    @NonNull
    public final TextView tourTypeText;
    @NonNull
    public final TextView shiftText;

    public TodaysTaskZaltaRoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TodaysTaskZaltaRoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.marketText = (TextView) bindings[1];
        this.tourTypeText = (TextView) bindings[2];
        // These views were found by id, so there are no binding tags to clear.
        this.shiftText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // There are no child bindings to cascade to, so setting the single bit and scheduling
            // a rebind is all invalidateAll does.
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
