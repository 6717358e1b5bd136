/*
 * Shows one key and value pair in two TextViews inside a LinearLayout. setKey and setValue, or
 * setVariable with the matching BR ids, store the string, set a dirty bit and request a rebind.
 * executeBindings later copies only the strings whose bits are set into the views. The bits are
 * 0x1 for the key, 0x2 for the value and 0x4 for a full refresh from invalidateAll.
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
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of key_value_table_item: one row of a key and value table.
 */
public class KeyValueTableItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so mapBindings finds all three views by the binding tags the layout gives
     * them.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private String mKey;
    @Nullable
    private String mValue;

    public KeyValueTableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private KeyValueTableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that located this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is only the refresh bit, but executeBindings tests it in both masks, so both
            // views are rewritten.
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
        // Returns true only for key or value; the cast throws ClassCastException if the object is
        // neither a String nor null.
        if (BR.key == variableId) {
            setKey((String) variable);
        } else if (BR.value == variableId) {
            setValue((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setKey(@Nullable String key) {
        this.mKey = key;
        synchronized(this) {
            // OR keeps any pending value change, so calling both setters before one rebind updates
            // both views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that key changed, then schedules executeBindings.
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }

    @Nullable
    public String getKey() {
        return mKey;
    }

    public void setValue(@Nullable String value) {
        this.mValue = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Nullable
    public String getValue() {
        return mValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter racing with the rebind either
            // lands in this pass or sets a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String key = mKey;
        String value = mValue;

        // 0x5 is the key bit plus the refresh bit. For example, after only setValue the flags are
        // 0x2; 0x2 & 0x5 is 0, so the key view is left as is, while 0x2 & 0x6 is 2, so the value
        // view gets the new string.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, key);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, value);
        }
    }

    @NonNull
    public static KeyValueTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.key_value_table_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KeyValueTableItemBinding bind(@NonNull View view) {
        return (KeyValueTableItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.key_value_table_item);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
