/*
 * Wraps the inflated swipe-page layout and keeps references to its root and to the next and finish
 * rows. The constructor has mapBindings fill a three-slot array, stores the slots in fields, tags
 * the root with this binding and marks everything dirty. The layout declares no variables, so
 * setVariable declines every id and executeBindings only resets the flags. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags and touch it only under the object's
 * lock. inflate builds the views first, while bind attaches to views that already exist; both use
 * the default binding component.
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

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of exam_v2_add_swipe_item: one question page of a running exam with its next and finish
 * rows.
 */
public class ExamV2AddSwipeItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are indexes into the array that mapBindings returns; index 0 is the root, so
        // the two rows take 1 and 2.
        sViewsWithIds.put(R.id.layout_next, 1);
        sViewsWithIds.put(R.id.layout_finish, 2);
    }

    @NonNull
    public final LinearLayout layoutFinish;
    @NonNull
    public final LinearLayout layoutNext;
    @NonNull
    private final LinearLayout mboundView0;

    public ExamV2AddSwipeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length: the root plus the two rows found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExamV2AddSwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag that mapBindings read; setRootTag below then stores this
        // binding there, so bind() on the same view can find it again.
        this.mboundView0.setTag(null);
        this.layoutNext = (LinearLayout) bindings[1];
        this.layoutFinish = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding has; the value is assigned rather than ORed in, so
            // any earlier bits are replaced.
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
        // With no variables in the layout, every id is declined with false, so the caller can tell
        // the variable was not taken.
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
            // The flags are read and zeroed under one lock, so an invalidateAll racing with this
            // pass is either consumed now or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ExamV2AddSwipeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_v2_add_swipe_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamV2AddSwipeItemBinding bind(@NonNull View view) {
        return (ExamV2AddSwipeItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_v2_add_swipe_item);
    }

    /**
     * Field initializers run right after the super constructor, so this all-ones start is
     * overwritten by the constructor's invalidateAll (0x1) before any binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
