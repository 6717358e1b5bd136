/*
 * Binds a survey and, if one is set, a respondent's answer to the survey details screen. It sets
 * the survey name, the respondent name, and which of the submit, approve and reject buttons are
 * shown. setSurvey and setRespondent, or setVariable with their BR ids, store the value, set a
 * dirty bit and ask for a rebind. executeBindings later reads and clears the bits under the lock
 * and updates only the views that depend on a changed value. No variable fills llQuestions; the
 * caller fills it.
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

import adapter.BindingAdapters;
import app.util.CommonUtils;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of survey_details_fragment: the survey taken or the answer sheet shown, llQuestions for
 * the survey's questions, with submit for a new answer and approve / reject while the user can
 * approve the answer.
 */
public class SurveyDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // llQuestions is found by its id and placed in slot 6, after the tagged views in slots 0
        // to 5, which is why mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.ll_questions, 6);
    }

    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout llQuestions;
    @NonNull
    public final TextView tvRespondentName;
    @NonNull
    public final TextView tvSurveyName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SurveyDTO mSurvey;
    @Nullable
    private SurveyRespondentDTO mRespondent;

    public SurveyDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SurveyDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag on each tagged view removes the marker mapBindings used to find it;
        // llQuestions, found by id, keeps its tag.
        this.mboundView0.setTag(null);
        this.tvSurveyName = (TextView) bindings[1];
        this.tvSurveyName.setTag(null);
        this.tvRespondentName = (TextView) bindings[2];
        this.tvRespondentName.setTag(null);
        this.btnSubmit = (Button) bindings[3];
        this.btnSubmit.setTag(null);
        this.btnApprove = (Button) bindings[4];
        this.btnApprove.setTag(null);
        this.btnReject = (Button) bindings[5];
        this.btnReject.setTag(null);
        this.llQuestions = (LinearLayout) bindings[6];
        setRootTag(root);
        // The root is tagged with this binding first. invalidateAll then marks everything dirty,
        // so the first pass fills every bound view even when no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means rebind everything: it overlaps both masks in executeBindings (0x5 and
            // 0x6). By contrast, 0x1 stands for survey and 0x2 for respondent.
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
        // Returns false for any other id so the caller knows the variable was not taken; a value
        // of the wrong type throws ClassCastException on the cast.
        if (BR.survey == variableId) {
            setSurvey((SurveyDTO) variable);
        } else if (BR.respondent == variableId) {
            setRespondent((SurveyRespondentDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSurvey(@Nullable SurveyDTO survey) {
        this.mSurvey = survey;
        synchronized(this) {
            // Bit 0x1 marks only the survey name for refresh; the respondent views check 0x6 and
            // are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.survey);
        super.requestRebind();
    }

    @Nullable
    public SurveyDTO getSurvey() {
        return mSurvey;
    }

    public void setRespondent(@Nullable SurveyRespondentDTO respondent) {
        this.mRespondent = respondent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.respondent);
        super.requestRebind();
    }

    @Nullable
    public SurveyRespondentDTO getRespondent() {
        return mRespondent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared in one locked step, so a setter that runs during this
            // pass sets bits that stay for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyDTO survey = mSurvey;
        SurveyRespondentDTO respondent = mRespondent;

        // Example: after only setSurvey the flags are 0x1, and 0x1 & 0x5 is nonzero, so the name
        // is set; a null survey writes null text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvSurveyName, survey != null ? survey.getName() : null);
        }

        // Example: after only setSurvey, 0x1 & 0x6 is 0, so the four respondent-driven views keep
        // their state.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvRespondentName, respondent != null ? respondent.getName() : null);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // With no respondent set, setVisible gets true for submit and false for approve and
            // reject below.
            BindingAdapters.setVisible(this.btnSubmit, respondent == null);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Approve and reject share one condition: a respondent is set and CommonUtils.isTrue
            // accepts getCanApprove(). The null check comes first, so getCanApprove is never
            // called on null.
            BindingAdapters.setVisible(this.btnApprove, respondent != null && CommonUtils.isTrue(respondent.getCanApprove()));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.btnReject, respondent != null && CommonUtils.isTrue(respondent.getCanApprove()));
        }
    }

    @NonNull
    public static SurveyDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.survey_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SurveyDetailsFragmentBinding bind(@NonNull View view) {
        return (SurveyDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.survey_details_fragment);
    }

    /**
     * Starts with all bits set, but each constructor replaces this value through invalidateAll
     * before any binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
