/*
 * Connects the status card, icon, status and summary texts, and the result and finish buttons of
 * exam_result_summary_fragment with a nullable ExamDetailViewModel. mapBindings places the root in
 * slot 0 and the six id-listed views in slots 1 to 6 of a seven-slot array, which the constructor
 * casts in order. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, each requesting a
 * rebind. executeBindings consumes the bits under the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.exam2.ExamDetailViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of exam_result_summary_fragment: the result summary of an exam with its status and the
 * result and finish buttons.
 */
public class ExamResultSummaryFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_status, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_summary, 4);
        sViewsWithIds.put(R.id.btn_result, 5);
        sViewsWithIds.put(R.id.btn_finish, 6);
    }

    @NonNull
    public final Button btnFinish;
    @NonNull
    public final Button btnResult;
    @NonNull
    public final CardView cvStatus;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExamDetailViewModel mViewModel;

    public ExamResultSummaryFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExamResultSummaryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cvStatus = (CardView) bindings[1];
        this.ivStatus = (ImageView) bindings[2];
        this.tvStatus = (TextView) bindings[3];
        this.tvSummary = (TextView) bindings[4];
        this.btnResult = (Button) bindings[5];
        this.btnFinish = (Button) bindings[6];
        setRootTag(root);
        // Runs after every field is assigned, so the first pass finds all views in place.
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
            // Any pending bit counts; e.g. after the constructor the flags are 0x2, so this is
            // true until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids return false and change nothing; a value that is neither null nor an
        // ExamDetailViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ExamDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ExamDetailViewModel viewModel) {
        // The model is stored before the lock is taken; only the dirty bit is guarded.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn of the change before the rebind request.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ExamDetailViewModel getViewModel() {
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
            // Clearing here, under the lock, means bits set by a setter after this point are
            // handled by the next pass.
            mDirtyFlags = 0;
        }
        ExamDetailViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ExamResultSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates exam_result_summary_fragment into a new binding with the default component,
        // attaching it to root only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.exam_result_summary_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamResultSummaryFragmentBinding bind(@NonNull View view) {
        return (ExamResultSummaryFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_result_summary_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
