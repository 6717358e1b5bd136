/*
 * Builds, prices, submits, edits or saves as a local draft a customer order, based on the TYPE
 * argument read in restoreArguments. onActivityCreated gets the view models, applies the
 * arguments, starts location tracking for types 1 and 4, wires the buttons and registers the
 * LiveData observers. Order lines live as PricingInfo objects in viewModel.getOrderItems(). Any
 * change to chemist, market, sale type or quantities calls refreshPreview, which posts a
 * PricePreviewTask. Its result comes back through onResult into viewModel's price preview, whose
 * observer rebuilds the paid and free line lists and the totals. Submission runs when the
 * activity-scoped preview view model reports confirmation; every async task reports back to
 * onResult, which routes by task tag.
 */
package com.dalveno.generic.ui.dms;

import entity.ChamberEntity;
import app.entity.Campaign;
import app.entity.ChemistMarketEntity;
import app.entity.Customer;
import app.entity.Product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.mapper.ProductMapper;
import app.menu.PermissionUtil;
import app.model2.PricingInfo;
import app.order.action.OrderSubmitTask;
import app.order.action.PricePreviewTask;
import app.order.task.OrderCreateTask;
import app.order.task.OrderDetailsTask;
import app.order.ui.OrderEntryViewModel;
import app.order.ui.OrderPreviewDialogFragment;
import app.order.ui.OrderPreviewViewModel;
import app.order.ui.SharedFilterViewModel;
import app.repository.ChamberRepository;
import app.repository.ProductRepository;
import app.stock2.DmsOrderProductDialogFragment;
import app.ui.binding.AmountBaseBinding;
import app.ui.binding.DmsOrderListItemLayoutBinding;
import app.ui.binding.OrderManageBindingBase;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.enums.Permission;
import enums.SaleType;

import app.dto.OrderExtras;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements TaskListener so the order, details and price tasks can call onResult. The
 * GoogleApiClient callbacks drive the location updates that setupLocation starts.
 */
