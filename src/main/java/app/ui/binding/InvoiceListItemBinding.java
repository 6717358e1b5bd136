/*
 * Binds one invoice list row: three setters store a creator name, remarks and an InvoiceListDto,
 * each setting its own dirty bit, and executeBindings writes only the text views whose inputs
 * changed. The DTO feeds the chemist name, the created-at line, the depot line and the net payable
 * amount, while the creator name and remarks feed one view each. Nothing is observed, so the row
 * changes only when a setter is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import adapter.BindingAdapters;
import app.util.DateUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;

public class InvoiceListItemBinding extends InvoiceListItemBase  {

    /**
     * No includes and no ID lookups: all seven views, slot 0 the row layout and slots 1 to 6 the
     * text views, are located through their tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView chemistNameText;
    private final TextView createdByText;
    private final TextView createdAtText;
    private final TextView depotText;
    private final TextView remarksText;
    private final TextView netPayableText;

    public InvoiceListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InvoiceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.chemistNameText = (TextView) bindings[1];
        this.chemistNameText.setTag(null);
        this.createdByText = (TextView) bindings[2];
        this.createdByText.setTag(null);
        this.createdAtText = (TextView) bindings[3];
        this.createdAtText.setTag(null);
        this.depotText = (TextView) bindings[4];
        this.depotText.setTag(null);
        this.remarksText = (TextView) bindings[5];
        this.remarksText.setTag(null);
        this.netPayableText = (TextView) bindings[6];
        this.netPayableText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask below (0x9, 0xa, 0xc), so a full invalidation rewrites
                // all six text views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCreatedBy(String createdBy) {
            // Bit 0x1 makes the next pass rewrite only the created-by text.
            this.mCreatedBy = createdBy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setRemarks(String remarks) {
            // Bit 0x2 makes the next pass rewrite only the remarks text.
            this.mRemarks = remarks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setDto(InvoiceListDto Dto) {
            // Bit 0x4 makes the next pass rewrite the four DTO-driven views, reading the nested
            // chemist and depot objects again.
            this.mDto = Dto;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String createdBy = mCreatedBy;
        String remarks = mRemarks;
        InvoiceListDto dto = mDto;
        String dtoChemistName = null;
        String dtoDepotName = null;
        Double dtoNetPayable;
        String createdAtString;

        // 0xc is the DTO bit plus full invalidation. A null DTO leaves the chemist name, depot
        // name and net payable null, while the created-at value is still passed, as null, through
        // DateUtils.parseDate and formatDate.
        if ((dirtyFlags & 0xcL) != 0) {
            InvoiceListDto.ChemistDto dtoChemist;
            String dtoCreatedAt;
            InvoiceListDto.DepotDto dtoDepot;
                if (dto != null) {
                    dtoChemist = dto.getChemist();
                    dtoCreatedAt = dto.getCreatedAt();
                    dtoNetPayable = dto.getNetPayable();
                    dtoDepot = dto.getDepot();
                } else {
                    dtoChemist = null;
                    dtoCreatedAt = null;
                    dtoNetPayable = null;
                    dtoDepot = null;
                }

                // A DTO without a chemist or depot yields a null name rather than throwing.
                dtoChemistName = dtoChemist != null ? dtoChemist.getName() : null;
                Calendar dtoCreatedAtCalendar = DateUtils.parseDate(dtoCreatedAt);

                if (dtoDepot != null) {
                    dtoDepotName = dtoDepot.getName();
                }

                String dtoCreatedAtFormatted = DateUtils.formatDate(dtoCreatedAtCalendar);
                // The formatted date fills the created_at_tv resource pattern through getString's
                // format arguments.
                createdAtString = this.createdAtText.getResources().getString(R.string.created_at_tv, dtoCreatedAtFormatted);
        } else {
            createdAtString = null;
            dtoNetPayable = null;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setText(this.chemistNameText, dtoChemistName);
            BindingAdapters.setText(this.createdAtText, createdAtString);
            // The depot name goes through the common_depot_tv pattern, while the chemist name is
            // set as is.
            BindingAdapters.setFormattedText(this.depotText, this.depotText.getResources().getString(R.string.common_depot_tv), dtoDepotName);
            // The boxed amount is passed unchanged, so a null net payable reaches setAmount as
            // null.
            BindingAdapters.setAmount(this.netPayableText, dtoNetPayable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setFormattedText(this.createdByText, this.createdByText.getResources().getString(R.string.created_by_tv), createdBy);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Remarks go straight to setText rather than through BindingAdapters.
            this.remarksText.setText(remarks);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
