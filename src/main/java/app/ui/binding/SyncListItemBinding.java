/*
 * Holds the views of one sync list row: a title, a progress bar, and success and failed icons. All
 * four are found by id and are public for the caller to set directly. No variables are declared,
 * so setVariable refuses every id and executeBindings only clears the dirty flags. Showing
 * progress or a result is left to whoever holds the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of sync_list_item: one synced list of the sync screen with its progress, done and failed
 * marks.
 */
public class SyncListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.progress_view, 2);
        sViewsWithIds.put(R.id.success_icon, 3);
        // Ids map the four child views to slots 1 to 4; slot 0 is the tagged root, giving the five
        // slots asked from mapBindings.
        sViewsWithIds.put(R.id.failed_icon, 4);
    }

    @NonNull
    public final ImageView failedIcon;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final ImageView successIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final LinearLayout mboundView0;

    public SyncListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SyncListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root had a binding tag to clear; the four id-mapped views are assigned as they
        // are.
        this.titleText = (TextView) bindings[1];
        this.progressView = (ProgressBar) bindings[2];
        this.successIcon = (ImageView) bindings[3];
        this.failedIcon = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag; invalidateAll sets it and a pass clears it, with no view
            // updated in between.
            mDirtyFlags = 0x1L;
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
        return false;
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
            // Nothing depends on the flags, so the pass just resets them and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SyncListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates sync_list_item with the default binding component, attaching to root only when
        // attachToRoot is true.
        return inflateInternal(inflater, R.layout.sync_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SyncListItemBinding bind(@NonNull View view) {
        return (SyncListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sync_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
