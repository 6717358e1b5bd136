/*
 * Abstract data-binding class for the prescription details screen. It exposes the buttons, image,
 * product containers and progress bar of prescription_details_fragment, along with one
 * PrescriptionViewModel variable. A concrete subclass implements setViewModel and the bindings.
 * setVariable sends the viewModel BR id to setViewModel. inflate and bind go through
 * DataBindingUtil with that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.prescription.PrescriptionViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_details_fragment: one prescription (doctor, chamber or institute, type,
 * image, products) with its edit, approve and reject buttons. PrescriptionDetailBinding binds it.
 */
public abstract class AbstractPrescriptionDetailBinding extends ViewDataBinding {
    /**
     * Views are found in the layout by the subclass; the screen attaches their listeners.
     */
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final ImageView ivImage;
    /**
     * Containers that rows are added to by code; the binding only exposes them.
     */
    @NonNull
    public final LinearLayout llCompetitorProduct;
    @NonNull
    public final LinearLayout llProduct;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Read by getViewModel; the subclass setter stores the value here.
     */
    @Nullable
    protected PrescriptionViewModel mViewModel;

    /**
     * Called by the subclass with the views it found in the inflated layout.
     */
    protected AbstractPrescriptionDetailBinding(
            Object _bindingComponent, View _root, int _localFieldCount, Button btnApprove, Button btnEdit,
            Button btnReject, ImageView ivImage, LinearLayout llCompetitorProduct, LinearLayout llProduct,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApprove = btnApprove;
        this.btnEdit = btnEdit;
        this.btnReject = btnReject;
        this.ivImage = ivImage;
        this.llCompetitorProduct = llCompetitorProduct;
        this.llProduct = llProduct;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable PrescriptionViewModel viewModel);

    @Nullable
    public PrescriptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only viewModel is accepted; any other id returns false. A value that is not a
     * PrescriptionViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PrescriptionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static AbstractPrescriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The concrete binding class is chosen from the layout resource by DataBindingUtil.
        return DataBindingUtil.inflate(inflater, R.layout.prescription_details_fragment, root, attachToRoot);
    }

    /**
     * May return no binding, hence the Nullable result.
     */
    @Nullable
    public static AbstractPrescriptionDetailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
