/*
 * Fills one order-details row from a Chamber item. The constructor resolves nine views from the
 * inflated tree and hands eight of them to ContentBaseBinding. setItem stores the item in data and
 * sets a dirty bit, and executeBindings later writes the item's name into nameText. The setter,
 * invalidateAll and executeBindings share mDirtyFlags, always under the instance lock, and each
 * pass clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.entity.Chamber;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_order_details_list_item: one line of an order's details with its title, icon and
 * the name, code, price, quantity and total of the item, held in ContentBaseBinding. The item's
 * name is shown from the item variable.
 */
public class DmsOrderDetailsListItemBinding extends ContentBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; slots 0 and 1 are absent
        // because the root and nameText are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.code_text, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.quantity_text, 7);
        sViewsWithIds.put(R.id.total_text, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public DmsOrderDetailsListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DmsOrderDetailsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clearing the tags on the root and nameText removes the binding tags they were found by;
        // setRootTag then records this binding on the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means refresh everything; it is assigned rather than OR-ed because it
            // already covers the item bit.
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
        // Any other id returns false, so the caller can tell the variable belongs to another
        // layout; a value that is not a Chamber throws ClassCastException.
        if (BR.item == variableId) {
            setItem((Chamber) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable Chamber item) {
        this.data = item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the view is written on the next pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public Chamber getItem() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means a setItem that lands
            // during the pass sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Chamber item = data;

        // Mask 0x3 is the item bit plus the refresh bit, so flags of 0x1 after setItem or 0x2
        // after invalidateAll both pass; a null item writes null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, item != null ? item.getName() : null);
        }
    }

    @NonNull
    public static DmsOrderDetailsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dms_order_details_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DmsOrderDetailsListItemBinding bind(@NonNull View view) {
        return (DmsOrderDetailsListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dms_order_details_list_item);
    }

    /**
     * All bits are set at first; this initializer runs once the super constructor returns, and the
     * constructor body's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
