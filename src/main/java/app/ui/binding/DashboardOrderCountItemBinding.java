/*
 * Exposes a card with an order count text and an order amount text as public fields for a caller
 * to fill. There are no variables, so setVariable rejects every id and executeBindings only clears
 * the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dashboard_order_count_item: the dashboard card with the order count and amount.
 */
public class DashboardOrderCountItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_count_text, 1);
        // Both texts are found by id at slots 1 and 2; the card is the root at slot 0.
        sViewsWithIds.put(R.id.order_amount_text, 2);
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView orderAmountText;
    @NonNull
    public final TextView orderCountText;

    public DashboardOrderCountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DashboardOrderCountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.orderCountText = (TextView) bindings[1];
        // Nothing in this binding writes to orderCountText or orderAmountText, so their contents
        // come only from code that holds this binding.
        this.orderAmountText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit only marks that one rebind pass is owed.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pending state; no view is updated here.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DashboardOrderCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent. root may be null only when attachToRoot is false.
        return inflateInternal(inflater, R.layout.dashboard_order_count_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardOrderCountItemBinding bind(@NonNull View view) {
        // The cast fails with ClassCastException if the view belongs to a different layout.
        return (DashboardOrderCountItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_order_count_item);
    }

    /**
     * Overwritten with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
