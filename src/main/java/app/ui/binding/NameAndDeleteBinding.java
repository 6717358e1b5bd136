/*
 * Binds a row that shows a name in a text view next to a delete image, whose visibility follows an
 * editable flag. setName sets bit 0x1, setEditable sets 0x2 and invalidateAll sets 0x4, and each
 * schedules a rebind. executeBindings masks the flags: the text is written only when the name
 * changed or a full rebind is pending, and the delete button is updated only when editable changed
 * or a full rebind is pending.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of name_and_delete_layout: a start or end point name with its delete button, shown while
 * editable.
 */
public class NameAndDeleteBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView btnDelete;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private String mName;
    /**
     * False by default, and the first pass hands that false to setVisible for the delete button.
     */
    private boolean mEditable;

    public NameAndDeleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[3]: the root at 0, the text at 1 and the delete image at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NameAndDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnDelete = (ImageView) bindings[2];
        // Clearing the tags after mapping leaves the views' tags free for other use.
        this.btnDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit, and both masks in executeBindings match it.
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
        if (BR.name == variableId) {
            setName((String) variable);
        } else if (BR.editable == variableId) {
            // Needs a non-null Boolean, because null fails when unboxed.
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        // Schedules a later pass, so setting name and editable together costs one executeBindings.
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    public boolean getEditable() {
        return mEditable;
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
        String name = mName;
        boolean editable = mEditable;

        // 0x5 is name (0x1) or full rebind (0x4). For example, setEditable alone leaves 0x2, and
        // 0x2 & 0x5 is 0, so the text is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }

        // 0x6 is editable (0x2) or full rebind (0x4). With the 0x2 from the example above, this
        // branch runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility is delegated to BindingAdapters.setVisible with the editable flag.
            BindingAdapters.setVisible(this.btnDelete, editable);
        }
    }

    @NonNull
    public static NameAndDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.name_and_delete_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NameAndDeleteBinding bind(@NonNull View view) {
        return (NameAndDeleteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.name_and_delete_layout);
    }

    /**
     * All ones until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
