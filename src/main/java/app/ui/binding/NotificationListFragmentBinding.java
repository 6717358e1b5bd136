/*
 * Holds the views of the notification list screen: a LinearLayout root, a SearchView and a
 * ListView, located by id through the static table. The public constructor maps the root into a
 * three-slot array, and the private constructor casts each slot to its view type. No variables are
 * declared, so setVariable refuses every id and executeBindings only clears the dirty flag.
 * Callers fill the list through the public listView field. inflate and bind use the default
 * binding component for notification_list_fragment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of notification_list_fragment: the search box and the list of received notifications.
 */
public class NotificationListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The number given with each id is that view's slot in the mapped array. Slot 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.list_view, 2);
    }

    @NonNull
    public final ListView listView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    private final LinearLayout mboundView0;

    public NotificationListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the search and list views. It must match the highest slot
        // in the table plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NotificationListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the root's tag is cleared, setRootTag below attaches this binding to the root for
        // later lookup through bind.
        this.mboundView0.setTag(null);
        this.searchView = (SearchView) bindings[1];
        this.listView = (ListView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag and means "rebind everything". requestRebind schedules
            // executeBindings.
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
        // With no layout variables, every id is declined with false.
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
            // Clearing the flags under the lock marks the pending work as taken, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static NotificationListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.notification_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationListFragmentBinding bind(@NonNull View view) {
        return (NotificationListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.notification_list_fragment);
    }

    /**
     * Replaced with 0x1 by invalidateAll in the constructor, because field initializers run before
     * the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
