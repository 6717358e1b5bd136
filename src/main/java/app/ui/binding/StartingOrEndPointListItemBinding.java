/*
 * Binds one list row for a doctor or chemist: a root LinearLayout, an image and a TextView whose
 * text comes from a single String variable. A caller sets the name through setName or setVariable.
 * That stores the value, raises a dirty bit and requests a rebind, and executeBindings later
 * copies the name into the TextView. A lock on the binding guards the dirty-flag word that the
 * setters and executeBindings share.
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
 * Binding of starting_or_end_point_doctor_or_chemist_list_item: the doctor or chemist at the start
 * or end of a tour plan day.
 */
public class StartingOrEndPointListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the image view id to slot 2 of the bindings array, so mapBindings finds that view by
     * its id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 2);
    }

    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private String mName;

    public StartingOrEndPointListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: slot 0 is the root, slot 1 is the tagged TextView
        // and slot 2 is the image found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StartingOrEndPointListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutItem = (LinearLayout) bindings[0];
        // Clearing the tag after mapping leaves the root free of the marker that mapBindings used
        // to locate it; the image, found by id, is left untouched.
        this.layoutItem.setTag(null);
        this.ivImage = (ImageView) bindings[2];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirty word with the single full-pass bit, so the first
        // pass sets the text even when no name has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything and bit 0x1 marks a name change; executeBindings
            // tests both through the mask 0x3.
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
        if (BR.name == variableId) {
            // The cast throws ClassCastException if a non-String is passed for the name id. Any
            // other id returns false, so the caller knows the variable was not taken.
            setName((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setName(@Nullable String name) {
        // The field is written before the lock is taken, so executeBindings reads whichever name
        // was set last when it runs.
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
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
            // Reading and clearing under the same lock means a setName that arrives during a pass
            // keeps its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        String name = mName;

        // Example: after setName alone the word is 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // set. A null name is passed straight to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }

    @NonNull
    public static StartingOrEndPointListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.starting_or_end_point_doctor_or_chemist_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StartingOrEndPointListItemBinding bind(@NonNull View view) {
        return (StartingOrEndPointListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.starting_or_end_point_doctor_or_chemist_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
