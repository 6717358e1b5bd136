/*
 * Connects the form's seven text inputs to string fields of a SiteFilterViewModel in both
 * directions and hosts two included filter spinner bindings. Setting the view model marks bit 0x1.
 * The next executeBindings registers the seven fields as local fields 0 to 6 and copies their
 * values into the inputs, and a later change to any of those fields returns through onFieldChange
 * and triggers the same copy. Text watchers installed on a full refresh write typed text back into
 * the same fields. The spinner bindings are contained, so invalidation, pending checks, lifecycle
 * owner and execution reach them; the other included layouts are bound once, and nothing here
 * refreshes them.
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
import androidx.lifecycle.LifecycleOwner;

import app.site.SiteFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of site_add_fragment: the site form (type, owner, contacts, product lines and image); its
 * name, code, address, mobile and owner fields are two-way bound to the view model's filter fields.
 */
public class SiteAddFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count, also passed to mapBindings: the root, two includes in slots
        // 1 and 2, and ten id-mapped views in slots 3 to 12.
        sIncludes = new IncludedLayouts(13);
        // Slot 0, the root, includes filter_spinner_layout twice, into slots 1 and 2. The
        // constructor reads those as layoutSiteType and layoutOwnerType, so this order ties each
        // include to its field.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 3);
        sViewsWithIds.put(R.id.layout_mobile, 4);
        sViewsWithIds.put(R.id.layout_owner_mobile, 5);
        sViewsWithIds.put(R.id.layout_owner_email, 6);
        sViewsWithIds.put(R.id.layout_product_line, 7);
        sViewsWithIds.put(R.id.layout_image, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.et_code, 10);
        sViewsWithIds.put(R.id.et_address, 11);
        // Slots 4 to 8 hold the views of included layouts that are wrapped with their own bind()
        // in the constructor. Slots 9 to 12 hold plain inputs.
        sViewsWithIds.put(R.id.et_owner_name, 12);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etOwnerName;
    @NonNull
    public final ImageCaptureLayoutBinding layoutImage;
    @NonNull
    public final EditValueLayoutBinding layoutMobile;
    @NonNull
    public final EditValueLayoutBinding layoutOwnerEmail;
    @NonNull
    public final EditValueLayoutBinding layoutOwnerMobile;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutOwnerType;
    @NonNull
    public final SelectListLayoutBinding layoutProductLine;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutSiteType;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SiteFilterViewModel mViewModel;

    public SiteAddFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SiteAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local fields, one for each input that inputs() returns. The updateRegistration indexes
        // 0 to 6 have to stay below this count.
        super(bindingComponent, root, 7);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSubmit = (Button) bindings[3];
        this.etName = (EditText) bindings[9];
        this.etCode = (EditText) bindings[10];
        this.etAddress = (EditText) bindings[11];
        this.etOwnerName = (EditText) bindings[12];
        this.layoutSiteType = (FilterSpinnerLayoutBinding) bindings[1];
        // Registering the included binding as contained is what lets invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings here reach it.
        setContainedBinding(this.layoutSiteType);
        this.layoutOwnerType = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutOwnerType);
        // These included layouts are bound from their mapped views and are not registered as
        // contained. The cascades in this class never touch them, and their etValue inputs are
        // driven only through inputs().
        this.layoutMobile = EditValueLayoutBinding.bind((View) bindings[4]);
        this.layoutOwnerMobile = EditValueLayoutBinding.bind((View) bindings[5]);
        this.layoutOwnerEmail = EditValueLayoutBinding.bind((View) bindings[6]);
        this.layoutProductLine = SelectListLayoutBinding.bind((View) bindings[7]);
        this.layoutImage = ImageCaptureLayoutBinding.bind((View) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // 0x2 marks a full refresh, which also reinstalls the text watchers. The two contained
        // spinner bindings are invalidated at the same time so that they redraw with this binding.
        layoutSiteType.invalidateAll();
        layoutOwnerType.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSiteType.hasPendingBindings()) {
            return true;
        }
        if (layoutOwnerType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SiteFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SiteFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SiteFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the contained spinner bindings observe with the same owner as this
        // binding.
        layoutSiteType.setLifecycleOwner(lifecycleOwner);
        layoutOwnerType.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 6 are the inputs of inputs() in that order (dirty bits 4 to 0x100).
        if (fieldId != BR._all) {
            // Property ids other than BR._all are ignored and cause no rebind.
            return false;
        }
        synchronized(this) {
            // Maps a field to its bit. For example, localFieldId 3 gives 0x4 << 3 = 0x20, which
            // lies inside the 0x1FF mask that executeBindings checks. ObservableField.set notifies
            // with BR._all, so a set on any bound field lands here.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    /** The inputs in the order of fieldOf. */
    private EditText[] inputs() {
        // A fresh array is built on each call. Index i is both the local field id and the fieldOf
        // case, so reordering the array sends text into different view model fields. Three entries
        // are the etValue inputs inside the included edit-value layouts.
        return new EditText[] {etName, etCode, etAddress, layoutMobile.etValue, etOwnerName,
                layoutOwnerMobile.etValue, layoutOwnerEmail.etValue};
    }

    /** Copies the text of an input into the view model field it is bound to. */
    private InverseBindingListener copyInto(EditText input, int localFieldId) {
        return () -> {
            // mViewModel is read when the text changes, not when the watcher is created, so a view
            // model set later still receives typed text. With no view model set, the input is not
            // copied anywhere.
            if (mViewModel != null) {
                // Setting the field notifies its observers, which comes back through onFieldChange
                // as that field's bit and rebinds the inputs.
                fieldOf(mViewModel, localFieldId).set(TextViewBindingAdapter.getTextString(input));
            }
        };
    }

    /** The view model fields the form reads as name, code, address, mobile and owner's name, mobile and email. */
    private static ObservableField<String> fieldOf(SiteFilterViewModel viewModel, int localFieldId) {
        // Indexes outside 0 to 5 fall to the default case, and that is how local field 6 is
        // served.
        switch (localFieldId) {
            case 0: return viewModel.getSiteNameFilter();
            case 1: return viewModel.getPhoneFilter();
            case 2: return viewModel.getEmailFilter();
            case 3: return viewModel.getPageSizeFilter();
            case 4: return viewModel.getStateFilter();
            case 5: return viewModel.getCityFilter();
            default: return viewModel.getSiteCodeFilter();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SiteFilterViewModel viewModel = mViewModel;
        EditText[] inputs = inputs();
        // Any of bit 0x1 (new view model), bit 0x2 (full refresh) or bits 0x4 to 0x100 (a field
        // changed) rewrites all seven inputs, not only the one whose field changed. With no view
        // model, the inputs keep their current text.
        if ((dirtyFlags & 0x1FFL) != 0 && viewModel != null) {
            for (int i = 0; i < inputs.length; i++) {
                // Registering field i as local field i replaces whatever object was in that slot
                // before. After a view model swap, only the new model's fields report changes.
                updateRegistration(i, fieldOf(viewModel, i));
                // TextViewBindingAdapter.setText returns without touching the view when the text
                // is unchanged. The input being typed into is therefore not reset by its own echo
                // coming back through the field.
                TextViewBindingAdapter.setText(inputs[i], fieldOf(viewModel, i).get());
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 0; i < inputs.length; i++) {
                // Watchers are installed only on a full refresh, bit 0x2, which the constructor's
                // invalidateAll sets. setTextWatcher replaces the watcher it installed earlier on
                // the same view, so repeated installs do not stack listeners.
                TextViewBindingAdapter.setTextWatcher(inputs[i], null, null, null, copyInto(inputs[i], i));
            }
        }
        // Runs the contained spinner bindings' pending work within this pass, after the inputs
        // have been written.
        executeBindingsOn(layoutSiteType);
        executeBindingsOn(layoutOwnerType);
    }

    @NonNull
    public static SiteAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.site_add_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteAddFragmentBinding bind(@NonNull View view) {
        return (SiteAddFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_add_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
