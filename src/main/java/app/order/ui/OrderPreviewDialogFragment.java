/*
 * Shows a priced preview of an order before it is confirmed. The request arrives as a serialized
 * argument and goes into the activity-scoped OrderPreviewViewModel. Observing it starts a
 * PricePreviewTask, whose result returns through onResult as the preview. Observing the preview
 * rebuilds the line-item rows, the discount rows and the totals. Confirm sets the confirmed flag
 * only when a preview exists, and each resume logs a screen view.
 */
package app.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.order.action.PricePreviewTask;
import app.ui.binding.AmountBaseBinding;
import app.ui.binding.DmsOrderListItemLayoutBinding;
import app.ui.binding.DmsOrderPreviewDialogFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class OrderPreviewDialogFragment extends DialogFragment implements TaskListener {

    private OrderPreviewViewModel viewModel;
    private DmsOrderPreviewDialogFragmentBinding binding;
    private Context context;
    private FirebaseAnalytics analytics;

    private void dismissDialog(){
        dismiss();
    }

    private void confirmAndDismiss(){
        if(validatePreview()){
            viewModel.setConfirmed(true);
            dismiss();
        }
    }

    @Override
    public void onResult(TaskResult result) {
        // Results are matched by tag, so results of other tasks are ignored. An EmptyResult jumps
        // to the catch, which only prints, so the previous preview stays in place. Data of any
        // other type is also ignored.
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), PricePreviewTask.taskKey)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else if (result.getData() instanceof PricePreviewDto) {
                    PricePreviewDto dto = (PricePreviewDto) result.getData();
                    viewModel.setPreview(dto);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static OrderPreviewDialogFragment newInstance(OrderPreviewRequest request) {
        OrderPreviewDialogFragment fragment = new OrderPreviewDialogFragment();
        Bundle arguments = new Bundle();
        // onActivityCreated reads the request back under the same key.
        arguments.putSerializable("FRAGMENT_DATA_HOLDER", request);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(view -> onCancelClick(view));
        binding.confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    private void bindPreview(PricePreviewDto preview) {
        showLineItems(preview);
        showAdditionalDiscounts(preview);
        updateTotals(preview);
    }

    private void requestPreview(OrderPreviewRequest request) {
        fetchPreview(request);
    }

    /**
     * Each row is inflated separately with no parent and added by showLineItems. The row is
     * flagged as zero quantity when the quantity is null or 0, and the divider is hidden on the
     * last row.
     */
    private View createLineItemView(PricePreviewDto.LineItemDto lineItem, boolean isLastItem) {
        if (lineItem == null) {
            return null;
        }

        DmsOrderListItemLayoutBinding lineItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dms_order_list_item_layout,
                (ViewGroup) null,
                false
        );

        boolean isZeroQuantity =
                lineItem.getQuantity() == null
                        || lineItem.getQuantity() == 0;

        lineItemBinding.setZeroQuantity(isZeroQuantity);
        lineItemBinding.setEditable(false);

        if (lineItem.getProduct() != null) {
            lineItemBinding.setProductName(lineItem.getProduct().getName());
            lineItemBinding.setProductCode(lineItem.getProduct().getCode());
        }

        lineItemBinding.setUnitPrice(lineItem.getUnitPrice());
        lineItemBinding.setTotalAmount(lineItem.getTotalAmount());
        lineItemBinding.setQuantity(lineItem.getQuantity());
        lineItemBinding.setPrice(lineItem.getPrice());
        lineItemBinding.setDiscount(lineItem.getDiscount());
        lineItemBinding.setVat(lineItem.getVat());
        lineItemBinding.setBonus(lineItem.getBonus());
        lineItemBinding.setShowDivider(!isLastItem);

        return lineItemBinding.getRoot();
    }

    /**
     * No task starts for a null request or one without line items, so the preview stays as it was.
     */
    private void fetchPreview(OrderPreviewRequest request) {
        if (request != null) {
            if (CommonUtils.isNotEmpty(request.getLineItems())) {
                new PricePreviewTask(context, this)
                        .requestPricePreview(request);
            }
        }
    }

    private void observePreview(LiveData<PricePreviewDto> preview) {
        preview.observe(getViewLifecycleOwner(), this::bindPreview);
    }

    private void observeRequest(LiveData<OrderPreviewRequest> request) {
        // The view model is activity-scoped, so a recreated view re-observes and LiveData
        // redelivers the current request. That fetches the preview again.
        request.observe(getViewLifecycleOwner(), this::requestPreview);
    }

    private void observeViewModel() {
        this.observePreview(viewModel.getPreview());
        this.observeRequest(viewModel.getRequest());
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    private void onConfirmClick(View view) {
        confirmAndDismiss();
    }

    private void showAdditionalDiscounts(PricePreviewDto preview) {

        // Clearing first keeps repeated preview deliveries from stacking duplicate rows. A null
        // preview leaves the section empty.
        binding.discountsContainer.removeAllViews();

        if (preview == null || preview.getAdditionalDiscounts() == null) {
            return;
        }

        for (PricePreviewDto.AdditionalDiscountDto item : preview.getAdditionalDiscounts()) {

            if (item == null) continue;

            AmountBaseBinding discountBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.dms_order_additional_discount_list_item,
                    null,
                    false
            );

            if (item.getOffer() != null) {
                discountBinding.setOfferName(item.getOffer().getName());
            }
            discountBinding.setDiscount(item.getDiscount());

            binding.discountsContainer.addView(discountBinding.getRoot());
        }
    }

    private void showLineItems(PricePreviewDto preview) {

        binding.lineItemsContainer.removeAllViews();

        if (preview == null
                || preview.getLineItems() == null) {
            return;
        }

        List<PricePreviewDto.LineItemDto> items =
                preview.getLineItems();

        int totalItems = items.size();

        // isLastItem compares against the raw list size. With three items, only index 2 hides its
        // divider, even when that entry is null and skipped.
        for (int index = 0; index < totalItems; index++) {

            PricePreviewDto.LineItemDto item =
                    items.get(index);

            if (item == null) {
                continue;
            }

            boolean isLastItem =
                    index == totalItems - 1;

            View view =
                    createLineItemView(item, isLastItem);

            if (view != null) {
                binding.lineItemsContainer.addView(view);
            }
        }
    }

    /**
     * Confirmation needs a delivered preview. Until the task's result is posted and applied, the
     * user gets a toast and the dialog stays open.
     */
    private boolean validatePreview() {
        PricePreviewDto preview = viewModel.getPreview().getValue();
        if (preview == null) {
            UiUtils.toastResource(context, R.string.order_add_validation_preview_failed);
            return false;
        }
        return true;
    }

    /**
     * Sums only line items that have a quantity. For items with quantity 2 and 3 and bonus 1 and
     * 0, quantity becomes 5 and bonus becomes 1. A null preview returns early and leaves the
     * previous totals as they were.
     */
    private void updateTotals(PricePreviewDto preview) {

        if (preview == null
                || preview.getLineItems() == null) {
            return;
        }

        int totalBonus = 0;
        int totalQuantity = 0;
        int totalQuantityCount = 0;

        for (PricePreviewDto.LineItemDto item
                : preview.getLineItems()) {

            if (item == null || item.getQuantity() == null) {
                continue;
            }

            totalBonus += item.getBonus();
            totalQuantity += item.getQuantity();
            totalQuantityCount += item.getTotalQuantity();
        }

        viewModel.setBonus(totalBonus);
        viewModel.setQuantity(totalQuantity);
        viewModel.setTotalQuantity(totalQuantityCount);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity scope lets the confirmed flag and the preview outlive this dialog.
        viewModel = new ViewModelProvider(this.requireActivity()).get(OrderPreviewViewModel.class);
        binding.setViewModel(viewModel);
        Bundle arguments = getArguments();
        // setRequest posts, and the observer registered below still receives the value because
        // LiveData delivers the latest value to new observers.
        if(arguments != null){
            OrderPreviewRequest request = (OrderPreviewRequest) arguments.getSerializable("FRAGMENT_DATA_HOLDER");
            viewModel.setRequest(request);
        }
        this.bindClickListeners();
        this.observeViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dms_order_preview_dialog_fragment,
                container, false);
        // This relies on onAttach having set context, which happens before onCreateView.
        this.analytics = FirebaseAnalytics.getInstance(context);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DmsOrderPreviewDialogFragment");
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }
}
