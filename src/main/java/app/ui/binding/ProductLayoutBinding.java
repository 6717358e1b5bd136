/*
 * Holds typed references to the views of the order product section and a nullable order entry view
 * model, and uses a dirty-flag word to track whether a rebind is pending. Construction maps the
 * inflated tree into an array by view id, assigns the fields from fixed slots, then marks
 * everything dirty. setViewModel adds its own bit and asks for a rebind, and executeBindings takes
 * and clears the flags under the object lock. The static inflate and bind both use the default
 * binding component with the same layout resource.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.order.ui.OrderEntryViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_order_manage_product_layout: the product section of a DMS order with the product
 * search, its add buttons and the lists of ordered and free items.
 */
public class ProductLayoutBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root,
        // which is why the ids start at 1 and mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_search_text, 1);
        sViewsWithIds.put(R.id.add_product_button, 2);
        sViewsWithIds.put(R.id.add_product_icon, 3);
        sViewsWithIds.put(R.id.order_items_layout, 4);
        sViewsWithIds.put(R.id.free_items_layout, 5);
    }

    @NonNull
    public final Button addProductButton;
    @NonNull
    public final ImageView addProductIcon;
    @NonNull
    public final LinearLayout freeItemsLayout;
    @NonNull
    public final LinearLayout orderItemsLayout;
    @NonNull
    public final AutoCompleteTextView productSearchText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OrderEntryViewModel mViewModel;

    public ProductLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array before the private constructor reads
        // it, so the slot numbers here and in sViewsWithIds must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is found by its binding tag, so only its tag is cleared; the other views
        // are found by id.
        this.mboundView0.setTag(null);
        this.productSearchText = (AutoCompleteTextView) bindings[1];
        this.addProductButton = (Button) bindings[2];
        this.addProductIcon = (ImageView) bindings[3];
        this.orderItemsLayout = (LinearLayout) bindings[4];
        this.freeItemsLayout = (LinearLayout) bindings[5];
        setRootTag(root);
        // Replaces the initial all-ones value with the invalidate-all bit, so the first pass
        // treats every binding as dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means everything; bit 0x1 belongs to the view model.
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
        // Returns true only for BR.viewModel; a value of another type there throws
        // ClassCastException, and any other id returns false so the caller knows the layout has no
        // such variable.
        if (BR.viewModel == variableId) {
            setViewModel((OrderEntryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the model before setting bit 0x1 under the lock, then notifies observers of
     * BR.viewModel and schedules a rebind; null is accepted and just recorded.
     */
    public void setViewModel(@Nullable OrderEntryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public OrderEntryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a setter running on another thread
            // during this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderEntryViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root, following LayoutInflater.
        return inflateInternal(inflater, R.layout.dms_order_manage_product_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductLayoutBinding bind(@NonNull View view) {
        return (ProductLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dms_order_manage_product_layout);
    }

    /**
     * Starts at all ones, but the constructor's invalidateAll overwrites it before any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
