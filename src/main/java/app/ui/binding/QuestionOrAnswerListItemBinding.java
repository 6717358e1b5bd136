/*
 * Wraps one exam question row: a question number text and an options container as typed fields,
 * plus the answer and question variables held for the row. Each setter stores its value, sets its
 * own dirty bit and schedules a rebind, while setVariable dispatches by BR id to the matching
 * setter. Views come from a three-slot id map with the root at slot 0. The dirty flags are read
 * and cleared under the object lock in executeBindings.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.examV2.AnsweredQuestionDto;
import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of question_or_answer_list_item: one answered question of an exam result with its number
 * and options.
 */
public class QuestionOrAnswerListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The number goes in slot 1 and the option list in slot 2; the constructor reads the same
        // indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_number, 1);
        sViewsWithIds.put(R.id.option_list, 2);
    }

    @NonNull
    public final LinearLayout optionList;
    @NonNull
    public final TextView questionNumber;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExamAnswerDto mAnswer;
    @Nullable
    private AnsweredQuestionDto mQuestion;

    public QuestionOrAnswerListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QuestionOrAnswerListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping is done; the id-mapped children need no such
        // step.
        this.mboundView0.setTag(null);
        this.questionNumber = (TextView) bindings[1];
        this.optionList = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 stands for all bindings, above the answer bit 0x1 and the question bit 0x2.
            mDirtyFlags = 0x4L;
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
        // Answer and question are checked in turn; an unmatched id returns false, and a value of
        // the wrong class throws ClassCastException.
        if (BR.answer == variableId) {
            setAnswer((ExamAnswerDto) variable);
        } else if (BR.question == variableId) {
            setQuestion((AnsweredQuestionDto) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Null is stored as given; the dirty bit is still set, so a rebind follows.
     */
    public void setAnswer(@Nullable ExamAnswerDto answer) {
        this.mAnswer = answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }

    @Nullable
    public ExamAnswerDto getAnswer() {
        return mAnswer;
    }

    /**
     * Sets only bit 0x2, so the next pass sees flags 0x2, or 0x3 if the answer also changed since
     * the last pass.
     */
    public void setQuestion(@Nullable AnsweredQuestionDto question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Nullable
    public AnsweredQuestionDto getQuestion() {
        return mQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so a setter racing this pass keeps
        // its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamAnswerDto answer = mAnswer;
        AnsweredQuestionDto question = mQuestion;
    }

    @NonNull
    public static QuestionOrAnswerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.question_or_answer_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuestionOrAnswerListItemBinding bind(@NonNull View view) {
        return (QuestionOrAnswerListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.question_or_answer_list_item);
    }

    /**
     * Starts as all ones; the constructor sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
