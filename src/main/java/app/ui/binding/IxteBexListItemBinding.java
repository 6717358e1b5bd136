/*
 * Shows one order row: an IxteBexDTO given through setIxteBex or setVariable fills three TextViews
 * with the doctor's name, the order time and the formatted net payable amount. Setting the DTO
 * sets bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, and both request a rebind.
 * executeBindings takes and clears the flags under the lock and rewrites all three texts when
 * either bit is set.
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

import app.util.CommonUtils;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_order_list_item: one IxteBex (doctor order) row, its doctor, date and amount.
 */
public class IxteBexListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private IxteBexDTO mIxteBex;

    public IxteBexListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout in slot 0, then the doctor, time and amount TextViews
        // in slots 1 to 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IxteBexListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass even when no DTO is set. That pass writes null to all three
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces the flags, because a full refresh already includes the work that 0x1
            // asks for.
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
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        if (BR.ixteBex == variableId) {
            setIxteBex((IxteBexDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setIxteBex(@Nullable IxteBexDTO ixteBex) {
        this.mIxteBex = ixteBex;
        synchronized(this) {
            // ORing keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding. This is separate from the rebind request on the next
        // line.
        notifyPropertyChanged(BR.ixteBex);
        super.requestRebind();
    }

    @Nullable
    public IxteBexDTO getIxteBex() {
        return mIxteBex;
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
        // The DTO is read once into a local, so all three texts come from the same object.
        IxteBexDTO ixteBex = mIxteBex;

        // Example: if a DTO is set right after invalidateAll, the flags are 0x3, and 0x3 & 0x3 is
        // non-zero, so one pass serves both requests.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null DTO or a null doctor leaves the name text null.
            TextViewBindingAdapter.setText(this.mboundView1,
                    ixteBex != null && ixteBex.getDoctor() != null ? ixteBex.getDoctor().getName() : null);
            // The order time is shown exactly as returned, with no formatting.
            TextViewBindingAdapter.setText(this.mboundView2, ixteBex != null ? ixteBex.getOrderTime() : null);
            // Only the amount goes through CommonUtils.formatDecimal. With a null DTO the text is
            // null and the formatter is not called.
            TextViewBindingAdapter.setText(this.mboundView3,
                    ixteBex != null ? CommonUtils.formatDecimal(ixteBex.getNetPayable()) : null);
        }
    }

    @NonNull
    public static IxteBexListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_order_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IxteBexListItemBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from doctor_order_list_item.
        return (IxteBexListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_order_list_item);
    }

    /**
     * Starts as all ones, then the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
