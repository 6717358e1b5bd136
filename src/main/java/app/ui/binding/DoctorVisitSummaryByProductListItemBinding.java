/*
 * Shows one row of the visit summary by product: a name TextView and a quantity TextView.
 * setSummary stores a DcrSummaryByProductDTO, sets dirty bit 0x1 and queues a rebind. The queued
 * pass fills the name from the DTO's product and the quantity as text. Any missing link in the
 * chain leaves the matching text null.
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
import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_summary_by_product_list_item: one product of the visit summary with its
 * name and quantity.
 */
public class DoctorVisitSummaryByProductListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.quantity_text, 2);
    }

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DcrSummaryByProductDTO mSummary;

    public DoctorVisitSummaryByProductListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots map the root (0), name_text (1) and quantity_text (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DoctorVisitSummaryByProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot order follows sViewsWithIds: name_text is 1 and quantity_text is 2.
        this.nameText = (TextView) bindings[1];
        this.quantityText = (TextView) bindings[2];
        setRootTag(root);
        // Sets 0x2 so the first pass clears both texts even before a summary is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidation writes 0x2, which alone is enough for the 0x3 check to rewrite
            // both texts.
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
        // Only BR.summary is recognised. The value must be a DcrSummaryByProductDTO, or the cast
        // fails.
        if (BR.summary == variableId) {
            setSummary((DcrSummaryByProductDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSummary(@Nullable DcrSummaryByProductDTO summary) {
        this.mSummary = summary;
        synchronized(this) {
            // After a pass has cleared the flags, this leaves exactly 0x1, and that still passes
            // the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.summary);
        // Queues the pass that copies the DTO into the texts.
        super.requestRebind();
    }

    @Nullable
    public DcrSummaryByProductDTO getSummary() {
        return mSummary;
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
        DcrSummaryByProductDTO summary = mSummary;
        // The text work is skipped only when neither 0x1 nor 0x2 is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            // The name is null when the summary or its product is null, so an empty row shows no
            // name.
            nameText.setText(summary != null && summary.getProduct() != null ? summary.getProduct().getName() : null);
            // A null quantity gives null text rather than "null". A quantity of 5 is shown as "5".
            quantityText.setText(summary != null && summary.getQuantity() != null ? String.valueOf(summary.getQuantity()) : null);
        }
    }

    @NonNull
    public static DoctorVisitSummaryByProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_visit_summary_by_product_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorVisitSummaryByProductListItemBinding bind(@NonNull View view) {
        return (DoctorVisitSummaryByProductListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_visit_summary_by_product_list_item);
    }

    /**
     * Holds all bits until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
