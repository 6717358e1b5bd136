/*
 * Declares the cancel chip, doctor list, search view, and title and total texts of the doctor
 * picker as public final fields. It also holds a nullable database view model that a concrete
 * subclass sets through the abstract setViewModel. The protected constructor only stores the views
 * handed in by that subclass, and setVariable forwards the viewModel id to it. inflate and bind
 * use DataBindingUtil to create the concrete binding for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.daldeno.DatabaseViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.chip.Chip;

/**
 * Binding of new_doctor_list_dialog_fragment: the doctor picker of the tour plan with its search,
 * total and cancel chip. RouteAddBinding binds it.
 */
public abstract class RouteAddBase extends ViewDataBinding {
    @NonNull
    public final Chip cpCancel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView tvAddRouteTitle;
    @NonNull
    public final TextView tvTotalDoctors;

    /**
     * Protected so the subclass setter can store into it; getViewModel returns whatever was last
     * stored, or null before any set.
     */
    @Nullable
    protected DatabaseViewModel mViewModel;

    protected RouteAddBase(
            Object _bindingComponent, View _root, int _localFieldCount, Chip cpCancel,
            RecyclerView recyclerView, SearchView searchView, TextView tvAddRouteTitle,
            TextView tvTotalDoctors) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cpCancel = cpCancel;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.tvAddRouteTitle = tvAddRouteTitle;
        this.tvTotalDoctors = tvTotalDoctors;
    }

    public abstract void setViewModel(@Nullable DatabaseViewModel viewModel);

    @Nullable
    public DatabaseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled; a value of another type throws ClassCastException, and any
        // other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DatabaseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static RouteAddBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.new_doctor_list_dialog_fragment, root, attachToRoot);
    }

    @Nullable
    public static RouteAddBase bind(@NonNull View view) {
        // Returns the binding the library associates with the view's layout, cast by inference to
        // this type.
        return DataBindingUtil.bind(view);
    }
}
