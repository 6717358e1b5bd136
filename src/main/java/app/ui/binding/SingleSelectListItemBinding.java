/*
 * Binds one list row: the radio button's text follows the item's name, and its enabled state
 * follows selectable. setItem, setSelectable, or setVariable with BR.item or BR.selectable stores
 * the value, marks its dirty bit, notifies that property and requests a rebind. executeBindings
 * then updates only the view properties whose bits are set. No observable fields are watched, so a
 * change made inside an AccompanyEntry after it is set is not shown until it is set again or
 * everything is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.AccompanyEntry;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of common_single_select_dialog_list_item: one item of the single-select dialog as a
 * radio button with its name.
 */
public class SingleSelectListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds the root and the radio button by their binding tags, which
     * gives the two slots read below.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RadioButton selectButton;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AccompanyEntry mItem;
    /**
     * Starts as false, and the first pass applies it, so a row whose selectable is never set is
     * shown disabled.
     */
    private boolean mSelectable;

    public SingleSelectListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleSelectListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectButton = (RadioButton) bindings[1];
        // The radio button's tag is cleared once it has been mapped, because it is reached through
        // this field from then on.
        this.selectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit, while 0x1 belongs to item and 0x2 to selectable. A full
            // refresh therefore passes both masks in executeBindings.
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
        if (BR.item == variableId) {
            setItem((AccompanyEntry) variable);
        } else if (BR.selectable == variableId) {
            setSelectable((Boolean) variable);
        } else {
            // Ids other than item and selectable return false, so the caller can tell that the
            // variable does not belong to this layout.
            return false;
        }
        return true;
    }

    public void setItem(@Nullable AccompanyEntry item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Rebind requests are coalesced, so calling setItem and setSelectable together before the
        // next frame leads to one executeBindings pass.
        super.requestRebind();
    }

    @Nullable
    public AccompanyEntry getItem() {
        return mItem;
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectable);
        super.requestRebind();
    }

    public boolean getSelectable() {
        return mSelectable;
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
        AccompanyEntry item = mItem;
        boolean selectable = mSelectable;

        // 0x5 means item changed or full refresh. For example, setItem alone leaves 0x1, and 0x1 &
        // 0x5 = 0x1, so the text is set. The enabled state is left alone because 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item clears the text rather than leaving the previous name in place.
            TextViewBindingAdapter.setText(this.selectButton, item != null ? item.getName() : null);
        }

        // 0x6 means selectable changed or full refresh, so setSelectable alone (0x2) updates only
        // the enabled state.
        if ((dirtyFlags & 0x6L) != 0) {
            this.selectButton.setEnabled(selectable);
        }
    }

    @NonNull
    public static SingleSelectListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.common_single_select_dialog_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleSelectListItemBinding bind(@NonNull View view) {
        return (SingleSelectListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_single_select_dialog_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
