/*
 * Binds one SynoRioDTO to the seen Rx details screen: its creation date and its Rx count as text,
 * plus an included approve_layout held as a nested ApproveLayoutBinding. The outer binding
 * forwards invalidateAll, hasPendingBindings and setLifecycleOwner to the nested one. It also runs
 * the nested bindings at the end of its own pass, so both stay in step. setSynoRio sets dirty bit
 * 0x1 and asks for a rebind; executeBindings reads and clears the flags, then refreshes both text
 * views when 0x1 or the rebind-all bit 0x2 is set.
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
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of seen_rx_details_fragment: one seen Rx (SynoRio) with its date and Rx count, and the
 * approve and reject buttons.
 */
public class SynoRioDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new IncludedLayouts(4);
        // approve_layout is included in the root (index 0), and its binding lands in slot 3 of the
        // four slots passed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"approve_layout"}, new int[] {3}, new int[] {R.layout.approve_layout});
    }

    @NonNull
    public final ApproveLayoutBinding approveLayout;
    @NonNull
    public final TextView tvCreatedAt;
    @NonNull
    public final TextView tvRxCount;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SynoRioDTO mSynoRio;

    public SynoRioDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SynoRioDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCreatedAt = (TextView) bindings[1];
        this.tvCreatedAt.setTag(null);
        this.tvRxCount = (TextView) bindings[2];
        this.tvRxCount.setTag(null);
        this.approveLayout = (ApproveLayoutBinding) bindings[3];
        // Marks approveLayout as contained in this binding before the first invalidateAll reaches
        // it.
        setContainedBinding(this.approveLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full rebind also refreshes the approve
        // layout.
        approveLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending for this one.
        if (approveLayout.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding uses the same one as this binding.
        approveLayout.setLifecycleOwner(lifecycleOwner);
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
        SynoRioDTO synoRio = mSynoRio;

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCreatedAt, synoRio != null ? synoRio.getCreatedAt() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The count is turned into text only when present, e.g. 12 becomes "12"; a null
            // synoRio or a null count sets null text.
            TextViewBindingAdapter.setText(this.tvRxCount, synoRio != null && synoRio.getRxCount() != null ? String.valueOf(synoRio.getRxCount()) : null);
        }
        // Runs outside the dirty checks, so the approve layout's own pending bindings are executed
        // on every pass of this one.
        executeBindingsOn(approveLayout);
    }

    @NonNull
    public static SynoRioDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.seen_rx_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SynoRioDetailsFragmentBinding bind(@NonNull View view) {
        return (SynoRioDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.seen_rx_details_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
