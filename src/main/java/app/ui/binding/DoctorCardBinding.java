/*
 * Binds a doctor card. Nine boolean flags and a Doctor each set their own dirty bit, and an
 * included add-chamber layout is tracked as local field 0. executeBindings turns these into
 * visibility and text for buttons, sections, dividers and names. Several views depend on pairs of
 * flags, so the pass first derives intermediate values and records the branch it chose in higher
 * bits of its local mask (0x2000 and up), then applies the views. The included binding is executed
 * at the end of every pass and takes part in pending checks and full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;
import app.model.DetailBundle;
import formatter.DoctorFormatter;
import app.entity.Doctor;
import app.util.CommonUtils;

public class DoctorCardBinding extends DoctorCardBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout cardLayout;
    private final LinearLayout chamberLayout;
    private final View dividerView;
    private final View bottomDividerView;
    /**
     * Bits: 1 included layout, 2 active, 4 visibleFlag, 8 showPhone, 0x10 showEmail, 0x40
     * showRemark, 0x80 showDeleteButton, 0x100 showChamber, 0x200 showAddress, 0x400 doctor, 0x800
     * showEditButton, 0x1000 full rebind.
     */
    private long dirtyFlags;

    static {
        // Fifteen slots; slot 2, the chamber layout, hosts the add-chamber include at slot 13, and
        // the doctor image has only an id and sits at slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"doctor_list_add_chamber_layout"}, new int[]{13}, new int[]{com.dalveno.seliconPlus.dblPharma.R.layout.doctor_list_add_chamber_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalveno.seliconPlus.dblPharma.R.id.iv_doctor, 14);
    }

    public DoctorCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DoctorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for change notifications from the included
        // binding.
        super(bindingComponent, root, 1, (DoctorListAddChamberLayoutBinding) bindings[13], (Button) bindings[11], (Button) bindings[12], (CardView) bindings[0], (ImageView) bindings[14], (LinearLayout) bindings[8], (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        setContainedBinding(this.addChamberLayout);
        this.btnEdit.setTag(null);
        this.btnActive.setTag(null);
        this.cardView.setTag(null);
        this.llEmail.setTag(null);
        this.llCode.setTag(null);
        this.cardLayout = (LinearLayout) bindings[10];
        this.cardLayout.setTag(null);
        this.chamberLayout = (LinearLayout) bindings[2];
        this.chamberLayout.setTag(null);
        this.dividerView = (View) bindings[7];
        this.dividerView.setTag(null);
        this.bottomDividerView = (View) bindings[9];
        this.bottomDividerView.setTag(null);
        this.tvDesignation.setTag(null);
        this.tvDegree.setTag(null);
        this.tvSpeciality.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeChamberModel(DoctorListAddChamberLayoutBinding model, int fieldId) {
        // Only fieldId 0 marks the card dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChamberModel((DoctorListAddChamberLayoutBinding) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setDetail(DetailBundle listener) {
    }

    @Override
    public void setShowManageButton(boolean showEditButton) {
        this.showEditButton = showEditButton;
        synchronized (this) {
            this.dirtyFlags |= 0x800;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setShowChamber(boolean showChamber) {
        this.showChamber = showChamber;
        synchronized (this) {
            this.dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        synchronized (this) {
            this.dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setShowChamberButton(boolean showPhone) {
        this.showPhone = showPhone;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setShowEmail(boolean showEmail) {
        this.showEmail = showEmail;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setShowRemark(boolean showRemark) {
        this.showRemark = showRemark;
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
        synchronized (this) {
            this.dirtyFlags |= 0x400;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean active = this.active;
        boolean visibleFlag = this.visibleFlag;
        boolean showPhone = this.showPhone;
        boolean showEmail = this.showEmail;
        boolean showRemark = this.showRemark;
        boolean showDeleteButton = this.showDeleteButton;
        boolean showChamber = this.showChamber;
        boolean showAddress = this.showAddress;
        Doctor doctor = this.doctor;
        boolean showEditButton = this.showEditButton;
        boolean dividerVisible = false;
        // 0x1184 covers a full rebind plus showChamber, showDeleteButton and visibleFlag, which
        // are all the inputs of the delete and divider logic below.
        long chamberFlags = dirtyFlags & 0x1184L;
        boolean notShowChamber;
        if (chamberFlags != 0L) {
            notShowChamber = !showChamber;
            if (chamberFlags != 0L) {
                dirtyFlags |= notShowChamber ? 16384L : 8192L;
            }
        } else {
            notShowChamber = false;
        }
        // 0x1600 covers a full rebind plus showAddress and doctor, the inputs of the designation
        // visibility.
        long addressFlags = dirtyFlags & 0x1600L;
        boolean notShowAddress;
        if (addressFlags != 0L) {
            notShowAddress = !showAddress;
            if (addressFlags != 0L) {
                if (notShowAddress) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            notShowAddress = false;
        }
        String missingText = null;
        String displayText;
        boolean degreeVisible;
        boolean specialityVisible;
        boolean codeVisible;
        // 0x1400 is the doctor bit or a full rebind; a null doctor leaves degree, speciality and
        // code null, so those sections hide, and the formatter still receives null.
        if ((dirtyFlags & 0x1400L) != 0L) {
            String degree;
            String speciality;
            String code;
            if (doctor != null) {
                degree = doctor.getDegree();
                speciality = doctor.getSpeciality();
                code = doctor.getCode();
            } else {
                degree = null;
                speciality = null;
                code = null;
            }
            displayText = DoctorFormatter.getDisplayText(getRoot().getContext(), doctor);
            degreeVisible = CommonUtils.isNotEmpty(degree);
            specialityVisible = CommonUtils.isNotEmpty(speciality);
            codeVisible = CommonUtils.isNotEmpty(code);
        } else {
            displayText = null;
            degreeVisible = false;
            specialityVisible = false;
            codeVisible = false;
        }
        // The designation is only read when the address branch chose hidden (bit 0x40000);
        // missingText stays null, so a null doctor counts as empty.
        boolean designationVisible = (dirtyFlags & 0x40000L) != 0L ? CommonUtils.isNotEmpty(doctor != null ? doctor.getDesignation() : missingText) : false;
        long deleteFlags = dirtyFlags & 0x1184L;
        if (deleteFlags != 0L) {
            // The delete flag only counts while the chamber is hidden; showChamber true forces the
            // local copy to false.
            if (!notShowChamber) {
                showDeleteButton = false;
            }
            if (deleteFlags != 0L) {
                if (showDeleteButton) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            showDeleteButton = false;
        }
        long designationFlags = dirtyFlags & 0x1600L;
        // The designation shows only when the address is hidden and the designation is non-empty;
        // in every other case the value is cleared.
        if (designationFlags == 0L || !notShowAddress) {
            designationVisible = false;
        }
        // notVisibleFlag is only computed when the delete branch chose true (bit 0x10000),
        // otherwise it stays false.
        boolean notVisibleFlag = (dirtyFlags & 0x10000L) != 0L ? !visibleFlag : false;
        long dividerFlags = dirtyFlags & 0x1184L;
        // Example: showChamber false, showDeleteButton true and visibleFlag false keep the delete
        // flag true and set 0x10000, so dividerVisible becomes true; showChamber true or
        // visibleFlag true hides both views below.
        if (dividerFlags != 0L && showDeleteButton) {
            dividerVisible = notVisibleFlag;
        }
        // Each block below pairs one input bit with the full-rebind bit 0x1000, so a single flag
        // change updates only its own view.
        if ((dirtyFlags & 0x1008L) != 0L) {
            BindingAdapters.setVisible(this.addChamberLayout.getRoot(), showPhone);
        }
        if ((0x1800L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.btnEdit, showEditButton);
        }
        if ((0x1002L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.btnActive, active);
        }
        if ((0x1010L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.llEmail, showEmail);
        }
        if ((dirtyFlags & 0x1400L) != 0L) {
            BindingAdapters.setVisible(this.llCode, codeVisible);
            BindingAdapters.setVisible(this.tvDegree, degreeVisible);
            BindingAdapters.setVisible(this.tvSpeciality, specialityVisible);
            BindingAdapters.setText(this.tvName, displayText);
        }
        // This block uses the same mask as the delete logic, so cardLayout and the bottom divider
        // always move together.
        if (dividerFlags != 0L) {
            BindingAdapters.setVisible(this.cardLayout, dividerVisible);
            BindingAdapters.setVisible(this.bottomDividerView, dividerVisible);
        }
        if ((dirtyFlags & 0x1040L) != 0L) {
            // dividerView follows showRemark directly.
            BindingAdapters.setVisible(this.dividerView, showRemark);
        }
        if (designationFlags != 0L) {
            BindingAdapters.setVisible(this.tvDesignation, designationVisible);
        }
        // The included add-chamber binding is flushed on every pass, whichever bits were set.
        executeBindingsOn(this.addChamberLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The card is pending if its own mask or the included layout still has work.
        if (this.addChamberLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, the full-rebind bit included in every mask in executeBindings.
            this.dirtyFlags = 4096;
        }
        this.addChamberLayout.invalidateAll();
        requestRebind();
    }
}
