/*
 * Shows the name of one SurveyRespondentDTO in the single TextView of an answer row.
 * setSurveyRespondent stores the respondent and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings, run on the rebind these calls request, copies the name into the text view when
 * either bit is set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of exam_answer_list_item: one respondent of an exam, showing the respondent's name.
 */
public class ExamAnswerItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id: mapBindings fills both slots, root 0 and text view
     * 1, and the constructor takes both.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private SurveyRespondentDTO mSurveyRespondent;

    public ExamAnswerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ExamAnswerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so the name is
            // rebound after either this call or setSurveyRespondent.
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
        if (BR.surveyRespondent == variableId) {
            setSurveyRespondent((SurveyRespondentDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSurveyRespondent(@Nullable SurveyRespondentDTO surveyRespondent) {
        this.mSurveyRespondent = surveyRespondent;
        synchronized(this) {
            // 0x1 marks a new respondent. ORing it in keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.surveyRespondent);
        super.requestRebind();
    }

    @Nullable
    public SurveyRespondentDTO getSurveyRespondent() {
        return mSurveyRespondent;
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
            // Clearing under the lock lets a setter called after this point schedule its own pass
            // instead of being swallowed by this one.
            mDirtyFlags = 0;
        }
        SurveyRespondentDTO surveyRespondent = mSurveyRespondent;

        // Mask 0x3 is the respondent bit 0x1 plus the invalidate bit 0x2. For example, right after
        // construction only 0x2 is set; 0x2 & 0x3 = 0x2, so the text is bound at once, and it is
        // null if no respondent has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null respondent the view gets null text rather than the call throwing.
            TextViewBindingAdapter.setText(this.mboundView1, surveyRespondent != null ? surveyRespondent.getName() : null);
        }
    }

    @NonNull
    public static ExamAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_answer_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamAnswerItemBinding bind(@NonNull View view) {
        return (ExamAnswerItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_answer_list_item);
    }

    /**
     * Starts with every bit set. This initializer runs before the constructor body, whose
     * invalidateAll call then narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
