/*
 * Binds the tour plan calendar fragment layout. It exposes a day recycler view, and the route,
 * start point, end point and accompanying-user sections with their add and edit controls. It also
 * exposes the report and save toggle buttons, reset and submit, an approval list found by id, and
 * an approve layout included as a contained data binding. Only the included approve layout takes
 * part in rebinds: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * forward to it. The view model marks bit 0x1 and schedules a rebind but is only read, not written
 * to views, in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.daldeno.ZaltaRoViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of tour_plan_calendar_fragment: the tour plan calendar with the routes, start and end
 * points, accompanying users and summary of the selected day, and the approval controls.
 */
public class ZaltaRoCalendarFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 matches the slot count given to mapBindings. Slot 0 is the root, slot 1 the included
        // approve_layout, and slots 2 to 24 the mapped ids below.
        sIncludes = new IncludedLayouts(25);
        // Index 0 names the parent view holding the include. For approve_layout, mapBindings
        // places a ready ApproveLayoutBinding in slot 1 instead of a plain view.
        sIncludes.setIncludes(0, new String[] {"approve_layout"}, new int[] {1}, new int[] {R.layout.approve_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id takes the next slot from 2 to 24, in the order the constructor reads them.
        // Changing a slot number here without changing the matching cast breaks construction with
        // a ClassCastException.
        sViewsWithIds.put(R.id.rv_days, 2);
        sViewsWithIds.put(R.id.btn_add_route, 3);
        sViewsWithIds.put(R.id.iv_add_route, 4);
        sViewsWithIds.put(R.id.ll_route_list, 5);
        sViewsWithIds.put(R.id.btn_add_start_point, 6);
        sViewsWithIds.put(R.id.iv_edit_start_point, 7);
        sViewsWithIds.put(R.id.ll_start_point, 8);
        sViewsWithIds.put(R.id.btn_add_end_point, 9);
        sViewsWithIds.put(R.id.iv_edit_end_point, 10);
        sViewsWithIds.put(R.id.ll_end_point, 11);
        sViewsWithIds.put(R.id.btn_add_accompany_with, 12);
        sViewsWithIds.put(R.id.iv_edit_accompany_with, 13);
        sViewsWithIds.put(R.id.ll_accompany_with_list, 14);
        sViewsWithIds.put(R.id.btn_enable_accompany, 15);
        sViewsWithIds.put(R.id.btn_disable_accompany, 16);
        sViewsWithIds.put(R.id.btn_show_report, 17);
        sViewsWithIds.put(R.id.btn_hide_report, 18);
        sViewsWithIds.put(R.id.ll_summary_table, 19);
        sViewsWithIds.put(R.id.btn_enable_save, 20);
        sViewsWithIds.put(R.id.btn_disable_save, 21);
        sViewsWithIds.put(R.id.btn_reset, 22);
        sViewsWithIds.put(R.id.btn_submit, 23);
        sViewsWithIds.put(R.id.layout_approval_list, 24);
    }

    @NonNull
    public final Button btnAddAccompanyWith;
    @NonNull
    public final Button btnAddEndPoint;
    @NonNull
    public final Button btnAddRoute;
    @NonNull
    public final Button btnAddStartPoint;
    @NonNull
    public final Button btnDisableAccompany;
    @NonNull
    public final Button btnDisableSave;
    @NonNull
    public final Button btnEnableAccompany;
    @NonNull
    public final Button btnEnableSave;
    @NonNull
    public final Button btnHideReport;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final Button btnShowReport;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView ivAddRoute;
    @NonNull
    public final ImageView ivEditAccompanyWith;
    @NonNull
    public final ImageView ivEditEndPoint;
    @NonNull
    public final ImageView ivEditStartPoint;
    @NonNull
    public final ApprovalListLayoutBinding layoutApprovalList;
    @NonNull
    public final ApproveLayoutBinding layoutApproveReject;
    @NonNull
    public final LinearLayout llAccompanyWithList;
    @NonNull
    public final LinearLayout llEndPoint;
    @NonNull
    public final LinearLayout llRouteList;
    @NonNull
    public final LinearLayout llStartPoint;
    @NonNull
    public final LinearLayout llSummaryTable;
    @NonNull
    public final RecyclerView rvDays;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ZaltaRoViewModel mViewModel;

    public ZaltaRoCalendarFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ZaltaRoCalendarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvDays = (RecyclerView) bindings[2];
        this.btnAddRoute = (Button) bindings[3];
        this.ivAddRoute = (ImageView) bindings[4];
        this.llRouteList = (LinearLayout) bindings[5];
        this.btnAddStartPoint = (Button) bindings[6];
        this.ivEditStartPoint = (ImageView) bindings[7];
        this.llStartPoint = (LinearLayout) bindings[8];
        this.btnAddEndPoint = (Button) bindings[9];
        this.ivEditEndPoint = (ImageView) bindings[10];
        this.llEndPoint = (LinearLayout) bindings[11];
        this.btnAddAccompanyWith = (Button) bindings[12];
        this.ivEditAccompanyWith = (ImageView) bindings[13];
        this.llAccompanyWithList = (LinearLayout) bindings[14];
        this.btnEnableAccompany = (Button) bindings[15];
        this.btnDisableAccompany = (Button) bindings[16];
        this.btnShowReport = (Button) bindings[17];
        this.btnHideReport = (Button) bindings[18];
        this.llSummaryTable = (LinearLayout) bindings[19];
        this.btnEnableSave = (Button) bindings[20];
        this.btnDisableSave = (Button) bindings[21];
        this.btnReset = (Button) bindings[22];
        this.btnSubmit = (Button) bindings[23];
        // Slot 1 already holds a binding built by mapBindings, so it is cast rather than wrapped.
        // setContainedBinding makes this binding its container, so its rebinds run as part of this
        // one's.
        this.layoutApproveReject = (ApproveLayoutBinding) bindings[1];
        setContainedBinding(this.layoutApproveReject);
        // The approval list, by contrast, is found by id and wrapped with bind, so none of the
        // forwarding below reaches it.
        this.layoutApprovalList = ApprovalListLayoutBinding.bind((View) bindings[24]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full refresh and bit 0x1 the view model.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated before the rebind is requested, so the same pass
        // refreshes both.
        layoutApproveReject.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included approve layout counts as pending here, even when this
        // binding's own flags are clear.
        if (layoutApproveReject.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Variables of the approve layout are not forwarded, so
        // callers set them on layoutApproveReject directly.
        if (BR.viewModel == variableId) {
            setViewModel((ZaltaRoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ZaltaRoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so any LiveData it observes follows the
        // same lifecycle.
        layoutApproveReject.setLifecycleOwner(lifecycleOwner);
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
            // Flags are copied and cleared under the lock, so a setViewModel during the pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        ZaltaRoViewModel viewModel = mViewModel;
        // executeBindingsOn runs the included binding's pending work inside this pass, which is
        // how its updates reach the screen.
        executeBindingsOn(layoutApproveReject);
    }

    @NonNull
    public static ZaltaRoCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.tour_plan_calendar_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZaltaRoCalendarFragmentBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from tour_plan_calendar_fragment.
        return (ZaltaRoCalendarFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_calendar_fragment);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2 right after
     * super returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
