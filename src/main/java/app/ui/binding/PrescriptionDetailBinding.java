/*
 * Fills a prescription detail screen from a PrescriptionViewModel, covering the creator,
 * forwarder, approval state, capture time and source, doctor, chamber, institute, department, type
 * and reject reason, as well as the edit, approve and reject buttons, the image and a progress
 * bar. setViewModel stores the model. executeBindings then registers observers on three LiveData
 * values in slots 0 to 2: editable, prescription and approvable. A later change to any of them
 * arrives through onFieldChange, which sets that value's own dirty bit and triggers a new pass.
 * Each pass recomputes only the groups whose LiveData, view model or invalidate-all bit changed.
 * The prescription group also derives two local bits from the institute id, and these decide
 * whether the department line is visible.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ForwardEntityDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteDepartmentDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.RxRejectReasonDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import adapter.BindingAdapters;
import app.menu.UserPrefs;
import app.prescription.PrescriptionViewModel;
import app.util.CommonUtils;
import app.util.UiUtils;

public class PrescriptionDetailBinding extends AbstractPrescriptionDetailBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INT_VIEWS = new SparseIntArray();
    /**
     * These are views that have binding expressions but are not exposed by the base class; the
     * constructor captures each one from a fixed slot.
     */
    private final ScrollView scrollRoot;
    private final TextView tvCreatedBy;
    private final TextView tvForwardedBy;
    private final TextView tvApproval;
    private final TextView tvCapturedStatus;
    private final TextView tvCapturedAt;
    private final TextView tvDoctor;
    private final TextView tvChamber;
    private final TextView tvInstitute;
    private final TextView tvDepartment;
    private final TextView tvCapturedFrom;
    private final TextView tvPrescriptionType;
    private final TextView tvRejectReason;

    // values
    private long mDirtyFlags = -1;

    static {
        // ll_product and ll_competitor_product have no binding expression, so they are found by id
        // and placed in slots 18 and 19.
        SPARSE_INT_VIEWS.put(R.id.ll_product, 18);
        SPARSE_INT_VIEWS.put(R.id.ll_competitor_product, 19);
    }

    public PrescriptionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots in all: slots 0 to 17 come from binding tags, and slots 18 and 19 come from the
        // id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, SPARSE_INT_VIEWS));
    }

    private PrescriptionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots used by updateLiveDataRegistration and
        // onFieldChange. Observing another LiveData needs this count raised, together with a new
        // onFieldChange case and a new dirty bit.
        super(bindingComponent, root, 3, (Button) bindings[16], (Button) bindings[15], (Button) bindings[17],
                (ImageView) bindings[13], (LinearLayout) bindings[19], (LinearLayout) bindings[18],
                (ProgressBar) bindings[14]);
        this.btnApprove.setTag(null);
        this.btnEdit.setTag(null);
        this.btnReject.setTag(null);
        this.ivImage.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvCreatedBy = (TextView) bindings[1];
        this.tvCreatedBy.setTag(null);
        this.tvForwardedBy = (TextView) bindings[10];
        this.tvForwardedBy.setTag(null);
        this.tvApproval = (TextView) bindings[11];
        this.tvApproval.setTag(null);
        this.tvCapturedStatus = (TextView) bindings[12];
        this.tvCapturedStatus.setTag(null);
        this.tvCapturedAt = (TextView) bindings[2];
        this.tvCapturedAt.setTag(null);
        this.tvDoctor = (TextView) bindings[3];
        this.tvDoctor.setTag(null);
        this.tvChamber = (TextView) bindings[4];
        this.tvChamber.setTag(null);
        this.tvInstitute = (TextView) bindings[5];
        this.tvInstitute.setTag(null);
        this.tvDepartment = (TextView) bindings[6];
        this.tvDepartment.setTag(null);
        this.tvCapturedFrom = (TextView) bindings[7];
        this.tvCapturedFrom.setTag(null);
        this.tvPrescriptionType = (TextView) bindings[8];
        this.tvPrescriptionType.setTag(null);
        this.tvRejectReason = (TextView) bindings[9];
        this.tvRejectReason.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, which every update mask includes, so the first pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable PrescriptionViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x8 is part of all three group masks, so a new model makes the next pass re-read and
        // re-register all three LiveData values against it.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock; bits set by LiveData callbacks during
        // this pass are kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrescriptionViewModel viewModel = this.mViewModel;
        // Locals keep their null or false defaults when their group's bits are clear, but each one
        // is written to views only inside a block guarded by the same mask that computed it.
        Boolean viewModelEditableValue = null;
        Boolean viewModelApprovableValue = null;
        String viewModelPrescriptionCapturedFrom = null;
        String viewModelPrescriptionCapturedAt = null;
        List<ForwardEntityDTO> viewModelPrescriptionForwardList = null;
        Boolean viewModelPrescriptionIsApproved = null;
        String viewModelPrescriptionDepartmentName = null;
        String createdByText = null;
        String forwardedByText = null;
        String doctorText = null;
        String chamberText = null;
        String instituteText = null;
        String prescriptionTypeText = null;
        String rejectReasonText = null;
        boolean rejectReasonExists = false;
        boolean forwardedByExists = false;
        boolean instituteIdExists = false;
        boolean imageEmpty = false;
        boolean imageNotEmpty = false;

        // 0x1f covers bits 0 to 4. Each inner mask combines one LiveData bit with the view-model
        // bit 0x8 and invalidate-all 0x10; for example, 0x19 is 0x1 | 0x8 | 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelEditable = null;
                if (viewModel != null) {
                    // read viewModel.editable
                    viewModelEditable = viewModel.getEditable();
                }
                // With a null model this registers null, which drops any observer left in slot 0
                // from a previous model; slots 1 and 2 below behave the same way.
                updateLiveDataRegistration(0, viewModelEditable);
                if (viewModelEditable != null) {
                    // The current value is read once per pass; an unset LiveData gives null, which
                    // is passed unchanged to setVisible for btnEdit.
                    viewModelEditableValue = viewModelEditable.getValue();
                }
            }
            // 0x1a is prescription (0x2), view model (0x8) or invalidate-all (0x10); this whole
            // group is rebuilt from one PrescriptionDTO snapshot.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<PrescriptionDTO> viewModelPrescription = null;
                if (viewModel != null) {
                    // read viewModel.prescription
                    viewModelPrescription = viewModel.getPrescription();
                }
                updateLiveDataRegistration(1, viewModelPrescription);
                PrescriptionDTO viewModelPrescriptionValue = null;
                if (viewModelPrescription != null) {
                    viewModelPrescriptionValue = viewModelPrescription.getValue();
                }
                ChamberDTO viewModelPrescriptionChamber = null;
                InstituteDepartmentDTO viewModelPrescriptionDepartment = null;
                DoctorDTO viewModelPrescriptionDoctor = null;
                RxRejectReasonDTO viewModelPrescriptionRejectReason = null;
                String viewModelPrescriptionImage = null;
                PrescriptionTypeDTO viewModelPrescriptionPrescriptionType = null;
                UserDTO viewModelPrescriptionUser = null;
                InstituteDTO viewModelPrescriptionInstitute = null;
                UserDTO viewModelPrescriptionForwardedBy = null;
                // With no prescription value every field below stays null. The texts then fall
                // back to their dummy or empty formats, and the reject-reason, forwarder and
                // capture-source lines get false visibility.
                if (viewModelPrescriptionValue != null) {
                    viewModelPrescriptionCapturedFrom = viewModelPrescriptionValue.getCapturedFrom();
                    viewModelPrescriptionChamber = viewModelPrescriptionValue.getChamber();
                    viewModelPrescriptionForwardList = viewModelPrescriptionValue.getForwardList();
                    viewModelPrescriptionDepartment = viewModelPrescriptionValue.getDepartment();
                    viewModelPrescriptionCapturedAt = viewModelPrescriptionValue.getCapturedAt();
                    viewModelPrescriptionUser = viewModelPrescriptionValue.getUser();
                    viewModelPrescriptionInstitute = viewModelPrescriptionValue.getInstitute();
                    viewModelPrescriptionDoctor = viewModelPrescriptionValue.getDoctor();
                    viewModelPrescriptionRejectReason = viewModelPrescriptionValue.getRejectReason();
                    viewModelPrescriptionImage = viewModelPrescriptionValue.getImage();
                    viewModelPrescriptionPrescriptionType = viewModelPrescriptionValue.getPrescriptionType();
                    viewModelPrescriptionForwardedBy = viewModelPrescriptionValue.getForwardedBy();
                    viewModelPrescriptionIsApproved = viewModelPrescriptionValue.getIsApproved();
                }
                // read UserPrefs.formatUserNameAndCode(viewModel.prescription.user)
                createdByText = UserPrefs.formatUserNameAndCode(getRoot().getContext(), viewModelPrescriptionUser);
                // read !(viewModel.prescription.rejectReason == null)
                rejectReasonExists = !((viewModelPrescriptionRejectReason) == (null));
                // Both results are kept: the image view and progress bar use the non-empty result,
                // while tvCapturedStatus uses the empty one.
                imageEmpty = CommonUtils.isEmpty(viewModelPrescriptionImage);
                imageNotEmpty = CommonUtils.isNotEmpty(viewModelPrescriptionImage);
                // read UserPrefs.formatUserNameAndCode(viewModel.prescription.forwardedBy)
                forwardedByText = UserPrefs.formatUserNameAndCode(getRoot().getContext(), viewModelPrescriptionForwardedBy);
                // read !(viewModel.prescription.forwardedBy == null)
                forwardedByExists = !((viewModelPrescriptionForwardedBy) == (null));
                String viewModelPrescriptionChamberName = null;
                if (viewModelPrescriptionChamber != null) {
                    // read viewModel.prescription.chamber.name
                    viewModelPrescriptionChamberName = viewModelPrescriptionChamber.getName();
                }
                if (viewModelPrescriptionDepartment != null) {
                    // read viewModel.prescription.department.name
                    viewModelPrescriptionDepartmentName = viewModelPrescriptionDepartment.getName();
                }
                Long viewModelPrescriptionInstituteId = null;
                String viewModelPrescriptionInstituteName = null;
                if (viewModelPrescriptionInstitute != null) {
                    // read viewModel.prescription.institute.name
                    viewModelPrescriptionInstituteName = viewModelPrescriptionInstitute.getName();
                    // read viewModel.prescription.institute.id
                    viewModelPrescriptionInstituteId = viewModelPrescriptionInstitute.getId();
                }
                String viewModelPrescriptionDoctorName = null;
                if (viewModelPrescriptionDoctor != null) {
                    // read viewModel.prescription.doctor.name
                    viewModelPrescriptionDoctorName = viewModelPrescriptionDoctor.getName();
                }
                String viewModelPrescriptionRejectReasonReason = null;
                if (viewModelPrescriptionRejectReason != null) {
                    // read viewModel.prescription.rejectReason.reason
                    viewModelPrescriptionRejectReasonReason = viewModelPrescriptionRejectReason.getReason();
                }
                String viewModelPrescriptionPrescriptionTypeName = null;
                if (viewModelPrescriptionPrescriptionType != null) {
                    // read viewModel.prescription.prescriptionType.name
                    viewModelPrescriptionPrescriptionTypeName = viewModelPrescriptionPrescriptionType.getName();
                }
                // dummyIfEmpty lets a missing chamber, institute, doctor or type name show the
                // dummy text inside its label format.
                String chamberNameOrDummy = UiUtils.dummyIfEmpty(getRoot().getContext(), viewModelPrescriptionChamberName);
                String instituteNameOrDummy = UiUtils.dummyIfEmpty(getRoot().getContext(), viewModelPrescriptionInstituteName);
                // read !(viewModel.prescription.institute.id == null)
                instituteIdExists = !((viewModelPrescriptionInstituteId) == (null));
                String doctorNameOrDummy = UiUtils.dummyIfEmpty(getRoot().getContext(), viewModelPrescriptionDoctorName);
                // read @string/prescription_reject_reason_tv
                rejectReasonText = this.tvRejectReason.getResources().getString(R.string.prescription_reject_reason_tv, viewModelPrescriptionRejectReasonReason);
                String prescriptionTypeNameOrDummy = UiUtils.dummyIfEmpty(getRoot().getContext(), viewModelPrescriptionPrescriptionTypeName);
                // Bit 0x40 records that the institute id exists and bit 0x20 that it is null. Both
                // live only in this local copy and never reach mDirtyFlags.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (instituteIdExists) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                chamberText = this.tvChamber.getResources().getString(R.string.chamber_tv, chamberNameOrDummy);
                instituteText = this.tvInstitute.getResources().getString(R.string.institute_tv, instituteNameOrDummy);
                doctorText = this.tvDoctor.getResources().getString(R.string.doctor_tv, doctorNameOrDummy);
                prescriptionTypeText = this.tvPrescriptionType.getResources().getString(R.string.prescription_type_tv, prescriptionTypeNameOrDummy);
            }
            // 0x1c is approvable (0x4), view model (0x8) or invalidate-all (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> viewModelApprovable = null;
                if (viewModel != null) {
                    // read viewModel.approvable
                    viewModelApprovable = viewModel.getApprovable();
                }
                updateLiveDataRegistration(2, viewModelApprovable);
                if (viewModelApprovable != null) {
                    viewModelApprovableValue = viewModelApprovable.getValue();
                }
            }
        }
        // read viewModel.canViewDepartment, only when the institute id is set
        boolean departmentVisible = (dirtyFlags & 0x40L) != 0 && viewModel != null ? viewModel.getCanViewDepartment() : false;
        // The department line needs bit 0x40 and a non-null model to consult canViewDepartment,
        // and this check forces false when the prescription group did not run or the id is null.
        // Example: an institute id of 7 with canViewDepartment true shows the line, while a null
        // id hides it whatever the permission.
        if ((dirtyFlags & 0x1aL) == 0 || !instituteIdExists) {
            departmentVisible = false;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Approve and reject share one visibility value, so they show or hide together.
            BindingAdapters.setVisible(this.btnApprove, viewModelApprovableValue);
            BindingAdapters.setVisible(this.btnReject, viewModelApprovableValue);
        }
        // Only the editable value and the model bits affect btnEdit, so a prescription change
        // leaves it as it is.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.btnEdit, viewModelEditableValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setVisible(this.ivImage, imageNotEmpty);
            BindingAdapters.setFormattedText(this.tvCreatedBy, this.tvCreatedBy.getResources().getString(R.string.created_by_tv),
                    createdByText);
            BindingAdapters.setVisible(this.tvForwardedBy, forwardedByExists);
            BindingAdapters.setFormattedText(this.tvForwardedBy, this.tvForwardedBy.getResources().getString(R.string.common_forwarded_by),
                    forwardedByText);
            // The approval text depends on both isApproved and the forward list, so a change in
            // either one alters what is shown.
            BindingAdapters.setApprovalStatus(this.tvApproval, viewModelPrescriptionIsApproved, viewModelPrescriptionForwardList);
            BindingAdapters.setVisible(this.tvCapturedStatus, imageEmpty);
            // capturedAt is passed as its raw string, for setDateText to present.
            BindingAdapters.setDateText(this.tvCapturedAt, viewModelPrescriptionCapturedAt);
            BindingAdapters.setText(this.tvDoctor, doctorText);
            BindingAdapters.setText(this.tvChamber, chamberText);
            BindingAdapters.setText(this.tvInstitute, instituteText);
            // departmentVisible can be true only when the prescription has an institute id, and
            // the department name set next comes from that same snapshot.
            BindingAdapters.setVisible(this.tvDepartment, departmentVisible);
            BindingAdapters.setFormattedText(this.tvDepartment, this.tvDepartment.getResources().getString(R.string.institute_department_tv),
                    viewModelPrescriptionDepartmentName);
            // The capture-source line follows instituteIdExists, the same condition the department
            // line also requires.
            BindingAdapters.setVisible(this.tvCapturedFrom, instituteIdExists);
            BindingAdapters.setFormattedText(this.tvCapturedFrom, this.tvCapturedFrom.getResources().getString(R.string.captured_from_tv),
                    viewModelPrescriptionCapturedFrom);
            BindingAdapters.setText(this.tvPrescriptionType, prescriptionTypeText);
            BindingAdapters.setVisible(this.tvRejectReason, rejectReasonExists);
            BindingAdapters.setText(this.tvRejectReason, rejectReasonText);
            // The progress bar follows the image view's visibility, both keyed on a non-empty
            // image.
            BindingAdapters.setVisible(this.progressBar, imageNotEmpty);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every group mask contains 0x10, so this alone refreshes all views and re-registers
            // all three LiveData values.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true between a setter, LiveData change or invalidateAll and the pass that
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called through onFieldChange when the editable LiveData in slot 0 changes. fieldId 0 stands
     * for a change of the whole value, and returning true makes the base binding request a rebind.
     */
    private boolean onChangeEditable(LiveData<Boolean> ignored, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 callback: a new prescription value sets bit 0x2, so only the prescription group and
     * its views are redone.
     */
    private boolean onChangePrescription(LiveData<PrescriptionDTO> ignored, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is editable, 1 is
        // prescription and 2 is approvable. Each cast depends on its slot holding that LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeEditable((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangePrescription((LiveData<PrescriptionDTO>) object, fieldId);
            case 2:
                return onChangeApprovable((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 2 callback: a new approvable value sets bit 0x4, which refreshes only the approve and
     * reject buttons.
     */
    private boolean onChangeApprovable(LiveData<Boolean> ignored, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.editable
        flag 1 (0x2L): viewModel.prescription
        flag 2 (0x4L): viewModel.approvable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.prescription.institute.id == null
        flag 6 (0x40L): viewModel.prescription.institute.id != null
    flag mapping end*/

}
