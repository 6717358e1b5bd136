/*
 * Holds typed references to the dialog layout's views and creates instances through
 * DataBindingUtil, which chooses the concrete binding registered for the layout. The class is
 * abstract and takes no binding variables, so callers only read its view fields after inflate or
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of market_with_category_dialog_fragment: the market picker with the doctor category
 * spinner, the average Rx count and the cancel and submit buttons. DoctorFilterBinding binds it.
 */
public abstract class MarketWithCategoryDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnCancel;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final FilterSpinnerLayoutBinding filterSpinner;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final TextInputLayout tilAverageRxCount;

    /**
     * The parameters arrive in a different order from the field declarations. Each argument is
     * stored in the field of the same name, and _localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected MarketWithCategoryDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit, FilterSpinnerLayoutBinding filterSpinner, TextInputLayout tilAverageRxCount,
            ImageView btnCancel, FragmentContainerView marketFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.filterSpinner = filterSpinner;
        this.tilAverageRxCount = tilAverageRxCount;
        this.btnCancel = btnCancel;
        this.marketFragmentContainer = marketFragmentContainer;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false for every id tells the data binding runtime that this layout accepts no
        // variable.
        return false;
    }

    @NonNull
    public static MarketWithCategoryDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.inflate builds the view tree and returns its binding. With attachToRoot
        // false, the caller adds the returned root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.market_with_category_dialog_fragment, root, attachToRoot);
    }

    @Nullable
    public static MarketWithCategoryDialogFragmentBinding bind(@NonNull View view) {
        // May return null, as the annotation allows, so callers must check the result before
        // reading the view fields.
        return DataBindingUtil.bind(view);
    }
}
