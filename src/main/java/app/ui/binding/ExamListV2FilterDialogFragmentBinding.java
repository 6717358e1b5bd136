/*
 * Holds the views of the exam filter dialog, namely the root layout and the cancel and apply
 * buttons, together with an optional ExamFilterViewModel. setViewModel and invalidateAll record
 * changes as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears the
 * bits under the instance lock, and hasPendingBindings reports whether any bits remain. The
 * buttons are reached through the public fields.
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

import app.exam2.ExamFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of exam_list_v2_filter_dialog_fragment: the exam filter with its cancel and apply
 * buttons.
 */
public class ExamListV2FilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each button id to its slot. Slot 0 is the root, so the cancel and apply buttons
        // take slots 1 and 2 of the 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_apply, 2);
    }

    @NonNull
    public final Button btnApply;
    @NonNull
    public final Button btnCancel;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExamFilterViewModel mViewModel;

    public ExamListV2FilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExamListV2FilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnCancel = (Button) bindings[1];
        this.btnApply = (Button) bindings[2];
        // Links the root view to this binding before invalidateAll schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x2 alone marks the dialog invalid, replacing any
            // earlier bits.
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
        // Only the viewModel id is accepted. The cast throws ClassCastException if a value of
        // another type is passed under that id.
        if (BR.viewModel == variableId) {
            setViewModel((ExamFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ExamFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model. It is ORed in so that a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ExamFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A setViewModel call made after this
            // point sets fresh bits and requests another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamFilterViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ExamListV2FilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_list_v2_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamListV2FilterDialogFragmentBinding bind(@NonNull View view) {
        return (ExamListV2FilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_list_v2_filter_dialog_fragment);
    }

    /**
     * Starts with every bit set. Java runs this initializer before the constructor body, whose
     * invalidateAll call then replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
