/*
 * Finds the six named views of the order form in one pass over the inflated tree and keeps them as
 * public final fields. No layout variable or observable field is declared, so a rebind only clears
 * one dirty bit and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of order_manage_fragment: the chemist, the market spinner, the product search, the order
 * lines and the save and submit buttons of the pharma order form.
 */
public class OrderManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * R.id.spinner lands in bindings[2] and is cast to Spinner below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_chemist, 1);
        sViewsWithIds.put(R.id.spinner, 2);
        sViewsWithIds.put(R.id.product_search_text, 3);
        sViewsWithIds.put(R.id.ll_items, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
    }

    @NonNull
    public final TextView tvChemist;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final AutoCompleteTextView productSearchText;
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button btnSave;

    public OrderManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the highest slot, 6, plus one; a smaller count would leave bindings[6]
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvChemist = (TextView) bindings[1];
        this.spinner = (Spinner) bindings[2];
        this.productSearchText = (AutoCompleteTextView) bindings[3];
        this.llItems = (LinearLayout) bindings[4];
        this.btnSubmit = (Button) bindings[5];
        this.btnSave = (Button) bindings[6];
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
     * Java runs this initializer as soon as super returns, before the rest of the constructor, so
     * the constructor's invalidateAll overwrites it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
