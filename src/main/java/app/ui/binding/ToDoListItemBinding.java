/*
 * Shows a title and a count string in two text views of a row, and exposes the row and its icon
 * for code to use directly. Each setter records its value and a dirty bit under the lock, raises a
 * property change and schedules a rebind; executeBindings snapshots the bits and rewrites only the
 * text views that need it. The four views are gathered by mapBindings: the root and both texts
 * through binding tags, the icon through its id.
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

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of to_do_list_item: one to-do row of the dashboard with its icon, title and count.
 */
public class ToDoListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the icon, which carries no expression and so is looked up by id.
        sViewsWithIds.put(R.id.icon, 3);
    }

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout row;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private String mTitle;
    @Nullable
    private String mCount;

    public ToDoListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToDoListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is kept as the public row field; its binding tag is cleared like those of the
        // two text views.
        this.row = (LinearLayout) bindings[0];
        this.row.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The icon was found by id, so there is no binding tag to clear.
        this.icon = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        } else if (BR.count == variableId) {
            // The count is taken as a String, so numbers must be formatted before being passed;
            // any other type throws ClassCastException.
            setCount((String) variable);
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

    public void setCount(@Nullable String count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Nullable
    public String getCount() {
        return mCount;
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
            // Zeroing inside the lock means a setter that races this pass leaves its bit for the
            // next one.
            mDirtyFlags = 0;
        }
        String title = mTitle;
        String count = mCount;

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }

        // Mask 0x6 is count plus invalidate-all: a pass after only setTitle has flags 0x1, which
        // skips this branch and leaves the count text unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so an
            // unchanged count causes no redundant update.
            TextViewBindingAdapter.setText(this.mboundView2, count);
        }
    }

    @NonNull
    public static ToDoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.to_do_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToDoListItemBinding bind(@NonNull View view) {
        return (ToDoListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.to_do_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
