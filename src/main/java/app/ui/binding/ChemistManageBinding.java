/*
 * Binds the chemist form: eleven EditTexts kept in step both ways with ObservableField<String>
 * fields of the form view model, five included layouts run as child bindings, and fragment
 * containers and a submit button exposed by id. Each text input's index i pairs it with
 * textField(viewModel, i), with listener i and with local field id i, which watches that field. A
 * field change raises bit 0x8 and a pass that copies the text into the view; typing runs the
 * listener, which writes the text back into the field. Other bits: 0x1 view model, 0x2 fragment,
 * 0x4 full pass.
 */
package app.ui.binding;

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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.chemist2.ChemistFormViewModel;

import com.dalveno.generic.BR;
import com.dalveno.generic.ui.chemist.ChemistManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chemist_manage_fragment: the chemist form with its text fields (bound both ways to
 * the view model), its type, LantaTor and TorbeVia spinners, image, product lines, market and segment pickers and the submit button.
 */
public class ChemistManageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(9);
        // Under view 0, slots 1 to 3 become bindings of the shared spinner layout, slot 4 the
        // image layout and slot 5 the title list layout; the field names tell the three spinners
        // apart.
        sIncludes.setIncludes(0, new String[] {"spinner_layout", "spinner_layout", "spinner_layout", "image_layout", "title_list_layout"}, new int[] {1, 2, 3, 4, 5}, new int[] {R.layout.spinner_layout, R.layout.spinner_layout, R.layout.spinner_layout, R.layout.image_layout, R.layout.title_list_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 6);
        sViewsWithIds.put(R.id.segment_sub_segment_fragment_container, 7);
        sViewsWithIds.put(R.id.submit_button, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.et_code, 10);
        sViewsWithIds.put(R.id.et_address, 11);
        sViewsWithIds.put(R.id.et_phone, 12);
        sViewsWithIds.put(R.id.et_mobile, 13);
        sViewsWithIds.put(R.id.et_owner_name, 14);
        sViewsWithIds.put(R.id.et_credit_limit, 15);
        sViewsWithIds.put(R.id.et_division, 16);
        sViewsWithIds.put(R.id.et_district, 17);
        sViewsWithIds.put(R.id.et_thana, 18);
        // Slots 6 to 19 are id-mapped views; with root slot 0 that makes the 20 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.et_union, 19);
    }

    @NonNull
    public final SpinnerLayoutBinding chemistTypeLayout;
    @NonNull
    public final ImageLayoutBinding imageLayout;
    @NonNull
    public final SpinnerLayoutBinding lantaTorLayout;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final TitleListLayoutBinding productLineLayout;
    @NonNull
    public final FragmentContainerView segmentSubSegmentFragmentContainer;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etOwnerName;
    @NonNull
    public final EditText etCreditLimit;
    @NonNull
    public final EditText etDivision;
    @NonNull
    public final EditText etDistrict;
    @NonNull
    public final EditText etThana;
    @NonNull
    public final EditText etUnion;
    /** The text fields above in the order of {@link #textField}, each bound both ways. */
    private final EditText[] textInputs;
    /**
     * One inverse listener per entry of textInputs, at the same index.
     */
    private final InverseBindingListener[] textListeners;
    @NonNull
    public final SpinnerLayoutBinding torbeViaLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ChemistFormViewModel mViewModel;
    @Nullable
    private ChemistManageFragment mFragment;

    public ChemistManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ChemistManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local fields, one per text input; updateRegistration watches field i under local
        // id i.
        super(bindingComponent, root, 11);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.marketFragmentContainer = (FragmentContainerView) bindings[6];
        this.segmentSubSegmentFragmentContainer = (FragmentContainerView) bindings[7];
        this.submitButton = (Button) bindings[8];
        this.etName = (EditText) bindings[9];
        this.etCode = (EditText) bindings[10];
        this.etAddress = (EditText) bindings[11];
        this.etPhone = (EditText) bindings[12];
        this.etMobile = (EditText) bindings[13];
        this.etOwnerName = (EditText) bindings[14];
        this.etCreditLimit = (EditText) bindings[15];
        this.etDivision = (EditText) bindings[16];
        this.etDistrict = (EditText) bindings[17];
        this.etThana = (EditText) bindings[18];
        this.etUnion = (EditText) bindings[19];
        // This order fixes each input's index into textField and textListeners, so reordering the
        // array changes which view model field each input edits.
        this.textInputs = new EditText[] {etName, etCode, etAddress, etPhone, etMobile, etOwnerName, etCreditLimit, etDivision, etDistrict, etThana, etUnion};
        this.textListeners = new InverseBindingListener[textInputs.length];
        for (int i = 0; i < textInputs.length; i++) {
            final int index = i;
            // Each listener reads mViewModel when it fires, not when it was made, so it writes
            // into whichever view model is set at that moment; with none set, nothing is written.
            // Example: typing into the input at index 0 sets textField(viewModel, 0) to that
            // view's current text.
            textListeners[i] = () -> {
                ObservableField<String> field = mViewModel != null ? textField(mViewModel, index) : null;
                // getTextString returns the view's text as a String; setting the field notifies
                // its observers, this binding among them once a pass has registered it.
                if (field != null) field.set(TextViewBindingAdapter.getTextString(textInputs[index]));
            };
        }
        this.chemistTypeLayout = (SpinnerLayoutBinding) bindings[1];
        // Links each included binding to this one, so its rebind requests go through this
        // binding's pass.
        setContainedBinding(this.chemistTypeLayout);
        this.lantaTorLayout = (SpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.lantaTorLayout);
        this.torbeViaLayout = (SpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.torbeViaLayout);
        this.imageLayout = (ImageLayoutBinding) bindings[4];
        setContainedBinding(this.imageLayout);
        this.productLineLayout = (TitleListLayoutBinding) bindings[5];
        setContainedBinding(this.productLineLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks a full pass, the only case in which the text watchers are installed.
            mDirtyFlags = 0x4L;
        }
        chemistTypeLayout.invalidateAll();
        lantaTorLayout.invalidateAll();
        torbeViaLayout.invalidateAll();
        imageLayout.invalidateAll();
        productLineLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each included binding is checked in turn; the first with pending work makes the whole
        // form pending.
        if (chemistTypeLayout.hasPendingBindings()) {
            return true;
        }
        if (lantaTorLayout.hasPendingBindings()) {
            return true;
        }
        if (torbeViaLayout.hasPendingBindings()) {
            return true;
        }
        if (imageLayout.hasPendingBindings()) {
            return true;
        }
        if (productLineLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Two variables are accepted, the view model and the fragment; a value of the wrong type
        // throws ClassCastException and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ChemistFormViewModel) variable);
        } else if (BR.fragment == variableId) {
            setFragment((ChemistManageFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ChemistFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model; the next pass registers all eleven fields of it in
            // place of the old ones.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ChemistFormViewModel getViewModel() {
        return mViewModel;
    }

    public void setFragment(@Nullable ChemistManageFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public ChemistManageFragment getFragment() {
        return mFragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each of the five included bindings as well, so all of them run
        // under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        chemistTypeLayout.setLifecycleOwner(lifecycleOwner);
        lantaTorLayout.setLifecycleOwner(lifecycleOwner);
        torbeViaLayout.setLifecycleOwner(lifecycleOwner);
        imageLayout.setLifecycleOwner(lifecycleOwner);
        productLineLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered text field notifies; ObservableField.set reports BR._all, which
     * raises bit 0x8 and returns true so a pass is scheduled. Other property ids are ignored, and
     * the local field id is not checked, so a change in any of the eleven fields marks the same
     * bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 10 are the view model's text fields.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /** The view model's text field bound to text input i. */
    private static ObservableField<String> textField(ChemistFormViewModel viewModel, int i) {
        // Any index outside 0 to 9, including 10, falls to the default case.
        switch (i) {
            case 0: return viewModel.getName();
            case 1: return viewModel.getCode();
            case 2: return viewModel.getEmail();
            case 3: return viewModel.getPhone();
            case 4: return viewModel.getFax();
            case 5: return viewModel.getArea();
            case 6: return viewModel.getPinCode();
            case 7: return viewModel.getContactPerson();
            case 8: return viewModel.getWebsite();
            case 9: return viewModel.getMobile();
            default: return viewModel.getAlternateName();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChemistFormViewModel viewModel = mViewModel;
        ChemistManageFragment fragment = mFragment;
        // The loop runs on every pass whatever the bits, so each pass re-registers all eleven
        // fields and resets each input's text from its field.
        for (int i = 0; i < textInputs.length; i++) {
            ObservableField<String> field = viewModel != null ? textField(viewModel, i) : null;
            // Makes this binding the observer of field i, replacing the previous registration for
            // that id; a null field, as when no view model is set, only drops the old one.
            updateRegistration(i, field);
            // With no field the text is set to null; setText leaves the view untouched when its
            // text already matches, so writing back the value a listener just stored neither moves
            // the cursor nor starts another round.
            TextViewBindingAdapter.setText(textInputs[i], field != null ? field.get() : null);
            if ((dirtyFlags & 0x4L) != 0) {
                // Installed only on a full pass, which includes the first one; the watcher calls
                // the listener at the same index on each text change, and setTextWatcher swaps out
                // the watcher it added before, so later full passes do not stack them.
                TextViewBindingAdapter.setTextWatcher(textInputs[i], null, null, null, textListeners[i]);
            }
        }
        // The included bindings run after the text inputs, each only if it has work pending.
        executeBindingsOn(chemistTypeLayout);
        executeBindingsOn(lantaTorLayout);
        executeBindingsOn(torbeViaLayout);
        executeBindingsOn(imageLayout);
        executeBindingsOn(productLineLayout);
    }

    @NonNull
    public static ChemistManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chemist_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChemistManageBinding bind(@NonNull View view) {
        return (ChemistManageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chemist_manage_fragment);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
