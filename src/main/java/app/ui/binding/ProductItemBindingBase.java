/*
 * Declares the views of a product list row (image, item layout, name and code) and the Product
 * behind it. setProduct is abstract, so a concrete subclass decides how the product reaches the
 * views. setVariable routes BR.product to it, and the static inflate and bind methods return that
 * subclass as created by the data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.entity.Product;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of product_list_item: one product (image, name and code) of the product list.
 * ProductItemBinding binds it.
 */
public abstract class ProductItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView codeText;
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView nameText;

    /**
     * getProduct returns this field, so it shows only what the subclass stores here.
     */
    @Nullable
    protected Product product;

    protected ProductItemBindingBase(
            Object _bindingComponent, View _root, int _localFieldCount, ImageView ivProduct,
            LinearLayout layoutItem, TextView codeText, TextView nameText) {
        // The views are passed in already resolved, so this class looks nothing up itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProduct = ivProduct;
        this.layoutItem = layoutItem;
        this.codeText = codeText;
        this.nameText = nameText;
    }

    /**
     * Called with any value set under BR.product, including null.
     */
    public abstract void setProduct(@Nullable Product product);

    @Nullable
    public Product getProduct() {
        return product;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.product == variableId) {
            // A value of another type under BR.product throws ClassCastException.
            setProduct((Product) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static ProductItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The library creates whichever subclass is registered for product_list_item; the return
        // type is inferred.
        return DataBindingUtil.inflate(inflater, R.layout.product_list_item, root, attachToRoot);
    }

    @Nullable
    public static ProductItemBindingBase bind(@NonNull View view) {
        // Works on a view that is already inflated, with the result typed by inference.
        return DataBindingUtil.bind(view);
    }
}
