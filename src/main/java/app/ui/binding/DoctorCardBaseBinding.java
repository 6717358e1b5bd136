/*
 * Declares the doctor-card binding's view fields, the state those bindings read and the setters
 * for its variables. The binding logic and most of the setters are left to a concrete subclass.
 * The constructor stores eleven views that the subclass has already mapped, then looks up the rest
 * in the root view. setVariable routes each variable id to its setter. The seven setters defined
 * here only store a flag and raise a property-change notice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.entity.Doctor;
import app.model.DetailBundle;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_list_item: a doctor card with the name, degree, speciality, designation, code
 * and email rows, the chamber button row, the doctor's details and chambers and the visit and
 * prescription buttons. DoctorCardBinding binds it; the category, institute, details, chambers and
 * the visit and prescription buttons it does not map are found by id.
 */
public abstract class DoctorCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final DoctorListAddChamberLayoutBinding addChamberLayout;
    @NonNull
    public final Button btnActive;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final LinearLayout chamberContainer;
    @NonNull
    public final LinearLayout detailContainer;
    @NonNull
    public final ImageView doctorIcon;
    @NonNull
    public final TextView instituteText;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final Button prescriptionButton;
    @NonNull
    public final TextView tvDegree;
    @NonNull
    public final TextView tvDesignation;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSpeciality;
    @NonNull
    public final Button visitButton;

    /**
     * Holds the variable values. The seven fields from pickerMode onward are written by the
     * concrete setters in this class.
     */
    protected boolean showEditButton;
    protected boolean showDeleteButton;
    protected boolean active;
    protected boolean visibleFlag;
    protected boolean showChamber;
    protected boolean showAddress;
    protected boolean showPhone;
    protected boolean showEmail;
    protected boolean showRemark;
    @Nullable
    protected Doctor doctor;
    protected boolean pickerMode;
    protected boolean manageMode;
    protected boolean categoryHidden;
    protected boolean showActions;
    protected boolean canCreateVisits;
    protected boolean canCreatePrescriptions;
    protected boolean showCreateButtons;

    protected DoctorCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DoctorListAddChamberLayoutBinding addChamberLayout, Button btnEdit, Button btnActive,
            CardView cardView, ImageView doctorIcon, LinearLayout llEmail, LinearLayout llCode,
            TextView tvDesignation, TextView tvDegree, TextView tvSpeciality, TextView tvName) {
        // The local field count passed to the superclass is the number of observable fields that
        // the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.addChamberLayout = addChamberLayout;
        this.btnEdit = btnEdit;
        this.btnActive = btnActive;
        this.cardView = cardView;
        this.doctorIcon = doctorIcon;
        this.llEmail = llEmail;
        this.llCode = llCode;
        this.tvDesignation = tvDesignation;
        this.tvDegree = tvDegree;
        this.tvSpeciality = tvSpeciality;
        this.tvName = tvName;
        // These lookups run on the root after the mapped views are stored. findViewById returns
        // null for an id missing from the layout, so all six ids must be present in
        // doctor_list_item for these NonNull fields to hold views.
        this.categoryText = _root.findViewById(R.id.category_text);
        this.instituteText = _root.findViewById(R.id.institute_text);
        this.detailContainer = _root.findViewById(R.id.detail_container);
        this.chamberContainer = _root.findViewById(R.id.chamber_container);
        this.visitButton = _root.findViewById(R.id.visit_button);
        this.prescriptionButton = _root.findViewById(R.id.prescription_button);
    }

    /**
     * Implemented by the concrete binding, which decides how each value reaches the views.
     */
    public abstract void setDetail(@Nullable DetailBundle detail);

    public abstract void setShowManageButton(boolean showManageButton);

    public abstract void setShowDeleteButton(boolean showDeleteButton);

    public abstract void setActive(boolean active);

    public abstract void setVisibleFlag(boolean visibleFlag);

    public abstract void setShowChamber(boolean showChamber);

    public abstract void setShowAddress(boolean showAddress);

    public abstract void setShowChamberButton(boolean showChamberButton);

    public abstract void setShowEmail(boolean showEmail);

    public abstract void setShowRemark(boolean showRemark);

    public abstract void setDoctor(@Nullable Doctor doctor);

    /**
     * Stores the flag and notifies observers of pickerMode. No dirty bit is set and requestRebind
     * is not called here.
     */
    public void setPickerMode(boolean pickerMode) {
        this.pickerMode = pickerMode;
        notifyPropertyChanged(BR.pickerMode);
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        notifyPropertyChanged(BR.manageMode);
    }

    public void setCategoryHidden(boolean categoryHidden) {
        this.categoryHidden = categoryHidden;
        notifyPropertyChanged(BR.categoryHidden);
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
        notifyPropertyChanged(BR.showActions);
    }

    public void setCanCreateVisits(boolean canCreateVisits) {
        this.canCreateVisits = canCreateVisits;
        notifyPropertyChanged(BR.canCreateVisits);
    }

    public void setCanCreatePrescriptions(boolean canCreatePrescriptions) {
        this.canCreatePrescriptions = canCreatePrescriptions;
        notifyPropertyChanged(BR.canCreatePrescriptions);
    }

    public void setShowCreateButtons(boolean showCreateButtons) {
        this.showCreateButtons = showCreateButtons;
        notifyPropertyChanged(BR.showCreateButtons);
    }

    /**
     * Boolean variables are cast and then unboxed into boolean parameters, so passing null for any
     * of them throws NullPointerException; only detail and doctor accept null. An unknown id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.detail == variableId) {
            setDetail((DetailBundle) variable);
        } else if (BR.showManageButton == variableId) {
            setShowManageButton((Boolean) variable);
        } else if (BR.showDeleteButton == variableId) {
            setShowDeleteButton((Boolean) variable);
        } else if (BR.active == variableId) {
            setActive((Boolean) variable);
        } else if (BR.visibleFlag == variableId) {
            setVisibleFlag((Boolean) variable);
        } else if (BR.showChamber == variableId) {
            setShowChamber((Boolean) variable);
        } else if (BR.showAddress == variableId) {
            setShowAddress((Boolean) variable);
        } else if (BR.showChamberButton == variableId) {
            setShowChamberButton((Boolean) variable);
        } else if (BR.showEmail == variableId) {
            setShowEmail((Boolean) variable);
        } else if (BR.showRemark == variableId) {
            setShowRemark((Boolean) variable);
        } else if (BR.doctor == variableId) {
            setDoctor((Doctor) variable);
        } else if (BR.pickerMode == variableId) {
            setPickerMode((Boolean) variable);
        } else if (BR.manageMode == variableId) {
            setManageMode((Boolean) variable);
        } else if (BR.categoryHidden == variableId) {
            setCategoryHidden((Boolean) variable);
        } else if (BR.showActions == variableId) {
            setShowActions((Boolean) variable);
        } else if (BR.canCreateVisits == variableId) {
            setCanCreateVisits((Boolean) variable);
        } else if (BR.canCreatePrescriptions == variableId) {
            setCanCreatePrescriptions((Boolean) variable);
        } else if (BR.showCreateButtons == variableId) {
            setShowCreateButtons((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static DoctorCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding created for doctor_list_item, typed here as
        // this base class.
        return DataBindingUtil.inflate(inflater, R.layout.doctor_list_item, root, attachToRoot);
    }

    @Nullable
    public static DoctorCardBaseBinding bind(@NonNull View view) {
        // The generic DataBindingUtil.bind takes its return type from this method's declared type.
        return DataBindingUtil.bind(view);
    }
}
