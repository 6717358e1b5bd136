/*
 * Shows one name in a text view inside a row, writing it only when the name or the whole binding
 * is marked dirty. setName stores the value, sets bit 0x1 and schedules a rebind; invalidateAll
 * sets bit 0x2; executeBindings clears the flags and writes the name when either bit was set.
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
 * Binding of bread_crumb_list_item: one market of the breadcrumb path, showing its name.
 */
public class BreadCrumbListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; the one text view is located through its binding tag because an
     * expression sets it.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private String mName;

    public BreadCrumbListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root row and the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BreadCrumbListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        // Its binding tag is cleared once mapped, as the root's is.
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means rebind everything; 0x1 is kept for the name.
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
        if (BR.name == variableId) {
            // A non-String value for name throws ClassCastException here.
            setName((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            // Sets only the name bit so any other pending bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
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
        // The name is read after the flags are taken, so a setName that lands before this line is
        // shown in this pass.
        String name = mName;

        // Mask 0x3 covers both bits: after setName alone the flags are 0x1 and 0x1 & 0x3 = 1,
        // after invalidateAll they are 0x2 and 0x2 & 0x3 = 2; either way the text is set, and with
        // flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, name);
        }
    }

    @NonNull
    public static BreadCrumbListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bread_crumb_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BreadCrumbListItemBinding bind(@NonNull View view) {
        return (BreadCrumbListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bread_crumb_list_item);
    }

    /**
     * Starts all ones; invalidateAll in the constructor sets it to 0x2, so the first pass writes
     * the name, which is null until setName is called.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
