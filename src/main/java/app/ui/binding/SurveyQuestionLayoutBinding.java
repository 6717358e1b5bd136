/*
 * Binds one SurveyQuestionDTO to a question row: the question text, and whether the options group
 * or the free-text field is shown. setQuestion stores the question, sets bit 0x1 and asks for a
 * rebind. When 0x1 or the rebind-all bit 0x2 is set, executeBindings updates all three views
 * together after reading and clearing the flags. rgOptions and etAnswer are public so the caller
 * can work with them directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.SurveyQuestionDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import enums.QuestionType;

/**
 * Binding of survey_question_layout: one question of the survey form, its text with rgOptions for its
 * options or etAnswer for a TEXT_INPUT answer.
 */
public class SurveyQuestionLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No id map: the four views are found by binding tags, filling slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final EditText etAnswer;
    @NonNull
    public final RadioGroup rgOptions;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private SurveyQuestionDTO mQuestion;

    public SurveyQuestionLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SurveyQuestionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rgOptions = (RadioGroup) bindings[2];
        this.rgOptions.setTag(null);
        this.etAnswer = (EditText) bindings[3];
        this.etAnswer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; with 0x1 for the question it makes up the 0x3 mask checked
            // in executeBindings.
            mDirtyFlags = 0x2L;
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
        // Other ids return false; a value that is not a SurveyQuestionDTO throws on the cast.
        if (BR.question == variableId) {
            setQuestion((SurveyQuestionDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setQuestion(@Nullable SurveyQuestionDTO question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Nullable
    public SurveyQuestionDTO getQuestion() {
        return mQuestion;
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
            // Flags are read and cleared in one locked step, so a setQuestion during the pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        SurveyQuestionDTO question = mQuestion;
        // A question counts as text input only when its type string equals
        // QuestionType.TEXT_INPUT.getName(); a null question or any other type counts as options.
        // The null check comes first so getQuestionType is never called on null.
        boolean textInput = question != null && QuestionType.TEXT_INPUT.getName().equals(question.getQuestionType());

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, question != null ? question.getQuestion() : null);
            // The two setVisible calls always get opposite values. For example, a TEXT_INPUT
            // question gives false for rgOptions and true for etAnswer, and every other case gives
            // the reverse.
            BindingAdapters.setVisible(this.rgOptions, !textInput);
            BindingAdapters.setVisible(this.etAnswer, textInput);
        }
    }

    @NonNull
    public static SurveyQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.survey_question_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SurveyQuestionLayoutBinding bind(@NonNull View view) {
        return (SurveyQuestionLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.survey_question_layout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
