/*
 * Declares the views of the visit_manage_fragment layout as final fields, plus a protected
 * viewModel that concrete subclasses store in their own setViewModel. setVariable routes the
 * viewModel variable to that abstract setter. The static inflate and bind go through
 * DataBindingUtil, which picks the concrete binding class for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.visit.VisitFormViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of visit_manage_fragment: a visit to a chemist or site with its visit type, note, timer
 * and the fields of the visit type. ChemistVisitBinding binds it.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    @NonNull
    public final TextInputEditText etNote;
    @NonNull
    public final LinearLayout fieldsContainer;
    @NonNull
    public final ChemistLayoutBinding layoutChemist;
    @NonNull
    public final SiteLayoutBinding layoutSite;
    @NonNull
    public final SpinnerLayoutBinding layoutSpinner;
    @NonNull
    public final ImageView startButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Chronometer timer;

    @Nullable
    protected VisitFormViewModel viewModel;

    protected ViewDataBindingBase(
            Object _bindingComponent, View _root, int _localFieldCount, Button submitButton,
            ChemistLayoutBinding layoutChemist, Chronometer timer, TextInputEditText etNote,
            ImageView startButton, LinearLayout fieldsContainer, SiteLayoutBinding layoutSite,
            SpinnerLayoutBinding layoutSpinner) {
        // The subclass passes in views it has already located; this constructor only stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.layoutChemist = layoutChemist;
        this.timer = timer;
        this.etNote = etNote;
        this.startButton = startButton;
        this.fieldsContainer = fieldsContainer;
        this.layoutSite = layoutSite;
        this.layoutSpinner = layoutSpinner;
    }

    /**
     * getViewModel reads viewModel, so an implementation that does not store the value there
     * leaves it null.
     */
    public abstract void setViewModel(@Nullable VisitFormViewModel viewModel);

    @Nullable
    public VisitFormViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled. A non-null value of another type fails the cast, and false
        // reports other ids as unhandled.
        if (BR.viewModel == variableId) {
            setViewModel((VisitFormViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static ViewDataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic result is cast to ViewDataBindingBase, so the class bound to
        // visit_manage_fragment has to extend it.
        return DataBindingUtil.inflate(inflater, R.layout.visit_manage_fragment, root, attachToRoot);
    }

    @Nullable
    public static ViewDataBindingBase bind(@NonNull View view) {
        // May return null, matching the nullable result of DataBindingUtil.bind.
        return DataBindingUtil.bind(view);
    }
}
