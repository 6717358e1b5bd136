/*
 * Shows the Rx count of one product as text, taken from the ProductDcrOrRxCalendarDTO set as item.
 * setItem stores the DTO, raises bit 0x1 and schedules a rebind. invalidateAll raises bit 0x2.
 * executeBindings clears both bits and rewrites tvCount when either was set. The name view is only
 * exposed as a field; nothing in this binding writes to it.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_summary_by_product_list_item: the Rx count of one product.
 */
public class PrescriptionSummaryByProductItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvName has no binding tag and is found by this id into slot 2. tvCount, which has a tag,
        // fills slot 1.
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ProductDcrOrRxCalendarDTO mItem;

    public PrescriptionSummaryByProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root in 0, tvCount in 1 and tvName in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryByProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvCount = (TextView) bindings[1];
        // Only tvCount and the root were found by tag, so only their tags are cleared; tvName
        // keeps its own.
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-rebind flag, distinct from setItem's bit 0x1.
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
        if (BR.item == variableId) {
            // Passing a value that is not a ProductDcrOrRxCalendarDTO under BR.item throws
            // ClassCastException.
            setItem((ProductDcrOrRxCalendarDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable ProductDcrOrRxCalendarDTO item) {
        this.mItem = item;
        synchronized(this) {
            // The OR keeps any bit already pending, so an earlier invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ProductDcrOrRxCalendarDTO getItem() {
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
            // Taking and zeroing the flags in one synchronized block means a setItem landing after
            // this point stays pending for the next pass.
            mDirtyFlags = 0;
        }
        ProductDcrOrRxCalendarDTO item = mItem;

        // Mask 0x3 covers both the item bit and the full-rebind bit. For example, after setItem
        // alone the flags are 0x1, and 0x1 & 0x3 is 1, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item or a null count clears the text. A count of 12 is shown as "12" through
            // String.valueOf.
            TextViewBindingAdapter.setText(this.tvCount, item != null && item.getCount() != null ? String.valueOf(item.getCount()) : null);
        }
    }

    @NonNull
    public static PrescriptionSummaryByProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.prescription_summary_by_product_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrescriptionSummaryByProductItemBinding bind(@NonNull View view) {
        return (PrescriptionSummaryByProductItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prescription_summary_by_product_list_item);
    }

    /**
     * Field initializers run after super() and before the constructor body, so invalidateAll
     * immediately overwrites this all-ones value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
