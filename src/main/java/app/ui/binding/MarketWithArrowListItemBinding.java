/*
 * Binds one market row of a picker: a name shown as the text of a check box, and a flag that
 * drives the visibility of an open arrow. Each of the two setters stores its value, sets its own
 * dirty bit, notifies observers of the binding and requests a rebind. executeBindings then updates
 * only the views whose own bit, or the full-rebind bit, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of market_with_arrow_list_item: one market of the route picker with its check box and
 * the arrow that opens its sub-markets.
 */
public class MarketWithArrowListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView btnOpen;
    @NonNull
    public final CheckBox cbMarket;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private String mName;
    /**
     * This defaults to false, so the first pass after construction hands false to setVisible
     * unless setShowArrow ran first.
     */
    private boolean mShowArrow;

    public MarketWithArrowListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by tag: the root at 0, the check box at 1 and the arrow image at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MarketWithArrowListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cbMarket = (CheckBox) bindings[1];
        this.cbMarket.setTag(null);
        this.btnOpen = (ImageView) bindings[2];
        this.btnOpen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bits are 0x1 for the name, 0x2 for showArrow and 0x4 for a full rebind. A fresh
            // binding holds only 0x4, so the first pass writes both views.
            mDirtyFlags = 0x4L;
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
        // Returns true only for BR.name and BR.showArrow. The showArrow value must be a non-null
        // Boolean, because it is unboxed when passed to setShowArrow.
        if (BR.name == variableId) {
            setName((String) variable);
        } else if (BR.showArrow == variableId) {
            setShowArrow((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the binding's own name property hear of the change before the rebind is
        // requested.
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
    }

    public void setShowArrow(boolean showArrow) {
        this.mShowArrow = showArrow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showArrow);
        super.requestRebind();
    }

    public boolean getShowArrow() {
        return mShowArrow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a setter called during the pass
        // leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        boolean showArrow = mShowArrow;

        // 0x5 means the name bit or the full-rebind bit. Example: after only setShowArrow the
        // flags are 0x2, and 0x2 & 0x5 is 0, so the check box text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // A CheckBox is a TextView, so the plain text adapter sets its label, and a null name
            // clears the label.
            TextViewBindingAdapter.setText(this.cbMarket, name);
        }

        // 0x6 means the showArrow bit or the full-rebind bit. With flags 0x2, 0x2 & 0x6 is 2, so
        // the arrow's visibility is reapplied through the app's setVisible adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.btnOpen, showArrow);
        }
    }

    @NonNull
    public static MarketWithArrowListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates market_with_arrow_list_item using the default binding component. attachToRoot
        // keeps its LayoutInflater meaning.
        return inflateInternal(inflater, R.layout.market_with_arrow_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketWithArrowListItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from market_with_arrow_list_item with the default
        // component and casts the result to this type.
        return (MarketWithArrowListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.market_with_arrow_list_item);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
