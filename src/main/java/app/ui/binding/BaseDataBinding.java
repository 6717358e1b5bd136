/*
 * Declares the fields and variable dispatch shared by bindings of weekend_details_fragment,
 * leaving setViewModel to the subclass that knows which views to refresh. Callers set the view
 * model directly or through setVariable, and reach the approve button and both included layouts
 * through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.WeekendRequestViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of weekend_details_fragment: one weekend request (user, dates, status) with its title
 * list and approve layouts. WeekendRequestBinding binds it.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    @NonNull
    public final Button approveButton;
    @NonNull
    public final ApproveLayoutBinding approveLayout;
    @NonNull
    public final TitleListLayoutBinding titleListLayout;

    @Nullable
    protected WeekendRequestViewModel viewModel;

    /**
     * The subclass passes in the views and included bindings it mapped; this class only stores
     * them.
     */
    protected BaseDataBinding(
            Object _bindingComponent, View _root, int _localFieldCount, ApproveLayoutBinding approveLayout,
            Button approveButton, TitleListLayoutBinding titleListLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approveLayout = approveLayout;
        this.approveButton = approveButton;
        this.titleListLayout = titleListLayout;
    }

    public abstract void setViewModel(@Nullable WeekendRequestViewModel viewModel);

    @Nullable
    public WeekendRequestViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted; the cast throws ClassCastException for a value of any other
        // type.
        if (BR.viewModel == variableId) {
            setViewModel((WeekendRequestViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static BaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic return type is inferred from this method, so the binding registered for the
        // layout must extend BaseDataBinding or the implicit cast throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.weekend_details_fragment, root, attachToRoot);
    }

    @Nullable
    public static BaseDataBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
