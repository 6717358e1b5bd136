/*
 * Exposes the current, new and repeated password fields and the submit button of the password
 * change screen through data binding, with no variables or expressions. The public constructor
 * collects the root and four id-mapped views through mapBindings. The private constructor casts
 * them into final fields and marks the binding dirty. executeBindings only resets the flags, so
 * whoever holds the binding reads the fields and handles the button.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of change_password_fragment: the current, new and repeated password and the submit
 * button.
 */
public class ChangePasswordFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 in field order: current password, new password, confirmation and submit
        // button; slot 0 is the root.
        sViewsWithIds.put(R.id.et_old_password, 1);
        sViewsWithIds.put(R.id.et_new_password, 2);
        sViewsWithIds.put(R.id.et_confirm_password, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    private final LinearLayout mboundView0;

    public ChangePasswordFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChangePasswordFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag associates this binding with the root.
        this.mboundView0.setTag(null);
        this.etOldPassword = (EditText) bindings[1];
        this.etNewPassword = (EditText) bindings[2];
        this.etConfirmPassword = (EditText) bindings[3];
        // The cast expects a Button under btn_submit; another widget type there would throw
        // ClassCastException.
        this.btnSubmit = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single flag this layout defines; it requests a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as the 0x1 set on creation, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing under the lock keeps a concurrent invalidateAll for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates change_password_fragment with the default binding component and returns its
        // binding.
        return inflateInternal(inflater, R.layout.change_password_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangePasswordFragmentBinding bind(@NonNull View view) {
        return (ChangePasswordFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.change_password_fragment);
    }

    /**
     * Field initializers run after super() and before the constructor body, so invalidateAll
     * replaces this value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
