/*
 * Binds an OrderEntryViewModel to an order form with four included layouts (chemist, spinner,
 * product section, date) and its own customer and additional-discount panels, total and net
 * payable texts, a two-way remarks field and a collection date text. Each observed source and the
 * view model set their own bit in mDirtyFlags. executeBindings reads the view model's LiveData and
 * ObservableField values for the dirty groups, registers observers on them, writes the results to
 * views and included bindings, and then runs the included bindings' pending work.
 * setLifecycleOwner, invalidateAll and hasPendingBindings are forwarded to all four included
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.List;

import adapter.BindingAdapters;
import app.entity.Customer;
import app.entity.Product;
import app.order.ui.OrderEntryViewModel;
import app.util.UiUtils;
import app.util.DateUtils;
import util.AmountUtils;

public class OrderManageBinding extends OrderManageBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four layouts are included under the view at index 1 and take slots 8 to 11, which
        // match the casts in the private constructor.
        sIncludes.setIncludes(1, new String[]{"chemist_layout", "spinner_layout", "dms_order_manage_product_layout", "date_layout"}, new int[]{8, 9, 10, 11}, new int[]{R.layout.chemist_layout, R.layout.spinner_layout, R.layout.dms_order_manage_product_layout, R.layout.date_layout});
        // Views found by plain id get slots 12 to 21 in the bound-view array, and the constructor
        // casts those same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group_payment_type, 12);
        sViewsWithIds.put(R.id.radio_cash, 13);
        sViewsWithIds.put(R.id.radio_credit, 14);
        sViewsWithIds.put(R.id.tv_title_sub_total, 15);
        sViewsWithIds.put(R.id.ll_additional_discount, 16);
        sViewsWithIds.put(R.id.dash, 17);
        sViewsWithIds.put(R.id.tv_total_payable, 18);
        sViewsWithIds.put(R.id.collection_date, 19);
        sViewsWithIds.put(R.id.btn_save, 20);
        sViewsWithIds.put(R.id.btn_checkout, 21);
    }

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextInputEditText remarksInput;
    private final TextView totalText;
    // One bit per observed source or variable whose bindings still have to be applied
    private long mDirtyFlags = -1L;

    public OrderManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bound-view array, covering the indices 0 to 21 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private OrderManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed to the base class is the number of local field ids, matching cases 0 to 9
        // in onFieldChange.
        super(bindingComponent, root, 10, (Button) bindings[21], (Button) bindings[7], (Button) bindings[20], (ChemistLayoutBinding) bindings[8], (CardView) bindings[19], (LinearLayout) bindings[2], (View) bindings[17], (DateLayoutBinding) bindings[11], (LinearLayout) bindings[16], (SpinnerLayoutBinding) bindings[9], (ProductLayoutBinding) bindings[10], (RadioButton) bindings[13], (RadioButton) bindings[14], (RadioGroup) bindings[12], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[15], (TextView) bindings[18]);
        this.customerLayout.setTag(null);
        setContainedBinding(this.chemistLayout);
        this.additionalDiscountLayout.setTag(null);
        setContainedBinding(this.dateLayout);
        setContainedBinding(this.spinnerLayout);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.totalText = (TextView) bindings[3];
        this.totalText.setTag(null);
        this.remarksInput = (TextInputEditText) bindings[6];
        this.remarksInput.setTag(null);
        setContainedBinding(this.productSection);
        this.netPayableText.setTag(null);
        this.collectionDateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first. If they are clear, it is still pending
            // when any of the four included bindings is.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.chemistLayout.hasPendingBindings()) {
            return true;
        }
        if (this.spinnerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.productSection.hasPendingBindings()) {
            return true;
        }
        return this.dateLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is the full-refresh bit. Every mask in executeBindings contains it, and on its
            // own it runs the block that sets the hint, the title and the remarks text watcher.
            this.mDirtyFlags = 2048;
        }
        // The included bindings are invalidated as well, because their views update only when
        // executeBindingsOn runs them at the end of this binding's pass.
        this.chemistLayout.invalidateAll();
        this.spinnerLayout.invalidateAll();
        this.productSection.invalidateAll();
        this.dateLayout.invalidateAll();
        requestRebind();
    }

    /**
     * The four included-layout handlers set bits 2, 64, 128 and 256, which appear in none of
     * executeBindings' masks. A set bit only makes this binding pending and requests a rebind, and
     * the included layout is then refreshed by executeBindingsOn.
     */
    private boolean onChangeChemistLayout(ChemistLayoutBinding chemistLayout, int fieldId) {
        // Only fieldId 0, a change of the whole object, is handled here and in the handlers below.
        // Any other id returns false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeDateLayout(DateLayoutBinding dateLayout2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeSpinnerLayout(SpinnerLayoutBinding spinnerLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeProductLayout(ProductLayoutBinding productLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 1 is read by mask 3073 (1|1024|2048), which passes the current customer into
     * chemistLayout.
     */
    private boolean onChangeSelectedOrder(LiveData<Customer> selectedOrder, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 16 is read by mask 3088, which sets the spinner layout's visibility from the product
     * list.
     */
    private boolean onChangeProductList(LiveData<List<Product>> productList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 512 is read by mask 3584 (512|1024|2048), which reformats the collection date text.
     */
    private boolean onChangeCollectionDate(LiveData<Calendar> collectionDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 8 is read by mask 3080. The remarks listener below also takes this path when it writes
     * typed text back, so the field is set again with text it already holds.
     */
    private boolean onChangeRemarks(ObservableField<String> remarks, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 4 is read by mask 3076, which passes the delivery date to dateLayout.
     */
    private boolean onChangeDeliveryDate(LiveData<Calendar> deliveryDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 32 is read by mask 3104, which reformats both the total and the net payable texts.
     */
    private boolean onChangePricePreview(LiveData<PricePreviewDto> pricePreview, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2, 3, 4, 5 and 9 are the ids used with updateLiveDataRegistration or
        // updateRegistration in executeBindings. Ids 1, 6, 7 and 8 are the included bindings. Each
        // case casts object to that source's type.
        switch (localFieldId) {
            case 0:
                return onChangeSelectedOrder((LiveData) object, fieldId);
            case 1:
                return onChangeProductLayout((ProductLayoutBinding) object, fieldId);
            case 2:
                return onChangeDeliveryDate((LiveData) object, fieldId);
            case 3:
                return onChangeRemarks((ObservableField) object, fieldId);
            case 4:
                return onChangeProductList((LiveData) object, fieldId);
            case 5:
                return onChangePricePreview((LiveData) object, fieldId);
            case 6:
                return onChangeSpinnerLayout((SpinnerLayoutBinding) object, fieldId);
            case 7:
                return onChangeChemistLayout((ChemistLayoutBinding) object, fieldId);
            case 8:
                return onChangeDateLayout((DateLayoutBinding) object, fieldId);
            case 9:
                return onChangeCollectionDate((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to each included binding so that LiveData bound inside them is
        // observed with the same lifecycle.
        this.chemistLayout.setLifecycleOwner(lifecycleOwner);
        this.spinnerLayout.setLifecycleOwner(lifecycleOwner);
        this.productSection.setLifecycleOwner(lifecycleOwner);
        this.dateLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable OrderEntryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1024 is in every mask except the 2048-only one. A new view model therefore
            // refreshes every derived value and re-registers each observer.
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Customer customer;
        boolean additionalDiscountVisible;
        String totalStr;
        String netPayableStr;
        boolean productsMoreThan1;
        boolean hasCustomer2;
        Calendar deliveryDate;
        String remarks;
        Calendar collectionDate;
        // The flags are taken and cleared in one locked step, so a change that arrives afterwards
        // sets its bit again and triggers a fresh pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderEntryViewModel vm = this.viewModel;
        // 3645 is the union of the data bits 1, 4, 8, 16, 32 and 512 with 1024 and 2048. When none
        // of them is set, every local keeps its default, no view block below runs, and only the
        // included bindings execute.
        if ((dirtyFlags & 3645) != 0) {
            if ((dirtyFlags & 3073) != 0) {
                LiveData<Customer> Customer = vm != null ? vm.getChemist() : null;
                // Registering under id 0 replaces any earlier observer on that id, so a new view
                // model moves the observer to its own LiveData. A null source leaves id 0
                // unobserved.
                updateLiveDataRegistration(0, Customer);
                if (Customer != null) {
                    customer = Customer.getValue();
                } else {
                    customer = null;
                }
            } else {
                customer = null;
            }
            if ((dirtyFlags & 3072) != 0) {
                if (vm != null) {
                    // Customer layout visibility follows getDraftId, not the observed customer.
                    // It therefore refreshes only on a view model change or a full rebind.
                    hasCustomer2 = vm.getDraftId() != null;
                    // Like the draft id above, isAdditionalDiscountVisible is read without any
                    // observer, so the panel changes only on a view model change or a full
                    // refresh.
                    additionalDiscountVisible = vm.isAdditionalDiscountVisible();
                } else {
                    hasCustomer2 = false;
                    additionalDiscountVisible = false;
                }
            } else {
                hasCustomer2 = false;
                additionalDiscountVisible = false;
            }
            if ((dirtyFlags & 3076) != 0) {
                LiveData<Calendar> DeliveryDate = vm != null ? vm.getDeliveryDate() : null;
                updateLiveDataRegistration(2, DeliveryDate);
                if (DeliveryDate != null) {
                    deliveryDate = DeliveryDate.getValue();
                } else {
                    deliveryDate = null;
                }
            } else {
                deliveryDate = null;
            }
            if ((dirtyFlags & 3080) != 0) {
                ObservableField<String> Remarks = vm != null ? vm.getRemarksData() : null;
                updateRegistration(3, Remarks);
                if (Remarks != null) {
                    remarks = Remarks.get();
                } else {
                    remarks = null;
                }
            } else {
                remarks = null;
            }
            if ((dirtyFlags & 3088) != 0) {
                LiveData<List<Product>> ProductList = vm != null ? vm.getProducts() : null;
                updateLiveDataRegistration(4, ProductList);
                // When there is no view model or LiveData, null is passed to
                // UiUtils.hasMultipleItems, and its result alone decides whether the spinner
                // layout is visible.
                productsMoreThan1 = UiUtils.hasMultipleItems(ProductList != null ? ProductList.getValue() : null);
            } else {
                productsMoreThan1 = false;
            }
            if ((dirtyFlags & 3104) != 0) {
                LiveData<PricePreviewDto> PricePreview = vm != null ? vm.getPricePreview() : null;
                updateLiveDataRegistration(5, PricePreview);
                PricePreviewDto pricePreview = PricePreview != null ? PricePreview.getValue() : null;
                // A missing preview or a null amount becomes 0 through safeUnbox, so
                // AmountUtils.formatAmount always receives a number, never null.
                Double total2 = pricePreview != null ? pricePreview.getTotal() : null;
                Double netPayable = pricePreview != null ? pricePreview.getNetPayable() : null;
                // Both amounts use the common_taka_dot_tv pattern, read from each text view's own
                // resources.
                totalStr = AmountUtils.formatAmount(getRoot().getContext(), this.totalText.getResources().getString(R.string.common_taka_dot_tv), ViewDataBinding.safeUnbox(total2));
                netPayableStr = AmountUtils.formatAmount(getRoot().getContext(), this.netPayableText.getResources().getString(R.string.common_taka_dot_tv), ViewDataBinding.safeUnbox(netPayable));
            } else {
                totalStr = null;
                netPayableStr = null;
            }
            if ((dirtyFlags & 3584) != 0) {
                LiveData<Calendar> CollectionDate = vm != null ? vm.getCollectionDate() : null;
                updateLiveDataRegistration(9, CollectionDate);
                if (CollectionDate != null) {
                    collectionDate = CollectionDate.getValue();
                } else {
                    collectionDate = null;
                }
            } else {
                collectionDate = null;
            }
        } else {
            customer = null;
            remarks = null;
            deliveryDate = null;
            hasCustomer2 = false;
            totalStr = null;
            netPayableStr = null;
            collectionDate = null;
            additionalDiscountVisible = false;
            productsMoreThan1 = false;
        }
        if ((dirtyFlags & 3072) != 0) {
            BindingAdapters.setVisible(this.customerLayout, hasCustomer2);
            BindingAdapters.setVisible(this.additionalDiscountLayout, additionalDiscountVisible);
            // The view model reaches productSection only on a view model change or a full refresh.
            this.productSection.setViewModel(vm);
        }
        if ((dirtyFlags & 3073) != 0) {
            this.chemistLayout.setCustomer(customer);
        }
        if ((dirtyFlags & 2048) != 0) {
            // Fixed values are applied only on the first pass or after invalidateAll: the delivery
            // date hint, the required flag, the market title, and the text watcher that sends
            // remarks edits back to the view model.
            this.dateLayout.setHint(getRoot().getResources().getString(R.string.delivery_date));
            this.dateLayout.setRequired(true);
            this.spinnerLayout.setTitle(getRoot().getResources().getString(R.string.common_market));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarksInput, null, null, null, this.remarksInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 3076) != 0) {
            this.dateLayout.setDate(deliveryDate);
        }
        if ((dirtyFlags & 3088) != 0) {
            BindingAdapters.setVisible(this.spinnerLayout.getRoot(), productsMoreThan1);
        }
        if ((dirtyFlags & 3104) != 0) {
            this.totalText.setText(totalStr);
            this.netPayableText.setText(netPayableStr);
        }
        if ((dirtyFlags & 3080) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged. This keeps
            // the cursor in place and ends the loop through the watcher and Remarks.set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksInput, remarks);
        }
        if ((dirtyFlags & 3584) != 0) {
            // DateUtils.formatDate gets null when there is no view model or collection date, and
            // its result goes straight to BindingAdapters.setText.
            BindingAdapters.setText(this.collectionDateText, DateUtils.formatDate(collectionDate));
        }
        // The included bindings run last so they pick up the customer, date and view model values
        // that were just set on them.
        ViewDataBinding.executeBindingsOn(this.chemistLayout);
        ViewDataBinding.executeBindingsOn(this.spinnerLayout);
        ViewDataBinding.executeBindingsOn(this.productSection);
        ViewDataBinding.executeBindingsOn(this.dateLayout);
    }

    // Writes text typed into the remarks field back to the view model
    private InverseBindingListener remarksInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is stored only when both the view model and its remarks field
            // exist. Otherwise nothing is written.
            String remarks = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(OrderManageBinding.this.remarksInput);
            OrderEntryViewModel viewModel = OrderManageBinding.this.viewModel;
            boolean viewModelJavaLangObject = viewModel != null ? true : false;
            if (viewModelJavaLangObject) {
                ObservableField<String> Remarks = viewModel.getRemarksData();
                boolean remarksandroidDatabindingObservableField = Remarks != null ? true : false;
                if (remarksandroidDatabindingObservableField) {
                    // Setting the field fires onChangeRemarks (bit 8), and that rebind writes the
                    // same text back, which setText then skips because it is unchanged.
                    Remarks.set(remarks);
                }
            }
        }
    };
}
