/*
 * Data binding for one route row of a tour plan: the constructor picks the row's views out of the
 * inflated layout, and setZaltaRo stores the route and schedules a rebind. executeBindings then
 * writes the route's market name into the row's unnamed text view; every other view is only
 * exposed for the caller to fill. Dirty bits link the two: 0x1 marks a new route, 0x2 a full
 * refresh, and both are cleared under the lock when the binding runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of tour_plan_rout_list_item: one route (market) of a tour plan day with its doctors and
 * chemists, which expand and collapse.
 */
public class ZaltaRoRouteItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers in the bindings array for views found by id; slots 0 and 1 hold the root
        // and the bound text view, which the library finds by their binding tags instead.
        sViewsWithIds.put(R.id.layout_route, 2);
        sViewsWithIds.put(R.id.tv_summary, 3);
        sViewsWithIds.put(R.id.iv_expand, 4);
        sViewsWithIds.put(R.id.iv_collapse, 5);
        sViewsWithIds.put(R.id.layout_details, 6);
        sViewsWithIds.put(R.id.tv_doctor_title, 7);
        sViewsWithIds.put(R.id.ll_doctor_list, 8);
        sViewsWithIds.put(R.id.tv_chemist_title, 9);
        sViewsWithIds.put(R.id.ll_chemist_list, 10);
    }

    @NonNull
    public final ImageView ivCollapse;
    @NonNull
    public final ImageView ivExpand;
    @NonNull
    public final LinearLayout layoutDetails;
    @NonNull
    public final LinearLayout layoutRoute;
    @NonNull
    public final LinearLayout llChemistList;
    @NonNull
    public final LinearLayout llDoctorList;
    @NonNull
    public final TextView tvChemistTitle;
    @NonNull
    public final TextView tvDoctorTitle;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private ZaltaRoDTO mZaltaRo;

    public ZaltaRoRouteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering slots 0 to 10 in sViewsWithIds plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ZaltaRoRouteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag once the view has been found, so the tag is not left on the view.
        this.mboundView0.setTag(null);
        this.layoutRoute = (LinearLayout) bindings[2];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSummary = (TextView) bindings[3];
        this.ivExpand = (ImageView) bindings[4];
        this.ivCollapse = (ImageView) bindings[5];
        this.layoutDetails = (LinearLayout) bindings[6];
        this.tvDoctorTitle = (TextView) bindings[7];
        this.llDoctorList = (LinearLayout) bindings[8];
        this.tvChemistTitle = (TextView) bindings[9];
        this.llChemistList = (LinearLayout) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so every earlier bit is replaced by the full-refresh bit;
            // it falls under the 0x3 mask, so the market text is rewritten.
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
        // Any other variable id returns false so the caller knows this layout has no such
        // variable.
        if (BR.zaltaRo == variableId) {
            setZaltaRo((ZaltaRoDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setZaltaRo(@Nullable ZaltaRoDTO zaltaRo) {
        this.mZaltaRo = zaltaRo;
        synchronized(this) {
            // Bit 0x1 marks the route as changed; the rebind is only requested, and the text is
            // written later in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.zaltaRo);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoDTO getZaltaRo() {
        return mZaltaRo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock means a setZaltaRo that arrives during
            // binding sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        ZaltaRoDTO zaltaRo = mZaltaRo;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null route or null market gives null text, which empties the view instead of
            // showing stale text.
            TextViewBindingAdapter.setText(this.mboundView1, zaltaRo != null && zaltaRo.getMarket() != null ? zaltaRo.getMarket().getName() : null);
        }
    }

    @NonNull
    public static ZaltaRoRouteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.tour_plan_rout_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZaltaRoRouteItemBinding bind(@NonNull View view) {
        return (ZaltaRoRouteItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_rout_list_item);
    }

    /**
     * Runs after super() returns; invalidateAll in the constructor then overwrites it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
