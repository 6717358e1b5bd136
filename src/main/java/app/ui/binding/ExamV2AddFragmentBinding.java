/*
 * Drives exam_v2_add_fragment, the running-exam screen, from four inputs: an ExamSessionViewModel,
 * a duration string, and the hasPrevious and hasNext flags. Each setter stores its value, ORs in
 * its own dirty bit (0x1, 0x2, 0x4, 0x8) and requests a rebind, while invalidateAll sets 0x10 for
 * everything. executeBindings snapshots and clears the bits under the lock. It then updates only
 * the views whose own bit or the full-rebind bit is set: the duration text and the visibility of
 * the previous and next buttons. mapBindings fills an eleven-slot array, with tagged views first
 * and id-listed views after.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingAdapters;
import app.exam2.ExamSessionViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of exam_v2_add_fragment: a running exam with the remaining time, the question list, the
 * current question and the navigation buttons.
 */
public class ExamV2AddFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 4 to 10; slots 1 to 3 belong to the text and the two buttons that carry
        // bindings and are found by tag.
        sViewsWithIds.put(R.id.tv_remaining_time, 4);
        sViewsWithIds.put(R.id.btn_question_list, 5);
        sViewsWithIds.put(R.id.rv_question, 6);
        sViewsWithIds.put(R.id.layout_swipe, 7);
        sViewsWithIds.put(R.id.ll_question, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
        sViewsWithIds.put(R.id.btn_finish, 10);
    }

    @NonNull
    public final Button btnFinish;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnPrevious;
    @NonNull
    public final Button btnQuestionList;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout layoutSwipe;
    @NonNull
    public final LinearLayout llQuestion;
    @NonNull
    public final RecyclerView rvQuestion;
    @NonNull
    public final TextView tvRemainingTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private ExamSessionViewModel mViewModel;
    @Nullable
    private String mDuration;
    /**
     * Primitive flags start false until their setters run.
     */
    private boolean mHasPrevious;
    private boolean mHasNext;

    public ExamV2AddFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = slot 0 for the root, slots 1 to 3 for tagged views, and slots 4 to 10 for the ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ExamV2AddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagged views have their binding tags cleared once mapped; the id-only views from slot 4
        // on are left as they are.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnPrevious = (Button) bindings[2];
        this.btnPrevious.setTag(null);
        this.btnNext = (Button) bindings[3];
        this.btnNext.setTag(null);
        this.tvRemainingTime = (TextView) bindings[4];
        this.btnQuestionList = (Button) bindings[5];
        this.rvQuestion = (RecyclerView) bindings[6];
        this.layoutSwipe = (LinearLayout) bindings[7];
        this.llQuestion = (LinearLayout) bindings[8];
        this.btnSubmit = (Button) bindings[9];
        this.btnFinish = (Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the bit above the four variable bits 0x1 to 0x8, and assigning it drops any
            // of those that were pending.
            mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ExamSessionViewModel) variable);
        } else if (BR.duration == variableId) {
            setDuration((String) variable);
        } else if (BR.hasPrevious == variableId) {
            // Both Boolean variables are unboxed, so null throws NullPointerException; a value of
            // the wrong type throws ClassCastException for any of the four variables.
            setHasPrevious((Boolean) variable);
        } else if (BR.hasNext == variableId) {
            setHasNext((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ExamSessionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ExamSessionViewModel getViewModel() {
        return mViewModel;
    }

    public void setDuration(@Nullable String duration) {
        this.mDuration = duration;
        synchronized(this) {
            // Bit 0x2 is the one executeBindings tests, together with 0x10, before setting the
            // duration text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.duration);
        super.requestRebind();
    }

    @Nullable
    public String getDuration() {
        return mDuration;
    }

    public void setHasPrevious(boolean hasPrevious) {
        this.mHasPrevious = hasPrevious;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasPrevious);
        super.requestRebind();
    }

    public boolean getHasPrevious() {
        return mHasPrevious;
    }

    public void setHasNext(boolean hasNext) {
        this.mHasNext = hasNext;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasNext);
        super.requestRebind();
    }

    public boolean getHasNext() {
        return mHasNext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // One locked read-and-reset keeps a setter running during this pass from losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamSessionViewModel viewModel = mViewModel;
        String duration = mDuration;
        boolean hasPrevious = mHasPrevious;
        boolean hasNext = mHasNext;

        // 0x12 = duration bit 0x2 plus full bit 0x10; e.g. flags of 0x4 from setHasPrevious alone
        // skip this block and leave the text as it was.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, duration);
        }

        // 0x14 pairs the hasPrevious bit 0x4 with 0x10, so btnPrevious is updated only after
        // setHasPrevious or invalidateAll.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setVisible(this.btnPrevious, hasPrevious);
        }

        // 0x18 pairs the hasNext bit 0x8 with 0x10; flags of 0x9 after setViewModel and setHasNext
        // update only btnNext, since none of the three masks tests the model bit 0x1.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setVisible(this.btnNext, hasNext);
        }
    }

    @NonNull
    public static ExamV2AddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_v2_add_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamV2AddFragmentBinding bind(@NonNull View view) {
        // Wraps an existing exam_v2_add_fragment view with the default component and casts the
        // result.
        return (ExamV2AddFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_v2_add_fragment);
    }

    /**
     * The constructor's invalidateAll replaces this all-ones initializer with 0x10, so the first
     * pass sets the text and both button visibilities.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
