/*
 * Binds a title string to the header text view and an editable flag to the add button's
 * visibility, and exposes the items container for code to fill. Setters store the value, raise
 * their dirty bit under the lock, fire a property change and schedule a rebind; executeBindings
 * applies each value only when its bit or the invalidate-all bit is set. Views come from a
 * four-slot array filled by mapBindings, three through binding tags and the items container
 * through its id.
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
 * Binding of title_list_layout: a title, the list of chosen items and the add button, shown while
 * editable.
 */
public class TitleListLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The items container has no expression, so mapBindings finds it by id and stores it in
        // slot 3.
        sViewsWithIds.put(R.id.ll_items, 3);
    }

    @NonNull
    public final ImageView btnAdd;
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private String mTitle;
    private boolean mEditable;

    public TitleListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnAdd = (ImageView) bindings[2];
        this.btnAdd.setTag(null);
        // No setTag(null) here: the container was located by id, not by a binding tag.
        this.llItems = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 forces both views to update; 0x1 is the title and 0x2 the editable flag.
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
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.editable == variableId) {
            // Unboxing the Boolean means a null value for editable throws instead of being treated
            // as false.
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * A primitive boolean starts false, so until this is called the first full rebind passes false
     * to setVisible for the add button.
     */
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
        String title = mTitle;
        boolean editable = mEditable;

        // Example: setTitle then setEditable before the rebind runs gives flags 0x3; 0x3 & 0x5 and
        // 0x3 & 0x6 are both nonzero, so one pass updates both the text and the button.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.btnAdd, editable);
        }
    }

    @NonNull
    public static TitleListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.title_list_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleListLayoutBinding bind(@NonNull View view) {
        return (TitleListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_list_layout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
