/*
 * Holds the accompany manage dialog's list container, add button and save button, plus an
 * AccompanyWithViewModel and a ZaltaRoViewModel. Each model is set through its own setter or
 * through setVariable. Each setter stores its model, raises its own bit in mDirtyFlags under the
 * lock (0x1 for the view model, 0x2 for the ZaltaRo model), notifies the property change and
 * requests a rebind. invalidateAll sets 0x4. executeBindings snapshots and clears the bits and
 * reads both models but writes to no view. The list and buttons are reached by callers only
 * through the public fields.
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

import app.daldeno.AccompanyWithViewModel;
import app.daldeno.ZaltaRoViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of accompany_with_manage_dialog_fragment: the list of accompany rows with the add and
 * save buttons.
 */
public class AccompanyWithManageDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot of the array that mapBindings fills, with slot 0 left for
        // the root. The constructor casts slots 1 to 3 by these exact indices, so the numbers here
        // and the casts there must change together.
        sViewsWithIds.put(R.id.layout_accompany_list, 1);
        sViewsWithIds.put(R.id.btn_add, 2);
        sViewsWithIds.put(R.id.btn_save, 3);
    }

    @NonNull
    public final Button btnAdd;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final LinearLayout layoutAccompanyList;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AccompanyWithViewModel mViewModel;
    @Nullable
    private ZaltaRoViewModel mZaltaRoViewModel;

    public AccompanyWithManageDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AccompanyWithManageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared. The list and the two buttons are matched through
        // sViewsWithIds, by id rather than by tag.
        this.mboundView0.setTag(null);
        this.layoutAccompanyList = (LinearLayout) bindings[1];
        this.btnAdd = (Button) bindings[2];
        this.btnSave = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the bit after the two variable bits. It is assigned rather than ORed, so it
            // replaces any pending variable bits.
            mDirtyFlags = 0x4L;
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
        // Only the two view model ids are accepted. Any other id returns false and leaves both
        // models untouched.
        if (BR.viewModel == variableId) {
            setViewModel((AccompanyWithViewModel) variable);
        } else if (BR.zaltaRoViewModel == variableId) {
            setZaltaRoViewModel((ZaltaRoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable AccompanyWithViewModel viewModel) {
        // The model is stored before its bit is raised, so a rebind that sees 0x1 also reads this
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is deferred, so setting both models one after the other still produces a
        // single executeBindings run.
        super.requestRebind();
    }

    @Nullable
    public AccompanyWithViewModel getViewModel() {
        return mViewModel;
    }

    public void setZaltaRoViewModel(@Nullable ZaltaRoViewModel zaltaRoViewModel) {
        this.mZaltaRoViewModel = zaltaRoViewModel;
        synchronized(this) {
            // This bit is separate from the view model's 0x1, so the two setters can mark their
            // changes independently.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.zaltaRoViewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoViewModel getZaltaRoViewModel() {
        return mZaltaRoViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local observable fields, so no change callback is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock lets a setter that runs during the
            // bind leave a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccompanyWithViewModel viewModel = mViewModel;
        ZaltaRoViewModel zaltaRoViewModel = mZaltaRoViewModel;
    }

    @NonNull
    public static AccompanyWithManageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is passed, so any binding adapters resolve without a custom
        // DataBindingComponent.
        return inflateInternal(inflater, R.layout.accompany_with_manage_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccompanyWithManageDialogBinding bind(@NonNull View view) {
        return (AccompanyWithManageDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.accompany_with_manage_dialog_fragment);
    }

    /**
     * The initializer runs before the constructor body, where invalidateAll replaces this all-ones
     * value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
