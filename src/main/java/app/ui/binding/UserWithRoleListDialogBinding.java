/*
 * Holds the close button, total text, search view and user list of the user picker dialog, plus
 * one bindable variable, the view model. Dirty bit 0x1 marks a new view model and bit 0x2 marks a
 * full invalidation. setVariable routes the viewModel id to setViewModel, which records the model,
 * sets bit 0x1, notifies listeners and requests a rebind. executeBindings then clears every bit
 * under the lock. The views come from a five-slot array built when the layout is inflated or
 * bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.daldeno.UserWithRoleViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of user_with_role_list_dialog_fragment: the user picker (accompanying users) with its
 * search and total.
 */
public class UserWithRoleListDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 go to btn_close, tv_total, search_view and rv_users in that order; slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.tv_total, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.rv_users, 4);
    }

    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final RecyclerView rvUsers;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private UserWithRoleViewModel mViewModel;

    public UserWithRoleListDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserWithRoleListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below stores this binding on the root.
        this.mboundView0.setTag(null);
        this.btnClose = (ImageView) bindings[1];
        this.tvTotal = (TextView) bindings[2];
        // The cast needs the AndroidX appcompat SearchView, not the platform one; the other type
        // fails with a ClassCastException here.
        this.searchView = (SearchView) bindings[3];
        this.rvUsers = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2 so a full invalidation stays distinct from the view model bit 0x1 that
            // setViewModel sets.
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
        // Only the viewModel id from BR is accepted. The object is cast to UserWithRoleViewModel,
        // so a non-null object of another type under that id throws a ClassCastException, while
        // null passes. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((UserWithRoleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable UserWithRoleViewModel viewModel) {
        // Null is accepted and simply stored.
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2 invalidation; for example, invalidateAll followed by
            // setViewModel leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of this binding that viewModel changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public UserWithRoleViewModel getViewModel() {
        return mViewModel;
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
            // Resets both bits at once, so hasPendingBindings is false from here until the next
            // setViewModel or invalidateAll.
            mDirtyFlags = 0;
        }
        UserWithRoleViewModel viewModel = mViewModel;
    }

    @NonNull
    public static UserWithRoleListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.user_with_role_list_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserWithRoleListDialogBinding bind(@NonNull View view) {
        // Creates the binding for the dialog's layout id through the default component; the cast
        // assumes that layout maps to this class.
        return (UserWithRoleListDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_with_role_list_dialog_fragment);
    }

    /**
     * All bits set at first; the constructor's invalidateAll replaces them with 0x2, and a later
     * setViewModel adds 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
