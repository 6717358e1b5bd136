/*
 * Shows one AccompanyDoctorItem as name, code and role text, alongside an image view and a
 * fragment container. setItem stores the item and marks bit 0x1, invalidateAll marks bit 0x2, and
 * each asks for a rebind. executeBindings then takes and clears the flags under the lock and
 * writes all three texts when either bit is set. The image and the container are exposed as public
 * fields, and executeBindings never sets them.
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
import androidx.fragment.app.FragmentContainerView;

import app.entity.AccompanyDoctorItem;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of field_force_details_fragment: one field force member with image, name, code and role,
 * above the menu of what can be seen of that member.
 */
public class SyvaNorDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 come from view ids, while slots 1 to 3 are the bound text views, located
        // by their binding tags.
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.menu_fragment_container, 5);
    }

    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final FragmentContainerView menuFragmentContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private AccompanyDoctorItem mItem;

    public SyvaNorDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 3 are the text views, 4 is the image and 5 is the
        // fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SyvaNorDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Found by id, so its tag is kept, unlike the tagged text views.
        this.ivImage = (ImageView) bindings[4];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.menuFragmentContainer = (FragmentContainerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means a full rebind; it is kept separate from 0x1 so that setItem's bit can be
            // added to it.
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
        if (BR.item == variableId) {
            // A value that is not an AccompanyDoctorItem throws ClassCastException here; an
            // unknown id returns false.
            setItem((AccompanyDoctorItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable AccompanyDoctorItem item) {
        this.mItem = item;
        synchronized(this) {
            // Ors in 0x1 so that a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells callbacks registered on this binding that item changed;
        // requestRebind then schedules executeBindings.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the lock, so all three texts come from the same item even if setItem
        // runs in the meantime.
        AccompanyDoctorItem item = mItem;

        // Each of the three checks tests 0x3, so a change to item rewrites all three texts at
        // once; with a null item, all three are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, item != null ? item.getName() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, item != null ? item.getCode() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, item != null ? item.getRoleName() : null);
        }
    }

    @NonNull
    public static SyvaNorDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.field_force_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SyvaNorDetailsFragmentBinding bind(@NonNull View view) {
        return (SyvaNorDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.field_force_details_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
