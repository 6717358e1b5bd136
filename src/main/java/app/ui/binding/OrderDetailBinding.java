/*
 * Fills an order-detail screen from an OrderApprovalViewModel plus plain note and created-by
 * setters, tracking what needs redrawing in one dirtyFlags mask. Change callbacks for the order,
 * quantity, bonus and quantity-with-bonus LiveData and for the included approve layout OR bits
 * into it. executeBindings takes the mask, reloads each LiveData only when its bit is set, formats
 * amounts and dates, and decides the approval wording and whether the approve action is shown.
 * After writing its own views it runs the approve layout's bindings; hasPendingBindings and
 * invalidateAll also cover that layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.dms.OrderDto;
import com.dalveno.seliconPlus.dblPharma.R;

import adapter.BindingAdapters;
import app.order.ui.OrderApprovalViewModel;
import util.AmountUtils;
import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.Calendar;

public class OrderDetailBinding extends OrderDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    /**
     * Low bits: 1 order, 2 quantity, 4 approve layout, 8 bonus, 16 quantity with bonus, 32
     * createdBy, 64 note, 128 view model, 256 full refresh. Higher bits are set only on
     * executeBindings' local copy: 512/1024 approve off/on, 2048/4096 order missing/present,
     * 8192/16384 and 32768/65536 the rejected/approved branches.
     */
    private long dirtyFlags;
    private final ScrollView scrollView;
    private final LinearLayout container;
    private final TextView tvNote;
    private final TextView tvQuantity;
    private final TextView tvBonus;
    private final TextView tvQuantityWithBonus;
    private final TextView tvSubTotal;
    private final TextView tvTotalDiscount;
    private final TextView tvTotalAmount;
    private final TextView tvChemist;
    private final TextView tvPrice;
    private final TextView tvVat;
    private final TextView tvDiscount;
    private final TextView tvSubTotalTitle;
    private final TextView tvNetPayable;
    private final TextView tvCreatedBy;
    private final TextView tvCreatedAt;
    private final TextView tvMarket;
    private final TextView tvDepot;
    private final TextView tvPaymentType;
    private final TextView tvApprovedBy;
    private final TextView tvApprovedAt;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 37 is the size of the bindings array that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, includes, viewIds));
    }

    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange; the
        // remaining casts feed views declared in the base class.
        super(bindingComponent, root, 5,
                (ApproveLayoutBinding) bindings[25],
                (View) bindings[35],
                (LinearLayout) bindings[34],
                (LinearLayout) bindings[26],
                (TextView) bindings[19],
                (TextView) bindings[11],
                (TextView) bindings[33],
                (TextView) bindings[27],
                (TextView) bindings[31],
                (TextView) bindings[30],
                (TextView) bindings[28],
                (TextView) bindings[29],
                (TextView) bindings[36],
                (TextView) bindings[17],
                (TextView) bindings[32]);
        // Replaced by 256 when invalidateAll runs at the end of this constructor.
        dirtyFlags = -1L;

        this.setContainedBinding(approveLayout);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.tvNote = (TextView) bindings[10];
        this.tvNote.setTag(null);
        this.tvQuantity = (TextView) bindings[12];
        this.tvQuantity.setTag(null);
        this.tvBonus = (TextView) bindings[13];
        this.tvBonus.setTag(null);
        this.tvQuantityWithBonus = (TextView) bindings[14];
        this.tvQuantityWithBonus.setTag(null);
        this.tvSubTotal = (TextView) bindings[15];
        this.tvSubTotal.setTag(null);
        this.tvTotalDiscount = (TextView) bindings[16];
        this.tvTotalDiscount.setTag(null);
        this.tvTotalAmount = (TextView) bindings[18];
        this.tvTotalAmount.setTag(null);
        this.tvChemist = (TextView) bindings[2];
        this.tvChemist.setTag(null);
        this.tvPrice = (TextView) bindings[20];
        this.tvPrice.setTag(null);
        this.tvVat = (TextView) bindings[21];
        this.tvVat.setTag(null);
        this.tvDiscount = (TextView) bindings[22];
        this.tvDiscount.setTag(null);
        this.tvSubTotalTitle = (TextView) bindings[23];
        this.tvSubTotalTitle.setTag(null);
        this.tvNetPayable = (TextView) bindings[24];
        this.tvNetPayable.setTag(null);
        this.tvCreatedBy = (TextView) bindings[3];
        this.tvCreatedBy.setTag(null);
        this.tvCreatedAt = (TextView) bindings[4];
        this.tvCreatedAt.setTag(null);
        this.tvMarket = (TextView) bindings[5];
        this.tvMarket.setTag(null);
        this.tvDepot = (TextView) bindings[6];
        this.tvDepot.setTag(null);
        this.tvPaymentType = (TextView) bindings[7];
        this.tvPaymentType.setTag(null);
        this.tvApprovedBy = (TextView) bindings[8];
        this.tvApprovedBy.setTag(null);
        this.tvApprovedAt = (TextView) bindings[9];
        this.tvApprovedAt.setTag(null);
        // These three base-class views are written in executeBindings, so their layout tags are
        // cleared like the fields above; the other base-class views are only mapped.
        this.tvTotalPayableValue.setTag(null);
        this.tvApprovalStatus.setTag(null);
        this.tvTotalVatValue.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeApprovalLayout(ApproveLayoutBinding binding, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks a bit; any other property id returns
        // false so nothing is redrawn.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
    }

    private boolean onChangeQuantity(LiveData<Integer> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        }
    }

    private boolean onChangeOrder(LiveData<OrderDto> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onChangeBonus(LiveData<Integer> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
    }

    private boolean onChangeQuantityWithBonus(androidx.lifecycle.MutableLiveData<Integer> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 3 and 4 match the updateLiveDataRegistration calls in executeBindings; slot
        // 2 is the approve layout.
        switch (localFieldId) {
            case 0:
                return this.onChangeOrder((LiveData) object, fieldId);
            case 1:
                return this.onChangeQuantity((LiveData) object, fieldId);
            case 2:
                return this.onChangeApprovalLayout((ApproveLayoutBinding) object, fieldId);
            case 3:
                return this.onChangeBonus((LiveData) object, fieldId);
            case 4:
                return this.onChangeQuantityWithBonus((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.approveLayout.setLifecycleOwner(owner);
    }

    @Override
    public void setNote(String note) {
        // Bit 64 appears only in mask 320 together with 256, so only tvNote is rewritten.
        this.mNote = note;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setCreatedBy(String createdBy) {
        // Bit 32 appears only in mask 288, which rewrites tvCreatedBy.
        this.mCreatedBy = createdBy;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OrderApprovalViewModel viewModel) {
        // Bit 128 is in every LiveData mask, so a new view model re-registers all four LiveData
        // and redraws every order-derived view.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets changes that arrive during the pass set bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String createdBy = this.mCreatedBy;
        String note = this.mNote;
        OrderApprovalViewModel viewModel = this.mViewModel;
        boolean orderExists = false;
        boolean isApproved = false;
        boolean hasApprovalResult = false;
        boolean hasApprover = false;
        OrderDto orderDto = null;
        Boolean approved = null;
        Double price = null;
        Double vat = null;
        Double discount = null;
        Double netPayable = null;
        String saleType = null;
        String chemistName = null;
        String marketName = null;
        String depotName = null;
        String approverName = null;
        String totalText = null;
        String priceText = null;
        String vatText = null;
        String discountText = null;
        String netPayableText = null;
        String approvedByLabel = null;
        String createdAtText = null;
        Integer quantity = null;
        Integer bonus = null;
        Integer quantityWithBonus = null;
        // 411 = 256|128|16|8|2|1 covers every LiveData-driven value; changes to the note,
        // createdBy or the approve layout skip this block.
        if ((dirtyFlags & 411L) != 0L) {
            // 385 = 256|128|1: a new order value, a new view model, or a full refresh.
            long orderFlags = dirtyFlags & 385L;
            if (orderFlags != 0L) {
                LiveData<OrderDto> orderData = null;
                if (viewModel != null) {
                    orderData = viewModel.getOrderData();
                }
                // Moves the observer to the current LiveData, or drops it when there is no view
                // model.
                this.updateLiveDataRegistration(0, orderData);
                if (orderData != null) {
                    orderDto = orderData.getValue();
                }
                String createdAt = null;
                OrderDto.MarketDto marketDto = null;
                OrderDto.ChemistDto chemistDto = null;
                Double total = null;
                OrderDto.DepotDto depotDto = null;
                OrderDto.UserDto approvedByDto = null;
                // With no order every field stays null, so the amounts below unbox to 0 and the
                // texts are built from those values.
                if (orderDto != null) {
                    createdAt = orderDto.getCreatedAt();
                    marketDto = orderDto.getMarket();
                    chemistDto = orderDto.getChemist();
                    total = orderDto.getTotal();
                    depotDto = orderDto.getDepot();
                    vat = orderDto.getVat();
                    netPayable = orderDto.getNetPayable();
                    discount = orderDto.getDiscount();
                    saleType = orderDto.getSaleType();
                    approved = orderDto.getApproved();
                    approvedByDto = orderDto.getApprovedBy();
                    price = orderDto.getPrice();
                }

                orderExists = orderDto != null;
                // These marks go only into the local copy and steer later choices in this same
                // pass.
                if (orderFlags != 0L) {
                    if (orderExists) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
                Calendar createdAtCalendar = DateUtils.parseDate(createdAt);
                // safeUnbox turns a null Double into 0.0, so a missing amount is formatted as zero
                // instead of throwing.
                double totalValue = ViewDataBinding.safeUnbox(total);
                double vatValue = ViewDataBinding.safeUnbox(vat);
                double netPayableValue = ViewDataBinding.safeUnbox(netPayable);
                double discountValue = ViewDataBinding.safeUnbox(discount);
                // hasApprovalResult is true for either decision, but isApproved only when isTrue
                // accepts the flag, so an approved value of false takes the rejected branch below.
                isApproved = CommonUtils.isTrue(approved);
                hasApprovalResult = approved != null;
                hasApprover = approvedByDto != null;
                double priceValue = ViewDataBinding.safeUnbox(price);
                // Example: approved TRUE sets 16384 and 65536, so only the approved-at text is
                // built later; approved FALSE sets 8192 and 32768 for the rejected-at text.
                if ((dirtyFlags & 385L) != 0L) {
                    if (isApproved) {
                        dirtyFlags |= 16384L;
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 32768L;
                    }
                }

                if (marketDto != null) {
                    marketName = marketDto.getName();
                }

                if (chemistDto != null) {
                    chemistName = chemistDto.getName();
                }

                if (depotDto != null) {
                    depotName = depotDto.getName();
                }

                if (approvedByDto != null) {
                    approverName = approvedByDto.getName();
                }
                String createdAtFormatted = DateUtils.formatDateTime(createdAtCalendar);
                // Each currency prefix is looked up through the view that shows the amount; the
                // total and net payable use the dot variant, VAT, discount and price the plain
                // one.
                totalText = AmountUtils.formatAmount(getRoot().getContext(),
                        this.tvTotalAmount.getResources().getString(R.string.common_taka_dot_tv), totalValue);
                vatText = AmountUtils.formatAmount(getRoot().getContext(),
                        this.tvTotalVatValue.getResources().getString(R.string.common_taka_tv), vatValue);
                netPayableText = AmountUtils.formatAmount(getRoot().getContext(),
                        this.tvTotalPayableValue.getResources().getString(R.string.common_taka_dot_tv), netPayableValue);
                discountText = AmountUtils.formatAmount(getRoot().getContext(),
                        this.tvTotalDiscount.getResources().getString(R.string.common_taka_tv), discountValue);
                // Picks the approver label wording from isApproved; it is combined with
                // approverName when tvApprovedBy is written.
                approvedByLabel = this.tvApprovedBy.getResources()
                        .getString(isApproved ? R.string.order_approved_by : R.string.rejected_by_tv);
                priceText = AmountUtils.formatAmount(getRoot().getContext(),
                        this.tvSubTotal.getResources().getString(R.string.common_taka_tv), priceValue);
                createdAtText = this.tvCreatedAt.getResources().getString(R.string.created_at_tv, createdAtFormatted);
            }

            // 386 = 256|128|2; the bonus (392) and quantity-with-bonus (400) blocks follow the
            // same pattern with bits 8 and 16.
            if ((dirtyFlags & 386L) != 0L) {
                LiveData<Integer> quantityData = null;
                if (viewModel != null) {
                    quantityData = viewModel.getQuantity();
                }
                this.updateLiveDataRegistration(1, quantityData);
                if (quantityData != null) {
                    quantity = quantityData.getValue();
                }
            }

            if ((dirtyFlags & 392L) != 0L) {
                LiveData<Integer> bonusData = null;
                if (viewModel != null) {
                    bonusData = viewModel.getBonus();
                }
                this.updateLiveDataRegistration(3, bonusData);
                if (bonusData != null) {
                    bonus = bonusData.getValue();
                }
            }

            if ((dirtyFlags & 400L) != 0L) {
                LiveData quantityWithBonusData = null;
                if (viewModel != null) {
                    quantityWithBonusData = viewModel.getQuantityWithBonus();
                }
                this.updateLiveDataRegistration(4, quantityWithBonusData);
                if (quantityWithBonusData != null) {
                    quantityWithBonus = (Integer) quantityWithBonusData.getValue();
                }
            }
        }

        String approvedAtText = null;
        String rejectedAtText = null;
        // 98304 = 65536|32768, bits set only when the order block ran in this pass, so on other
        // passes both approval texts stay null.
        if ((dirtyFlags & 98304L) != 0L) {
            // One formatted approval time feeds both texts; only the wording resource differs.
            String approvedAt = DateUtils.formatDateTime(
                    DateUtils.parseDate(orderDto != null ? orderDto.getApprovedAt() : null));
            if ((dirtyFlags & 65536L) != 0L) {
                approvedAtText = this.tvApprovedAt.getResources().getString(R.string.order_approved_at, approvedAt);
            }

            if ((dirtyFlags & 32768L) != 0L) {
                rejectedAtText = this.tvApprovedAt.getResources().getString(R.string.rejected_at_tv, approvedAt);
            }
        }

        boolean canApprove = false;
        // 4096 is set only when an order exists in this pass, so isApprovalEnabled is asked only
        // then.
        if ((dirtyFlags & 4096L) != 0L && viewModel != null) {
            canApprove = viewModel.isApprovalEnabled();
        }

        long orderFlags = dirtyFlags & 385L;
        String approvalDateText = null;
        // Example: an order present with approval enabled marks 1024; a missing order or disabled
        // approval marks 512.
        if (orderFlags != 0L) {
            if (!orderExists) {
                canApprove = false;
            }

            // Uses the wording that matches the branch bits chosen earlier; when approved is null
            // this is the rejected text, while tvApprovedAt gets hasApprovalResult false for
            // visibility.
            approvalDateText = isApproved ? approvedAtText : rejectedAtText;

            if (orderFlags != 0L) {
                if (canApprove) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        } else {
            canApprove = false;
        }

        // approving is offered only while the order has no approval decision yet
        boolean showApprove = false;
        long bindFlags = dirtyFlags & 385L;
        if (bindFlags != 0L && canApprove) {
            if ((dirtyFlags & 1024L) != 0L && approved == null) {
                showApprove = true;
            }
        }

        // Every order-derived view is written together under 385, even if only one input changed,
        // so all of them reflect the same order value.
        if (bindFlags != 0L) {
            this.approveLayout.setShowApprove(showApprove);
            this.tvSubTotal.setText(priceText);
            this.tvTotalDiscount.setText(discountText);
            this.tvTotalAmount.setText(totalText);
            BindingAdapters.setText(this.tvChemist, chemistName);
            BindingAdapters.setAmount(this.tvPrice, price);
            BindingAdapters.setAmount(this.tvVat, vat);
            BindingAdapters.setAmount(this.tvDiscount, discount);
            BindingAdapters.setAmount(this.tvNetPayable, netPayable);
            BindingAdapters.setText(this.tvCreatedAt, createdAtText);

            // The same local is reused for each of the three labelled fields.
            TextView textView = this.tvMarket;
            BindingAdapters.setFormattedText(textView,
                    textView.getResources().getString(R.string.common_market_tv), marketName);
            textView = this.tvDepot;
            BindingAdapters.setFormattedText(textView,
                    textView.getResources().getString(R.string.common_depot_tv), depotName);
            textView = this.tvPaymentType;
            BindingAdapters.setFormattedText(textView,
                    textView.getResources().getString(R.string.payment_type_tv), saleType);

            // Visibility follows whether an approver object exists, independent of the approval
            // flag itself.
            BindingAdapters.setVisible(this.tvApprovedBy, hasApprover);
            BindingAdapters.setFormattedText(this.tvApprovedBy, approvedByLabel, approverName);
            BindingAdapters.setVisible(this.tvApprovedAt, hasApprovalResult);
            BindingAdapters.setText(this.tvApprovedAt, approvalDateText);
            this.tvTotalPayableValue.setText(netPayableText);
            BindingAdapters.setApprovalStatus(this.tvApprovalStatus, approved);
            this.tvTotalVatValue.setText(vatText);
        }

        // 320 = 256|64; the created-by mask 288 below is 256|32.
        if ((dirtyFlags & 320L) != 0L) {
            this.tvNote.setText(note);
        }

        if ((dirtyFlags & 386L) != 0L) {
            BindingAdapters.setIntegerText(this.tvQuantity, quantity);
        }

        if ((dirtyFlags & 392L) != 0L) {
            BindingAdapters.setIntegerText(this.tvBonus, bonus);
        }

        if ((dirtyFlags & 400L) != 0L) {
            BindingAdapters.setIntegerText(this.tvQuantityWithBonus, quantityWithBonus);
        }

        // Only a full refresh writes this fixed title.
        if ((dirtyFlags & 256L) != 0L) {
            BindingAdapters.setText(this.tvSubTotalTitle,
                    this.tvSubTotalTitle.getResources().getString(R.string.sub_total));
        }

        if ((dirtyFlags & 288L) != 0L) {
            BindingAdapters.setFormattedText(this.tvCreatedBy,
                    this.tvCreatedBy.getResources().getString(R.string.created_by_tv), createdBy);
        }

        // The approve layout binds last, after setShowApprove above has given it this pass's
        // value.
        ViewDataBinding.executeBindingsOn(this.approveLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.approveLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 lies in every mask, so the next pass redraws everything; the approve layout is
            // invalidated separately because its dirty state is its own.
            this.dirtyFlags = 256L;
        }
        this.approveLayout.invalidateAll();
        this.requestRebind();
    }

    static {
        // The container at index 1 holds approve_layout at index 25; viewIds maps the other ids to
        // indices 26 to 36, which the constructor passes to the base class.
        includes = new ViewDataBinding.IncludedLayouts(37);
        includes.setIncludes(1, new String[]{"approve_layout"}, new int[]{25}, new int[]{R.layout.approve_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_details, 26);
        viewIds.put(R.id.tv_title_total_bonus, 27);
        viewIds.put(R.id.tv_title_total_quantity, 28);
        viewIds.put(R.id.tv_title_total_quantity_with_bonus, 29);
        viewIds.put(R.id.tv_title_total_price, 30);
        viewIds.put(R.id.tv_title_total_discount, 31);
        viewIds.put(R.id.tv_total_vat, 32);
        viewIds.put(R.id.tv_title_sub_total, 33);
        viewIds.put(R.id.ll_additional_discount, 34);
        viewIds.put(R.id.dash, 35);
        viewIds.put(R.id.tv_total_payable, 36);
    }
}
