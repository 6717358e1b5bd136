/*
 * Gives typed access to the leave request form in leave_request_fragment: a Spinner for leave
 * type, from date, to date and duration TextViews, a description EditText and a submit Button. It
 * binds no data, so reading input and filling the texts happen outside this class through the
 * public fields. There is no static bind method, so instances come from inflate or the public
 * constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of leave_request_fragment: leave type, from and to dates, the duration they give, the
 * description and the submit button.
 */
public class LeaveRequestFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_leave_type, 1);
        sViewsWithIds.put(R.id.tv_from_date, 2);
        sViewsWithIds.put(R.id.tv_to_date, 3);
        sViewsWithIds.put(R.id.tv_duration, 4);
        sViewsWithIds.put(R.id.et_description, 5);
        // Slots 1 to 6 follow field order after the root at slot 0, which gives mapBindings a
        // count of 7.
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    @NonNull
    public final Spinner spinnerLeaveType;
    @NonNull
    public final TextView tvFromDate;
    @NonNull
    public final TextView tvToDate;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final LinearLayout mboundView0;

    public LeaveRequestFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LeaveRequestFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared.
        this.mboundView0.setTag(null);
        this.spinnerLeaveType = (Spinner) bindings[1];
        this.tvFromDate = (TextView) bindings[2];
        this.tvToDate = (TextView) bindings[3];
        this.tvDuration = (TextView) bindings[4];
        this.etDescription = (EditText) bindings[5];
        this.btnSubmit = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // There is a single refresh bit, since no variables are declared.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns the comparison inside the lock, so it reads the value last written under
            // that lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, since no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LeaveRequestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the default component; a parent passed with attachToRoot false supplies
        // layout params without the view being added to it.
        return inflateInternal(inflater, R.layout.leave_request_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
