/*
 * Connects the back button and question grid of exam_progress_list_fragment with one primitive
 * flag, allAnswered. mapBindings gathers the root and the two id-listed views into three slots,
 * which the constructor casts into fields. setAllAnswered and setVariable store the flag, set bit
 * 0x1 and request a rebind, and invalidateAll sets bit 0x2. executeBindings swaps the bits out
 * under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of exam_progress_list_fragment: the grid of questions of a running exam with the back
 * button.
 */
public class ExamProgressListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.progress_grid, 2);
    }

    @NonNull
    public final Button backButton;
    @NonNull
    public final RecyclerView progressGrid;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * A primitive, so it reads false until setAllAnswered is called.
     */
    private boolean mAllAnswered;

    public ExamProgressListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: slot 0 for the root, 1 for the back button, 2 for the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExamProgressListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton = (Button) bindings[1];
        this.progressGrid = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.allAnswered == variableId) {
            // The value is unboxed from Boolean, so null throws NullPointerException and a
            // non-Boolean throws ClassCastException; only BR.allAnswered reaches this branch.
            setAllAnswered((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAllAnswered(boolean allAnswered) {
        this.mAllAnswered = allAnswered;
        synchronized(this) {
            // ORing onto the pending bits keeps a full rebind requested earlier, e.g. 0x2 becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.allAnswered);
        super.requestRebind();
    }

    public boolean getAllAnswered() {
        return mAllAnswered;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setAllAnswered arriving
            // mid-pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean allAnswered = mAllAnswered;
    }

    @NonNull
    public static ExamProgressListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_progress_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamProgressListFragmentBinding bind(@NonNull View view) {
        return (ExamProgressListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_progress_list_fragment);
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before the
     * binding can be used.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
