/*
 * Shows one usage report row: a product label, the allocated, used and remaining amounts from a
 * VeldeTroUsageReportDTO, and a separate caption string. setLabel and setReport store their values
 * and set bits 0x1 and 0x2. executeBindings refreshes the caption under 0x1 or invalidate-all, and
 * the four report texts under 0x2 or invalidate-all. Nothing inside the report is observed, so
 * changes to it need another setReport call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.VeldeTroUsageReportDTO;

import adapter.BindingAdapters;
import app.menu.ProductHelper;

public class VeldeTroUsageBinding extends AbstractVeldeTroUsageBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INT_VIEWS = null;

    private final LinearLayout root;
    private final TextView tvProduct;

    private long mDirtyFlags = -1;

    public VeldeTroUsageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots found by binding tags with no id map: slot 0 is the root layout, slot 1 the
        // product text, and slots 2 to 5 are the four views passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INT_VIEWS));
    }

    private VeldeTroUsageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are tracked, so report contents are never watched for changes.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2],
                (TextView) bindings[4]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvProduct = (TextView) bindings[1];
        this.tvProduct.setTag(null);
        this.tvAllocated.setTag(null);
        this.tvRemaining.setTag(null);
        this.tvLabel.setTag(null);
        this.tvUsed.setTag(null);
        setRootTag(root);
        // Puts only the invalidate-all bit, 0x4, in place, and both update masks include it.
        invalidateAll();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        // The caption bit is separate from the report bit, so changing the label leaves the four
        // report texts untouched.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setReport(@Nullable VeldeTroUsageReportDTO report) {
        this.mReport = report;
        synchronized (this) {
            // A new report sets 0x2, which refreshes the product and all three amounts together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshot and cleared under the lock, so a setter called mid-pass is
            // applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.mLabel;
        VeldeTroUsageReportDTO report = this.mReport;
        Double reportAllocated = null;
        Double reportUsed = null;
        String reportProductLabel = null;
        Double reportRemaining = null;
        ProductDTO reportProduct = null;

        // 0x6 is report or invalidate-all. For example, a setLabel call alone leaves 0x1, so only
        // the tvLabel block at the end runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null report leaves the product and amounts null; productDisplayName is still
            // called, with a null product.
            if (report != null) {
                // read report.remaining
                reportRemaining = report.getRemaining();
                // read report.allocated
                reportAllocated = report.getAllocated();
                // read report.product
                reportProduct = report.getProduct();
                // read report.used
                reportUsed = report.getUsed();
            }
            // read ProductHelper.productDisplayName(report.product)
            reportProductLabel = ProductHelper.productDisplayName(getRoot().getContext(), reportProduct);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.tvProduct, reportProductLabel);
            BindingAdapters.setDoubleText(this.tvAllocated, reportAllocated);
            BindingAdapters.setDoubleText(this.tvRemaining, reportRemaining);
            BindingAdapters.setDoubleText(this.tvUsed, reportUsed);
        }
        // 0x5 is label (0x1) or invalidate-all (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.tvLabel, label);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks, 0x6 and 0x5, contain 0x4, so this refreshes the caption and the report
            // texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true between a setter or invalidateAll and the pass that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so no field change triggers a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): report
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
