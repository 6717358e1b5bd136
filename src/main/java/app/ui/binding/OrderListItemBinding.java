/*
 * Fills one order row: the chemist name and creation date come from an OrderListDto, and a status
 * string and a user label are set as separate variables. Each setter stores its value, raises its
 * own dirty bit (item 0x1, status 0x2, label 0x4), reports the change and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then writes only the text views whose
 * inputs changed. Bit 0x8, set by invalidateAll, refreshes all four views. The root LinearLayout
 * is exposed as container, and the text views change only through these variables.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of order_list_item: one order row (chemist, date, status and user). The DMS order list
 * (dms_order_list_item) uses the same binding.
 */
public class OrderListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null means no view is found by id. The four text views are reached only by their slot in the
     * mapped array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout container;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private OrderListDto mItem;
    @Nullable
    private String mStatus;
    @Nullable
    private String mUserLabel;

    public OrderListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root container at 0 and the four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 sits above the three variable bits, so each mask in executeBindings can test one
            // variable bit together with the full-rebind bit.
            mDirtyFlags = 0x8L;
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
        // Each id goes to its setter, and the casts throw ClassCastException on a wrong type. An
        // unknown id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((OrderListDto) variable);
        } else if (BR.status == variableId) {
            setStatus((String) variable);
        } else if (BR.userLabel == variableId) {
            setUserLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable OrderListDto item) {
        // The value is stored before the bit is raised, so the rebind that the bit triggers reads
        // the new item.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public OrderListDto getItem() {
        return mItem;
    }

    public void setStatus(@Nullable String status) {
        this.mStatus = status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Nullable
    public String getStatus() {
        return mStatus;
    }

    public void setUserLabel(@Nullable String userLabel) {
        this.mUserLabel = userLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userLabel);
        super.requestRebind();
    }

    @Nullable
    public String getUserLabel() {
        return mUserLabel;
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
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, and every view in this pass uses those values.
        OrderListDto item = mItem;
        String status = mStatus;
        String userLabel = mUserLabel;

        // 0x9 is the item bit 0x1 plus the full bit 0x8. Example: setStatus alone leaves the flags
        // at 0x2, so this check fails and the chemist and date keep their text, while the 0xa
        // check below passes.
        if ((dirtyFlags & 0x9L) != 0) {
            // Both the item and its chemist are null-checked before getName is called, so either
            // one being null clears the name view instead of throwing.
            TextViewBindingAdapter.setText(this.mboundView1, item != null && item.getChemist() != null ? item.getChemist().getName() : null);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // A null item writes null text, which clears the date.
            TextViewBindingAdapter.setText(this.mboundView2, item != null ? item.getCreatedAt() : null);
        }

        // 0xa is the status bit 0x2 plus the full bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, status);
        }

        // 0xc is the label bit 0x4 plus the full bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, userLabel);
        }
    }

    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.order_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderListItemBinding bind(@NonNull View view) {
        return (OrderListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.order_list_item);
    }

    /**
     * invalidateAll in the constructor sets this to 0x8 before any binding runs, because the
     * initializer runs before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
