/*
 * Binds the visit plan form. Four includes of title_list_layout become the brand, gift, sample and
 * PPM section bindings, and btnSave sits in slot 1. Setters store viewModel, editable and
 * permissionViewModel under bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. When 0x2 or 0x8 is
 * set, executeBindings shows or hides btnSave and passes editable to every section; 0x8 also sets
 * the section titles. invalidateAll, hasPendingBindings and setLifecycleOwner forward to all four
 * sections, and each pass ends by executing them in order.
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

import adapter.BindingAdapters;
import shared.PermissionViewModel;

import com.dalveno.generic.BR;
import com.dalveno.generic.ui.doctorVisitPlan.DoctorVisitPlanViewModel;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_plan_manage_fragment: the visit plan form with its brand, gift, sample
 * and PPM lists and the save button; the save and add buttons show while the plan is editable.
 */
public class DoctorVisitPlanManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * No id table: btnSave gets slot 1 through its binding tag, which the constructor clears
     * afterwards.
     */
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Six slots: root 0, btnSave 1, sections 2 to 5.
        sIncludes = new IncludedLayouts(6);
        // Slots 2, 3, 4 and 5 become brand, gift, sample and PPM in that order; all four use one
        // layout, so the constructor's casts must follow the same order.
        sIncludes.setIncludes(0, new String[] {"title_list_layout", "title_list_layout", "title_list_layout", "title_list_layout"}, new int[] {2, 3, 4, 5}, new int[] {R.layout.title_list_layout, R.layout.title_list_layout, R.layout.title_list_layout, R.layout.title_list_layout});
    }

    @NonNull
    public final Button btnSave;
    @NonNull
    public final TitleListLayoutBinding layoutBrand;
    @NonNull
    public final TitleListLayoutBinding layoutGift;
    @NonNull
    public final TitleListLayoutBinding layoutPpm;
    @NonNull
    public final TitleListLayoutBinding layoutSample;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorVisitPlanViewModel mViewModel;
    /**
     * A plain boolean, so it is false until setEditable runs and the first pass passes false to
     * setVisible and to each section.
     */
    private boolean mEditable;
    @Nullable
    private PermissionViewModel mPermissionViewModel;

    public DoctorVisitPlanManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DoctorVisitPlanManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSave = (Button) bindings[1];
        // Clears the tag that marked the button for mapping once the slot has been read.
        this.btnSave.setTag(null);
        this.layoutBrand = (TitleListLayoutBinding) bindings[2];
        setContainedBinding(this.layoutBrand);
        this.layoutGift = (TitleListLayoutBinding) bindings[3];
        setContainedBinding(this.layoutGift);
        this.layoutSample = (TitleListLayoutBinding) bindings[4];
        setContainedBinding(this.layoutSample);
        this.layoutPpm = (TitleListLayoutBinding) bindings[5];
        setContainedBinding(this.layoutPpm);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 marks a full refresh: it is the only bit that sets the titles, and it also
            // matches the 0xa mask, so editable is pushed too.
            mDirtyFlags = 0x8L;
        }
        // Each section keeps its own dirty mask, so each is invalidated as well.
        layoutBrand.invalidateAll();
        layoutGift.invalidateAll();
        layoutSample.invalidateAll();
        layoutPpm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any section counts as pending here, because this binding's pass runs the
        // sections.
        if (layoutBrand.hasPendingBindings()) {
            return true;
        }
        if (layoutGift.hasPendingBindings()) {
            return true;
        }
        if (layoutSample.hasPendingBindings()) {
            return true;
        }
        if (layoutPpm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DoctorVisitPlanViewModel) variable);
        } else if (BR.editable == variableId) {
            // Unboxing means a null Boolean throws NullPointerException here instead of being read
            // as false.
            setEditable((Boolean) variable);
        } else if (BR.permissionViewModel == variableId) {
            setPermissionViewModel((PermissionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable DoctorVisitPlanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks viewModel changed; the lock keeps the OR from racing with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorVisitPlanViewModel getViewModel() {
        return mViewModel;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized(this) {
            // Bit 0x2 marks editable changed, which is one of the two bits that trigger the
            // visibility branch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    public boolean getEditable() {
        return mEditable;
    }

    public void setPermissionViewModel(@Nullable PermissionViewModel permissionViewModel) {
        this.mPermissionViewModel = permissionViewModel;
        synchronized(this) {
            // Bit 0x4 marks permissionViewModel changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.permissionViewModel);
        super.requestRebind();
    }

    @Nullable
    public PermissionViewModel getPermissionViewModel() {
        return mPermissionViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All four sections receive the same owner as this binding.
        layoutBrand.setLifecycleOwner(lifecycleOwner);
        layoutGift.setLifecycleOwner(lifecycleOwner);
        layoutSample.setLifecycleOwner(lifecycleOwner);
        layoutPpm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorVisitPlanViewModel viewModel = mViewModel;
        boolean editable = mEditable;
        PermissionViewModel permissionViewModel = mPermissionViewModel;

        // 0xa is 0x2 | 0x8, so this runs when editable changed or on a full refresh. Example:
        // setEditable(true) alone leaves mask 0x2, 0x2 & 0xa = 0x2, so the button and sections get
        // true; a pass with only 0x1 gives 0 and skips the branch.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setVisible(this.btnSave, editable);
            // The add buttons of the four sections follow the same flag.
            layoutBrand.setEditable(editable);
            layoutGift.setEditable(editable);
            layoutSample.setEditable(editable);
            layoutPpm.setEditable(editable);
        }
        // The titles depend on no variable, so they are set only on a full refresh, such as the
        // first pass after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            // Strings are resolved through the root view's resources each time this branch runs.
            layoutBrand.setTitle(getRoot().getResources().getString(R.string.doctor_visit_plan_brand));
            layoutGift.setTitle(getRoot().getResources().getString(R.string.gift));
            layoutSample.setTitle(getRoot().getResources().getString(R.string.sample));
            layoutPpm.setTitle(getRoot().getResources().getString(R.string.ppm));
        }
        // Sections execute after editable and titles were pushed to them above, so their pass sees
        // the values set in this one.
        executeBindingsOn(layoutBrand);
        executeBindingsOn(layoutGift);
        executeBindingsOn(layoutSample);
        executeBindingsOn(layoutPpm);
    }

    @NonNull
    public static DoctorVisitPlanManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates doctor_visit_plan_manage_fragment with the default binding component; root and
        // attachToRoot behave as in LayoutInflater.
        return inflateInternal(inflater, R.layout.doctor_visit_plan_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorVisitPlanManageFragmentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout; a view from another layout fails the
        // cast.
        return (DoctorVisitPlanManageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_visit_plan_manage_fragment);
    }

    /**
     * All ones until the constructor's invalidateAll replaces the mask with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
