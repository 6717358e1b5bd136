/*
 * Holds typed references to the three text views of one training activity list row, resolved once
 * when the row layout is inflated or bound. Both static factories go through the data binding
 * runtime, which calls the public constructor. That constructor maps the tagged views into a
 * four-slot array and hands it to the private constructor, which casts each slot. The layout
 * declares no variables, so the dirty flag only ever marks a pending rebind that has nothing to
 * apply.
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

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of training_activity_list_item: a comment, its author and its time.
 */
public class TrainingActivityListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
     * tv_comment, tv_user and tv_created_at take 1, 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_comment, 1);
        sViewsWithIds.put(R.id.tv_user, 2);
        sViewsWithIds.put(R.id.tv_created_at, 3);
    }

    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final TextView tvCreatedAt;
    @NonNull
    private final LinearLayout mboundView0;

    public TrainingActivityListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three id-mapped views; it must equal the highest slot in
        // sViewsWithIds plus one, or the casts below index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TrainingActivityListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below then stores this binding on the root under
        // its own key, so the binding can later be looked up from the view.
        this.mboundView0.setTag(null);
        this.tvComment = (TextView) bindings[1];
        this.tvUser = (TextView) bindings[2];
        this.tvCreatedAt = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TrainingActivityListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.training_activity_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrainingActivityListItemBinding bind(@NonNull View view) {
        return (TrainingActivityListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.training_activity_list_item);
    }

    /**
     * Starts with every bit set, but the initializer runs right after the super call and before
     * the constructor body, so invalidateAll there replaces it with 0x1; any nonzero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
