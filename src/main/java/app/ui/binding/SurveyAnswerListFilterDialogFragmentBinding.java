/*
 * Binds a filter dialog whose root LinearLayout holds a top navigation include, two spinner
 * includes for category and status, and a date-range section found by id. The three includes are
 * data bindings kept in step through invalidation, pending checks, the lifecycle owner and
 * execution. The date-range section is bound as a plain view binding and stays outside that cycle.
 * Setting the view model raises a dirty bit and requests a rebind.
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
import androidx.lifecycle.LifecycleOwner;

import app.survey.SurveyFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of survey_answer_list_filter_dialog_fragment: the date range, category and status filter
 * of the survey answers.
 */
public class SurveyAnswerListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(5);
        // The includes under root slot 0 fill slots 1 to 3: navigation, category, then status.
        // Both spinner includes share one layout, so this order alone decides which field is
        // category and which is status.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.filter_top_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // The date-range section is located by id into slot 4.
        sViewsWithIds.put(R.id.layout_date_range, 4);
    }

    @NonNull
    public final FilterSpinnerLayoutBinding layoutCategory;
    @NonNull
    public final DateRangeTextLayoutBinding layoutDateRange;
    @NonNull
    public final FilterTopLayoutBinding layoutFilterNavigation;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutStatus;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SurveyFilterViewModel mViewModel;

    public SurveyAnswerListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root, the three includes and the date-range section.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SurveyAnswerListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutFilterNavigation = (FilterTopLayoutBinding) bindings[1];
        setContainedBinding(this.layoutFilterNavigation);
        this.layoutCategory = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutCategory);
        this.layoutStatus = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.layoutStatus);
        // Binding the date-range view directly gives a view binding that is not registered as
        // contained, so nothing below invalidates or executes it.
        this.layoutDateRange = DateRangeTextLayoutBinding.bind((View) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 asks for a full pass and bit 0x1 records a new view model.
            mDirtyFlags = 0x2L;
        }
        // The three includes are refreshed along with this binding on a full invalidate.
        layoutFilterNavigation.invalidateAll();
        layoutCategory.invalidateAll();
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include keeps the whole dialog pending.
        if (layoutFilterNavigation.hasPendingBindings()) {
            return true;
        }
        if (layoutCategory.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type for the view-model id throws ClassCastException; any other
            // id returns false.
            setViewModel((SurveyFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SurveyFilterViewModel viewModel) {
        // Stored before the flag is raised, so the next pass reads the latest view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SurveyFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include observes lifecycle-aware data with the dialog's owner.
        layoutFilterNavigation.setLifecycleOwner(lifecycleOwner);
        layoutCategory.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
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
            // Clearing under the lock keeps the bit from a concurrent setViewModel for the next
            // pass.
            mDirtyFlags = 0;
        }
        SurveyFilterViewModel viewModel = mViewModel;
        // Runs the pending bindings of the includes now, in the order they were registered.
        executeBindingsOn(layoutFilterNavigation);
        executeBindingsOn(layoutCategory);
        executeBindingsOn(layoutStatus);
    }

    @NonNull
    public static SurveyAnswerListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.survey_answer_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SurveyAnswerListFilterDialogFragmentBinding bind(@NonNull View view) {
        return (SurveyAnswerListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.survey_answer_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
