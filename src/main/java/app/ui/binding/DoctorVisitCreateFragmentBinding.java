/*
 * Connects the doctor visit form's layout to a DoctorVisitPlanViewModel and exposes its buttons,
 * spinners and section layouts, all found by id, for the fragment to wire up. Each rebind observes
 * two LiveData values of the model, the selected doctor as local field 0 and the has-doctor flag
 * as local field 1, and a change in either sets its dirty bit so the library schedules another
 * rebind. Only the doctor and reset buttons take content from the model; the other views are left
 * to the caller. The accompany section is bound on its own view, not as a contained include, so
 * this binding's invalidation and rebinds do not pass to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.doctorvisit.DoctorVisitPlanViewModel;
import app.entity.Doctor;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_create_fragment: the doctor visit form with its doctor, chamber,
 * institute, market, visit type and shift, the accompanying users, the product sections and the
 * save, submit and discard buttons. The doctor button shows the chosen doctor's name and the
 * reset button shows while a doctor is chosen.
 */
public class DoctorVisitCreateFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 23 for views found by id, with slot 0 the root, hence 24 in mapBindings; slot 23
     * is the root of the accompany layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doctor_button, 1);
        sViewsWithIds.put(R.id.reset_button, 2);
        sViewsWithIds.put(R.id.chamber_spinner, 3);
        sViewsWithIds.put(R.id.institute_spinner, 4);
        sViewsWithIds.put(R.id.market_spinner, 5);
        sViewsWithIds.put(R.id.visit_type_spinner, 6);
        sViewsWithIds.put(R.id.shift_spinner, 7);
        sViewsWithIds.put(R.id.product_brand_button, 8);
        sViewsWithIds.put(R.id.brands_layout, 9);
        sViewsWithIds.put(R.id.promised_brand_button, 10);
        sViewsWithIds.put(R.id.promised_brands_layout, 11);
        sViewsWithIds.put(R.id.gift_button, 12);
        sViewsWithIds.put(R.id.gift_layout, 13);
        sViewsWithIds.put(R.id.sample_button, 14);
        sViewsWithIds.put(R.id.sample_layout, 15);
        sViewsWithIds.put(R.id.ppm_button, 16);
        sViewsWithIds.put(R.id.ppm_layout, 17);
        sViewsWithIds.put(R.id.journal_button, 18);
        sViewsWithIds.put(R.id.journal_layout, 19);
        sViewsWithIds.put(R.id.save_draft_button, 20);
        sViewsWithIds.put(R.id.submit_button, 21);
        sViewsWithIds.put(R.id.discard_button, 22);
        sViewsWithIds.put(R.id.accompany_section, 23);
    }

    @NonNull
    public final AccompanyLayoutBinding accompanySection;
    @NonNull
    public final LinearLayout brandsLayout;
    @NonNull
    public final Spinner chamberSpinner;
    @NonNull
    public final Button discardButton;
    @NonNull
    public final Button doctorButton;
    @NonNull
    public final Button giftButton;
    @NonNull
    public final LinearLayout giftLayout;
    @NonNull
    public final Spinner instituteSpinner;
    @NonNull
    public final Button journalButton;
    @NonNull
    public final LinearLayout journalLayout;
    @NonNull
    public final Spinner marketSpinner;
    @NonNull
    public final Button ppmButton;
    @NonNull
    public final LinearLayout ppmLayout;
    @NonNull
    public final Button productBrandButton;
    @NonNull
    public final Button promisedBrandButton;
    @NonNull
    public final LinearLayout promisedBrandsLayout;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final Button sampleButton;
    @NonNull
    public final LinearLayout sampleLayout;
    @NonNull
    public final Button saveDraftButton;
    @NonNull
    public final Spinner shiftSpinner;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Spinner visitTypeSpinner;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorVisitPlanViewModel mViewModel;

    public DoctorVisitCreateFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DoctorVisitCreateFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observed local fields for the selected doctor and the has-doctor flag
        // registered in executeBindings.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.doctorButton = (Button) bindings[1];
        this.resetButton = (Button) bindings[2];
        this.chamberSpinner = (Spinner) bindings[3];
        this.instituteSpinner = (Spinner) bindings[4];
        this.marketSpinner = (Spinner) bindings[5];
        this.visitTypeSpinner = (Spinner) bindings[6];
        this.shiftSpinner = (Spinner) bindings[7];
        this.productBrandButton = (Button) bindings[8];
        this.brandsLayout = (LinearLayout) bindings[9];
        this.promisedBrandButton = (Button) bindings[10];
        this.promisedBrandsLayout = (LinearLayout) bindings[11];
        this.giftButton = (Button) bindings[12];
        this.giftLayout = (LinearLayout) bindings[13];
        this.sampleButton = (Button) bindings[14];
        this.sampleLayout = (LinearLayout) bindings[15];
        this.ppmButton = (Button) bindings[16];
        this.ppmLayout = (LinearLayout) bindings[17];
        this.journalButton = (Button) bindings[18];
        this.journalLayout = (LinearLayout) bindings[19];
        this.saveDraftButton = (Button) bindings[20];
        this.submitButton = (Button) bindings[21];
        this.discardButton = (Button) bindings[22];
        // Bound on its own view instead of as a contained include, so it keeps its own rebind
        // cycle.
        this.accompanySection = AccompanyLayoutBinding.bind((View) bindings[23]);
        setRootTag(root);
        // Last step, after every view is assigned, so the first rebind finds them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 view model, 0x2 rebind everything, 0x4 selected doctor, 0x8 has-doctor
            // flag.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the own bits count; the accompany section is not asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, so the caller can tell this layout does not declare
        // it.
        if (BR.viewModel == variableId) {
            setViewModel((DoctorVisitPlanViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable DoctorVisitPlanViewModel viewModel) {
        // Stored even when null; the next rebind then returns early and the two buttons keep what
        // they last showed.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorVisitPlanViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized(this) {
                // Shifts 0x4 by the field id, so field 0 gives 0x4 and field 1 gives 0x8, above
                // the view model and invalidate bits; other ids return false and cause no rebind.
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, so a change made during the pass sets
            // bits for the next one.
            mDirtyFlags = 0;
        }
        DoctorVisitPlanViewModel viewModel = mViewModel;
        // The flags are already cleared, so a pass without a model still counts as done and leaves
        // the views unchanged.
        if (viewModel == null) {
            return;
        }
        // The chosen doctor's name on the doctor button; the reset button only while one is chosen.
        updateLiveDataRegistration(0, viewModel.getSelectedDoctor());
        // Both values are LiveData, so they are observed only while a lifecycle owner is set on
        // this binding.
        updateLiveDataRegistration(1, viewModel.getHasDoctor());
        Doctor doctor = viewModel.getSelectedDoctor().getValue();
        // No doctor, or a doctor without a name, both show an empty label instead of null.
        doctorButton.setText(doctor == null || doctor.getName() == null ? "" : doctor.getName());
        // Boolean.TRUE.equals treats a null flag like false: a flag with no value yet hides the
        // reset button, and only true shows it.
        resetButton.setVisibility(Boolean.TRUE.equals(viewModel.getHasDoctor().getValue()) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static DoctorVisitCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates doctor_visit_create_fragment with the default component; root and attachToRoot
        // act as for a plain LayoutInflater.
        return inflateInternal(inflater, R.layout.doctor_visit_create_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorVisitCreateFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a doctor_visit_create_fragment layout, or the cast fails.
        return (DoctorVisitCreateFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_visit_create_fragment);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
