/*
 * Shows one product brand row: a name text, a priority text whose visibility follows showPriority,
 * and up and down buttons exposed for other code. Each setter stores its value, raises its own
 * dirty bit (name 0x1, priority 0x2, showPriority 0x4) and schedules a rebind. invalidateAll
 * raises 0x8. executeBindings masks each view's update with its variable's bit plus 0x8, so only
 * views whose inputs changed are rewritten.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Binding of product_brand_list_item: a product brand of a doctor with its priority (shown while
 * showPriority) and the move up and down buttons.
 */
public class ProductBrandListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two buttons are untagged and found by id into slots 3 and 4; the texts hold tagged
        // slots 1 and 2.
        sViewsWithIds.put(R.id.move_up_button, 3);
        sViewsWithIds.put(R.id.move_down_button, 4);
    }

    @NonNull
    public final Button moveDownButton;
    @NonNull
    public final Button moveUpButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private String mName;
    @Nullable
    private String mPriority;
    private boolean mShowPriority;

    public ProductBrandListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the name text in 1, the priority text in 2, then the up and
        // down buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductBrandListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // The tagged views have their tags cleared; the id-found buttons keep theirs.
        this.mboundView2.setTag(null);
        this.moveUpButton = (Button) bindings[3];
        this.moveDownButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 sits above the three variable bits, so every mask in executeBindings includes
            // it.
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
        if (BR.name == variableId) {
            setName((String) variable);
        } else if (BR.priority == variableId) {
            setPriority((String) variable);
        } else if (BR.showPriority == variableId) {
            // The Boolean is unboxed to call setShowPriority, so a null value under
            // BR.showPriority throws NullPointerException.
            setShowPriority((Boolean) variable);
        } else {
            // Unknown ids return false with no state change.
            return false;
        }
        return true;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            // Bit 0x1 belongs to name only, so setting the name alone never touches the priority
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
    }

    public void setPriority(@Nullable String priority) {
        this.mPriority = priority;
        synchronized(this) {
            // Bit 0x2 belongs to priority.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.priority);
        super.requestRebind();
    }

    @Nullable
    public String getPriority() {
        return mPriority;
    }

    public void setShowPriority(boolean showPriority) {
        this.mShowPriority = showPriority;
        synchronized(this) {
            // Bit 0x4 belongs to showPriority.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showPriority);
        super.requestRebind();
    }

    /**
     * Returns false until a value is set, because that is the default of a boolean field.
     */
    public boolean getShowPriority() {
        return mShowPriority;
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
            // Snapshot and reset happen together under the lock, so a setter call after this line
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        String name = mName;
        String priority = mPriority;
        boolean showPriority = mShowPriority;

        // 0x9 is name's bit plus the full-rebind bit. After setPriority alone the flags are 0x2,
        // and 0x2 & 0x9 is 0, so the name is not rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }

        // 0xa is priority's bit plus full rebind. In the same example, 0x2 & 0xa is 2, so the
        // priority text is set.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, priority);
        }

        // 0xc is showPriority's bit plus full rebind. In that example, 0x2 & 0xc is 0, so
        // visibility stays as it was; after invalidateAll, 0x8 & 0xc is nonzero and visibility is
        // applied.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setVisible(this.mboundView2, showPriority);
        }
    }

    @NonNull
    public static ProductBrandListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.product_brand_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductBrandListItemBinding bind(@NonNull View view) {
        return (ProductBrandListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.product_brand_list_item);
    }

    /**
     * Initializers run before the constructor body, so invalidateAll there replaces this all-ones
     * value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