public class DmsOrderManageFragment extends Fragment implements TaskListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in onCreateView, so every method that touches views assumes the view already exists.
     */
    private OrderManageBindingBase binding;
    /**
     * Scoped to this fragment, so it holds the state of the order being entered on this screen
     * only.
     */
    private OrderEntryViewModel viewModel;
    /**
     * Scoped to the activity, so other screens in the same activity share this instance; onResult
     * sets its applied flag after an edit succeeds.
     */
    private SharedFilterViewModel sharedViewModel;
    /**
     * Activity-scoped and therefore kept across visits to this screen, which is why
     * onActivityCreated and onPreviewClick reset it before use.
     */
    private OrderPreviewViewModel previewViewModel;
    /**
     * Set in onAttach and used for dialogs, adapters, inflation and permission checks.
     */
    private Context context;

    /**
     * The location fields stay null unless setupLocation runs, which happens only for types 1 and
     * 4; onConnected then fills in the client and callback.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;

    public DmsOrderManageFragment() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Removes the local draft row whose id is viewModel.getDraftId(). It runs both on discard and
     * after a successful submit, so a submitted order does not also remain as a draft.
     */
    private void deleteChamber() {
        ChamberRepository chamberRepository = ChamberRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        chamberRepository.deleteById(viewModel.getDraftId());
    }

    /**
     * Deletes the draft at once, with no confirmation step, then shows a success dialog and
     * navigates up.
     */
    private void discardOrder() {
        deleteChamber();
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.discard_successful);
    }

    /**
     * The dialog is given a request built from the current order lines, so it prices exactly what
     * is on screen. Using the child fragment manager ties the dialog to this fragment.
     */
    private void showPreview() {
        FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
        OrderPreviewDialogFragment dialogFragment = OrderPreviewDialogFragment.newInstance(buildPreviewRequest(viewModel.getOrderItems().getValue()));
        dialogFragment.show(fragmentManager, "preview");
    }

    /**
     * Clears any earlier preview and confirmation first. validateOrder(false) skips the "preview
     * exists" check because the preview is only being produced now.
     */
    private void onPreviewClick() {
        previewViewModel.resetAll();
        if (validateOrder(false)) {
            showPreview();
        }
    }

    /**
     * Runs when the preview dialog flow sets confirmed to true. Resetting it to null after
     * submitting means an observer registered later receives null rather than true, so the same
     * order is not sent twice.
     */
    private void onFormValidChanged(Boolean formValid) {
        if (CommonUtils.isTrue(formValid)) {
            onSubmitClick();
            previewViewModel.setConfirmed(null);
        }
    }

    /**
     * validateOrder(true) also requires a preview in previewViewModel. Type 2 edits an existing
     * order through OrderCreateTask; every other type posts a new OrderRequest through
     * OrderSubmitTask.
     */
    private void onSubmitClick() {
        if (validateOrder(true)) {
            if (viewModel.getType() == 2) {
                updateOrder();
            } else {
                submitOrder();
            }
        }
    }

    /**
     * The warning names the product held in getMarket(). Any exception, such as a line with no
     * product, is printed and no dialog appears, so nothing is removed.
     */
    private void confirmRemoveItem(final int position, PricingInfo pricingInfo) {
        try {
            UiUtils.showDeleteWarning(this.context, pricingInfo.getMarket().getName(), (d1, w1) -> onRemoveConfirmed(position, d1, w1));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * position is the row index captured when the row was rendered; it stays in step with the list
     * because all rows are rebuilt after every removal. Removing from the list in place does not
     * notify LiveData observers, so the rows are redrawn by hand. The preview is then re-requested
     * and the campaign data is reset.
     */
    private void onRemoveConfirmed(int position, DialogInterface d, int w) {
        if (viewModel.getOrderItems().getValue() != null) {
            viewModel.getOrderItems().getValue().remove(position);
        }
        renderOrderItems(viewModel.getOrderItems().getValue());
        refreshPreview(viewModel.getOrderItems().getValue());
        clearSelections();
    }

    private void configureActionBar() {
        updateActionBarTitle();
    }

    /**
     * TYPE codes as handled here: 0, 1 and 4 start a new order for an optional chemist, 3 resumes
     * a saved draft, and 2 edits an existing order. Type 2 also fetches the order details, which
     * arrive in onResult. A missing key gives type 0; a missing bundle leaves the view model's
     * type as it was.
     */
    private void restoreArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int type = bundle.getInt("TYPE", 0);
            viewModel.setType(type);
            if (type == 0 || type == 1 || type == 4) {
                // containsKey is checked because getLong returns 0 for an absent key, and 0 would
                // be passed on as a real id.
                Long chemistId = bundle.containsKey("CHEMIST_ID") ? Long.valueOf(bundle.getLong("CHEMIST_ID")) : null;
                viewModel.setChemistId(chemistId);
            } else if (type == 3) {
                ChamberEntity entity = (ChamberEntity) bundle.getSerializable("ORDER");
                viewModel.loadDraft(entity);
            } else if (type == 2) {
                OrderDTO order = (OrderDTO) bundle.getSerializable("ORDER");
                viewModel.loadOrder(order);
                // Runs asynchronously; the details result is handled in the OrderDetailsTask
                // branch of onResult.
                new OrderDetailsTask(context, this).fetchDetails(order);
            }
        }
    }

    /**
     * Runs after restoreArguments. LiveData hands its latest value to each new observer, so values
     * loaded from the arguments still reach these handlers. Several form chains: chemist id loads
     * the chemist, which triggers a preview; reload flag loads products, which build labels, which
     * fill the search adapter; market loads offers.
     */
    private void observeViewModel() {
        observeCustomerId(viewModel.getChemistId());
        observeMarkets(viewModel.getMarkets());
        observeOrderHeader(viewModel.getMarket());
        observeConfirmed(viewModel.getReloadFlag());
        observeProducts(viewModel.getProducts());
        observeCampaigns(viewModel.getOfferList());
        observeOffersById(viewModel.getOfferMap());
        observeOrderItems(viewModel.getOrderItems());
        observeProductLabels(viewModel.getProductLabels());
        observeAmountValue(viewModel.getAmount());
        observeCampaignGroups(viewModel.getCampaignGroups());
        observePricePreview(viewModel.getPricePreview());
        observeSaleType(viewModel.getSaleType());
        observeFormValid(previewViewModel.getConfirmed());
        observeSelectedItems(viewModel.getFreeItems());
        observeCustomer(viewModel.getChemist());
    }

    /**
     * Campaign group changes are forwarded to onCampaignGroupsChanged.
     */
    private void observeCampaignGroups(LiveData<List<List<CampaignDTO>>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onCampaignGroupsChanged(list));
    }

    /**
     * The reload flag's value is passed straight to loadProducts, so each change reloads the
     * product list.
     */
    private void observeConfirmed(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), viewModel::loadProducts);
    }

    /**
     * ObservableField is not lifecycle-aware. This callback fires on every amount change and
     * resets the campaign data that depends on the amount.
     */
    private void observeAmountValue(ObservableField<Double> amountProperty) {
        amountProperty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                clearSelections();
                refreshTotals();
            }
        });
    }

    private void refreshTotals() {}

    /**
     * Campaign groups, campaigns and offers depend on the order contents. Nulling all three makes
     * them be chosen again after amounts or lines change.
     */
    private void clearSelections() {
        viewModel.setCampaignGroups(null);
        viewModel.setCampaigns(null);
        viewModel.setOffers(null);
    }

    /**
     * Each chemist id, including the null one set when CHEMIST_ID is absent, is passed to
     * loadChemist.
     */
    private void observeCustomerId(LiveData<Long> liveData) {
        liveData.observe(getViewLifecycleOwner(), viewModel::loadChemist);
    }

    /**
     * Shows the edit title for type 2 and the add title for everything else. The host activity
     * must be a HomeActivity, or the cast throws.
     */
    private void updateActionBarTitle() {
        int resId = R.string.navigation_order_add;
        if (viewModel.getType() == 2) {
            resId = R.string.navigation_order_edit;
        }
        ((HomeActivity) requireActivity()).setActionBarTitleRes(resId);
    }

    private void observeCustomer(LiveData<Customer> liveData) {
        liveData.observe(getViewLifecycleOwner(), customer -> onCustomerChanged(customer));
    }

    /**
     * Pricing depends on the chemist, so a newly loaded chemist triggers a fresh preview of the
     * current lines.
     */
    private void onCustomerChanged(Customer customer) {
        refreshPreview(viewModel.getOrderItems().getValue());
    }

    /**
     * Each new market list rebuilds the spinner, including its placeholder entry and any
     * auto-selection.
     */
    private void observeMarkets(LiveData<List<ChemistMarketEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> setupMarketSpinner(list));
    }

    /**
     * Each product list is turned into search labels, which the productLabels observer then puts
     * into the search box.
     */
    private void observeProducts(LiveData<List<Product>> liveData) {
        liveData.observe(getViewLifecycleOwner(), viewModel::buildProductLabels);
    }

    /**
     * Offer list changes are forwarded to onCampaignsChanged.
     */
    private void observeCampaigns(LiveData<List<Campaign>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onCampaignsChanged(list));
    }

    private static void onCampaignsChanged(List list) {}

    /**
     * Changes to the offer map keyed by id are forwarded to onOffersByIdChanged.
     */
    private void observeOffersById(LiveData<Map<Long, Campaign>> liveData) {
        liveData.observe(getViewLifecycleOwner(), map -> onOffersByIdChanged(map));
    }

    private static void onOffersByIdChanged(Map map) {}

    private void observeOrderHeader(LiveData<ChemistMarketEntity> liveData) {
        liveData.observe(getViewLifecycleOwner(), marketEntity -> onMarketChanged(marketEntity));
    }

    /**
     * Offers depend on the chosen market, so they are reloaded whenever the market changes,
     * including to null.
     */
    private void onMarketChanged(ChemistMarketEntity chemistMarketEntity) {
        viewModel.loadOffers();
    }

    /**
     * Fires for each stored preview, and for the cleared value set by clearPricePreview.
     */
    private void observePricePreview(LiveData<PricePreviewDto> liveData) {
        liveData.observe(getViewLifecycleOwner(), previewDto -> onPricePreviewChanged(previewDto));
    }

    /**
     * A non-null preview replaces the order lines with the server-priced lines; setOrderItems then
     * triggers the rows to redraw. A null preview leaves the lines as they are but removes the
     * discount rows and sets the three totals to 0.
     */
    private void onPricePreviewChanged(PricePreviewDto previewDto) {
        if (previewDto != null) {
            viewModel.setOrderItems(extractLineItems(previewDto));
        }
        renderAdditionalDiscounts(previewDto);
        updateTotals(previewDto);
    }

    /**
     * Removes all rows first so that repeated previews do not stack duplicate discount rows. Null
     * entries are skipped, and a row with no offer shows only its discount.
     */
    private void renderAdditionalDiscounts(PricePreviewDto priceDTO) {
        binding.additionalDiscountLayout.removeAllViews();
        if (priceDTO != null && priceDTO.getAdditionalDiscounts() != null) {
            for (PricePreviewDto.AdditionalDiscountDto dto : priceDTO.getAdditionalDiscounts()) {
                if (dto == null) continue;
                AmountBaseBinding rowBinding = (AmountBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dms_order_additional_discount_list_item, null, false);
                if (dto.getOffer() != null) {
                    rowBinding.setOfferName(dto.getOffer().getName());
                }
                rowBinding.setDiscount(dto.getDiscount());
                binding.additionalDiscountLayout.addView(rowBinding.getRoot());
            }
        }
    }

    private void observeFormValid(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), valid -> onFormValidChanged(valid));
    }

    /**
     * Sums only lines that have a quantity. For example, lines (quantity 10, bonus 2, total 12)
     * and (quantity 5, bonus 0, total 5) give quantity 15, bonus 2 and total 17. A null preview
     * stores 0 for all three.
     */
    private void updateTotals(PricePreviewDto priceDTO) {
        int bonusQty = 0, baseQty = 0, totalQty = 0;
        if (priceDTO != null && priceDTO.getLineItems() != null) {
            for (PricePreviewDto.LineItemDto lineItem : priceDTO.getLineItems()) {
                if (lineItem != null && lineItem.getQuantity() != null) {
                    bonusQty += lineItem.getBonus();
                    baseQty += lineItem.getQuantity();
                    totalQty += lineItem.getTotalQuantity();
                }
            }
        }
        viewModel.setBonusQuantity(bonusQty);
        viewModel.setQuantity(baseQty);
        viewModel.setTotalQuantity(totalQty);
    }

    /**
     * Maps each priced line into a PricingInfo using these pairings: quantity goes to unitPrice,
     * unit price to grossTotal, price to netTotal, vat to minPrice, discount to taxAmount, bonus
     * to discountAmount, total quantity to taxRate, total amount to extraCharge and total discount
     * to roundingOff. The rest of this class reads the fields back with the same pairing; for
     * example, createItemView and buildLineItems treat unitPrice as the quantity.
     */
    private List<PricingInfo> extractLineItems(PricePreviewDto priceDTO) {
        List<PricingInfo> items = null;
        // Lines without an ordered quantity are collected separately as free items
        List<PricingInfo> zeroItems = null;
        List<PricePreviewDto.LineItemDto> dtoItems = priceDTO != null ? priceDTO.getLineItems() : null;
        // With no line items, both the returned list and the free list are null. For quantities 3,
        // 0 and null, one line is returned and two go to the free list.
        if (dtoItems != null) {
            items = new ArrayList<>();
            zeroItems = new ArrayList<>();
            for (PricePreviewDto.LineItemDto dto : dtoItems) {
                PricingInfo info = new PricingInfo();
                info.setMarket(ProductMapper.toProductFromPreview(dto.getProduct()));
                info.setUnitPrice(dto.getQuantity());
                info.setGrossTotal(dto.getUnitPrice());
                info.setNetTotal(dto.getPrice());
                info.setMinPrice(dto.getVat());
                info.setTaxAmount(dto.getDiscount());
                info.setDiscountAmount(dto.getBonus());
                info.setTaxRate(dto.getTotalQuantity());
                info.setExtraCharge(dto.getTotalAmount());
                info.setRoundingOff(dto.getTotalDiscount());
                if (dto.getQuantity() == null || dto.getQuantity() == 0) {
                    // Any free line sets viewModel's confirmed flag to true.
                    viewModel.setConfirmed(Boolean.TRUE);
                    zeroItems.add(info);
                } else {
                    items.add(info);
                }
            }
        }
        viewModel.setFreeItems(zeroItems);
        return items;
    }

    /**
     * Shows its own warning, so callers only need to return when this gives false.
     */
    private boolean validateMarket() {
        ChemistMarketEntity marketEntity = viewModel.getMarket().getValue();
        if (marketEntity == null) {
            UiUtils.showWarning(context, R.string.order_validation_market);
            return false;
        }
        return true;
    }

    private void onPreviewButtonClick(View view) { onPreviewClick(); }

    /**
     * Chemist and market ids are set only when those values exist. The sale type is copied as it
     * is. Lines come from buildLineItems, so zero-quantity free lines are never sent for pricing.
     */
    private OrderPreviewRequest buildPreviewRequest(List<PricingInfo> selectedItems) {
        OrderPreviewRequest orderDTO = new OrderPreviewRequest();
        orderDTO.setId(viewModel.getOrderId());
        Customer customer = viewModel.getChemist().getValue();
        if (customer != null) {
            orderDTO.setChemistId(customer.getId());
        }
        orderDTO.setSaleType(viewModel.getSaleType().getValue());
        ChemistMarketEntity marketEntity = viewModel.getMarket().getValue();
        if (marketEntity != null) {
            orderDTO.setMarketId(marketEntity.getId());
        }
        List<OrderPreviewRequest.LineItem> lineItems = buildLineItems(selectedItems);
        orderDTO.setLineItems(lineItems);
        return orderDTO;
    }

    private void observeProductLabels(LiveData<List<String>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> setupProductLabels(list));
    }

    /**
     * Builds a new adapter and click listener each time the label list changes, so a selection
     * always reads from the current labels.
     */
    private void setupProductLabels(List<String> stringList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, stringList);
        binding.productSection.productSearchText.setAdapter(adapter);
        binding.productSection.productSearchText.setOnItemClickListener((parent, v, position, id) -> onProductLabelSelected(adapter, parent, v, position, id));
    }

    /**
     * Clears the search text so the next search starts empty, then looks the product up by the
     * code taken from the label. For example, "Item - A1" gives " A1", which trims to "A1". A
     * label with no dash uses the whole label. Any exception is swallowed and no dialog opens.
     */
    private void onProductLabelSelected(ArrayAdapter<String> adapter, AdapterView<?> parent, View v, int position, long id) {
        try {
            binding.productSection.productSearchText.setText("");
            String label = adapter.getItem(position);
            if (label != null) {
                // The product code follows the last dash of the label
                String code = label.substring(label.lastIndexOf("-") + 1);
                code = CommonUtils.trim(code);
                ProductRepository productRepository = ProductRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
                final LiveData<Product> productData = productRepository.getByCode(code);
                // The observer removes itself on the first value, so later database changes to
                // that product do not open the quantity dialog again.
                productData.observe(this, new Observer<Product>() {
                    @Override
                    public void onChanged(Product product) {
                        productData.removeObserver(this);
                        showQuantityDialog(product);
                    }
                });
            }
        } catch (Exception ignored) {}
    }

    /**
     * A number-only input dialog. The OK button passes the typed amount, parsed as an integer with
     * 0 as the fallback, to onQuantitySet.
     */
    private void showQuantityDialog(final Product product) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.common_quantity);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(editText);
        builder.setView(layout);
        builder.setPositiveButton(R.string.action_dialog_ok, (di, which) -> onQuantityConfirmed(product, editText, di, which));
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            editText.requestFocus();
            // Clearing these two flags lets the EditText take keyboard input inside the dialog,
            // and ALWAYS_VISIBLE opens the soft keyboard together with the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    private void onQuantityConfirmed(Product product, EditText editText, DialogInterface d, int which) {
        String qty = editText.getText().toString();
        onQuantitySet(product, Boolean.TRUE, (double) parseIntOrZero(qty));
    }

    /**
     * Returns 0 for null, empty or blank text. It also returns 0 for anything Integer.parseInt
     * rejects: letters, values above Integer.MAX_VALUE such as "9999999999", or text with
     * surrounding spaces, since only the blank check trims.
     */
    private int parseIntOrZero(String text) {
        int result = 0;
        if (text != null && text.trim().length() > 0) {
            try {
                result = Integer.parseInt(text);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null for a null or empty input. Otherwise it skips null entries and lines whose
     * quantity (unitPrice) is null or 0, so quantities 4 and 0 give one line. If every line is
     * zero, the result is an empty list rather than null.
     */
    private List<OrderPreviewRequest.LineItem> buildLineItems(List<PricingInfo> items) {
        List<OrderPreviewRequest.LineItem> lineItems = null;
        if (CommonUtils.isNotEmpty(items)) {
            lineItems = new ArrayList<>();
            for (PricingInfo item : items) {
                if (item != null) {
                    Product product = item.getMarket();
                    OrderPreviewRequest.LineItem lineItem = new OrderPreviewRequest.LineItem();
                    if (item.getUnitPrice() == null || item.getUnitPrice() == 0) continue;
                    // The line id is taken from getChemistId(), the same value updateOrder and
                    // buildOrderRequest use as the detail id.
                    lineItem.setId(item.getChemistId());
                    if (product != null) lineItem.setProductId(product.getId());
                    lineItem.setQuantity(item.getUnitPrice());
                    lineItems.add(lineItem);
                }
            }
        }
        return lineItems;
    }

    private void observeSaleType(LiveData<String> liveData) {
        liveData.observe(getViewLifecycleOwner(), s -> onSaleTypeChanged(s));
    }

    /**
     * Keeps the radio buttons in step with the view model and re-prices, since the preview request
     * carries the sale type. Checking a button that is already checked does not fire the group
     * listener, so this does not loop back through onPaymentTypeChanged.
     */
    private void onSaleTypeChanged(String saleType) {
        selectPaymentType(saleType);
        refreshPreview(viewModel.getOrderItems().getValue());
    }

    /**
     * Matches by SaleType name. Any other value, including null, leaves the radio buttons
     * unchanged.
     */
    private void selectPaymentType(String saleType) {
        RadioButton button = null;
        if (CommonUtils.isEqual(saleType, SaleType.CASH.getName())) {
            button = binding.cashRadio;
        } else if (CommonUtils.isEqual(saleType, SaleType.CREDIT.getName())) {
            button = binding.creditRadio;
        }
        if (button != null) button.setChecked(true);
    }

    private void observeSelectedItems(LiveData<List<PricingInfo>> liveData) {
        liveData.observe(getViewLifecycleOwner(), selectedItems -> renderSelectedItems(selectedItems));
    }

    private void observeOrderItems(LiveData<List<PricingInfo>> liveData) {
        liveData.observe(getViewLifecycleOwner(), orderItems -> onOrderItemsChanged(orderItems));
    }

    /**
     * Redraws the paid line rows whenever the order item list is replaced.
     */
    private void onOrderItemsChanged(List<PricingInfo> pricingItems) {
        renderOrderItems(pricingItems);
    }

    /**
     * Rebuilds every row from scratch; the last row gets no divider. Each row keeps its index i,
     * which onRemoveConfirmed uses to remove that line.
     */
    private void renderOrderItems(List<PricingInfo> pricingItems) {
        binding.productSection.orderItemsLayout.removeAllViews();
        if (CommonUtils.isNotEmpty(pricingItems)) {
            int size = pricingItems.size();
            for (int i = 0; i < size; i++) {
                PricingInfo info = pricingItems.get(i);
                if (info != null) {
                    View itemView = createItemView(i, info, i == size - 1);
                    if (itemView != null) binding.productSection.orderItemsLayout.addView(itemView);
                }
            }
        }
    }

    /**
     * Free lines, meaning the zero-quantity lines split off by extractLineItems, use the same row
     * layout in their own container. createItemView sees their zero quantity and blocks delete and
     * long-press on them.
     */
    private void renderSelectedItems(List<PricingInfo> selectedItems) {
        binding.productSection.freeItemsLayout.removeAllViews();
        if (CommonUtils.isNotEmpty(selectedItems)) {
            int size = selectedItems.size();
            for (int i = 0; i < size; i++) {
                PricingInfo info = selectedItems.get(i);
                if (info != null) {
                    View itemView = createItemView(i, info, i == size - 1);
                    if (itemView != null) binding.productSection.freeItemsLayout.addView(itemView);
                }
            }
        }
    }

    /**
     * One row per line. isZero decides the zero-quantity and editable bindings and whether delete
     * and long-press act. The binding setters read the PricingInfo fields using the pairing
     * described in extractLineItems.
     */
    private View createItemView(final int index, final PricingInfo item, boolean isLast) {
        if (item == null) return null;
        LayoutInflater inflater = LayoutInflater.from(context);
        final DmsOrderListItemLayoutBinding itemBinding = (DmsOrderListItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dms_order_list_item_layout, null, false);

        if (item.getMarket() != null) {
            itemBinding.setProductName(item.getMarket().getName());
            itemBinding.setDescription(item.getMarket().getDescription());
        }
        boolean isZero = item.getUnitPrice() == null || item.getUnitPrice() == 0;
        itemBinding.setZeroQuantity(isZero);
        itemBinding.setEditable(!isZero);

        itemBinding.setTotalDiscount(item.getRoundingOff());
        itemBinding.setTotalAmount(item.getExtraCharge());
        itemBinding.setQuantity(item.getUnitPrice());
        itemBinding.setPrice(item.getNetTotal());
        itemBinding.setDiscount(item.getTaxAmount());
        itemBinding.setTotalQuantity(item.getTaxRate());
        itemBinding.setBonus(item.getDiscountAmount());
        itemBinding.setShowDivider(!isLast);

        itemBinding.quantityLayout.setOnClickListener(v -> onItemClick(item, itemBinding, v));
        itemBinding.deleteButton.setOnClickListener(v -> onItemDeleteClick(isZero, index, item, v));
        itemBinding.getRoot().setOnLongClickListener(v -> onItemLongClick(isZero, index, item, v));
        return itemBinding.getRoot();
    }

    /**
     * Hands over the row's quantity TextView so the edit dialog can update it directly, without a
     * full redraw.
     */
    private void onItemClick(PricingInfo item, DmsOrderListItemLayoutBinding itemBinding, View v) {
        showEditQuantityDialog(item, itemBinding.quantityText);
    }

    /**
     * Zero-quantity free lines cannot be removed; for paid lines, removal waits for confirmation.
     */
    private void onItemDeleteClick(boolean isZero, int index, PricingInfo item, View v) {
        if (!isZero) confirmRemoveItem(index, item);
    }

    /**
     * Returns true in every case, so the long press is consumed even when nothing happens.
     */
    private boolean onItemLongClick(boolean isZero, int index, PricingInfo item, View v) {
        if (!isZero) confirmRemoveItem(index, item);
        return true;
    }

    /**
     * Pre-fills the current quantity as an integer, so 12.0 appears as "12"; a null or 0 quantity
     * leaves the field empty.
     */
    private void showEditQuantityDialog(final PricingInfo pricingInfo, final TextView textView) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.common_quantity);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (pricingInfo.getUnitPrice() != null && pricingInfo.getUnitPrice() != 0) {
            editText.setText(String.valueOf(pricingInfo.getUnitPrice().intValue()));
        }
        layout.addView(editText);
        builder.setView(layout);
        builder.setPositiveButton(R.string.action_dialog_ok, (d, which) -> onQuantityEdited(editText, pricingInfo, textView, d, which));
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            editText.requestFocus();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    /**
     * Caps the value at 100000, so "250000" becomes 100000. A result of 0, from empty or
     * unparsable input, changes nothing; removing a line goes through the delete button instead.
     * The PricingInfo is changed in place inside the order list, and the whole list is then
     * re-priced.
     */
    private void onQuantityEdited(EditText editText, PricingInfo pricingInfo, TextView textView, DialogInterface d, int which) {
        String qty = editText.getText().toString();
        int qtyVal = parseIntOrZero(qty);
        if (qtyVal > 100000) qtyVal = 100000;
        if (qtyVal != 0) {
            pricingInfo.setUnitPrice((double) qtyVal);
            List<PricingInfo> list = viewModel.getOrderItems().getValue();
            textView.setText(String.valueOf(qtyVal));
            refreshPreview(list);
        }
    }

    public void onQuantitySet(final Product product, final Boolean confirmed, final Double qty) {}

    /**
     * Checks run in a fixed order and stop at the first failure: chemist, market, sale type, at
     * least one line, then, only when showSubmitMessages is true, a preview in previewViewModel.
     * The market check shows its own warning, so that branch returns without showing a second one.
     */
    private boolean validateOrder(boolean showSubmitMessages) {
        int messageRes;
        if (viewModel.getChemist().getValue() == null) {
            messageRes = R.string.order_validation_chemist;
        } else if (!validateMarket()) {
            return false;
        } else if (viewModel.getSaleType().getValue() == null) {
            messageRes = R.string.order_add_validation_payment_type;
        } else if (CommonUtils.isEmpty(viewModel.getOrderItems().getValue())) {
            messageRes = R.string.order_add_validation_product;
        } else if (!showSubmitMessages || previewViewModel.getPreview().getValue() != null) {
            return true;
        } else {
            messageRes = R.string.order_add_validation_preview_failed;
        }
        UiUtils.showWarning(context, messageRes);
        return false;
    }

    /**
     * Sends the edited order (TYPE 2): its id, chemist, market, sale type and lines.
     */
    private void updateOrder() {
        OrderDTO order = new OrderDTO();
        order.setId(viewModel.getOrderId());
        ChemistDTO chemist = new ChemistDTO();
        Customer customer = viewModel.getChemist().getValue();
        chemist.setId(customer != null ? customer.getId() : null);
        order.setChemist(chemist);
        MarketDTO market = new MarketDTO();
        ChemistMarketEntity marketEntity = viewModel.getMarket().getValue();
        market.setId(marketEntity != null ? marketEntity.getId() : null);
        order.setMarket(market);
        order.setPaymentType(viewModel.getSaleType().getValue());
        List<OrderDetailDTO> details = new ArrayList<>();
        List<PricingInfo> items = viewModel.getOrderItems().getValue();
        if (items != null) {
            for (PricingInfo item : items) {
                // Lines without a product are left out; zero-quantity lines are kept.
                if (item == null || item.getMarket() == null) continue;
                OrderDetailDTO detail = new OrderDetailDTO();
                detail.setId(item.getChemistId());
                ProductDTO product = new ProductDTO();
                product.setId(item.getMarket().getId());
                detail.setProduct(product);
                detail.setQuantity(item.getUnitPrice());
                details.add(detail);
            }
        }
        order.setDetailList(details);
        // The outcome is handled in the OrderCreateTask branch of onResult.
        new OrderCreateTask(context, this).createOrder(order);
    }

    /**
     * Unlike buildLineItems, this keeps every line that has a product, whatever its quantity.
     * lineItems is left unset when there are no lines at all.
     */
    private OrderRequest buildOrderRequest() {
        OrderRequest request = new OrderRequest();
        request.setId(viewModel.getOrderId());

        Customer customer = viewModel.getChemist().getValue();
        if (customer != null) {
            request.setChemistId(customer.getId());
        }

        request.setSaleType(viewModel.getSaleType().getValue());

        ChemistMarketEntity market = viewModel.getMarket().getValue();
        if (market != null) {
            request.setMarketId(market.getId());
        }

        List<PricingInfo> items = viewModel.getOrderItems().getValue();
        if (CommonUtils.isNotEmpty(items)) {
            List<OrderRequest.LineItem> lineItems = new ArrayList<>();
            for (PricingInfo item : items) {
                if (item == null) continue;
                Product product = item.getMarket();
                if (product == null) continue;
                OrderRequest.LineItem dto = new OrderRequest.LineItem();
                dto.setId(item.getChemistId());
                dto.setProductId(product.getId());
                dto.setQuantity(item.getUnitPrice());
                lineItems.add(dto);
            }
            request.setLineItems(lineItems);
        }
        return request;
    }

    /**
     * The outcome is handled in the OrderSubmitTask branch of onResult.
     */
    private void submitOrder() {
        OrderRequest request = buildOrderRequest();
        new OrderSubmitTask(context, this).submitOrder(request);
    }

    /**
     * Clears the stored preview first, so outdated prices and totals are removed even when no new
     * request can be sent. A new request goes out only once chemist, market, sale type and lines
     * are all present.
     */
    private void refreshPreview(List<PricingInfo> pricingInfo) {
        viewModel.clearPricePreview();
        if (isOrderReady()) {
            new PricePreviewTask(context, this).requestPricePreview(buildPreviewRequest(pricingInfo));
        }
    }

    /**
     * Inserts a null placeholder at index 0, unless the list already starts with one. The passed
     * list is modified in place, and a null list is replaced by a new one. For example, [A]
     * becomes [null, A].
     */
    private void setupMarketSpinner(List<ChemistMarketEntity> markets) {
        if (markets == null) markets = new ArrayList<>();
        // The first entry is the "please select" placeholder
        if (markets.isEmpty() || markets.get(0) != null) markets.add(0, null);

        List<Long> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        for (ChemistMarketEntity item : markets) {
            String label;
            if (item == null) {
                values.add(null);
                label = getResources().getString(R.string.common_please_select);
            } else {
                values.add(item.getId());
                label = UiUtils.dummyIfEmpty(context, item.getMarketName());
            }
            labels.add(label);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.spinnerLayout.spinner.setAdapter(adapter);

        int selectedIndex = 0;
        if (viewModel.getMarket().getValue() != null) {
            // Restores the position of a market that is already chosen, matched by id among the
            // spinner values.
            selectedIndex = UiUtils.indexOfId(values, viewModel.getMarket().getValue().getId());
        }
        // With exactly one real market, that market is selected automatically, overriding any
        // restored position.
        if (markets.size() == 2) {
            viewModel.setMarket(markets.get(1));
            selectedIndex = 1;
        }
        binding.spinnerLayout.spinner.setSelection(selectedIndex);
        final List<ChemistMarketEntity> marketList = markets;
        binding.spinnerLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder drops the preview and all lines, then sets the market
                // to null through marketList.get(0).
                if (position == 0) {
                    viewModel.clearPricePreview();
                    viewModel.setOrderItems(null);
                }
                viewModel.setMarket(marketList.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Maps the checked radio id to a SaleType name; any other id leaves the sale type unchanged.
     */
    private void onPaymentTypeChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == binding.cashRadio.getId()) {
            viewModel.setSaleType(SaleType.CASH.getName());
        } else if (checkedId == binding.creditRadio.getId()) {
            viewModel.setSaleType(SaleType.CREDIT.getName());
        }
    }

    /**
     * Uses the same conditions as validateOrder minus the preview check, and shows no warnings,
     * because it only decides whether a price request is worth sending.
     */
    private boolean isOrderReady() {
        if (viewModel.getChemist().getValue() == null) return false;
        if (viewModel.getMarket().getValue() == null) return false;
        if (viewModel.getSaleType().getValue() == null) return false;
        if (CommonUtils.isEmpty(viewModel.getOrderItems().getValue())) return false;
        return true;
    }

    private static void onCampaignGroupsChanged(List<List<CampaignDTO>> campaignGroups) {}

    /**
     * A market and a sale type must be chosen first; each missing one shows a warning. The dialog
     * gets the market id, the loaded products, the current lines and the value 1.
     */
    private void openProductDialog() {
        if (!validateMarket()) return;
        if (viewModel.getSaleType().getValue() == null) {
            UiUtils.showWarning(context, R.string.order_add_validation_payment_type);
            return;
        }
        FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
        Long marketId = null;
        if (viewModel.getMarket().getValue() != null) {
            marketId = viewModel.getMarket().getValue().getId();
        }

        DmsOrderProductDialogFragment dialogFragment = DmsOrderProductDialogFragment.newInstance(
                marketId, viewModel.getProducts().getValue(), viewModel.getOrderItems().getValue(), 1
        );
        dialogFragment.show(fragmentManager, "product");
        // The listener is attached after show; show only schedules the transaction, so it is in
        // place before the user can pick anything.
        dialogFragment.setOnProductsSelectedListener(new DmsOrderProductDialogFragment.OnProductsSelectedListener() {
            @Override
            public void onSelected(List<PricingInfo> selectedItems) {
                // The selection replaces the whole line list. Each line is copied with its id,
                // approval, product and quantity, plus the offer found by the view model. An empty
                // selection stores an empty list, which isOrderReady rejects, so no preview is
                // sent.
                List<PricingInfo> items = new ArrayList<>();
                if (CommonUtils.isNotEmpty(selectedItems)) {
                    for (PricingInfo item : selectedItems) {
                        if (item == null) continue;
                        items.add(new PricingInfo(
                                item.getChemistId(),
                                item.getApproved(),
                                item.getMarket(),
                                item.getUnitPrice(),
                                viewModel.findOfferForItem(item)));
                    }
                }
                viewModel.setOrderItems(items);
                refreshPreview(items);
            }
        });
    }

    /**
     * Order matters: the view model must exist before restoreArguments writes to it. setupLocation
     * reads the type that restoreArguments sets. Observers come after the arguments, so they
     * receive the loaded values. The activity-scoped preview state is reset because it may still
     * hold an earlier order's preview.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderEntryViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        previewViewModel = new ViewModelProvider(requireActivity()).get(OrderPreviewViewModel.class);
        previewViewModel.resetAll();
        restoreArguments();
        setupLocation();
        setupClickListeners();
        observeViewModel();
        configureActionBar();
    }

    /**
     * Keeps the context for later UI work; the fragment uses it only once attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Location updates start only if fine or coarse location permission is granted; otherwise
     * nothing happens and no coordinates are recorded.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Fixes are used only for types 1 and 4. Each non-zero fix overwrites the
                    // stored coordinates, so the last fix in a batch wins.
                    if (locationResult == null) return;
                    if (viewModel.getType() != 1 && viewModel.getType() != 4)
                        return;

                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();

                            // Ignore fixes that report zero coordinates
                            if (CommonUtils.isNotEqual(latitude, 0.0) && CommonUtils.isNotEqual(longitude, 0.0)) {
                                viewModel.setLatitude(latitude);
                                viewModel.setLongitude(longitude);
                            }
                        }
                    }
                }
            };
            // Uses the request built in setupLocation, which asks for high accuracy every 10
            // seconds.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public void onConnectionSuspended(int i) {}

    /**
     * Adds the campaign action; onPrepareOptionsMenu hides it when the user lacks permission.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_add_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Setting this fragment as lifecycle owner lets the data-bound layout follow LiveData.
     * setHasOptionsMenu is what makes the menu callbacks run.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dms_order_manage_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Stops location updates and disconnects the client, so neither outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Returns false for any other item, so other menu handlers can process it.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_campaign:
                openCampaignList();
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Without VIEW_CAMPAIGN permission the campaign action is hidden, not removed.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (!PermissionUtil.hasPermission(context, Permission.VIEW_CAMPAIGN)) {
            MenuItem menuItem = menu.findItem(R.id.action_campaign);
            if (menuItem != null) menuItem.setVisible(false);
        }
    }

    /**
     * Hides the host's bottom bar each time the screen resumes; the host must be a HomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }

    /**
     * Opens the campaign list with TYPE 1 and, when a chemist is loaded, that chemist's id.
     */
    private void openCampaignList() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        if (viewModel.getChemist().getValue() != null) {
            bundle.putLong("CHEMIST_ID", viewModel.getChemist().getValue().getId());
        }
        Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment).navigate(R.id.dest_campaign_list, bundle);
    }

    /**
     * Routes each result by task tag. An EmptyResult throws into the catch block, so a failed task
     * only prints a stack trace and changes no state. After a submit succeeds, the draft is
     * deleted; type 4 shows a non-cancelable dialog that leads to the dashboard, and other types
     * navigate up.
     */
    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        try {
            if (CommonUtils.isEqual(taskResult.getTag(), OrderSubmitTask.taskKey)) {
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                deleteChamber();
                if (viewModel.getType() == 4) {
                    new AlertDialog.Builder(context).setCancelable(false)
                            .setTitle(R.string.dialog_title_success)
                            .setMessage(R.string.order_add_submit_successful)
                            .setPositiveButton(R.string.action_dialog_ok, this::onDashboardNavigate)
                            .create().show();
                } else {
                    UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.order_add_submit_successful);
                }
            } else if (CommonUtils.isEqual(taskResult.getTag(), OrderDetailsTask.taskKey)) {
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                if (taskResult.getData() instanceof OrderDTO) {
                    OrderDTO orderDTO = (OrderDTO) taskResult.getData();
                    // Campaign groups from the order details are applied only if none are set yet,
                    // so groups already present are not overwritten.
                    if (viewModel.getCampaignGroups().getValue() == null && orderDTO != null) {
                        viewModel.setCampaignGroups(orderDTO.getApplicableCampaignList());
                        onApplicableCampaigns(orderDTO.getApplicableCampaignList());
                    }
                }
            } else if (CommonUtils.isEqual(taskResult.getTag(), OrderCreateTask.taskKey)) {
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.edit_successful);
                // Raises the shared applied flag after an edit succeeds, so other screens using
                // the activity-scoped view model can react.
                sharedViewModel.setApplied(Boolean.TRUE);
            } else if (CommonUtils.isEqual(taskResult.getTag(), PricePreviewTask.taskKey)) {
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                if (taskResult.getData() instanceof PricePreviewDto) {
                    PricePreviewDto previewDto = (PricePreviewDto) taskResult.getData();
                    // Storing the preview triggers onPricePreviewChanged, which rebuilds the lines
                    // and totals.
                    viewModel.setPricePreview(previewDto);
                }
            }
        } catch (Exception exception) { exception.printStackTrace(); }
    }

    /**
     * Finds the nav host through the activity's views and opens the dashboard.
     */
    private void onDashboardNavigate(DialogInterface dialog, int which) {
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_dashboard);
    }

    private void onApplicableCampaigns(List<List<CampaignDTO>> campaigns) {}

    /**
     * The add button and the add icon both open the same product dialog. The two date fields share
     * one picker, and their view ids decide which date is set.
     */
    private void setupClickListeners() {
        binding.productSection.addProductButton.setOnClickListener(this::onProductsClick);
        binding.productSection.addProductIcon.setOnClickListener(this::onAddProductClick);

        binding.dateLayout.deliveryDateText.setOnClickListener(this::onDeliveryDateClick);
        binding.saleTypeGroup.setOnCheckedChangeListener(this::onPaymentTypeChanged);
        binding.collectionDateText.setOnClickListener(this::onCollectionDateClick);

        binding.saveButton.setOnClickListener(this::onSaveDraftClick);
        binding.previewButton.setOnClickListener(this::onPreviewButtonClick);
        binding.discardButton.setOnClickListener(this::onDiscardClick);
    }

    private void onSaveDraftClick(View view) {
        saveOrderDraft();
    }

    private void onDiscardClick(View view) {
        discardOrder();
    }

    /**
     * Writes the draft under viewModel's draft id and creation time, with a chemist summary and
     * the previewed total when those exist. The whole form is stored as JSON from
     * buildOrderExtras. The screen then shows success and navigates up.
     */
    private void saveOrderDraft() {
        ChamberEntity chemistChamber = new ChamberEntity();
        chemistChamber.setLocalId(viewModel.getDraftId());
        chemistChamber.setCreatedAt(viewModel.getDraftTime());
        if (viewModel.getChemist().getValue() != null) {
            chemistChamber.setChemistId(viewModel.getChemist().getValue().getId());
            chemistChamber.setChemistName(viewModel.getChemist().getValue().getName());
            chemistChamber.setChemistAddress(viewModel.getChemist().getValue().getAddress());
        }
        if (viewModel.getPricePreview().getValue() != null) {
            chemistChamber.setTotal(viewModel.getPricePreview().getValue().getTotal());
        }
        Gson gson = new Gson();
        chemistChamber.setSavedOrderJson(gson.toJson(buildOrderExtras()));
        ChamberRepository chemistRepository = ChamberRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        chemistRepository.save(chemistChamber);
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.save_successful);
    }

    /**
     * A snapshot of the form for the draft: chemist, market id, sale type, lines, preview and
     * currency code. Absent values are left unset.
     */
    private OrderExtras buildOrderExtras() {
        OrderExtras extras = new OrderExtras();
        if (viewModel.getChemist().getValue() != null) {
            extras.setChemistId(viewModel.getChemist().getValue().getId());
            extras.setChemistName(viewModel.getChemist().getValue().getName());
            extras.setChemistAddress(viewModel.getChemist().getValue().getAddress());
        }
        if (viewModel.getMarket().getValue() != null) extras.setMarketId(viewModel.getMarket().getValue().getId());
        extras.setSaleType(viewModel.getSaleType().getValue());
        if (viewModel.getOrderItems().getValue() != null) extras.setOrderItems(viewModel.getOrderItems().getValue());
        if (viewModel.getPricePreview().getValue() != null) extras.setPricePreview(viewModel.getPricePreview().getValue());
        extras.setCurrencyCode(viewModel.getCurrencyCode());
        return extras;
    }

    private void onAddProductClick(View view) {
        openProductDialog();
    }

    private void onProductsClick(View view) {
        openProductDialog();
    }

    private void onCollectionDateClick(View view) {
        showDatePicker(view.getId(), viewModel.getCollectionDate().getValue());
    }

    private void onDeliveryDateClick(View view) {
        showDatePicker(view.getId(), viewModel.getDeliveryDate().getValue());
    }

    /**
     * Opens on the current value, or on today when none is set. The chosen day replaces year,
     * month and day in a new Calendar, so its time of day is the moment of picking. The month is
     * zero-based, just as DatePicker reports it.
     */
    private void showDatePicker(final int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, month);
                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                applyDate(viewId, newDate);
            }
        };
        if (calendar == null) calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The id of the view that was clicked decides which date is updated; any other id is ignored.
     */
    private void applyDate(int viewId, Calendar newDate) {
        if (viewId == binding.dateLayout.deliveryDateText.getId()) {
            viewModel.setDeliveryDate(newDate);
        } else if (viewId == binding.collectionDateText.getId()) {
            viewModel.setCollectionDate(newDate);
        }
    }

    /**
     * Runs only for types 1 and 4. Any earlier updates and client are stopped before a new client
     * is built, so calling this again does not leave two listeners running. connect leads to
     * onConnected, which starts the updates.
     */
    private void setupLocation() {
        if (viewModel.getType() != 1 && viewModel.getType() != 4) {
            return;
        }

        // Create location request
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both intervals are 10000 ms, so fixes arrive about every 10 seconds and never faster.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);

        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

        if (context != null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }
}
