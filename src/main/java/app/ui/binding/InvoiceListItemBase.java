/*
 * Declares the invoice row binding that screens and adapters hold, including the invoice details
 * screen through its include, while a subclass supplies the three setters. setVariable maps the BR
 * ids createdBy, remarks and dto to those setters, so a layout or adapter can set variables by id.
 * inflate and bind go through DataBindingUtil, which builds the subclass registered for
 * invoice_list_item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of invoice_list_item: one invoice with its chemist, creator, date, depot, remarks and
 * net payable. InvoiceListItemBinding binds it.
 */
public abstract class InvoiceListItemBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    protected String mCreatedBy;
    @Nullable
    protected String mRemarks;
    @Nullable
    protected InvoiceListDto mDto;

    protected InvoiceListItemBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setCreatedBy(@Nullable String createdBy);

    public abstract void setRemarks(@Nullable String remarks);

    public abstract void setDto(@Nullable InvoiceListDto dto);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id is checked in turn; any other id returns false, and a value of the wrong class
        // for a known id throws ClassCastException at the cast.
        if (BR.createdBy == variableId) {
            setCreatedBy((String) variable);
        } else if (BR.remarks == variableId) {
            setRemarks((String) variable);
        } else if (BR.dto == variableId) {
            setDto((InvoiceListDto) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static InvoiceListItemBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic DataBindingUtil.inflate result is taken as this type; the class made is the
        // one generated for invoice_list_item.
        return DataBindingUtil.inflate(inflater, R.layout.invoice_list_item, root, attachToRoot);
    }

    @Nullable
    public static InvoiceListItemBase bind(@NonNull View view) {
        // Nullable because DataBindingUtil.bind returns null when the view was not inflated from a
        // data binding layout.
        return DataBindingUtil.bind(view);
    }
}
