/*
 * Defines what every binding of the market list filter dialog exposes: the included top filter
 * layout's binding and the market container, both set once by the subclass constructor.
 * setVariable maps the BR.viewModel id to the abstract setViewModel, and inflate and bind go
 * through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.market2.ResultViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of market_list_filter_dialog_fragment: the market filter with its buttons and the market
 * picker. MarketFilterDialogBinding binds it.
 */
public abstract class MarketListFilterDialogFragmentBinding extends ViewDataBinding {
    /**
     * Binding of the included filter_top_layout, not a plain view.
     */
    @NonNull
    public final FilterTopLayoutBinding filterTopBinding;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;

    protected MarketListFilterDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FilterTopLayoutBinding filterTopBinding, FragmentContainerView marketFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterTopBinding = filterTopBinding;
        this.marketFragmentContainer = marketFragmentContainer;
    }

    public abstract void setViewModel(@Nullable ResultViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Casts before dispatch, so a wrong type throws ClassCastException while null reaches
            // setViewModel.
            setViewModel((ResultViewModel) variable);
        } else {
            return false;
        }
        // Reached only for the viewModel id; every other id returns false above.
        return true;
    }

    @NonNull
    public static MarketListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Typed as the base class, since the mapper decides which subclass to create.
        return DataBindingUtil.inflate(inflater, R.layout.market_list_filter_dialog_fragment, root, attachToRoot);
    }

    @Nullable
    public static MarketListFilterDialogFragmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
