/*
 * Keeps the market form's name and code inputs in step with two observable fields of the view
 * model, in both directions. setViewModel sets bit 0x1, and executeBindings then registers both
 * fields as local fields 0 and 1 and copies their values into the inputs. A change to either field
 * sets 0x4 or 0x8 through onFieldChange and triggers another pass. Listeners installed under
 * invalidateAll's bit 0x2 write typed text back into the fields.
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

import app.market2.MarketEditorViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of market_manage_fragment: the market form, its name and code (two-way bound to the view
 * model), the parent market picker's container and the submit button.
 */
public class MarketManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_code, 3);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etCode;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MarketEditorViewModel mViewModel;

    public MarketManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarketManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the name and code ObservableFields that executeBindings registers.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSubmit = (Button) bindings[1];
        this.etName = (EditText) bindings[2];
        this.etCode = (EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone forces the watcher install, and through the 0xF mask it also forces the
            // text copy.
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MarketEditorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable MarketEditorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass register both fields of the new model and refill the
            // inputs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MarketEditorViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 and 1 are the market name and code (dirty bits 4 and 8).
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Shifting by the local field id maps field 0 to 0x4 and field 1 to 0x8. For example,
            // a change to the code field arrives with localFieldId 1, and 0x4 << 1 = 0x8.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    /** Copies the text of an input into the view model field it is bound to. */
    private InverseBindingListener copyInto(EditText input, int localFieldId) {
        // Reads mViewModel when the text changes, not when the listener is made, so text typed
        // after setViewModel goes into the new model; with no model the text is dropped.
        return () -> {
            if (mViewModel != null) {
                fieldOf(mViewModel, localFieldId).set(TextViewBindingAdapter.getTextString(input));
            }
        };
    }

    private static ObservableField<String> fieldOf(MarketEditorViewModel viewModel, int localFieldId) {
        // Any id other than 0 selects the code field, so the ids used with it must stay 0 and 1.
        return localFieldId == 0 ? viewModel.getMarketName() : viewModel.getMarketCode();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketEditorViewModel viewModel = mViewModel;
        // Index order must match fieldOf and the local field ids: etName is 0 and etCode is 1.
        EditText[] inputs = {etName, etCode};
        // Any of the four bits refreshes both inputs; with no view model, the inputs and earlier
        // registrations are left as they are.
        if ((dirtyFlags & 0xFL) != 0 && viewModel != null) {
            for (int i = 0; i < inputs.length; i++) {
                // Registering under id i routes that field's changes to onFieldChange with
                // localFieldId i.
                updateRegistration(i, fieldOf(viewModel, i));
                // Writing back text the user just typed does not loop, since
                // TextViewBindingAdapter.setText returns early when the content is unchanged.
                TextViewBindingAdapter.setText(inputs[i], fieldOf(viewModel, i).get());
            }
        }
        // Only invalidateAll sets 0x2 after construction, so the watchers are installed on a full
        // refresh, not on each field change.
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 0; i < inputs.length; i++) {
                TextViewBindingAdapter.setTextWatcher(inputs[i], null, null, null, copyInto(inputs[i], i));
            }
        }
    }

    @NonNull
    public static MarketManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.market_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketManageFragmentBinding bind(@NonNull View view) {
        return (MarketManageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.market_manage_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
