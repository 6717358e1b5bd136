/*
 * Keeps a lone dirty bit as its only state; a rebind clears the bit and binds no variable or view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of order_summary_by_product_fragment, which OrderSummaryReportFragment inflates without
 * data binding (it looks its views up by id); the mapper builds this binding over the tagged root.
 */
public class OrderSummaryByProductFragmentBinding extends ViewDataBinding {

    public OrderSummaryByProductFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        // Zero local fields go to super; after this call the mask holds 0x1 until the first
        // executeBindings.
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
        // No variable id is recognised here, so the result is false for every input, including any
        // BR id.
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
     * This value is overwritten by the constructor's invalidateAll right after super returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
