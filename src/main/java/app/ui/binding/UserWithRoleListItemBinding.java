/*
 * Shows the name of one AccompanyDoctorItem in tvName. setUser stores the item and raises bit 0x1
 * of mDirtyFlags, invalidateAll sets bit 0x2, and each queues a rebind. executeBindings then takes
 * and clears the flags under the same lock and refreshes the text if either bit was set. The
 * constructor schedules the first full bind.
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

import app.entity.AccompanyDoctorItem;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of user_with_role_list_item: one user row of the user picker.
 */
public class UserWithRoleListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final TextView tvName;
    @Nullable
    private AccompanyDoctorItem mUser;

    public UserWithRoleListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and tvName at 1; with no id table, only tagged
        // views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UserWithRoleListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemContainer = (LinearLayout) bindings[0];
        // The tag that marked the view for mapping is cleared once the view is held in a field.
        this.itemContainer.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        // Links this binding to the root view so it can be found from the view.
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
        // Only BR.user is accepted. A non-null value that is not an AccompanyDoctorItem fails the
        // cast, and false reports any other id as unhandled.
        if (BR.user == variableId) {
            setUser((AccompanyDoctorItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setUser(@Nullable AccompanyDoctorItem user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified before tvName changes; the text waits for the next
        // executeBindings.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Nullable
    public AccompanyDoctorItem getUser() {
        return mUser;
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
            // Clearing under the lock keeps a setUser made during this pass as a new dirty bit for
            // the next one.
            mDirtyFlags = 0;
        }
        AccompanyDoctorItem user = mUser;

        // Example: invalidateAll leaves 0x2 and a later setUser makes 0x3; both give a nonzero
        // result with the 0x3 mask, so the text is set, while 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, user != null ? user.getName() : null);
        }
    }

    @NonNull
    public static UserWithRoleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.user_with_role_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserWithRoleListItemBinding bind(@NonNull View view) {
        return (UserWithRoleListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_with_role_list_item);
    }

    /**
     * Initializers run after the super constructor, so invalidateAll in the constructor replaces
     * this all-bits value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
