/*
 * Binds the invoice details screen, whose root holds an included invoice_list_item layout, a
 * LinearLayout of item rows and a payment button. sIncludes has mapBindings bind the include
 * itself, so slot 1 of the four-slot array is already an InvoiceListItemBase; the other two views
 * come by id. This binding has no variables of its own. It passes invalidation, pending checks,
 * the lifecycle owner and execution on to the included binding, so the invoice part refreshes
 * together with the screen.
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
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of invoice_details_fragment: the invoice (an included invoice_list_item), the rows of
 * its product lines and the payment button.
 */
public class InvoiceDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The view at index 0 includes one invoice_list_item whose binding goes in slot 1; the
        // tag, index and layout arrays must stay the same length.
        sIncludes.setIncludes(0, new String[] {"invoice_list_item"}, new int[] {1}, new int[] {R.layout.invoice_list_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_items, 2);
        sViewsWithIds.put(R.id.btn_payment, 3);
    }

    @NonNull
    public final InvoiceListItemBase layoutInvoice;
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    public final Button btnPayment;

    public InvoiceDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InvoiceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.layoutInvoice = (InvoiceListItemBase) bindings[1];
        // Registering the include as a child binding ties its rebinding to this binding.
        setContainedBinding(this.layoutInvoice);
        this.llItems = (LinearLayout) bindings[2];
        this.btnPayment = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the include as well makes a full refresh of the screen also redraw the
        // invoice part.
        layoutInvoice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending while the included invoice binding has unapplied
        // changes, even when this binding's own flags are zero.
        return layoutInvoice.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so it can observe data for as long as the
        // screen does.
        layoutInvoice.setLifecycleOwner(lifecycleOwner);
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
        // The included binding's pending work runs right away inside this pass instead of waiting
        // for a pass of its own.
        executeBindingsOn(layoutInvoice);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
