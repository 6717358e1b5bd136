/*
 * Holds typed references to every view of the prescription form, two included filter spinner
 * bindings and two button container bindings, and stores the fragment and view model variables.
 * Setting either variable marks a dirty bit and requests a rebind. executeBindings sets no view
 * property itself and only runs the pending bindings of the two spinner layouts. The spinner
 * layouts are registered as contained bindings, so invalidateAll, hasPendingBindings and
 * setLifecycleOwner forward to them. The button container layouts are wrapped separately from
 * plain views and receive none of that forwarding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.prescription.PrescriptionFormViewModel;

import com.dalveno.generic.BR;
import com.dalveno.generic.ui.prescription.PrescriptionManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_manage_fragment: the prescription form (doctor, market, chamber or
 * institute, type, products, competitors and the photo of the prescription).
 */
public class PrescriptionManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the size of the bindings array. Slot 0 is the root, slots 1–2 are the includes and
        // slots 3–22 are views mapped by id.
        sIncludes = new IncludedLayouts(23);
        // Include index 0 means both includes sit directly in the root layout. Both use
        // filter_spinner_layout and fill slots 1 and 2, which the constructor casts to
        // capturedFromLayout and departmentLayout.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot, and the private constructor casts by the same slot
        // numbers. Renumbering one side without the other casts the wrong view.
        sViewsWithIds.put(R.id.doctor_button, 3);
        sViewsWithIds.put(R.id.clear_doctor_button, 4);
        sViewsWithIds.put(R.id.date_field, 5);
        sViewsWithIds.put(R.id.market_spinner, 6);
        sViewsWithIds.put(R.id.chamber_spinner, 7);
        sViewsWithIds.put(R.id.institute_spinner, 8);
        sViewsWithIds.put(R.id.type_spinner, 9);
        sViewsWithIds.put(R.id.product_button, 10);
        sViewsWithIds.put(R.id.product_container, 11);
        sViewsWithIds.put(R.id.competitor_button, 12);
        sViewsWithIds.put(R.id.competitor_container, 13);
        sViewsWithIds.put(R.id.image_view, 14);
        sViewsWithIds.put(R.id.capture_image_button, 15);
        sViewsWithIds.put(R.id.pick_image_button, 16);
        sViewsWithIds.put(R.id.clear_image_button, 17);
        sViewsWithIds.put(R.id.discard_button, 18);
        sViewsWithIds.put(R.id.save_button, 19);
        sViewsWithIds.put(R.id.submit_button, 20);
        // These two are mapped as plain views in slots 21 and 22, not as includes. The constructor
        // then wraps them with ButtonContainerLayoutBinding.bind.
        sViewsWithIds.put(R.id.speciality_layout, 21);
        sViewsWithIds.put(R.id.designation_layout, 22);
    }

    @NonNull
    public final Button captureImageButton;
    @NonNull
    public final FilterSpinnerLayoutBinding capturedFromLayout;
    @NonNull
    public final Spinner chamberSpinner;
    @NonNull
    public final ImageView clearDoctorButton;
    @NonNull
    public final Button clearImageButton;
    @NonNull
    public final Button competitorButton;
    @NonNull
    public final LinearLayout competitorContainer;
    @NonNull
    public final TextView dateField;
    @NonNull
    public final FilterSpinnerLayoutBinding departmentLayout;
    @NonNull
    public final ButtonContainerLayoutBinding designationLayout;
    @NonNull
    public final Button discardButton;
    @NonNull
    public final Button doctorButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Spinner instituteSpinner;
    @NonNull
    public final Spinner marketSpinner;
    @NonNull
    public final Button pickImageButton;
    @NonNull
    public final Button productButton;
    @NonNull
    public final LinearLayout productContainer;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ButtonContainerLayoutBinding specialityLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Spinner typeSpinner;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private PrescriptionManageFragment mFragment;
    @Nullable
    private PrescriptionFormViewModel mViewModel;

    public PrescriptionManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the 23-slot array from sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PrescriptionManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear. The other views are found by id, so their tags
        // are left alone.
        this.mboundView0.setTag(null);
        this.doctorButton = (Button) bindings[3];
        this.clearDoctorButton = (ImageView) bindings[4];
        this.dateField = (TextView) bindings[5];
        this.marketSpinner = (Spinner) bindings[6];
        this.chamberSpinner = (Spinner) bindings[7];
        this.instituteSpinner = (Spinner) bindings[8];
        this.typeSpinner = (Spinner) bindings[9];
        this.productButton = (Button) bindings[10];
        this.productContainer = (LinearLayout) bindings[11];
        this.competitorButton = (Button) bindings[12];
        this.competitorContainer = (LinearLayout) bindings[13];
        this.imageView = (ImageView) bindings[14];
        this.captureImageButton = (Button) bindings[15];
        this.pickImageButton = (Button) bindings[16];
        this.clearImageButton = (Button) bindings[17];
        this.discardButton = (Button) bindings[18];
        this.saveButton = (Button) bindings[19];
        this.submitButton = (Button) bindings[20];
        this.capturedFromLayout = (FilterSpinnerLayoutBinding) bindings[1];
        // Registers the included binding as a child of this one. invalidateAll and
        // executeBindingsOn then drive it together with this binding.
        setContainedBinding(this.capturedFromLayout);
        this.departmentLayout = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.departmentLayout);
        // Binds the included view on its own. Because it is not registered as contained, this
        // binding never invalidates, checks or rebinds it.
        this.specialityLayout = ButtonContainerLayoutBinding.bind((View) bindings[21]);
        this.designationLayout = ButtonContainerLayoutBinding.bind((View) bindings[22]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate-all bit (0x4). setFragment uses 0x1 and setViewModel uses
            // 0x2.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind, so the single scheduled pass also
        // runs their bindings through executeBindingsOn.
        capturedFromLayout.invalidateAll();
        departmentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either spinner include has dirty flags. The two
        // button container bindings are not checked.
        if (capturedFromLayout.hasPendingBindings()) {
            return true;
        }
        if (departmentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            // A wrong object type throws ClassCastException. An unknown id falls through to return
            // false.
            setFragment((PrescriptionManageFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PrescriptionFormViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFragment(@Nullable PrescriptionManageFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public PrescriptionManageFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable PrescriptionFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PrescriptionFormViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both spinner includes, so their lifecycle-aware bindings follow
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        capturedFromLayout.setLifecycleOwner(lifecycleOwner);
        departmentLayout.setLifecycleOwner(lifecycleOwner);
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
            // Zeroing the flags under the lock keeps a setter that runs concurrently from being
            // lost; its bit schedules another pass.
            mDirtyFlags = 0;
        }
        PrescriptionManageFragment fragment = mFragment;
        PrescriptionFormViewModel viewModel = mViewModel;
        // executeBindingsOn runs each child's pending bindings within this pass, in the order
        // capturedFromLayout then departmentLayout.
        executeBindingsOn(capturedFromLayout);
        executeBindingsOn(departmentLayout);
    }

    @NonNull
    public static PrescriptionManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.prescription_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrescriptionManageFragmentBinding bind(@NonNull View view) {
        return (PrescriptionManageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prescription_manage_fragment);
    }

    /**
     * Overwritten by the constructor's invalidateAll, which sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
