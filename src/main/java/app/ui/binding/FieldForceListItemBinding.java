/*
 * Shows one field force member. The name of an AccompanyDoctorItem goes into a text view, next to
 * an image view that is exposed for the caller to fill. setItem stores the item, raises bit 0x1
 * and asks for a rebind, while invalidateAll raises 0x2. executeBindings rewrites the name
 * whenever either bit is set.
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

import app.entity.AccompanyDoctorItem;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of field_force_list_item: one member of the field force with the image and name.
 */
public class FieldForceListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image view has no binding expression, so it is found by id into slot 2 instead of by
        // tag.
        sViewsWithIds.put(R.id.iv_image, 2);
    }

    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private AccompanyDoctorItem mItem;

    public FieldForceListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the name text view, and 2 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FieldForceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Unlike the tagged views, ivImage keeps its tag, because it was matched by id.
        this.ivImage = (ImageView) bindings[2];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means everything is stale. It stays separate from setItem's 0x1, and both feed
            // the same 0x3 test.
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
        // Only BR.item is handled; other ids return false, and a value that is not an
        // AccompanyDoctorItem fails the cast.
        if (BR.item == variableId) {
            setItem((AccompanyDoctorItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable AccompanyDoctorItem item) {
        // The store itself is not synchronized; the lock only guards the flags that
        // executeBindings reads.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public AccompanyDoctorItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setItem during the update raises the bit
            // again and queues its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccompanyDoctorItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item clears the name. An item whose getName returns null clears it too, since
            // setText receives null either way.
            TextViewBindingAdapter.setText(this.mboundView1, item != null ? item.getName() : null);
        }
    }

    @NonNull
    public static FieldForceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.field_force_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FieldForceListItemBinding bind(@NonNull View view) {
        return (FieldForceListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.field_force_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
