/*
 * Connects the doctor form's layout to a DoctorViewModel and a ChamberListViewModel and keeps the
 * name and code inputs in step with the doctor model both ways. Each rebind registers the model's
 * name, an observable field, and its code, a LiveData, then copies both into the inputs, while
 * text watchers added in the constructor write typed text back. When either source changes,
 * onFieldChange sets its dirty bit and the library schedules another rebind. The two included
 * spinner layouts get invalidation, pending checks, lifecycle and rebinds passed down, while the
 * six selectors are bound from plain views and get none of these.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.doctor.filter.ChamberListViewModel;
import app.doctor.filter.DoctorViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_manage_fragment: the doctor form with its name and code inputs (two-way to the
 * view model's name and code), the market and segment containers, its selectors, religion and
 * marital status spinners, contacts, images, chambers and the save, submit and discard buttons.
 * Local fields: 0 the name, 1 the code.
 */
public class DoctorManageFragmentBinding extends ViewDataBinding {

    /**
     * Two spinner_layout includes fill slots 1 and 2, the religion and marital status layouts; the
     * table is sized for all 21 slots.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Slots 3 to 20 for views found by id; 11 to 16 are selector roots that the constructor binds
     * with SelectorLayoutBinding.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[] {"spinner_layout", "spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.spinner_layout, R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_container, 3);
        sViewsWithIds.put(R.id.image_container, 4);
        sViewsWithIds.put(R.id.chamber_list_button, 5);
        sViewsWithIds.put(R.id.chamber_create_button, 6);
        sViewsWithIds.put(R.id.chamber_container, 7);
        sViewsWithIds.put(R.id.save_button, 8);
        sViewsWithIds.put(R.id.submit_button, 9);
        sViewsWithIds.put(R.id.discard_button, 10);
        sViewsWithIds.put(R.id.degree_selector, 11);
        sViewsWithIds.put(R.id.designation_selector, 12);
        sViewsWithIds.put(R.id.speciality_selector, 13);
        sViewsWithIds.put(R.id.sub_speciality_selector, 14);
        sViewsWithIds.put(R.id.institute_selector, 15);
        sViewsWithIds.put(R.id.product_brand_selector, 16);
        sViewsWithIds.put(R.id.name_edit_text, 17);
        sViewsWithIds.put(R.id.code_edit_text, 18);
        sViewsWithIds.put(R.id.market_fragment_container, 19);
        sViewsWithIds.put(R.id.segment_sub_segment_fragment_container, 20);
    }

    @NonNull
    public final LinearLayout chamberContainer;
    @NonNull
    public final Button chamberCreateButton;
    @NonNull
    public final Button chamberListButton;
    @NonNull
    public final LinearLayout contactContainer;
    @NonNull
    public final SelectorLayoutBinding degreeSelector;
    @NonNull
    public final SelectorLayoutBinding designationSelector;
    @NonNull
    public final Button discardButton;
    @NonNull
    public final LinearLayout imageContainer;
    @NonNull
    public final SelectorLayoutBinding instituteSelector;
    @NonNull
    public final SpinnerLayoutBinding maritalStatusLayout;
    @NonNull
    public final SelectorLayoutBinding productBrandSelector;
    @NonNull
    public final SpinnerLayoutBinding religionLayout;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final SelectorLayoutBinding specialitySelector;
    @NonNull
    public final SelectorLayoutBinding subSpecialitySelector;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText nameEditText;
    @NonNull
    public final EditText codeEditText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorViewModel mDoctorViewModel;
    @Nullable
    private ChamberListViewModel mChamberViewModel;

    public DoctorManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DoctorManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observed local fields for the registrations made in executeBindings.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contactContainer = (LinearLayout) bindings[3];
        this.imageContainer = (LinearLayout) bindings[4];
        this.chamberListButton = (Button) bindings[5];
        this.chamberCreateButton = (Button) bindings[6];
        this.chamberContainer = (LinearLayout) bindings[7];
        this.saveButton = (Button) bindings[8];
        this.submitButton = (Button) bindings[9];
        this.discardButton = (Button) bindings[10];
        // The selectors are bound on their own views instead of as contained includes, so
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings here do not
        // reach them.
        this.degreeSelector = SelectorLayoutBinding.bind((View) bindings[11]);
        this.designationSelector = SelectorLayoutBinding.bind((View) bindings[12]);
        this.specialitySelector = SelectorLayoutBinding.bind((View) bindings[13]);
        this.subSpecialitySelector = SelectorLayoutBinding.bind((View) bindings[14]);
        this.instituteSelector = SelectorLayoutBinding.bind((View) bindings[15]);
        this.productBrandSelector = SelectorLayoutBinding.bind((View) bindings[16]);
        this.religionLayout = (SpinnerLayoutBinding) bindings[1];
        // Contained, so the spinner layout's rebind requests go through this binding.
        setContainedBinding(this.religionLayout);
        this.maritalStatusLayout = (SpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.maritalStatusLayout);
        this.nameEditText = (EditText) bindings[17];
        this.codeEditText = (EditText) bindings[18];
        // The inverse bindings: what the user types goes back to the view model.
        this.nameEditText.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before a doctor view model is set is not stored anywhere.
                if (mDoctorViewModel != null) mDoctorViewModel.getName().set(s.toString());
            }
        });
        this.codeEditText.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The code goes through LiveData.setValue, which must run on the main thread; text
                // watchers are called there.
                if (mDoctorViewModel != null) mDoctorViewModel.getCode().setValue(s.toString());
            }
        });
        setRootTag(root);
        // Must follow the assignments, since invalidateAll calls into both spinner layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 name, 0x2 code, 0x4 doctor view model, 0x8 chamber view model, 0x10 rebind
            // everything.
            mDirtyFlags = 0x10L;
        }
        // Only the two included spinner layouts are invalidated with it; the selectors are not.
        religionLayout.invalidateAll();
        maritalStatusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if any own bit is set or either spinner layout has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (religionLayout.hasPendingBindings()) {
            return true;
        }
        if (maritalStatusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, so the caller can tell this layout does not declare
        // it.
        if (BR.doctorViewModel == variableId) {
            setDoctorViewModel((DoctorViewModel) variable);
        } else if (BR.chamberViewModel == variableId) {
            setChamberViewModel((ChamberListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDoctorViewModel(@Nullable DoctorViewModel doctorViewModel) {
        // Stored even when null; with a null model executeBindings leaves the inputs and
        // registrations as they are.
        this.mDoctorViewModel = doctorViewModel;
        synchronized(this) {
            // Bit 0x4 marks the doctor view model; setChamberViewModel uses 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.doctorViewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorViewModel getDoctorViewModel() {
        return mDoctorViewModel;
    }

    public void setChamberViewModel(@Nullable ChamberListViewModel chamberViewModel) {
        // Stores the chamber view model, null included, and marks bit 0x8 before notifying and
        // scheduling a rebind.
        this.mChamberViewModel = chamberViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.chamberViewModel);
        super.requestRebind();
    }

    @Nullable
    public ChamberListViewModel getChamberViewModel() {
        return mChamberViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Needed for the code input: a LiveData registered through updateLiveDataRegistration is
        // observed only while a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        religionLayout.setLifecycleOwner(lifecycleOwner);
        maritalStatusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Shifts 1 by the field id, so field 0 gives bit 0x1 and field 1 gives 0x2; any other id
        // returns false and no rebind follows.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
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
        // Both inputs are rebound on every pass, whatever bits were set; setTextIfChanged keeps
        // that from looping.
        DoctorViewModel doctorViewModel = mDoctorViewModel;
        ChamberListViewModel chamberViewModel = mChamberViewModel;
        if (doctorViewModel != null) {
            // Re-registering on each pass moves the observation to the current name field and code
            // LiveData whenever the model or its members have changed.
            updateRegistration(0, doctorViewModel.getName());
            updateLiveDataRegistration(1, doctorViewModel.getCode());
            // Example: the user types "Ab" into the code input; the watcher sets code to "Ab", the
            // LiveData change sets bit 0x2 and the rebind reads "Ab" back, which equals the text
            // shown, so the input is left alone.
            setTextIfChanged(nameEditText, doctorViewModel.getName().get());
            setTextIfChanged(codeEditText, doctorViewModel.getCode().getValue());
        }
        // Runs both spinner layouts' pending bindings now, in layout order.
        executeBindingsOn(religionLayout);
        executeBindingsOn(maritalStatusLayout);
    }

    private static void setTextIfChanged(EditText view, String text) {
        // A null value shows as empty text.
        String value = text == null ? "" : text;
        // Skips setText when the text already matches: each setText fires the watcher, which sets
        // the code LiveData again, whose change schedules yet another rebind; setText would also
        // reset the cursor while typing.
        if (!value.contentEquals(view.getText())) {
            view.setText(value);
        }
    }

    /** A text watcher that acts after each change only. */
    private abstract static class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @NonNull
    public static DoctorManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates doctor_manage_fragment with the default component; root and attachToRoot act as
        // for a plain LayoutInflater.
        return inflateInternal(inflater, R.layout.doctor_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorManageFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a doctor_manage_fragment layout, or the cast fails.
        return (DoctorManageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_manage_fragment);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
