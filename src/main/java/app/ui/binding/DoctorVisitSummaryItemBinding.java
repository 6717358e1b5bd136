/*
 * Shows one row of the brand summary from the doctor_visit_summary_by_brand_list_item layout: a
 * name TextView and a count TextView. setItem stores a ProductBrandOrRxDcrCalendarDTO under the
 * item variable, sets bit 0x1 and queues a rebind. The pass copies the brand name and the count
 * into the two texts. A null item, brand or count yields null text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_summary_by_brand_list_item: one brand of the doctor visit summary with
 * its name and count.
 */
public class DoctorVisitSummaryItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
    }

    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ProductBrandOrRxDcrCalendarDTO mItem;

    public DoctorVisitSummaryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root (0), tv_name (1) and tv_count (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DoctorVisitSummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once the view is stored in mboundView0.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvCount = (TextView) bindings[2];
        setRootTag(root);
        // Sets 0x2 so the first pass writes both texts, which are null until setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is enough on its own to pass the 0x3 test and redraw the row from the current
            // mItem.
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
        // Handles only BR.item. Any other id gives false, and the item must be a
        // ProductBrandOrRxDcrCalendarDTO.
        if (BR.item == variableId) {
            setItem((ProductBrandOrRxDcrCalendarDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable ProductBrandOrRxDcrCalendarDTO item) {
        this.mItem = item;
        synchronized(this) {
            // OR keeps a pending 0x2; with flags at 0 it leaves 0x1, which still passes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Queues the pass, so several setItem calls before the next frame end in one update using
        // the last item.
        super.requestRebind();
    }

    @Nullable
    public ProductBrandOrRxDcrCalendarDTO getItem() {
        return mItem;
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
            mDirtyFlags = 0;
        }
        ProductBrandOrRxDcrCalendarDTO item = mItem;
        // The texts update when either the item changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // The brand name comes from getProductBrand. A null item or brand gives null text.
            tvName.setText(item != null && item.getProductBrand() != null ? item.getProductBrand().getName() : null);
            // A null count gives null text. A count of 3 is shown as "3" and a count of 0 as "0".
            tvCount.setText(item != null && item.getCount() != null ? String.valueOf(item.getCount()) : null);
        }
    }

    @NonNull
    public static DoctorVisitSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout resource is doctor_visit_summary_by_brand_list_item, and bind below expects a
        // view from that same layout.
        return inflateInternal(inflater, R.layout.doctor_visit_summary_by_brand_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorVisitSummaryItemBinding bind(@NonNull View view) {
        return (DoctorVisitSummaryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_visit_summary_by_brand_list_item);
    }

    /**
     * All bits are set here before the constructor body. Its invalidateAll then sets 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
