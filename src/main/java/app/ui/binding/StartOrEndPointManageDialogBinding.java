/*
 * Gives typed access to the title, the point container and the doctor, chemist and save buttons of
 * the start/end point dialog, and holds two view models for the layout. Each view model has its
 * own dirty bit: 0x1 for StartEndPointViewModel and 0x2 for ZaltaRoViewModel. 0x4 marks a full
 * invalidation. Setting either model stores it, marks its bit and schedules a rebind.
 * executeBindings writes nothing to the views, so a pass only clears the flags. Neither model is
 * observed for changes, and onFieldChange reports none.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.daldeno.StartEndPointViewModel;
import app.daldeno.ZaltaRoViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of start_or_end_point_manage_dialog_fragment: picks the doctor or chemist at the start
 * or end of a tour plan day.
 */
public class StartOrEndPointManageDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Five views are found by id into slots 1 to 5 in the order listed, which is the order the
     * constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.layout_point, 2);
        sViewsWithIds.put(R.id.btn_doctor, 3);
        sViewsWithIds.put(R.id.btn_chemist, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }

    @NonNull
    public final Button btnChemist;
    @NonNull
    public final Button btnDoctor;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final LinearLayout layoutPoint;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private StartEndPointViewModel mViewModel;
    @Nullable
    private ZaltaRoViewModel mZaltaRoViewModel;

    public StartOrEndPointManageDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots: the root at 0 and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StartOrEndPointManageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These are found by id, so only the root needs its tag cleared.
        this.tvTitle = (TextView) bindings[1];
        this.layoutPoint = (LinearLayout) bindings[2];
        this.btnDoctor = (Button) bindings[3];
        this.btnChemist = (Button) bindings[4];
        this.btnSave = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 sits one above the two variable bits. Example: after the constructor the flags
            // are 0x4; setting both models before the first pass ORs in 0x1 and 0x2, giving 0x7.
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
        // The two ids are checked in turn; any other id returns false, and a value of the wrong
        // type fails its cast.
        if (BR.viewModel == variableId) {
            setViewModel((StartEndPointViewModel) variable);
        } else if (BR.zaltaRoViewModel == variableId) {
            setZaltaRoViewModel((ZaltaRoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Null is accepted and stored.
     */
    public void setViewModel(@Nullable StartEndPointViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed, then schedules a pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public StartEndPointViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same pattern as setViewModel, using bit 0x2 and BR.zaltaRoViewModel.
     */
    public void setZaltaRoViewModel(@Nullable ZaltaRoViewModel zaltaRoViewModel) {
        this.mZaltaRoViewModel = zaltaRoViewModel;
        synchronized(this) {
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
        // Neither model is registered for observation, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a model set during the pass
            // keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StartEndPointViewModel viewModel = mViewModel;
        ZaltaRoViewModel zaltaRoViewModel = mZaltaRoViewModel;
    }

    @NonNull
    public static StartOrEndPointManageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through the default component and returns the binding created for this layout
        // id.
        return inflateInternal(inflater, R.layout.start_or_end_point_manage_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StartOrEndPointManageDialogBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; the cast is needed because the lookup returns the
        // base type.
        return (StartOrEndPointManageDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.start_or_end_point_manage_dialog_fragment);
    }

    /**
     * Starts with all bits set; the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
