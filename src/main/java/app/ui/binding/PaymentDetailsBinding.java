/*
 * Fills a scrolling payment detail screen from the payment that the view model currently selects,
 * plus a separately set collector name. The selected payment is a LiveData that executeBindings
 * registers as observable slot 0, so later value changes come back through onFieldChange, set a
 * dirty bit and trigger another pass. The dirty bits split the work: payment bits refresh seven
 * text views together, the collector bit refreshes only its own line, and a full invalidation
 * refreshes both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.seliconPlus.dblPharma.R;

import adapter.BindingAdapters;
import app.payment2.PaymentViewModel;
import app.util.DateUtils;

public class PaymentDetailsBinding extends PaymentDetailsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView collectedByText;
    @NonNull
    private final TextView chemistNameText;
    @NonNull
    private final TextView paymentMethodText;
    @NonNull
    private final TextView depotText;
    @NonNull
    private final TextView collectionDateText;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView approvedText;
    @NonNull
    private final TextView noteText;

    // dirty flag
    private long dirtyFlags = -1;

    public PaymentDetailsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped: index 0 is the scroll root and indices 1 to 8 are the eight text
        // views, in the order the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private PaymentDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the selected-payment LiveData observed at id 0.
        super(bindingComponent, root, 1);

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.chemistNameText = (TextView) bindings[1];
        this.chemistNameText.setTag(null);
        this.collectedByText = (TextView) bindings[2];
        this.collectedByText.setTag(null);
        this.collectionDateText = (TextView) bindings[3];
        this.collectionDateText.setTag(null);
        this.paymentMethodText = (TextView) bindings[4];
        this.paymentMethodText.setTag(null);
        this.depotText = (TextView) bindings[5];
        this.depotText.setTag(null);
        this.amountText = (TextView) bindings[6];
        this.amountText.setTag(null);
        this.approvedText = (TextView) bindings[7];
        this.approvedText.setTag(null);
        this.noteText = (TextView) bindings[8];
        this.noteText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks everything dirty; it is part of both masks in executeBindings, which is
            // how the first pass after construction fills every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field, so any other id is ignored and reports no
                // change.
                return onChangePaymentData((LiveData<PaymentDto>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePaymentData(LiveData<PaymentDto> LiveData, int fieldId) {
        // Returning true tells the base class to schedule a rebind; only field id 0 sets bit 0x1,
        // and other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUserNameAndCode(@Nullable String collectedBy) {

        this.collectedBy = collectedBy;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // A new view model sets 0x4, which lies in the payment mask, so the next pass re-reads
            // getSelectedPayment and moves the observer to the new LiveData.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String collectedBy = null;
        PaymentDto payment = null;
        String chemistName = null;
        String paymentMethod = null;
        String depot = null;
        String collectionDate = null;
        Double amount = null;
        Boolean isApproved = null;
        String note = null;
        String sTemp = null;

        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets its
            // bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        collectedBy = this.collectedBy;
        PaymentViewModel viewModel = this.viewModel;

        // Example: after setUserNameAndCode alone the flags are 0x2; 0x2 & 0xA is nonzero but 0x2
        // & 0xD is zero, so only the collector line is redrawn.
        long dirtyFlagsForCollectedBy = dirtyFlags & 0xAL;
        long dirtyFlagsForPayment = dirtyFlags & 0xDL;

        if (dirtyFlagsForPayment != 0) {
            LiveData<PaymentDto> selectedPayment = null;
            if (viewModel != null) {
                selectedPayment = viewModel.getSelectedPayment();
            }

            // Registering on every payment pass keeps slot 0 pointed at the current view model's
            // LiveData; with a null view model, null is registered and nothing is observed.
            updateLiveDataRegistration(0, selectedPayment);

            if (selectedPayment != null) {
                payment = selectedPayment.getValue();
            }

            // Each nested object is null-checked, so a payment missing its chemist, method or
            // depot leaves that value null instead of throwing.
            if (payment != null) {
                note = payment.getNote();
                PaymentDto.ChemistDto chemist = payment.getChemist();
                isApproved = payment.getApproved();
                PaymentDto.PaymentMethodDto paymentMethodDto = payment.getMethod();
                amount = payment.getAmount();
                sTemp = payment.getPaidAt();
                PaymentDto.DepotDto depotDto = payment.getDepot();
                if (chemist != null) {
                    chemistName = chemist.getName();
                }
                if (paymentMethodDto != null) {
                    paymentMethod = paymentMethodDto.getName();
                }
                if (depotDto != null) {
                    depot = depotDto.getName();
                }
            }
            // formatted even when no payment is loaded
            collectionDate = DateUtils.formatDate(sTemp);
        }

        if (dirtyFlagsForPayment != 0) {
            BindingAdapters.setText(chemistNameText, chemistName);
            // The labelled lines combine a format string resource with the extracted value; all
            // seven payment views are written together whenever any payment bit is set.
            BindingAdapters.setFormattedText(collectionDateText, collectionDateText.getResources().getString(R.string.collection_date_tv), collectionDate);
            BindingAdapters.setFormattedText(paymentMethodText, paymentMethodText.getResources().getString(R.string.payment_method_tv), paymentMethod);
            BindingAdapters.setFormattedText(depotText, depotText.getResources().getString(R.string.common_depot_tv), depot);
            BindingAdapters.setAmount(amountText, amount);
            BindingAdapters.setApprovalStatus(approvedText, isApproved);
            BindingAdapters.setText(noteText, note);
        }
        if (dirtyFlagsForCollectedBy != 0) {
            // The collector line is written only when bit 0x2 or 0x8 is set, whether or not a
            // payment is loaded.
            BindingAdapters.setFormattedText(collectedByText, collectedByText.getResources().getString(R.string.collected_by_tv), collectedBy);
        }
    }
}
