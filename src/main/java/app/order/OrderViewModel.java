/*
 * Holds the state of an order-entry screen so it survives configuration changes: the chosen
 * customer and its distributors, credit availability, products, prices, order lines, amounts,
 * campaigns, dates, payment type and remarks. Repository LiveData are attached to MediatorLiveData
 * fields with addSource, so selectCustomer, loadProducts and loadPrices feed database results into
 * the LiveData the screen observes. Settings and the campaign permission are read once in the
 * constructor. fillFromDraft and fillFromOrder rebuild state from a saved draft or a server order.
 * priceMap is derived from prices and keyed by product id, and the getPriceFor methods look up
 * prices through it.
 */
package app.order;

import app.entity.Campaign;
import app.entity.ChemistMarketEntity;
import app.entity.Customer;
import app.entity.OrderDraft;
import app.entity.Product;

import android.app.Application;
import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.model2.PricingInfo;

import app.mapper.ProductMapper;

import app.menu.PermissionUtil;
import app.menu.SettingsApplier;

import app.repository.ChemistMarketRepository;
import app.repository.ChemistRepository;
import app.repository.ChemistCacheRepository;
import app.repository.ProductPriceListRepository;
import app.repository.ProductRepository;

import app.enums.PaymentType;
import app.enums.Permission;
import app.enums.SettingKey;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderViewModel extends AndroidViewModel {

    /**
     * Screen state number; setState stores it and recomputes paymentOptionVisible from it.
     */
    private int state = 0;

    /**
     * Read by loadProducts at call time, so it must be set before loadProducts is called with
     * category products requested.
     */
    private MutableLiveData<Long> chemistId = new MutableLiveData<>();

    private MediatorLiveData<Customer> customer = new MediatorLiveData<>();
    private MediatorLiveData<List<ChemistMarketEntity>> distributors = new MediatorLiveData<>();
    private MutableLiveData<ChemistMarketEntity> market = new MutableLiveData<>();

    private MediatorLiveData<Boolean> creditAvailable = new MediatorLiveData<>();

    /**
     * Product list
     */
    private MediatorLiveData<List<Product>> products = new MediatorLiveData<>();

    /**
     * Prices
     */
    private MediatorLiveData<List<Campaign>> prices = new MediatorLiveData<>();

    /**
     * Items of the order (list of product item)
     */
    private MediatorLiveData<List<PricingInfo>> orderItems = new MediatorLiveData<>();
    private MutableLiveData<List<String>> productNames = new MutableLiveData<>();
    /**
     * Raw text of the adjustment amount. A callback in the constructor parses every change into
     * amount.
     */
    private final ObservableField<String> amountInput = new ObservableField<>();
    /**
     * Parsed value of the amount input
     */
    private final ObservableField<Double> amount = new ObservableField<>();

    private MutableLiveData<Double> discount = new MutableLiveData<>();
    private MutableLiveData<Double> vatAmount = new MutableLiveData<>();

    /**
     * Total amount of the order
     */
    private MutableLiveData<Double> totalAmount = new MutableLiveData<>();

    private MutableLiveData<List<List<CampaignDTO>>> campaignGroups = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> bonusCampaigns = new MutableLiveData<>();

    private MutableLiveData<List<OrderOfferDTO>> offers = new MutableLiveData<>();

    private MutableLiveData<OrderDTO> order = new MutableLiveData<>();

    private MutableLiveData<Calendar> deliveryDate = new MutableLiveData<>();

    private MutableLiveData<Calendar> collectionDate = new MutableLiveData<>();

    private MutableLiveData<String> paymentType = new MutableLiveData<>();
    private ObservableField<String> remarks = new ObservableField<>();

    /**
     * Transformations.map computes only while the result has an active observer. Until something
     * observes priceMap and prices has emitted, getPriceForId returns null.
     */
    private LiveData<Map<Long, Campaign>> priceMap =
            Transformations.map(prices, OrderViewModel::buildPriceMap);

    private MutableLiveData<Boolean> paymentOptionVisible = new MutableLiveData<>();

    /**
     * A GUID generated at construction; fillFromDraft replaces it with the draft's own guid.
     */
    private String userToken;
    /**
     * Creation time of the order: the current time by default, replaced by the createdAt of a
     * restored draft or order.
     */
    private Calendar calendar;
    /**
     * Local id of a restored draft, while orderId holds the id of a restored server order.
     */
    private Long selectedId;
    private Long orderId;
    private Double latitude;
    private Double longitude;

    /**
     * View campaign section
     */
    private boolean viewCampaign;
    /**
     * Apply adjustment
     */
    private boolean applyAdjustment;

    /**
     * Calculate VAT
     */
    private boolean calculateVat;

    /**
     * View payment cash credit option
     */
    private boolean viewPaymentCashCredit;

    /**
     * Default payment option is cash
     */
    private boolean defaultPaymentCash;

    /**
     * Is Delivery date is required
     */
    private boolean deliveryDateRequired;

    /**
     * Is Collection date is required
     */
    private boolean collectionDateRequired;
    /**
     * Database
     */
    private AppDatabase database;

    public OrderViewModel(Application application) {
        super(application);
        userToken = CommonUtils.generateGuid(application.getApplicationContext());
        calendar = Calendar.getInstance();
        database = ((DalveNoApplication) application).getDatabase();
        // The permission and settings are read once here, so later changes to them do not reach an
        // existing instance.
        loadViewCampaignSetting(application.getApplicationContext());
        loadSettings(application.getApplicationContext());
        // Because the callback fires on every set, setAmountInput calls from the fill methods also
        // refresh amount.
        amountInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                amount.set(CommonUtils.toDouble(amountInput.get()));
            }
        });
        // Must run after loadSettings, since isDefaultPaymentCash reads a field that loadSettings
        // fills.
        setPaymentType(
                isDefaultPaymentCash() ? PaymentType.CASH.getName() : PaymentType.CREDIT.getName());
    }

    private void loadSettings(Context context) {
        calculateVat = SettingsApplier.readBooleanSetting(context, SettingKey.CALCULATE_VAT);
        applyAdjustment = SettingsApplier.readBooleanSetting(context, SettingKey.APPLY_ADJUSTMENT);
        viewPaymentCashCredit =
                SettingsApplier.readBooleanSetting(
                        context, SettingKey.ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION);
        defaultPaymentCash =
                SettingsApplier.readBooleanSetting(
                        context, SettingKey.ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH);
        deliveryDateRequired =
                SettingsApplier.readBooleanSetting(context, SettingKey.DELIVERY_DATE_IS_REQUIRED);
        collectionDateRequired =
                SettingsApplier.readBooleanSetting(context, SettingKey.COLLECTION_DATE_IS_REQUIRED);
    }

    private void loadViewCampaignSetting(Context context) {
        viewCampaign = PermissionUtil.hasPermission(context, Permission.VIEW_CAMPAIGN);
    }

    /**
     * Attaches the customer's LiveData, then starts the distributor, credit and price loads for
     * the same id.
     */
    public void selectCustomer(Long customerId) {
        ChemistCacheRepository repository = ChemistCacheRepository.getInstance(database);
        customer.addSource(repository.getById(customerId), customer::setValue);
        loadDistributors(customerId);
        loadCreditAvailable(customerId);
        loadPrices();
    }

    /**
     * The category query uses the current chemistId value; otherwise every product is loaded.
     */
    public void loadProducts(Boolean showCategoryProducts) {
        ProductRepository repository = ProductRepository.getInstance(database);
        if (CommonUtils.isTrue(showCategoryProducts)) {
            products.addSource(repository.getByCategory(chemistId.getValue()), products::setValue);
        } else {
            products.addSource(repository.getAll(), products::setValue);
        }
    }

    /**
     * Picks a price source. A customer with its own price list gets entries found by the customer
     * id. Otherwise the selected market's list is found by marketId. With no customer value, or no
     * customer price list and no market id, nothing is attached. Results arrive through postValue,
     * so they land asynchronously on the main thread.
     */
    public void loadPrices() {
        ProductPriceListRepository repository = ProductPriceListRepository.getInstance(database);
        Customer c = getCustomer().getValue();
        if (c != null) {
            LiveData<List<Campaign>> data;
            if (c.getPriceList() != null) {
                data = repository.findByParentId(c.getId());
                prices.addSource(data, prices::postValue);
            } else {
                ChemistMarketEntity m = getMarket().getValue();
                if (m != null && m.getMarketId() != null) {
                    data = repository.findById(m.getMarketId());
                    prices.addSource(data, prices::postValue);
                }
            }
        }
    }

    /**
     * Distributors are looked up for the given contact together with the user, which the
     * repository resolves from the application context.
     */
    private void loadDistributors(Long contactId) {
        ChemistMarketRepository repository = ChemistMarketRepository.getInstance(database);
        distributors.addSource(
                repository.findByChemistAndUser(
                        getApplication().getApplicationContext(), contactId),
                distributors::postValue);
    }

    private void loadCreditAvailable(Long contactId) {
        ChemistRepository repository = ChemistRepository.getInstance(database);
        creditAvailable.addSource(repository.hasMarkets(contactId), creditAvailable::postValue);
    }

    /**
     * Keys each campaign by product id and skips null entries. With duplicate product ids the
     * later entry wins: campaigns for products 5, 5 and 7 give a map of two keys, where 5 holds
     * the second one.
     */
    private static Map buildPriceMap(List<Campaign> l) {
        Map map = new HashMap<Long, Campaign>();
        for (Campaign p : l) {
            if (p != null) {
                map.put(p.getProductId(), p);
            }
        }
        return map;
    }

    /**
     * Restores an unsent draft. The market is rebuilt as a bare entity that carries only marketId.
     * The order lines and the campaign list come from JSON stored in the draft. A null adjustment
     * becomes 0 before it is formatted into amountInput. A null draft changes nothing.
     */
    public void fillFromDraft(OrderDraft draft) {
        if (draft == null) return;
        setSelectedId(draft.getLocalId());
        setUserToken(draft.getGuid());
        setCalendar(DateUtils.toCalendar(draft.getCreatedAt()));
        setChemistId(draft.getChemistId());
        Long marketId = draft.getMarketId();
        if (marketId != null) {
            ChemistMarketEntity market = new ChemistMarketEntity();
            market.setMarketId(marketId);
            setMarket(market);
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PricingInfo objects instead of generic maps.
        Type pricingInfoListType = new TypeToken<ArrayList<PricingInfo>>() {
        }.getType();
        List<PricingInfo> pricingInfoList = gson.fromJson(draft.getDetailsJson(), pricingInfoListType);
        setOrderItems(pricingInfoList);
        setAmountInput(CommonUtils.formatDecimal(CommonUtils.orZero(draft.getAdjustment())));
        setTotalAmount(draft.getTotal());
        Type errorListType = new TypeToken<ArrayList<CampaignDTO>>() {
        }.getType();
        List<CampaignDTO> errors = gson.fromJson(draft.getCampaignList(), errorListType);
        setBonusCampaigns(errors);
        setDeliveryDate(DateUtils.toCalendar(draft.getDeliveryDate()));
        setCollectionDate(DateUtils.toCalendar(draft.getCollectionDate()));
        setPaymentType(draft.getPaymentType());
        setLatitude(draft.getLatitude());
        setLongitude(draft.getLongitude());
        setRemarks(draft.getComment());
    }

    /**
     * Restores state from a server order, parsing its date strings with DateUtils.parseDate.
     * Unlike fillFromDraft, it does not set remarks, selectedId or userToken.
     */
    public void fillFromOrder(OrderDTO order) {
        if (order == null) return;
        setOrderId(order.getId());
        setCalendar(DateUtils.parseDate(order.getCreatedAt()));
        BaseEntityDTO chemist = order.getChemist();
        if (chemist != null) {
            setChemistId(chemist.getId());
        }
        BaseEntityDTO market = order.getMarket();
        if (market != null) {
            Long marketId = market.getId();
            if (marketId != null) {
                ChemistMarketEntity m = new ChemistMarketEntity();
                m.setMarketId(marketId);
                setMarket(m);
            }
        }
        List<OrderDetailDTO> details = order.getDetailList();
        // With a null or empty detail list, orderItems keeps its previous value.
        if (CommonUtils.isNotEmpty(details)) {
            List<PricingInfo> pl = new ArrayList<>();
            PricingInfo pi;
            for (OrderDetailDTO o : details) {
                if (o != null) {
                    pi = new PricingInfo();
                    pi.setChemistId(o.getId());
                    pi.setMarket(ProductMapper.toProduct(o.getProduct()));
                    pi.setUnitPrice(o.getQuantity());
                    pl.add(pi);
                }
            }
            setOrderItems(pl);
        }
        setAmountInput(CommonUtils.formatDecimal(CommonUtils.orZero(order.getAdjustment())));
        setTotalAmount(order.getTotalAmount());
        setOffers(order.getOrderOfferList());
        List<OrderOfferDTO> offers = order.getOrderOfferList();
        // Bonus campaigns are the non-null campaigns of the non-null offers. With no offers,
        // bonusCampaigns keeps its previous value.
        if (CommonUtils.isNotEmpty(offers)) {
            List<CampaignDTO> campaigns = new ArrayList<>();
            CampaignDTO campaign;
            for (OrderOfferDTO offer : offers) {
                if (offer != null) {
                    campaign = offer.getCampaign();
                    if (campaign != null) {
                        campaigns.add(campaign);
                    }
                }
            }
            setBonusCampaigns(campaigns);
        }
        setDeliveryDate(DateUtils.parseDate(order.getDeliveryDate()));
        setCollectionDate(DateUtils.parseDate(order.getCollectionDate()));
        setPaymentType(order.getPaymentType());
        setLatitude(order.getLatitude());
        setLongitude(order.getLongitude());
    }

    public LiveData<Map<Long, Campaign>> getPriceMap() {
        return priceMap;
    }

    /**
     * Each lookup step passes null through: no item, no product or no map entry gives a null
     * price.
     */
    public Campaign getPriceForItem(PricingInfo item) {
        return (item != null) ? getPriceForProduct(item.getMarket()) : null;
    }

    public Campaign getPriceForProduct(Product p) {
        return (p != null) ? getPriceForId(p.getId()) : null;
    }

    public Campaign getPriceForId(Long productId) {
        Map<Long, Campaign> map = getPriceMap().getValue();
        return (map != null) ? map.get(productId) : null;
    }

    /**
     * Prefers the customer's marketId and falls back to the selected market's marketId; it returns
     * null when neither is known.
     */
    public Long resolveEntityId() {
        Customer c = customer.getValue();
        Long entityId = (c != null) ? c.getMarketId() : null;
        if (entityId == null) {
            ChemistMarketEntity m = market.getValue();
            entityId = (m != null) ? m.getMarketId() : null;
        }
        return entityId;
    }

    public boolean isViewCampaign() {
        return viewCampaign;
    }

    public boolean isApplyAdjustment() {
        return applyAdjustment;
    }

    public boolean isCalculateVat() {
        return calculateVat;
    }

    public boolean isViewPaymentCashCredit() {
        return viewPaymentCashCredit;
    }

    public boolean isDefaultPaymentCash() {
        return defaultPaymentCash;
    }

    public boolean isCollectionDateRequired() {
        return collectionDateRequired;
    }

    public boolean isDeliveryDateRequired() {
        return deliveryDateRequired;
    }

    public int getState() {
        return state;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public ObservableField<Double> getAmount() {
        return amount;
    }

    public ObservableField<String> getAmountInput() {
        return amountInput;
    }

    public LiveData<String> getPaymentType() {
        return paymentType;
    }

    public LiveData<List<String>> getProductNames() {
        return productNames;
    }

    public LiveData<List<List<CampaignDTO>>> getCampaignGroups() {
        return campaignGroups;
    }

    public LiveData<Customer> getCustomer() {
        return customer;
    }

    public LiveData<Long> getChemistId() {
        return chemistId;
    }

    public LiveData<List<ChemistMarketEntity>> getDistributors() {
        return distributors;
    }

    public LiveData<ChemistMarketEntity> getMarket() {
        return market;
    }

    public LiveData<Boolean> getCreditAvailable() {
        return creditAvailable;
    }

    public LiveData<Calendar> getCollectionDate() {
        return collectionDate;
    }

    public ObservableField<String> getRemarks() {
        return remarks;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public LiveData<Calendar> getDeliveryDate() {
        return deliveryDate;
    }

    public String getUserToken() {
        return userToken;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public LiveData<OrderDTO> getOrder() {
        return order;
    }

    public LiveData<List<Product>> getProducts() {
        return products;
    }

    public LiveData<List<Campaign>> getPrices() {
        return prices;
    }

    public LiveData<List<PricingInfo>> getOrderItems() {
        return orderItems;
    }

    public LiveData<Double> getTotalAmount() {
        return totalAmount;
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public LiveData<List<CampaignDTO>> getBonusCampaigns() {
        return bonusCampaigns;
    }

    public LiveData<Double> getDiscount() {
        return discount;
    }

    public LiveData<Double> getVatAmount() {
        return vatAmount;
    }

    public LiveData<Boolean> getPaymentOptionVisible() {
        return paymentOptionVisible;
    }

    public LiveData<List<OrderOfferDTO>> getOffers() {
        return offers;
    }

    public void setAmountInput(String amountInput) {
        this.amountInput.set(amountInput);
    }

    public void setState(int state) {
        this.state = state;
        // Each state change reposts visibility; for example, state 2 posts false.
        updatePaymentOptionVisibility();
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        // Setters that use setValue must be called on the main thread. Those that use postValue
        // apply later, so reading a value right after setOrderItems, setDeliveryDate or similar
        // calls can still return the old value.
        this.campaigns.setValue(campaigns);
    }

    public void setCampaignGroups(List<List<CampaignDTO>> campaignGroups) {
        this.campaignGroups.postValue(campaignGroups);
    }

    public void setChemistId(Long chemistId) {
        this.chemistId.setValue(chemistId);
    }

    public void setBonusCampaigns(List<CampaignDTO> bonusCampaigns) {
        this.bonusCampaigns.setValue(bonusCampaigns);
    }

    public void setMarket(ChemistMarketEntity market) {
        this.market.setValue(market);
    }

    public void setCollectionDate(Calendar collectionDate) {
        this.collectionDate.postValue(collectionDate);
    }

    public void setRemarks(String remarks) {
        this.remarks.set(remarks);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        this.deliveryDate.postValue(deliveryDate);
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOrder(OrderDTO order) {
        this.order.postValue(order);
    }

    public void setPaymentType(String paymentType) {
        this.paymentType.setValue(paymentType);
    }

    /**
     * Builds one display line per non-null product with the name_and_code_tv format and Locale.US,
     * using the placeholder for an empty name or code. A null or empty list posts an empty list.
     */
    public void updateProductNames(List<Product> products) {
        Context c = getApplication().getApplicationContext();
        List<String> names = new ArrayList<>();
        if (CommonUtils.isNotEmpty(products)) {
            for (Product pp : products) {
                if (pp != null) {
                    String pn = pp.getName();
                    String pc = pp.getCode();
                    names.add(
                            String.format(
                                    Locale.US,
                                    c.getString(R.string.name_and_code_tv),
                                    UiUtils.dummyIfEmpty(c, pn),
                                    UiUtils.dummyIfEmpty(c, pc)));
                }
            }
        }
        productNames.postValue(names);
    }

    public void setOrderItems(List<PricingInfo> orderItems) {
        this.orderItems.postValue(orderItems);
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount.setValue(totalAmount);
    }

    public void setDiscount(Double discount) {
        this.discount.setValue(discount);
    }

    public void setVatAmount(Double vatAmount) {
        this.vatAmount.setValue(vatAmount);
    }

    public void setPaymentOptionVisible(Boolean paymentOptionVisible) {
        this.paymentOptionVisible.postValue(paymentOptionVisible);
    }

    public void setOffers(List<OrderOfferDTO> offers) {
        this.offers.postValue(offers);
    }

    // The payment option is shown only in states 0, 1, 3 and 4
    private void updatePaymentOptionVisibility() {
        setPaymentOptionVisible(
                state == 1 || state == 4 || state == 3 || state == 0);
    }
}
