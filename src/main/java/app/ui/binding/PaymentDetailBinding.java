/*
 * Fills a payment detail screen from the PaymentDTO held in a PaymentDetailViewModel's LiveData
 * and drives an included approve layout. setViewModel marks the binding dirty. executeBindings
 * then registers an observer on the payment LiveData, so a new payment value comes back through
 * onFieldChange and triggers another pass. Each pass unpacks the payment into local values,
 * formats the user, date and bank account with helper classes, and writes every text and
 * visibility together. It then lets the approve layout run its own pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapter.BindingAdapters;
import app.menu.BankAccountFormatter;
import app.menu.UserPrefs;
import payment.PaymentDetailViewModel;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.PaymentApprovalDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class PaymentDetailBinding extends PaymentDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 14 slots, and approve_layout is included under the content layout in slot 1
        // and stored in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
                1,
                new String[]{"approve_layout"},
                new int[]{13},
                new int[]{R.layout.approve_layout});
        sViewsWithIds = null;
    }

    // views
    private final ScrollView scrollView;
    private final LinearLayout contentLayout;
    private final TextView statusView;
    private final TextView noteView;
    private final TextView chemistNameView;
    private final TextView collectedByView;
    private final TextView collectionDateView;
    private final TextView approvalListLabelView;
    private final TextView paymentMethodView;
    private final TextView bankAccountView;
    private final TextView amountView;

    /**
     * The bits are 0x1 for an approve layout change, 0x2 for the payment LiveData, 0x4 for the
     * view model and 0x8 for a full refresh. All bits start set until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public PaymentDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PaymentDetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 2 counts the local field ids: 0 for the approve layout and 1 for the payment
        // LiveData.
        super(bindingComponent, root, 2,
                (ApproveLayoutBinding) bindings[13],
                (Button) bindings[12],
                (LinearLayout) bindings[6]);

        this.setContainedBinding(this.approveLayout);
        this.editButton.setTag(null);
        this.approvalLayout.setTag(null);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.contentLayout = ((LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.statusView = (TextView) bindings[10];
        this.statusView.setTag(null);
        this.noteView = (TextView) bindings[11];
        this.noteView.setTag(null);
        this.chemistNameView = (TextView) bindings[2];
        this.chemistNameView.setTag(null);
        this.collectedByView = (TextView) bindings[3];
        this.collectedByView.setTag(null);
        this.collectionDateView = (TextView) bindings[4];
        this.collectionDateView.setTag(null);
        this.approvalListLabelView = (TextView) bindings[5];
        this.approvalListLabelView.setTag(null);
        this.paymentMethodView = (TextView) bindings[7];
        this.paymentMethodView.setTag(null);
        this.bankAccountView = (TextView) bindings[8];
        this.bankAccountView.setTag(null);
        this.amountView = (TextView) bindings[9];
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (approveLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 falls in the 0xe mask of executeBindings, so one full refresh rewrites every
            // view.
            dirtyFlags = 8;
        }
        approveLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onApprovalLayoutChanged((ApproveLayoutBinding) object, fieldId);
            case 1:
                return onPaymentChanged((LiveData<PaymentDTO>) object, fieldId);
        }
        return false;
    }

    private boolean onApprovalLayoutChanged(ApproveLayoutBinding ApprovalLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 lies outside 0xe, so an approve layout change schedules a pass that
                // writes none of this binding's own views and only runs the child's pass.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onPaymentChanged(LiveData<PaymentDTO> Payment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // This is reached through the observer registered under id 1, and the pass it
                // schedules re-reads the LiveData value and rewrites all views.
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.approveLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(PaymentDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PaymentDetailViewModel viewModel = this.viewModel;
        boolean canApprove = false;
        Boolean canEdit = null;
        // 0xe joins the payment, view model and full refresh bits; every view here depends on the
        // one payment, so this single mask decides whether all of them are written.
        long bindingFlags = dirtyFlags & 0xeL;
        List<PaymentApprovalDTO> paymentApprovalList;
        String paymentNote;
        Double paymentAmount;
        boolean approvalListNotEmpty;
        String collectionDate;
        String collectedBy;
        String bankAccountText;
        Boolean paymentIsApproved;
        boolean hasBankAccount;
        String paymentMethodName;
        String chemistName;

        if (bindingFlags != 0L) {
            LiveData<PaymentDTO> viewModelPayment;
            if (viewModel != null) {
                viewModelPayment = viewModel.getPayment();
            } else {
                viewModelPayment = null;
            }
            // Re-registering under id 1 on every pass means a replaced view model's LiveData stops
            // driving this binding, and a null value drops the observer.
            updateLiveDataRegistration(1, viewModelPayment);

            PaymentDTO payment;
            if (viewModelPayment != null) {
                payment = viewModelPayment.getValue();
            } else {
                payment = null;
            }

            PaymentMethodDTO paymentMethod;
            String paymentCollectionTime;
            Boolean paymentCanApprove;
            BankAccountDTO paymentBankAccount;
            ChemistDTO paymentChemist;
            UserDTO paymentUser;
            // Without a payment (null view model, null LiveData or no value yet) every field is
            // null and canApprove stays false.
            if (payment != null) {
                paymentApprovalList = payment.getApprovalList();
                paymentMethod = payment.getPaymentMethod();
                paymentCollectionTime = payment.getCollectionTime();
                paymentCanApprove = payment.getCanApprove();
                paymentNote = payment.getNote();
                paymentBankAccount = payment.getBankAccount();
                paymentChemist = payment.getChemist();
                canEdit = payment.getCanEdit();
                paymentUser = payment.getUser();
                paymentAmount = payment.getAmount();
                paymentIsApproved = payment.getIsApproved();
            } else {
                paymentIsApproved = null;
                paymentApprovalList = null;
                paymentMethod = null;
                paymentCollectionTime = null;
                paymentCanApprove = null;
                paymentNote = null;
                paymentBankAccount = null;
                paymentChemist = null;
                canEdit = null;
                paymentUser = null;
                paymentAmount = null;
            }

            // The helpers receive the possibly null values unchanged, and hasBankAccount is taken
            // from the DTO, not from the formatted text.
            approvalListNotEmpty = CommonUtils.isNotEmpty(paymentApprovalList);
            collectionDate = DateUtils.formatDate(paymentCollectionTime);
            // safeUnbox turns a null Boolean into false, so a payment without the flag hides the
            // approve action.
            canApprove = ViewDataBinding.safeUnbox(paymentCanApprove);
            bankAccountText = BankAccountFormatter.formatBankAccount(getRoot().getContext(), paymentBankAccount);
            hasBankAccount = paymentBankAccount != null;
            collectedBy = UserPrefs.formatUserNameAndCode(getRoot().getContext(), paymentUser);
            paymentMethodName = paymentMethod != null ? paymentMethod.getName() : null;
            chemistName = paymentChemist != null ? paymentChemist.getName() : null;
        } else {
            paymentIsApproved = null;
            paymentApprovalList = null;
            chemistName = null;
            collectionDate = null;
            paymentMethodName = null;
            paymentNote = null;
            collectedBy = null;
            bankAccountText = null;
            paymentAmount = null;
            hasBankAccount = false;
            approvalListNotEmpty = false;
        }

        if (bindingFlags != 0L) {
            this.approveLayout.setShowApprove(canApprove);
            // canEdit is passed as a Boolean that may be null, and how null is shown is left to
            // BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.editButton, canEdit);
            // The approval container and its label share one condition, so they appear and
            // disappear together.
            BindingAdapters.setVisible(this.approvalLayout, approvalListNotEmpty);
            BindingAdapters.setApprovalStatus(this.statusView, paymentIsApproved, paymentApprovalList);
            BindingAdapters.setText(this.noteView, paymentNote);
            BindingAdapters.setText(this.chemistNameView, chemistName);
            BindingAdapters.setFormattedText(
                    this.collectedByView,
                    collectedByView.getResources().getString(R.string.collected_by_tv),
                    collectedBy);
            BindingAdapters.setFormattedText(
                    this.collectionDateView,
                    collectionDateView.getResources().getString(R.string.collection_date_tv),
                    collectionDate);
            BindingAdapters.setVisible(this.approvalListLabelView, approvalListNotEmpty);
            BindingAdapters.setFormattedText(
                    this.paymentMethodView,
                    paymentMethodView.getResources().getString(R.string.payment_method_tv),
                    paymentMethodName);
            // Visibility depends on whether the DTO is present, while the text below is still
            // formatted and set when it is absent.
            BindingAdapters.setVisible(this.bankAccountView, hasBankAccount);
            BindingAdapters.setFormattedText(
                    this.bankAccountView,
                    bankAccountView.getResources().getString(R.string.bank_account_tv),
                    bankAccountText);
            BindingAdapters.setAmount(this.amountView, paymentAmount);
        }

        // The child runs after setShowApprove so the approve layout applies the new value within
        // this pass.
        ViewDataBinding.executeBindingsOn(approveLayout);
    }
}
