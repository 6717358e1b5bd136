/*
 * Gives typed access to the six views of the route-add dialog so a screen can reach them without
 * lookups. The public constructor runs mapBindings over the root, which fills a six-slot array
 * using sViewsWithIds, and the private constructor casts each slot into its field. No variables
 * are bound, so the one dirty bit only records that a rebind is pending, and that rebind sets
 * nothing on the views. Callers get an instance through inflate or bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of route_add_dialog_fragment: the market breadcrumbs and market list of a new route, its
 * shift and buttons.
 */
public class RouteAddDialogBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the root and the id-mapped
     * views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_breadcrumbs, 1);
        sViewsWithIds.put(R.id.layout_markets, 2);
        sViewsWithIds.put(R.id.rg_shift, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.cb_save, 5);
    }

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button cbSave;
    @NonNull
    public final LinearLayout layoutBreadcrumbs;
    @NonNull
    public final LinearLayout layoutMarkets;
    @NonNull
    public final RadioGroup rgShift;
    @NonNull
    private final LinearLayout mboundView0;

    public RouteAddDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, the root plus the five ids above, so it must grow with any id added
        // to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RouteAddDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observable local fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutBreadcrumbs = (LinearLayout) bindings[1];
        this.layoutMarkets = (LinearLayout) bindings[2];
        this.rgShift = (RadioGroup) bindings[3];
        this.btnCancel = (Button) bindings[4];
        this.cbSave = (Button) bindings[5];
        // Stores this binding on the root view, so the static bind and DataBindingUtil can find it
        // again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag; it stays set, and hasPendingBindings reports true, until
            // executeBindings zeroes it.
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
        // The layout declares no variables, so every id is refused and the value is ignored.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RouteAddDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through the default DataBindingComponent; with attachToRoot false, root only
        // supplies layout parameters.
        return inflateInternal(inflater, R.layout.route_add_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RouteAddDialogBinding bind(@NonNull View view) {
        return (RouteAddDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.route_add_dialog_fragment);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
