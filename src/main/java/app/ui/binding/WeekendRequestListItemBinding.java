/*
 * Binds one weekend request row: the root linear layout, exposed as container, and two text views
 * found by binding tags, filled from a nullable WeekendRequestDTO. setRequest stores the DTO,
 * marks bit 0x1, notifies observers and schedules a rebind, and invalidateAll marks bit 0x2.
 * executeBindings writes the user name and the effective-from value whenever either bit is set.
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
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of weekend_request_list_item: one weekend request (user and effective date).
 */
public class WeekendRequestListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Nothing is mapped by id. The two text views are found by binding tags, so the array has 3
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout container;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private WeekendRequestDTO mRequest;

    public WeekendRequestListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WeekendRequestListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        // The root stays exposed as container even though its tag is cleared. Clearing only frees
        // the tag used by mapBindings.
        this.container.setTag(null);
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
        // Only BR.request is accepted. A value of another type throws ClassCastException, and
        // other ids return false.
        if (BR.request == variableId) {
            setRequest((WeekendRequestDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setRequest(@Nullable WeekendRequestDTO request) {
        this.mRequest = request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers registered on this binding that the request
        // property changed, before the views are rebound.
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    @Nullable
    public WeekendRequestDTO getRequest() {
        return mRequest;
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
        WeekendRequestDTO request = mRequest;

        if ((dirtyFlags & 0x3L) != 0) {
            // The first text view gets the user's name only when both the request and its user are
            // non-null; otherwise it is cleared. For example, a request with no user shows an
            // empty line.
            TextViewBindingAdapter.setText(this.mboundView1, request != null && request.getUser() != null ? request.getUser().getName() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The second text view gets getEffectiveFrom unchanged, or null for a null request.
            TextViewBindingAdapter.setText(this.mboundView2, request != null ? request.getEffectiveFrom() : null);
        }
    }

    @NonNull
    public static WeekendRequestListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.weekend_request_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeekendRequestListItemBinding bind(@NonNull View view) {
        return (WeekendRequestListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.weekend_request_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
