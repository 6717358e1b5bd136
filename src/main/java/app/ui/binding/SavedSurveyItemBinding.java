/*
 * Renders one survey saved on the device as a row whose TextView shows the name of a CacheEntry.
 * No view has an id, so mapBindings finds the root container and the text view through their
 * binding tags and places them in a two-slot array. setItem stores the entry and raises bit 0x1.
 * executeBindings writes getName() whenever that bit or the full-invalidate bit 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.entity.CacheEntry;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of saved_survey_list_item: one survey saved on the device (its name).
 */
public class SavedSurveyItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view needs an id; the root is still exposed, as itemContainer.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private CacheEntry mItem;

    public SavedSurveyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root container at 0 and the name TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SavedSurveyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemContainer = (LinearLayout) bindings[0];
        // The root's binding tag has served mapBindings and is cleared; the TextView's tag is
        // cleared the same way below.
        this.itemContainer.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 forces the name to be rewritten on the next pass even if setItem is never
            // called.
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
        // Only BR.item is handled; other ids return false so the caller knows the variable was not
        // taken.
        if (BR.item == variableId) {
            setItem((CacheEntry) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable CacheEntry item) {
        // Accepts null. A setItem right after construction leaves 0x2 | 0x1 = 0x3 pending, and one
        // later pass handles both.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public CacheEntry getItem() {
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
        CacheEntry item = mItem;

        // Either bit triggers the write, so 0x1 after a later setItem and 0x2 after invalidateAll
        // both refresh the name.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entry blanks the row's text rather than throwing.
            TextViewBindingAdapter.setText(this.mboundView1, item != null ? item.getName() : null);
        }
    }

    @NonNull
    public static SavedSurveyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.saved_survey_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SavedSurveyItemBinding bind(@NonNull View view) {
        // The cast holds only when the view is the root of saved_survey_list_item.
        return (SavedSurveyItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.saved_survey_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
