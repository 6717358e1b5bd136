/*
 * Shows a product's code and name in a list item. setProduct stores the product, sets bit 0x1 and
 * requests a rebind. executeBindings clears the flags under the lock and writes both texts
 * whenever the product changed or a full refresh was requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;
import app.entity.Product;

import com.dalveno.seliconPlus.dblPharma.R;

public class ProductItemBinding extends ProductItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The product image is found by its id at slot 3 and has no expression, so it goes to the
        // base class but is never cleared or written here.
        sViewsWithIds.put(R.id.iv_product, 3);
    }

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]);

        this.layoutItem.setTag(null);
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This reads the dirtyFlags field declared at the end of the class, which starts with all
        // bits set.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full refresh bit, and the constructor's call replaces the initial all-ones
            // value with it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setProduct(Product product) {
        this.product = product;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Product product = this.product;
        String ProductCode = null;
        // Mask 3 joins the product bit and the full refresh bit.
        long bindingFlags = dirtyFlags & 3L;
        String ProductName;

        // A null product leaves both strings null, yet both views are still written, with the code
        // label formatted around null.
        if (bindingFlags != 0L && product != null) {
            ProductName = product.getName();
            ProductCode = product.getCode();
        } else {
            ProductName = null;
        }
        if (bindingFlags != 0L) {
            // The code label is read from the view's resources on each pass and combined with the
            // code by setFormattedText.
            BindingAdapters.setFormattedText(this.codeText, codeText.getResources().getString(R.string.common_code_tv), ProductCode);
            BindingAdapters.setText(this.nameText, ProductName);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
