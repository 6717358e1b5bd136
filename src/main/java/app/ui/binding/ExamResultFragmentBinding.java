/*
 * Connects the status text and question list container of exam_result_fragment with a nullable
 * ExamResultViewModel. mapBindings collects the root and the two id-listed views into a three-slot
 * array, which the private constructor casts into fields. setViewModel marks bit 0x1 and
 * invalidateAll marks bit 0x2, each followed by a rebind request. executeBindings reads the model
 * after clearing the bits under the lock.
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

import app.exam2.ExamResultViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of exam_result_fragment: the exam result with its status and the answered questions.
 */
public class ExamResultFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the status text and slot 2 the question list; slot 0 stays for the root.
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.question_list, 2);
    }

    @NonNull
    public final LinearLayout questionList;
    @NonNull
    public final TextView statusText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExamResultViewModel mViewModel;

    public ExamResultFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExamResultFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is reset; the other two views were located by id.
        this.mboundView0.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.questionList = (LinearLayout) bindings[2];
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
        // A view model of another class fails the cast with ClassCastException, while null passes
        // and is stored.
        if (BR.viewModel == variableId) {
            setViewModel((ExamResultViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ExamResultViewModel viewModel) {
        this.mViewModel = viewModel;
        // Setting the bit inside the lock keeps it consistent with executeBindings, which reads
        // and clears it under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Calls the base class's requestRebind directly, bypassing any override of it in a
        // subclass.
        super.requestRebind();
    }

    @Nullable
    public ExamResultViewModel getViewModel() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamResultViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ExamResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_result_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamResultFragmentBinding bind(@NonNull View view) {
        // Wraps an existing exam_result_fragment view; the static bind with the default component
        // does the lookup, and this method casts its result.
        return (ExamResultFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_result_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
