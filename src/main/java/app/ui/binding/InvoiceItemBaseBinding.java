package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.dms.InvoiceItemDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_invoice_items_list: one item of an invoice with its product, quantity, unit price
 * and total. InvoiceItemBinding binds it.
 */
public abstract class InvoiceItemBaseBinding extends ViewDataBinding {
    @Nullable
    protected InvoiceItemDto item;

    protected InvoiceItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Sets the line that the row shows and rebinds it. */
    public void setItem(@Nullable InvoiceItemDto item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static InvoiceItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dms_invoice_items_list, root, attachToRoot);
    }

    @Nullable
    public static InvoiceItemBaseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
