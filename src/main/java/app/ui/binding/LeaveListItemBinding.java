/*
 * Fills one leave row with the from and to dates of a UserLeaveDTO, shown in two TextViews.
 * setLeave stores the object, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings rereads both dates from the stored object whenever either bit is set. A change
 * made to the DTO itself therefore shows only on the next rebind, such as after setLeave or
 * invalidateAll.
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
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of leave_list_item: one leave row with its from and to dates.
 */
public class LeaveListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so the three views are located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvFromDate;
    @NonNull
    public final TextView tvToDate;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private UserLeaveDTO mLeave;

    public LeaveListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LeaveListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFromDate = (TextView) bindings[1];
        // These fields are public but bound by expressions, so their binding tags are cleared like
        // the root's.
        this.tvFromDate.setTag(null);
        this.tvToDate = (TextView) bindings[2];
        this.tvToDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The refresh bit lies inside the 0x3 mask used for both dates.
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
        // A non-UserLeaveDTO object makes the cast throw ClassCastException; other ids return
        // false.
        if (BR.leave == variableId) {
            setLeave((UserLeaveDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setLeave(@Nullable UserLeaveDTO leave) {
        this.mLeave = leave;
        synchronized(this) {
            // OR keeps a pending refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.leave);
        super.requestRebind();
    }

    @Nullable
    public UserLeaveDTO getLeave() {
        return mLeave;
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
        // A single local read, so both null checks and both getters see the same object.
        UserLeaveDTO leave = mLeave;

        if ((dirtyFlags & 0x3L) != 0) {
            // For example, setLeave(null) leaves the flags at 0x1, which passes the 0x3 mask, so
            // each view is given null rather than calling a getter on null.
            TextViewBindingAdapter.setText(this.tvFromDate, leave != null ? leave.getFromDate() : null);
        }

        // Uses the same mask as the from date, so both dates are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvToDate, leave != null ? leave.getToDate() : null);
        }
    }

    @NonNull
    public static LeaveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates leave_list_item with the default binding component.
        return inflateInternal(inflater, R.layout.leave_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LeaveListItemBinding bind(@NonNull View view) {
        return (LeaveListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.leave_list_item);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
