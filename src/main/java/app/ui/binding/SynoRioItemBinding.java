/*
 * Shows one SynoRioDTO in a row of two text views. setSynoRio stores the DTO and marks bit 0x1
 * dirty, invalidateAll marks bit 0x2, and both ask for a rebind. When the rebind runs,
 * executeBindings takes and clears the flags under the lock and, if either bit is set, writes the
 * creation date and the Rx count as text. inflate and bind create the binding from
 * seen_rx_list_item through the default component.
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
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of seen_rx_list_item: one seen Rx entry (date and Rx count).
 */
public class SynoRioItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private SynoRioDTO mSynoRio;

    public SynoRioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the root's binding tags; no view is looked up
        // by id and no layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SynoRioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on, once the view has been stored in its field.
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
            // 0x2 stands for a full rebind, kept apart from 0x1, which setSynoRio sets.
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
        if (BR.synoRio == variableId) {
            setSynoRio((SynoRioDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSynoRio(@Nullable SynoRioDTO synoRio) {
        this.mSynoRio = synoRio;
        synchronized(this) {
            // Ors in 0x1 rather than assigning it, so a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.synoRio);
        super.requestRebind();
    }

    @Nullable
    public SynoRioDTO getSynoRio() {
        return mSynoRio;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and reset under the lock while the views are set outside it, so a
            // setter called during binding sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SynoRioDTO synoRio = mSynoRio;

        // 0x3 covers both the variable bit and the invalidate bit. For example, after
        // invalidateAll alone the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text is still
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, synoRio != null ? synoRio.getCreatedAt() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A null DTO or a null count leaves the view's text null; a count of 12 is shown as
            // "12".
            TextViewBindingAdapter.setText(this.mboundView2, synoRio != null && synoRio.getRxCount() != null ? String.valueOf(synoRio.getRxCount()) : null);
        }
    }

    @NonNull
    public static SynoRioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.seen_rx_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SynoRioItemBinding bind(@NonNull View view) {
        return (SynoRioItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.seen_rx_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
