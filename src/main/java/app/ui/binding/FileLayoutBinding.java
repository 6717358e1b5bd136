/*
 * Drives a file field of a visit form: a label text, a display-name text, an attach button and an
 * included text input layout. Each of the five setters stores its value, raises its own dirty bit
 * (label 0x1, file name 0x2, display name 0x4, has-file 0x8, enabled 0x10) and queues a rebind,
 * while invalidateAll raises 0x20. executeBindings updates a view only when its own bit or 0x20 is
 * set. It always runs the included input layout's pending bindings last.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of file_layout: a file field of a visit form with its label, the chosen file and the
 * attach button; the file name shows once a file is attached.
 */
public class FileLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Five slots: the root at 0, the label at 1, the display name at 2, the attach button at 3
        // and the included text input at 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"text_input_layout"}, new int[] {4}, new int[] {R.layout.text_input_layout});
    }

    @NonNull
    public final Button attachButton;
    @NonNull
    public final TextInputLayoutBinding inputLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private String mLabel;
    @Nullable
    private String mFileName;
    @Nullable
    private String mDisplayName;
    private boolean mHasFile;
    private boolean mEnabled;

    public FileLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FileLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.attachButton = (Button) bindings[3];
        this.attachButton.setTag(null);
        this.inputLayout = (TextInputLayoutBinding) bindings[4];
        setContainedBinding(this.inputLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 sits above the five variable bits, so each mask in executeBindings is one
            // variable bit plus this one.
            mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated as well, so a full rebind refreshes it too.
        inputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Matches the id against each variable in turn, and an unknown id returns false. hasFile
        // and enabled are cast to Boolean and unboxed, so passing null for either throws a
        // NullPointerException.
        if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.fileName == variableId) {
            setFileName((String) variable);
        } else if (BR.displayName == variableId) {
            setDisplayName((String) variable);
        } else if (BR.hasFile == variableId) {
            setHasFile((Boolean) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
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

    public void setFileName(@Nullable String fileName) {
        this.mFileName = fileName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fileName);
        super.requestRebind();
    }

    @Nullable
    public String getFileName() {
        return mFileName;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.mDisplayName = displayName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.displayName);
        super.requestRebind();
    }

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setHasFile(boolean hasFile) {
        this.mHasFile = hasFile;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasFile);
        super.requestRebind();
    }

    public boolean getHasFile() {
        return mHasFile;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included text input observes with the same owner.
        inputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags together means a setter that runs during this pass is
            // not lost: its bit lands in the fresh field and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = mLabel;
        String fileName = mFileName;
        String displayName = mDisplayName;
        boolean hasFile = mHasFile;
        boolean enabled = mEnabled;

        // Example: after setLabel alone the flags are 0x1. Since 0x1 & 0x21 is nonzero, the label
        // updates. Since 0x1 & 0x24, 0x28 and 0x30 are all zero, the other views stay as they
        // were.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, label);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, displayName);
        }

        // Visibility has its own bit, so setHasFile changes visibility without rewriting the
        // display name, and setDisplayName leaves visibility alone.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setVisible(this.mboundView2, hasFile);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // On a fresh binding the 0x20 pass applies mEnabled's default of false, so the button
            // stays disabled until setEnabled(true) is called.
            this.attachButton.setEnabled(enabled);
        }
        // The include runs after this binding's own views on every pass, and it does nothing when
        // it has no pending bindings.
        executeBindingsOn(inputLayout);
    }

    @NonNull
    public static FileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.file_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileLayoutBinding bind(@NonNull View view) {
        return (FileLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.file_layout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
