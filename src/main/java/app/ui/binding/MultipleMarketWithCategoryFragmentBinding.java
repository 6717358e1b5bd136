/*
 * Wraps the market-with-category fragment layout and shows or hides its add-market area from a
 * showAddButton flag. The add area is bound from its view as an AddMarketLayoutBinding rather than
 * as a contained include. setShowAddButton sets bit 0x1 and schedules a rebind, and invalidateAll
 * sets 0x2. Whenever either bit is set, executeBindings applies the flag to the visibility of the
 * add area's root view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of multiple_market_with_category_fragment: the chosen markets with their categories and
 * the add market button.
 */
public class MultipleMarketWithCategoryFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The add area has an id but no include entry, so this mapping is how mapBindings places
        // it at index 1.
        sViewsWithIds.put(R.id.add_market_container, 1);
    }

    @NonNull
    public final AddMarketLayoutBinding addMarketContainer;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Defaults to false, so the add area is GONE after the first pass until the flag is set to
     * true.
     */
    private boolean mShowAddButton;

    public MultipleMarketWithCategoryFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MultipleMarketWithCategoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Not registered as contained, so invalidateAll and hasPendingBindings here don't reach
        // the add area's own binding.
        this.addMarketContainer = AddMarketLayoutBinding.bind((View) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value with the full-rebind bit 0x2.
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
        // Needs a non-null Boolean, because null fails when unboxed. Other ids return false.
        if (BR.showAddButton == variableId) {
            setShowAddButton((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.mShowAddButton = showAddButton;
        synchronized(this) {
            // Set under the lock, so a pass reading the flags at the same moment either sees it or
            // leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showAddButton);
        super.requestRebind();
    }

    public boolean getShowAddButton() {
        return mShowAddButton;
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
        boolean showAddButton = mShowAddButton;
        // 0x3 covers showAddButton (0x1) and full rebind (0x2), so any pass with pending flags
        // writes the visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE rather than INVISIBLE, so the hidden area takes no space in the layout.
            addMarketContainer.getRoot().setVisibility(showAddButton ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static MultipleMarketWithCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.multiple_market_with_category_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MultipleMarketWithCategoryFragmentBinding bind(@NonNull View view) {
        // Binds an existing view of this layout with the default component.
        return (MultipleMarketWithCategoryFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.multiple_market_with_category_fragment);
    }

    /**
     * All ones until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
