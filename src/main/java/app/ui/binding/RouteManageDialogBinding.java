/*
 * Gives typed access to the route container and the three buttons of the route-manage dialog, and
 * carries two view-model variables. The constructor maps five slots through mapBindings and casts
 * them into fields. setVariable routes a BR id to setViewModel or setZaltaRoViewModel. Each of
 * those stores its model, raises its own dirty bit and asks for a rebind. executeBindings clears
 * the bits and reads both models but sets no view from them, so the getters are where the models
 * are read back.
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

import app.daldeno.RouteManageViewModel;
import app.daldeno.ZaltaRoViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of route_manage_dialog_fragment: the routes of one tour plan day with the add and save
 * buttons.
 */
public class RouteManageDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the root at slot 0, giving the five-entry array that mapBindings is
        // asked for.
        sViewsWithIds.put(R.id.layout_routes, 1);
        sViewsWithIds.put(R.id.btn_add_route, 2);
        sViewsWithIds.put(R.id.btn_add_plan, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
    }

    @NonNull
    public final Button btnAddPlan;
    @NonNull
    public final Button btnAddRoute;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final LinearLayout layoutRoutes;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private RouteManageViewModel mViewModel;
    @Nullable
    private ZaltaRoViewModel mZaltaRoViewModel;

    public RouteManageDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RouteManageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutRoutes = (LinearLayout) bindings[1];
        this.btnAddRoute = (Button) bindings[2];
        this.btnAddPlan = (Button) bindings[3];
        this.btnSave = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 sits above the two variable bits, 0x1 for viewModel and 0x2 for
            // zaltaRoViewModel, so a full invalidate is told apart from either variable change.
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
        // Returns true only for the two BR ids handled here; a known id with an object of the
        // wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RouteManageViewModel) variable);
        } else if (BR.zaltaRoViewModel == variableId) {
            setZaltaRoViewModel((ZaltaRoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A null model is accepted. Bit 0x1 is added, so right after construction the flags go from
     * 0x4 to 0x5 and stay pending until the next executeBindings.
     */
    public void setViewModel(@Nullable RouteManageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public RouteManageViewModel getViewModel() {
        return mViewModel;
    }

    public void setZaltaRoViewModel(@Nullable ZaltaRoViewModel zaltaRoViewModel) {
        this.mZaltaRoViewModel = zaltaRoViewModel;
        synchronized(this) {
            // Bit 0x2 belongs to this variable; setting both models after construction leaves 0x4
            // | 0x1 | 0x2 = 0x7 pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and zeroed under the lock. A setter on another thread therefore
            // either lands before the snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteManageViewModel viewModel = mViewModel;
        ZaltaRoViewModel zaltaRoViewModel = mZaltaRoViewModel;
    }

    @NonNull
    public static RouteManageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.route_manage_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RouteManageDialogBinding bind(@NonNull View view) {
        return (RouteManageDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.route_manage_dialog_fragment);
    }

    /**
     * Starts all ones; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
