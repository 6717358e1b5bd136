/*
 * Holds the views of the brand-picking dialog: a root, the llBrands container and the cancel and
 * OK buttons. The layout declares no variables. setVariable rejects every id, and executeBindings
 * only clears the dirty flags. The views are exposed as fields for other code to fill and wire.
 * The lock-guarded flag field exists only so the usual rebind cycle completes.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of product_brand_dialog_fragment: the brands to tick, one check box each, and the cancel
 * and OK buttons.
 */
public class ProductBrandDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have no binding tags. mapBindings finds them by id and puts them in
        // slots 1, 2 and 3.
        sViewsWithIds.put(R.id.ll_brands, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.ok_button, 3);
    }

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LinearLayout llBrands;
    @NonNull
    public final Button okButton;
    @NonNull
    private final LinearLayout mboundView0;

    public ProductBrandDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in 0, followed by llBrands, cancel and OK in the order given by
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductBrandDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared here.
        this.mboundView0.setTag(null);
        this.llBrands = (LinearLayout) bindings[1];
        this.cancelButton = (Button) bindings[2];
        this.okButton = (Button) bindings[3];
        // Puts this binding on the root, so a later bind(root) reuses it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit in use because no variable has a bit of its own.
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
        // Always false, since the layout has no variables to set.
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
            // Nothing is read from dirtyFlags, since there is no expression to evaluate. The reset
            // still has to happen so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ProductBrandDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.product_brand_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductBrandDialogFragmentBinding bind(@NonNull View view) {
        // The cast is sound because the layout id passed is this binding's own.
        return (ProductBrandDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.product_brand_dialog_fragment);
    }

    /**
     * Overwritten with 0x1 by invalidateAll in the constructor, which runs after field
     * initializers.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
