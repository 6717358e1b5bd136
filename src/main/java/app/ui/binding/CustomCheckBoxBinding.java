/*
 * Data binding for a LinearLayout row with a CheckBox and a TextView, driven by one
 * AnsweredOptionDto variable. setOption stores the option, marks bit 0x1 and requests a rebind.
 * executeBindings then sets the check box's checked state from the option's selected flag. The
 * option text view is exposed as a public field and this binding never writes to it, so callers
 * fill it in.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.examV2.AnsweredOptionDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of custom_check_box: one answered option of an exam result, checked when it was
 * selected.
 */
public class CustomCheckBoxBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only option_text needs an id mapping, in slot 2. The check box in slot 1 and the root in
        // slot 0 are found through the binding tags that mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_text, 2);
    }

    @NonNull
    public final TextView optionText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView1;
    @Nullable
    private AnsweredOptionDto mOption;

    public CustomCheckBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CustomCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        // Both bound views have their mapping tags cleared once they are captured.
        this.mboundView1.setTag(null);
        this.optionText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit and 0x1 the option bit.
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
        if (BR.option == variableId) {
            // An object of the wrong type for BR.option throws ClassCastException in this cast.
            setOption((AnsweredOptionDto) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOption(@Nullable AnsweredOptionDto option) {
        this.mOption = option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Nullable
    public AnsweredOptionDto getOption() {
        return mOption;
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
        AnsweredOptionDto option = mOption;

        // Mask 0x3 runs the update when either the option changed or everything was invalidated.
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null option or a null selected value
            // both leave the box unchecked. Only Boolean.TRUE checks it.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, option != null && safeUnbox(option.getSelected()));
        }
    }

    @NonNull
    public static CustomCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.custom_check_box, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomCheckBoxBinding bind(@NonNull View view) {
        return (CustomCheckBoxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.custom_check_box);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
