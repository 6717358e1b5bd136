/*
 * Binds one row of the invoice and due report by user: a root, an inner LinearLayout and three
 * TextViews for the name and the two amounts, all found by id. The row's InvoiceAndDueByUserDto
 * comes through setItem or setVariable, which set dirty bit 0x1, while invalidateAll sets 0x2.
 * executeBindings writes the invoice and due amounts of the current item as text. When no item is
 * set, it leaves the views as they are. The flags only mark that a pass is due; executeBindings
 * does not test which bit is set.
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
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of invoice_and_due_report_by_user_list_item: one user of the invoice and due report, with
 * the user's invoice and due amounts.
 */
public class InvoiceReportItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_item, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_invoice_amount, 3);
        // These four ids fill slots 1 to 4 of the five-slot array, slot 0 being the tagged root;
        // the constructor casts the slots in this same order.
        sViewsWithIds.put(R.id.tv_due_amount, 4);
    }

    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvInvoiceAmount;
    @NonNull
    public final TextView tvDueAmount;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private InvoiceAndDueByUserDto mItem;

    public InvoiceReportItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must match the highest slot used plus one; tv_due_amount at 4 is the
        // highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InvoiceReportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutItem = (LinearLayout) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvInvoiceAmount = (TextView) bindings[3];
        this.tvDueAmount = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means rebind everything; setItem uses the lower bit 0x1.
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
        // Any id other than BR.item returns false; a value that is not an InvoiceAndDueByUserDto
        // throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((InvoiceAndDueByUserDto) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable InvoiceAndDueByUserDto item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding hear of the new item at once; the text views change
        // only when the scheduled rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public InvoiceAndDueByUserDto getItem() {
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
        InvoiceAndDueByUserDto item = mItem;
        // With a null item neither setText runs, so the amount views keep the text they showed
        // last.
        if (item != null) {
            // The null check matters because String.valueOf on a null object gives the text
            // "null"; here a null amount gives null text instead, and any other amount gives its
            // toString.
            TextViewBindingAdapter.setText(this.tvInvoiceAmount,
                    item.getInvoiceAmount() != null ? String.valueOf(item.getInvoiceAmount()) : null);
            TextViewBindingAdapter.setText(this.tvDueAmount,
                    item.getDueAmount() != null ? String.valueOf(item.getDueAmount()) : null);
        }
    }

    @NonNull
    public static InvoiceReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.invoice_and_due_report_by_user_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceReportItemBinding bind(@NonNull View view) {
        return (InvoiceReportItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.invoice_and_due_report_by_user_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
