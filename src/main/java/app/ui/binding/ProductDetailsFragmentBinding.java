/*
 * Shows five fields of one Product in five text views: name, code, brand name, description and the
 * formatted getTp value. setProduct stores the product, raises bit 0x1 and schedules a rebind;
 * invalidateAll raises bit 0x2. executeBindings rewrites all five texts whenever either bit is
 * set. A null product blanks every one of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.entity.Product;
import app.util.CommonUtils;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of product_details_fragment: name, code, brand, description and prices of one product.
 */
public class ProductDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is found by its binding tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private Product mProduct;

    public ProductDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in 0 and the five texts in 1 to 5, in the order they are bound
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        // All six views were found by tag, so each tag is cleared once the view is held.
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the texts are written, blank if no product is set yet, on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-rebind bit; setProduct uses 0x1.
            mDirtyFlags = 0x2L;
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
        if (BR.product == variableId) {
            // A non-Product value under BR.product throws ClassCastException.
            setProduct((Product) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setProduct(@Nullable Product product) {
        this.mProduct = product;
        synchronized(this) {
            // OR-ing keeps a pending full rebind intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        // Only schedules executeBindings, so the texts update on a later pass.
        super.requestRebind();
    }

    @Nullable
    public Product getProduct() {
        return mProduct;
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
            // The read and the reset share one lock, so a setProduct after this point stays
            // pending.
            mDirtyFlags = 0;
        }
        // Read once, so all five texts in this pass come from the same product even if setProduct
        // runs meanwhile.
        Product product = mProduct;

        // Mask 0x3 covers setProduct's bit and the full-rebind bit. After setProduct the flags are
        // 0x1, 0x1 & 0x3 is 1, and the name is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, product != null ? product.getName() : null);
        }

        // Same mask and product as the name, so code, brand, description and price always change
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, product != null ? product.getCode() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, product != null ? product.getProductBrandName() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, product != null ? product.getDescription() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // CommonUtils.formatDecimal is called only when the product is non-null; otherwise the
            // text is cleared.
            TextViewBindingAdapter.setText(this.mboundView5, product != null ? CommonUtils.formatDecimal(product.getTp()) : null);
        }
    }

    @NonNull
    public static ProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.product_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductDetailsFragmentBinding bind(@NonNull View view) {
        return (ProductDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.product_details_fragment);
    }

    /**
     * Replaced by 0x2 in the constructor, because field initializers run before its body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
