/*
 * Binds one exam question layout that holds a LinearLayout container for the answer options.
 * setQuestion, or setVariable with the question id, stores an AnsweringQuestionDto, raises bit 0x1
 * in mDirtyFlags under the lock and requests a rebind. invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the bits and reads the question but writes to no view, so the options
 * container is reached only through the public llOptions field.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of answering_question_layout: one exam question and the container of its answer options.
 */
public class AnsweringQuestionLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The options container takes slot 1 of the array that mapBindings fills, and slot 0 is
        // the root. The constructor casts by these indices.
        sViewsWithIds.put(R.id.ll_options, 1);
    }

    @NonNull
    public final LinearLayout llOptions;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AnsweringQuestionDto mQuestion;

    public AnsweringQuestionLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root and the options container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AnsweringQuestionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared. The options container is matched by id through
        // sViewsWithIds.
        this.mboundView0.setTag(null);
        this.llOptions = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns 0x2, replacing any pending 0x1 bit, so after invalidateAll
            // hasPendingBindings reports true until the next bind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a bind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than question returns false and leaves the stored question unchanged.
        if (BR.question == variableId) {
            setQuestion((AnsweringQuestionDto) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setQuestion(@Nullable AnsweringQuestionDto question) {
        // The question is stored before its bit is raised, so the bind that sees 0x1 also reads
        // the new question.
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        // The rebind is deferred, so repeated setQuestion calls within one frame produce a single
        // bind.
        super.requestRebind();
    }

    @Nullable
    public AnsweringQuestionDto getQuestion() {
        return mQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change is
        // ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a setQuestion call that races
            // with this bind leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnsweringQuestionDto question = mQuestion;
    }

    @NonNull
    public static AnsweringQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.answering_question_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnsweringQuestionLayoutBinding bind(@NonNull View view) {
        // The view must come from answering_question_layout, because the layout id is passed along
        // with the view.
        return (AnsweringQuestionLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.answering_question_layout);
    }

    /**
     * The field initializer runs before the constructor body, where invalidateAll resets this
     * all-ones value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
