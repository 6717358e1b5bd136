/*
 * Backs the order entry screen by keeping the chosen customer, markets, products, price-list
 * offers, order lines, price preview, dates and payment values as LiveData, and the amount and
 * remarks as data-binding fields. loadChemist drives most of the loading: it swaps the customer
 * query, attaches market and payment-flag queries for the id, and then loadOffers picks a price
 * list from the customer or market already held. Offers feed a map keyed by product id, which the
 * findOffer methods read. loadDraft and loadOrder restore a saved draft or an existing order.
 * Setters mix setValue, which is main-thread only, with postValue, which delivers later, so call
 * order matters whenever one step reads a value another step just set.
 */
package app.order.ui;

import app.dto.OrderExtras;
import app.enums.Permission;
import app.enums.SettingKey;
import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import app.entity.Campaign;
import entity.ChamberEntity;
import app.entity.ChemistMarketEntity;
import app.entity.Customer;
import app.entity.Product;
import app.mapper.ProductMapper;
import app.model2.PricingInfo;
import app.repository.ChemistMarketRepository;
import app.repository.ChemistRepository;
import app.repository.ChemistCacheRepository;
import app.repository.ProductPriceListRepository;
import app.repository.ProductRepository;
import app.util.CommonUtils;
import app.util.UiUtils;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** View model for order entry. */
public class OrderEntryViewModel extends AndroidViewModel {

  // ------------------------------------------------------------------
  // All MutableLiveData holders
  // ------------------------------------------------------------------

  private AppDatabase database;

  /**
   * The screen's mode. setType stores it and recomputes form validity from it.
   */
  private int type = 0;
  /**
   * Set from a draft's local id by loadDraft. A later loadOrder leaves it unchanged.
   */
  private Long draftId;
  /**
   * Set only by loadOrder. A null order leaves the previous id in place.
   */
  private Long orderId;
  /**
   * Read once from settings in loadFeatureFlags during construction.
   */
  private boolean cashCreditPaymentEnabled;

  // customer live data
  private MutableLiveData<Long> customerIdData = new MutableLiveData<>();
  /**
   * Fed by loadChemist. It holds no value until a source added there emits.
   */
  private MediatorLiveData<Customer> customerData = new MediatorLiveData<>();
  /**
   * The customer query currently attached to customerData. It is kept so that the next loadChemist
   * can detach it before attaching the new one.
   */
  @Nullable private LiveData<Customer> customerSource;
  private MediatorLiveData<List<ChemistMarketEntity>> marketsData = new MediatorLiveData<>();
  private MutableLiveData<ChemistMarketEntity> marketData = new MutableLiveData<>();
  private MediatorLiveData<Boolean> reloadFlagData = new MediatorLiveData<>();
  private MediatorLiveData<List<Product>> productsData = new MediatorLiveData<>();
  /**
   * The product query currently feeding productsData. loadProducts swaps it the same way
   * loadChemist swaps customerSource.
   */
  @Nullable private LiveData<List<Product>> productsSource;
  @Nullable private MediatorLiveData<List<Campaign>> offersData = new MediatorLiveData<>();
  /**
   * This is a MediatorLiveData, but in this class it is only set directly through setOrderItems.
   */
  private MediatorLiveData<List<PricingInfo>> orderItemsData = new MediatorLiveData<>();
  private MediatorLiveData<List<PricingInfo>> freeItemsData = new MediatorLiveData<>();
  @Nullable private MutableLiveData<List<String>> productLabelsData = new MutableLiveData<>();
  @NonNull private final ObservableField<String> amountTextInput = new ObservableField<>();
  /**
   * The parsed form of amountTextInput. The callback added in the constructor refreshes it on
   * every text change.
   */
  @NonNull private final ObservableField<Double> amountValue = new ObservableField<>();
  @NonNull private MutableLiveData<List<List<CampaignDTO>>> campaignGroupsData = new MutableLiveData<>();
  @NonNull private MutableLiveData<List<CampaignDTO>> campaignsData = new MutableLiveData<>();
  @NonNull private MutableLiveData<List<OrderOfferDTO>> offersListData = new MutableLiveData<>();
  @NonNull private MutableLiveData<PricePreviewDto> pricePreviewData = new MutableLiveData<>();
  @NonNull private MutableLiveData<Calendar> deliveryDateData = new MutableLiveData<>();
  @NonNull private MutableLiveData<Calendar> collectionDateData = new MutableLiveData<>();
  @NonNull private MutableLiveData<String> saleTypeData = new MutableLiveData<>();
  @NonNull private ObservableField<String> remarksData = new ObservableField<>();
  /**
   * Created as a MediatorLiveData but typed and used as a MutableLiveData. It is only ever posted
   * through setConfirmed.
   */
  @NonNull private MutableLiveData<Boolean> confirmedData = new MediatorLiveData<>();
  @NonNull private final MutableLiveData<Integer> discountPercentData = new MutableLiveData<>();
  @NonNull private final MutableLiveData<Integer> totalQuantityData = new MutableLiveData<>();
  @NonNull private final MutableLiveData<Integer> bonusData = new MutableLiveData<>();
  /**
   * Assigned once in the constructor. It is derived from offersData and is never set directly.
   */
  @NonNull private LiveData<Map<Long, Campaign>> offersByIdData;
  @NonNull private MutableLiveData<Boolean> formValidData = new MutableLiveData<>();

