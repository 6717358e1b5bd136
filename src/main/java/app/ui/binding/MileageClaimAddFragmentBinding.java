/*
 * Binds the mileage claim form to a SyveZaViewModel in both directions for its three text inputs,
 * and forwards binding work to the included transport spinner. Data flows to the views in
 * executeBindings, which registers the view model's three ObservableField values as local fields
 * and writes their text into the inputs. Text flows back through watchers that copyInto creates on
 * a full-refresh pass. Dirty bits are 0x1 for the view model, 0x2 for a full refresh, and 0x4, 0x8
 * and 0x10 for the three observed fields.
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

import ui.mileagefilter.SyveZaViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of mileage_claim_add_fragment: the mileage claim form with its date, transport, meter
 * image, the mileage, meter reading and note (two-way bound to the view model's name, code and
 * description filters), the market selector's container and the submit button.
 */
public class MileageClaimAddFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots. Slot 1 holds the included spinner_layout, which
        // mapBindings binds as a nested data binding.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"spinner_layout"}, new int[] {1}, new int[] {R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are views found by id rather than by binding tag. Slots 3 and 4 are
        // included layouts that get plain view bindings.
        sViewsWithIds.put(R.id.btn_submit, 2);
        sViewsWithIds.put(R.id.layout_claim_date, 3);
        sViewsWithIds.put(R.id.layout_meter_image, 4);
        sViewsWithIds.put(R.id.et_mileage, 5);
        sViewsWithIds.put(R.id.et_meter_reading, 6);
        sViewsWithIds.put(R.id.et_note, 7);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etMileage;
    @NonNull
    public final EditText etMeterReading;
    @NonNull
    public final EditText etNote;
    @NonNull
    public final ClaimDateLayoutBinding layoutClaimDate;
    @NonNull
    public final MeterImageLayoutBinding layoutMeterImage;
    @NonNull
    public final SpinnerLayoutBinding layoutTransport;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SyveZaViewModel mViewModel;

    public MileageClaimAddFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MileageClaimAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed ObservableField, numbered in the order the inputs
        // take in executeBindings.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSubmit = (Button) bindings[2];
        this.etMileage = (EditText) bindings[5];
        this.etMeterReading = (EditText) bindings[6];
        this.etNote = (EditText) bindings[7];
        // These two includes are wrapped with view bindings, so they hold no variables and take no
        // part in rebinding or lifecycle forwarding.
        this.layoutClaimDate = ClaimDateLayoutBinding.bind((View) bindings[3]);
        this.layoutMeterImage = MeterImageLayoutBinding.bind((View) bindings[4]);
        this.layoutTransport = (SpinnerLayoutBinding) bindings[1];
        // Makes the transport spinner a child binding, so that its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutTransport);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set. It lies inside mask 0x1F, so it triggers the text pass as well
            // as the watcher setup. The nested spinner is invalidated too, so it refreshes in the
            // same pass.
            mDirtyFlags = 0x2L;
        }
        layoutTransport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested spinner counts as pending here, because its bindings run from
        // this executeBindings.
        if (layoutTransport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SyveZaViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SyveZaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SyveZaViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included spinner uses the same lifecycle owner. The two includes found
        // by id are view bindings and need none.
        layoutTransport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 2 are the mileage, meter reading and note (dirty bits 4, 8, 0x10).
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // For example, a change in the code filter arrives with localFieldId 1 and sets 0x4 <<
            // 1 = 0x8. That bit is inside mask 0x1F, so the next pass rewrites all three inputs.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    /** Copies the text of an input into the view model field it is bound to. */
    private InverseBindingListener copyInto(EditText input, int localFieldId) {
        // The listener reads mViewModel when the text changes, not when the listener is made, so a
        // later setViewModel takes effect without new watchers. With no view model, the edit is
        // not copied anywhere.
        return () -> {
            if (mViewModel != null) {
                fieldOf(mViewModel, localFieldId).set(TextViewBindingAdapter.getTextString(input));
            }
        };
    }

    private static ObservableField<String> fieldOf(SyveZaViewModel viewModel, int localFieldId) {
        // Any id other than 0 and 1 falls through to the description filter.
        return localFieldId == 0 ? viewModel.getNameFilter()
                : localFieldId == 1 ? viewModel.getCodeFilter() : viewModel.getDescriptionFilter();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyveZaViewModel viewModel = mViewModel;
        // The array order fixes each input's local field id, so it must match the mapping in
        // fieldOf.
        EditText[] inputs = {etMileage, etMeterReading, etNote};
        // Any of bits 0x1 to 0x10 rewrites all three inputs, and updateRegistration points slot i
        // at the current view model's field. With a null view model, nothing is registered or
        // written and the inputs keep their text.
        if ((dirtyFlags & 0x1FL) != 0 && viewModel != null) {
            for (int i = 0; i < inputs.length; i++) {
                updateRegistration(i, fieldOf(viewModel, i));
                TextViewBindingAdapter.setText(inputs[i], fieldOf(viewModel, i).get());
            }
        }
        // Bit 0x2 comes only from invalidateAll. The watchers are therefore attached on the first
        // pass and again only after a later full refresh, not on each text change.
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 0; i < inputs.length; i++) {
                TextViewBindingAdapter.setTextWatcher(inputs[i], null, null, null, copyInto(inputs[i], i));
            }
        }
        // Runs the nested spinner's pending bindings as part of this pass, after the inputs have
        // been set.
        executeBindingsOn(layoutTransport);
    }

    @NonNull
    public static MileageClaimAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.mileage_claim_add_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MileageClaimAddFragmentBinding bind(@NonNull View view) {
        return (MileageClaimAddFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mileage_claim_add_fragment);
    }

    /**
     * Overwritten by invalidateAll in the constructor before any pass can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
