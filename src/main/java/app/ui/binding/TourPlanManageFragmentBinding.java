/*
 * Binds a form built from three included spinner layouts and a save button, and accepts form, day
 * and list view models as variables. The includes are registered as contained bindings, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * all three in turn. Each setter records its model, raises its own dirty bit under the lock and
 * schedules a rebind; executeBindings clears the flags and then runs the pending bindings of the
 * three includes.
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
import androidx.lifecycle.LifecycleOwner;

import app.viewmodel2.ZaltaRoDayViewModel;
import app.viewmodel2.ZaltaRoFormViewModel;
import app.viewmodel2.ZaltaRoListViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of tour_plan_manage_fragment: the form of one tour plan (tour type, purpose, shift).
 */
public class TourPlanManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(5);
        // Marks three includes under the root in slot 0, placing the bindings of the three spinner
        // layouts in slots 1, 2 and 3 in layout order.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // The save button carries no expression and is mapped by id into slot 4, the last of the
        // five slots.
        sViewsWithIds.put(R.id.save_button, 4);
    }

    @NonNull
    public final FilterSpinnerLayoutBinding purposeField;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final FilterSpinnerLayoutBinding shiftField;
    @NonNull
    public final FilterSpinnerLayoutBinding tourTypeField;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ZaltaRoFormViewModel mFormViewModel;
    @Nullable
    private ZaltaRoDayViewModel mDayViewModel;
    @Nullable
    private ZaltaRoListViewModel mListViewModel;

    public TourPlanManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TourPlanManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The button came from its id, so unlike the root it has no binding tag to clear.
        this.saveButton = (Button) bindings[4];
        // The mapper already built this include's binding from sIncludes, so it is cast here
        // rather than created with bind.
        this.tourTypeField = (FilterSpinnerLayoutBinding) bindings[1];
        // Registering it as contained routes the include's rebind requests through this binding,
        // so the include updates in the parent's pass.
        setContainedBinding(this.tourTypeField);
        this.purposeField = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.purposeField);
        this.shiftField = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.shiftField);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 stands for all; 0x1, 0x2 and 0x4 are set by the form, day and list model
            // setters.
            mDirtyFlags = 0x8L;
        }
        // Each include is marked dirty too, since its own flags decide what executeBindingsOn
        // later writes.
        tourTypeField.invalidateAll();
        purposeField.invalidateAll();
        shiftField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if any include still has work, even when its own flags are
        // zero.
        if (tourTypeField.hasPendingBindings()) {
            return true;
        }
        if (purposeField.hasPendingBindings()) {
            return true;
        }
        if (shiftField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.formViewModel == variableId) {
            setFormViewModel((ZaltaRoFormViewModel) variable);
        } else if (BR.dayViewModel == variableId) {
            setDayViewModel((ZaltaRoDayViewModel) variable);
        } else if (BR.listViewModel == variableId) {
            // Each ID maps to exactly one setter; an object of the wrong model type throws
            // ClassCastException.
            setListViewModel((ZaltaRoListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFormViewModel(@Nullable ZaltaRoFormViewModel formViewModel) {
        this.mFormViewModel = formViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.formViewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoFormViewModel getFormViewModel() {
        return mFormViewModel;
    }

    public void setDayViewModel(@Nullable ZaltaRoDayViewModel dayViewModel) {
        this.mDayViewModel = dayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayViewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoDayViewModel getDayViewModel() {
        return mDayViewModel;
    }

    public void setListViewModel(@Nullable ZaltaRoListViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoListViewModel getListViewModel() {
        return mListViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner so their bindings are tied to the same lifecycle as this
        // one.
        tourTypeField.setLifecycleOwner(lifecycleOwner);
        purposeField.setLifecycleOwner(lifecycleOwner);
        shiftField.setLifecycleOwner(lifecycleOwner);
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
            // The snapshot and reset happen under the lock before the includes run, so a setter
            // racing this pass leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        ZaltaRoFormViewModel formViewModel = mFormViewModel;
        ZaltaRoDayViewModel dayViewModel = mDayViewModel;
        ZaltaRoListViewModel listViewModel = mListViewModel;
        // executeBindingsOn runs the include's pending bindings within this pass, in the order
        // tour type, purpose, shift.
        executeBindingsOn(tourTypeField);
        executeBindingsOn(purposeField);
        executeBindingsOn(shiftField);
    }

    @NonNull
    public static TourPlanManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.tour_plan_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TourPlanManageFragmentBinding bind(@NonNull View view) {
        // The result is cast to this class, so the view must be one inflated from
        // tour_plan_manage_fragment.
        return (TourPlanManageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_manage_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