  /**
   * Defaults to the moment of construction. loadDraft replaces it with the draft's creation time,
   * which may be null.
   */
  private Calendar draftTime;
  /**
   * Starts from the app's setting. A restored draft's own currency code overwrites it, even when
   * that code is null.
   */
  @Nullable private String currencyCode;

  public OrderEntryViewModel(@NonNull Application application) {
    super(application);
    // Transformations.map computes only while the result has an active observer, so findOfferById
    // sees null until something observes getOfferMap.
    offersByIdData = Transformations.map(offersData, OrderEntryViewModel::mapByOfferId);
    currencyCode = CommonUtils.getCurrencyCode(application.getApplicationContext());
    draftTime = Calendar.getInstance();
    // The cast requires the application to be a DalveNoApplication. Any other Application
    // subclass throws ClassCastException here.
    database = ((DalveNoApplication) application).getDatabase();
    loadViewCampaignPermission(application.getApplicationContext());
    loadFeatureFlags(application.getApplicationContext());
    amountTextInput.addOnPropertyChangedCallback(
        new Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable sender, int propertyId) {
            amountValue.set(CommonUtils.toDouble(amountTextInput.get()));
          }
        });
  }

  // ------------------------------------------------------------------
  // Permission+ Feature Flags
  // ------------------------------------------------------------------

  private void loadFeatureFlags(Context context) {
    SettingsApplier.readBooleanSetting(context, SettingKey.CALCULATE_VAT);
    SettingsApplier.readBooleanSetting(context, SettingKey.APPLY_ADJUSTMENT);
    // Of the settings read here, only this one's result is stored.
    cashCreditPaymentEnabled =
        SettingsApplier.readBooleanSetting(
            context, SettingKey.ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION);
    SettingsApplier.readBooleanSetting(context, SettingKey.ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH);
    SettingsApplier.readBooleanSetting(context, SettingKey.DELIVERY_DATE_IS_REQUIRED);
    SettingsApplier.readBooleanSetting(context, SettingKey.COLLECTION_DATE_IS_REQUIRED);
  }

  private void loadViewCampaignPermission(Context context) {
    PermissionUtil.hasPermission(context, Permission.VIEW_CAMPAIGN);
  }

  // ------------------------------------------------------------------
  // Derived live data transformations
  // ------------------------------------------------------------------

  @NonNull
  private static Map<Long, Campaign> mapByOfferId(@NonNull List<Campaign> offers) {
    // Keys are product ids. When two campaigns share a product id, the later one in the list
    // replaces the earlier one. For example, campaigns A and B both for product 7 leave only B.
    // Null entries are skipped.
    Map<Long, Campaign> map = new HashMap<>();
    for (Campaign c : offers) {
      if (c != null) {
        map.put(c.getProductId(), c);
      }
    }
    return map;
  }

  // ------------------------------------------------------------------
  // DB loading helpers
  // ------------------------------------------------------------------

  public void loadChemist(@Nullable Long id) {
    // Repositories are obtained per database from their getInstance methods.
    ChemistCacheRepository repository = ChemistCacheRepository.getInstance(database);
    // The old query must be detached first. Otherwise results for an earlier id could still be set
    // on customerData after the new id's.
    if (customerSource != null) {
      customerData.removeSource(customerSource);
    }
    customerSource = repository.getById(id);
    customerData.addSource(customerSource, customerData::setValue);
    loadOrderHeaders(id);
    loadPaymentFlag(id);
    // Reads the customer and market already held at this moment. Offers for a customer delivered
    // later need another call.
    loadOffers();
  }

  /**
   * With limit true, the category query uses customerIdData's current value. A setChemistId
   * posted just before may not be applied yet, because postValue delivers on a later main-thread
   * pass.
   */
  public void loadProducts(@Nullable Boolean limit) {
    ProductRepository repository = ProductRepository.getInstance(database);
    if (productsSource != null) {
      productsData.removeSource(productsSource);
    }
    // With limit set, products are narrowed to the category of the customer id held now. Otherwise
    // the full product list is queried.
    if (CommonUtils.isTrue(limit)) {
      productsSource = repository.getByCategory(customerIdData.getValue());
    } else {
      productsSource = repository.getAll();
    }
    productsData.addSource(productsSource, productsData::setValue);
  }

  // Offers come from the customer's price list if it has one, else from the selected market's.
  public void loadOffers() {
    ProductPriceListRepository repository = ProductPriceListRepository.getInstance(database);
    // A customer whose query has not emitted yet reads as null here, and then no offers are
    // loaded.
    Customer customer = getChemist().getValue();
    if (customer != null) {
      // The price list is checked through getPriceList, but the query uses getPriceListId. The
      // customer's list is looked up by parent id, while the market's list is looked up by its own
      // id.
      if (customer.getPriceList() != null) {
        offersData.addSource(
            repository.findByParentId(customer.getPriceListId()), offersData::postValue);
      } else {
        ChemistMarketEntity market = getMarket().getValue();
        // With no market, or a market without a price list, the method returns and offersData
        // keeps any value it already had.
        if (market == null || market.getPriceList() == null) {
          return;
        }
        offersData.addSource(
            repository.findById(market.getPriceListId()), offersData::postValue);
      }
    }
  }

  private void loadOrderHeaders(@Nullable Long customerId) {
    ChemistMarketRepository repository = ChemistMarketRepository.getInstance(database);
    marketsData.addSource(
        repository.findByChemistAndUser(getApplication().getApplicationContext(), customerId),
        marketsData::postValue);
  }

  private void loadPaymentFlag(@Nullable Long customerId) {
    ChemistRepository repository = ChemistRepository.getInstance(database);
    // Posts the hasMarkets result for this customer into reloadFlagData, which getReloadFlag
    // exposes.
    reloadFlagData.addSource(repository.hasMarkets(customerId), reloadFlagData::postValue);
  }

  // ------------------------------------------------------------------
  // Helpers
  // ------------------------------------------------------------------

  private void updateFormValidity() {
    // Types 0, 1, 3 and 4 count as valid. Any other type, e.g. 2 or 5, posts false.
    boolean isValid =
        (type == 1
            || type == 4
            || type == 3
            || type == 0);
    setFormValid(isValid);
  }

  // ------------------------------------------------------------------
  // Public getters for LiveData
  // ------------------------------------------------------------------

  public LiveData<List<Product>> getProducts() {
    return productsData;
  }

  /**
   * Its value is null until an observer is attached, and the findOffer methods read that value.
   */
  public LiveData<Map<Long, Campaign>> getOfferMap() {
    return offersByIdData;
  }

  @Nullable
  public Campaign findOfferForProduct(@Nullable Product product) {
    if (product != null) {
      // The product's id is used as the map key, which matches how mapByOfferId keys campaigns.
      return findOfferById(product.getId());
    }
    return null;
  }

  @Nullable
  public Campaign findOfferForItem(@Nullable PricingInfo item) {
    if (item != null) {
      // Uses the Product that item.getMarket() returns as the product to look up.
      return findOfferForProduct(item.getMarket());
    }
    return null;
  }

  @Nullable
  public Campaign findOfferById(@Nullable Long productId) {
    Map<Long, Campaign> map = getOfferMap().getValue();
    // A missing map and a product id with no campaign both return null.
    return map != null ? map.get(productId) : null;
  }

  public LiveData<List<Campaign>> getOfferList() {
    return offersData;
  }

  public LiveData<List<CampaignDTO>> getCampaignsData() {
    return campaignsData;
  }

  public LiveData<ChemistMarketEntity> getMarket() {
    return marketData;
  }

  public LiveData<List<PricingInfo>> getOrderItems() {
    return orderItemsData;
  }

  public LiveData<Integer> getDiscountPercentData() {
    return discountPercentData;
  }

  public LiveData<Integer> getBonusData() {
    return bonusData;
  }

  // ------------------------------------------------------------------
  // Public getters / setters
  // ------------------------------------------------------------------

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
    // Validity is recomputed on every type change and posted, so observers see it on a later
    // main-thread pass.
    updateFormValidity();
  }

  public Long getDraftId() {
    return draftId;
  }

  public void setDraftId(Long draftId) {
    this.draftId = draftId;
  }

  public boolean isCashCreditPaymentEnabled() {
    return cashCreditPaymentEnabled;
  }

  /** Additional discounts come from offers, so their section shows with the VIEW_CAMPAIGN permission. */
  public boolean isAdditionalDiscountVisible() {
    // The permission is checked again on each call, unlike the settings read once at construction.
    return PermissionUtil.hasPermission(getApplication(), Permission.VIEW_CAMPAIGN);
  }

  // ------------------------------------------------------------------
  // Persistence / session restore
  // ------------------------------------------------------------------

  /** Restores order state from a saved {@link ChamberEntity} draft. */
  public void loadDraft(@Nullable ChamberEntity draft) {
    if (draft == null) {
      return;
    }
    // Must run on the main thread, because setOrderItems, setSaleType and setMarket use
    // setValue, which throws on other threads.
    setDraftId(draft.getLocalId());
    setDraftTime(draft.getCreatedAt());
    // Posted, so the chemist id is not yet updated when this method returns.
    setChemistId(draft.getChemistId());

    Gson gson = new Gson();
    // Gson returns null for null or empty JSON. In that case only the draft id, draft time and
    // customerIdData are restored.
    OrderExtras extras = gson.fromJson(draft.getSavedOrderJson(), new TypeToken<OrderExtras>() {}.getType());
    if (extras != null) {
      // setOrderItems, setSaleType and setMarket apply immediately. setPricePreview is posted and
      // arrives on a later pass.
      setOrderItems(extras.getOrderItems());
      setCurrencyCode(extras.getCurrencyCode());
      setPricePreview(extras.getPricePreview());
      setSaleType(extras.getSaleType());
      Long marketId = extras.getMarketId();
      if (marketId != null) {
        // The market is rebuilt with only its id. Its price list stays unset, so loadOffers cannot
        // fall back to it until a full market is set.
        ChemistMarketEntity market = new ChemistMarketEntity();
        market.setId(marketId);
        setMarket(market);
      }
    }
  }

  /**
   * Opens an existing order for editing: its id, its chemist and its lines with their quantities.
   */
  public void loadOrder(@Nullable OrderDTO dto) {
    if (dto == null) {
      return;
    }
    orderId = dto.getId();
    setChemistId(dto.getChemist() != null ? dto.getChemist().getId() : null);
    List<PricingInfo> items = new ArrayList<>();
    if (dto.getDetailList() != null) {
      for (OrderDetailDTO detail : dto.getDetailList()) {
        // Each detail becomes one PricingInfo with its product mapped to an entity and its
        // quantity, keeping the detail list's order.
        items.add(new PricingInfo(ProductMapper.toProduct(detail.getProduct()), detail.getQuantity()));
      }
    }
    // An order with no detail list still sets an empty list rather than null.
    setOrderItems(items);
  }

  public void clearPricePreview() {
    // Values are posted, so observers see the cleared state on a later main-thread pass. Items,
    // market, dates and remarks are kept.
    setConfirmed(Boolean.FALSE);
    setFreeItems(null);
    setTotalQuantity(null);
    setBonusQuantity(null);
    // setQuantity writes to the discount-percent holder, so this line clears the discount percent.
    setQuantity(null);
    setPricePreview(null);
  }

  public void setFreeItems(@Nullable List<PricingInfo> freeItems) {
    // Posted, so it may be called from a worker thread. The same holds for every setter below that
    // uses postValue.
    this.freeItemsData.postValue(freeItems);
  }

  public void setCampaignGroups(@NonNull List<List<CampaignDTO>> groups) {
    this.campaignGroupsData.postValue(groups);
  }

  public void setChemistId(@Nullable Long customerId) {
    // Because the value is posted, loadProducts(true) called right after may still read the
    // previous id.
    this.customerIdData.postValue(customerId);
  }

  public void setCollectionDate(@Nullable Calendar collectionDate) {
    this.collectionDateData.postValue(collectionDate);
  }

  public void setDraftTime(@Nullable Calendar draftTime) {
    this.draftTime = draftTime;
  }

  public void setDeliveryDate(@Nullable Calendar deliveryDate) {
    this.deliveryDateData.postValue(deliveryDate);
  }

  public void setConfirmed(@Nullable Boolean confirmed) {
    this.confirmedData.postValue(confirmed);
  }

  public LiveData<Boolean> getReloadFlag() {
    return reloadFlagData;
  }

  public void setCurrencyCode(@Nullable String currencyCode) {
    this.currencyCode = currencyCode;
  }

  public void setLatitude(@Nullable Double latitude) {
  }

  @NonNull
  public ObservableField<Double> getAmount() {
    return amountValue;
  }

  public void setLongitude(@Nullable Double longitude) {
  }

  public LiveData<List<PricingInfo>> getFreeItems() {
    return freeItemsData;
  }

  public void setPricePreview(@Nullable PricePreviewDto pricePreview) {
    this.pricePreviewData.postValue(pricePreview);
  }

  public LiveData<List<List<CampaignDTO>>> getCampaignGroups() {
    return campaignGroupsData;
  }

  public void setSaleType(@Nullable String saleType) {
    // Uses setValue, so unlike most neighbouring setters it must be called on the main thread.
    this.saleTypeData.setValue(saleType);
  }

  public LiveData<Customer> getChemist() {
    return customerData;
  }

  public void buildProductLabels(@Nullable List<Product> products) {
    Context context = getApplication().getApplicationContext();
    List<String> labels = new ArrayList<>();
    // A null or empty product list still posts an empty label list, never null.
    if (CommonUtils.isNotEmpty(products)) {
      for (Product product : products) {
        if (product != null) {
          String itemName = product.getName();
          String itemCode = product.getCode();
          // Each label fills the name_and_code_tv pattern with the product name and code.
          // UiUtils.dummyIfEmpty stands in for an empty name or code. Null products get no label.
          String temp =
              String.format(
                  Locale.US,
                  context.getString(R.string.name_and_code_tv),
                  UiUtils.dummyIfEmpty(context, itemName),
                  UiUtils.dummyIfEmpty(context, itemCode));
          labels.add(temp);
        }
      }
    }
    this.productLabelsData.postValue(labels);
  }

  public LiveData<Long> getChemistId() {
    return customerIdData;
  }

  public void setCampaigns(@NonNull List<CampaignDTO> campaigns) {
    // setValue, so this is main-thread only, unlike setCampaignGroups which posts.
    this.campaignsData.setValue(campaigns);
  }

  public LiveData<List<ChemistMarketEntity>> getMarkets() {
    return marketsData;
  }

  public void setMarket(@Nullable ChemistMarketEntity market) {
    // setValue makes the market readable at once, which loadOffers relies on when it falls back to
    // the market's price list.
    this.marketData.setValue(market);
  }

  public LiveData<Calendar> getCollectionDate() {
    return collectionDateData;
  }

  public void setOffers(@NonNull List<OrderOfferDTO> offers) {
    this.offersListData.postValue(offers);
  }

  public ObservableField<String> getRemarksData() {
    return remarksData;
  }

  public void setOrderItems(@Nullable List<PricingInfo> orderItems) {
    // setValue makes the lines visible to observers before the call returns. It is main-thread
    // only.
    this.orderItemsData.setValue(orderItems);
  }

  public Calendar getDraftTime() {
    return draftTime;
  }

  public void setFormValid(@Nullable Boolean valid) {
    this.formValidData.postValue(valid);
  }

  public LiveData<Calendar> getDeliveryDate() {
    return deliveryDateData;
  }

  public void setQuantity(@Nullable Integer discountPercent) {
    // The value goes to discountPercentData, which getDiscountPercentData exposes, not to
    // totalQuantityData.
    this.discountPercentData.postValue(discountPercent);
  }

  public LiveData<Boolean> getConfirmedData() {
    return confirmedData;
  }

  public void setTotalQuantity(@Nullable Integer totalQuantity) {
    this.totalQuantityData.postValue(totalQuantity);
  }

  @Nullable
  public String getCurrencyCode() {
    return currencyCode;
  }

  public void setBonusQuantity(@Nullable Integer bonus) {
    this.bonusData.postValue(bonus);
  }

  public Long getOrderId() {
    return orderId;
  }

  public LiveData<PricePreviewDto> getPricePreview() {
    return pricePreviewData;
  }

  public LiveData<String> getSaleType() {
    return saleTypeData;
  }

  public LiveData<List<String>> getProductLabels() {
    return productLabelsData;
  }
}
