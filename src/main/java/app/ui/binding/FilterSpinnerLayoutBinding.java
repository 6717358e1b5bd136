/*
 * Binds filter_spinner_layout: a text view filled from the title variable, and a spinner exposed
 * for callers to populate. setTitle stores the string, raises bit 0x1 and requests a rebind;
 * executeBindings later writes the string into the text view in slot 1, which has no id. Bit 0x2
 * is the full invalidate set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of filter_spinner_layout: a titled spinner of a filter dialog.
 */
public class FilterSpinnerLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the spinner has an id, so it takes slot 2; the title view is found by its layout
        // tag and takes slot 1.
        sViewsWithIds.put(R.id.spinner, 2);
    }

    @NonNull
    public final Spinner spinner;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bound to title and not exposed, so its text comes only from the title variable.
     */
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private String mTitle;

    public FilterSpinnerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterSpinnerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.spinner = (Spinner) bindings[2];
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
        if (BR.title == variableId) {
            // A value that is not a String makes the cast throw ClassCastException.
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // OR keeps a pending full invalidate (0x2) so it is not narrowed to the title alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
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
        String title = mTitle;

        // Mask 0x3 covers a title change or a full invalidate. After invalidateAll the flags are
        // 0x2, and 0x2 & 0x3 is non-zero, so the text view is set even if setTitle was never
        // called.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }

    @NonNull
    public static FilterSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.filter_spinner_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterSpinnerLayoutBinding bind(@NonNull View view) {
        return (FilterSpinnerLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filter_spinner_layout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
