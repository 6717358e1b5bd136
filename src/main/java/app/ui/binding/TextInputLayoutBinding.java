/*
 * Holds a label string and a value string and pushes them onto a TextInputLayout root and its
 * TextInputEditText child. Each setter stores its value, sets its own dirty bit under the lock,
 * fires a property change and schedules a rebind. executeBindings later snapshots and clears the
 * bits, then writes only the views whose bit, or the invalidate-all bit, was set. The views come
 * from mapBindings, which reads the layout's binding tags into a two-slot array.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of text_input_layout: one labelled text field of a form.
 */
public class TextInputLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextInputEditText editText;
    @NonNull
    private final TextInputLayout mboundView0;
    @Nullable
    private String mLabel;
    @Nullable
    private String mValue;

    public TextInputLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout and slot 1 the edit text; no included layouts or id-only views
        // are needed, hence the two null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextInputLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextInputLayout) bindings[0];
        // Clears the tag the mapper used to locate this view, so it no longer marks a bound view.
        this.mboundView0.setTag(null);
        this.editText = (TextInputEditText) bindings[1];
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means rebind everything; bits 0x1 and 0x2 belong to the label and value
            // setters.
            mDirtyFlags = 0x4L;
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
        // Unknown IDs return false; a non-String value for either known ID throws
        // ClassCastException.
        if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.value == variableId) {
            setValue((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public void setValue(@Nullable String value) {
        this.mValue = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Nullable
    public String getValue() {
        return mValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying then zeroing the flags inside the lock lets a setter that runs during this
            // pass set a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = mLabel;
        String value = mValue;

        // Mask 0x5 is label plus invalidate-all: after only setValue the flags are 0x2, and 0x2 &
        // 0x5 is 0, so the hint is left as is, while 0x2 & 0x6 is 2, so the text is written.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setHint(label);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the field already holds equal
            // text, so a rebind with an unchanged value leaves the edit text alone.
            TextViewBindingAdapter.setText(this.editText, value);
        }
    }

    @NonNull
    public static TextInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.text_input_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextInputLayoutBinding bind(@NonNull View view) {
        return (TextInputLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.text_input_layout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
