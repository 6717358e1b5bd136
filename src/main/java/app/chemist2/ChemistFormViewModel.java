/*
 * Backs a chemist entry form. Text inputs are data-binding fields. Picked lookup values and mapped
 * lists are LiveData. The chemist's rows from the app database arrive through four mediators. The
 * constructor reads the permission and setting flags once and starts the territory and stockList
 * lookups. loadChemistData then wires the chemist record and its three related lists for one id,
 * and loadLocation swaps the route list each time the picked location changes. populateForm copies
 * a loaded Customer into the text fields and pick values, and the set...FromList methods map
 * database rows into the lists the form shows.
 */
package app.chemist2;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.Permission;
import app.enums.SettingKey;
import model.Address;
import model.ChemistAddressEntity;
import app.entity.ChemistEntity;
import app.entity.ChemistMarketEntity;
import app.entity.Customer;
import app.entity.DistributionRouteEntity;
import model.Market;
import app.entity.Phone;
import model.Segment;
import model.SubSegment;
import app.mapper.ChemistMarketMapper;
import app.mapper.ChemistProductLineMapper;
import app.mapper.ChemistSubSegmentMapper;
import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import app.menu.UserPrefs;
import app.model.AccompanyEntry;
import app.model.ClaimSearchFilter;
import app.repository.ChemistAddressRepository;
import app.repository.ChemistMarketRepository;
import app.repository.ChemistRepository;
import app.repository.ChemistCacheRepository;
import app.repository.ChemistTypeRepository;
import app.repository.LantaTorCache;
import app.repository.TorbeViaRepository;
import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserProductLineDTO;

import java.util.List;

public class ChemistFormViewModel extends AndroidViewModel {

    /**
     * Form flags. loadSettings fills the first five and loadPermissions fills showSegment and
     * showSubSegment, both only from the constructor.
     */
    private boolean autoGenerateCode;
    private boolean creditLimitRequired;
    private boolean showCreditLimit;
    private boolean chemistTypeRequired;
    private boolean chemistImageRequired;
    /**
     * allowEdit starts false and changes only through setAllowEdit. It is a plain field, so a view
     * bound to isAllowEdit is not told when it changes.
     */
    private boolean allowEdit;
    private boolean showSegment;
    private boolean showSubSegment;
    /**
     * A plain int kept in the view model so it outlives a recreated view. Nothing observes it, so
     * readers must call getTabIndex.
     */
    private int tabIndex = 0;

    /**
     * Exposed read-only through getChemistId. Nothing in this class reads it back.
     */
    private final MutableLiveData<Long> chemistId = new MutableLiveData<>();
    private final MediatorLiveData<Customer> chemist = new MediatorLiveData<>();
    /**
     * Text fields start null. populateForm fills each through CommonUtils.safeString, and until
     * then a bound view reads null.
     */
    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> code = new ObservableField<>();
    private final ObservableField<String> email = new ObservableField<>();
    private final ObservableField<String> phone = new ObservableField<>();
    private final ObservableField<String> fax = new ObservableField<>();
    private final ObservableField<String> area = new ObservableField<>();
    private final ObservableField<String> pinCode = new ObservableField<>();

    /**
     * segments is written with setValue, so setSegments and setSegmentsFromList must run on the
     * main thread, unlike most setters here, which post.
     */
    private MutableLiveData<List<Market>> segments = new MutableLiveData<>();
    private MediatorLiveData<List<ChemistMarketEntity>> productList = new MediatorLiveData<>();
    private final ObservableField<String> contactPerson = new ObservableField<>();
    private final ObservableField<String> website = new ObservableField<>();

    private final ObservableField<String> mobile = new ObservableField<>();
    private final ObservableField<String> alternateName = new ObservableField<>();
    /**
     * Filled only through setProductLines, which setContactsFromList calls with ChemistEntity rows
     * mapped by ChemistProductLineMapper.
     */
    private MutableLiveData<List<AccompanyEntry>> productLines = new MutableLiveData<>();
    private MediatorLiveData<List<ChemistEntity>> chemistList = new MediatorLiveData<>();
    /**
     * populateForm puts a Phone here on which only the chemist's territory id is set.
     */
    private MutableLiveData<Phone> routes = new MutableLiveData<>();
    /**
     * Follows one source at a time, the LiveData kept in priceListSource, which each loadLocation
     * call replaces.
     */
    private MediatorLiveData<List<DistributionRouteEntity>> priceList = new MediatorLiveData<>();

    /**
     * populateForm builds address and stockInfo from the chemist's stored id and name, with no
     * database lookup.
     */
    private MutableLiveData<DistributionRouteEntity> address = new MutableLiveData<>();
    private MutableLiveData<Address> stockInfo = new MutableLiveData<>();

    private final MutableLiveData<List<Segment>> segmentList = new MutableLiveData<>();
    /**
     * Filled through setTargets, which setTargetsFromList calls with ChemistAddressEntity rows
     * mapped by ChemistSubSegmentMapper.
     */
    private final MutableLiveData<List<SubSegment>> targets = new MutableLiveData<>();
    private final MediatorLiveData<List<ChemistAddressEntity>> contacts = new MediatorLiveData<>();

    /**
     * Read from the stored user once in the constructor. getUserProductLines returns this same
     * list reference, so a change made through it is seen by later callers.
     */
    private List<UserProductLineDTO> userProductLines;
    private MutableLiveData<ClaimSearchFilter> creditLimit = new MutableLiveData<>();

    /**
     * Every repository in this class is fetched with getInstance on this database.
     */
    private final AppDatabase database;

    /**
     * territory and stockList are assigned once in the constructor. Of these three fields, only
     * priceListSource changes afterwards.
     */
    private LiveData<List<Phone>> territory;
    private LiveData<List<Address>> stockList;
    /**
     * Remembers which LiveData priceList follows, so loadLocation can detach it before attaching
     * the next. It is null until the first call.
     */
    private LiveData<List<DistributionRouteEntity>> priceListSource;

    /**
     * Only the application context is passed on, and it lives as long as the view model.
     */
    public ChemistFormViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        // The two loaders write separate fields, so their order does not matter. Both finish
        // before any getter can be called.
        loadPermissions(context);
        loadSettings(context);
        // product lines
        userProductLines = UserPrefs.getUser(context).getUserProductLineList();
        // The application must be a DalveNoApplication, or this cast throws ClassCastException.
        database = ((DalveNoApplication) application).getDatabase();
        // territory
        TorbeViaRepository torbeViaRepository =
                TorbeViaRepository.getInstance(database);
        // Loaded eagerly. getTerritory returns this list from TorbeViaRepository, and
        // getStockList returns the one from ChemistTypeRepository.
        territory = torbeViaRepository.getAll();
        // stock info
        ChemistTypeRepository chemistTypeRepository =
                ChemistTypeRepository.getInstance(database);
        stockList = chemistTypeRepository.getAll();
    }

    /**
     * Each flag takes one boolean setting through SettingsApplier. The is... getters return these
     * stored copies, so a setting changed later is not seen by this instance.
     */
    private void loadSettings(Context context) {
        autoGenerateCode = SettingsApplier.readBooleanSetting(context, SettingKey.AUTO_GENERATE_CHEMIST_CODE);
        chemistTypeRequired = SettingsApplier.readBooleanSetting(context, SettingKey.CHEMIST_TYPE_IS_REQUIRED);
        showCreditLimit = SettingsApplier.readBooleanSetting(context, SettingKey.SHOW_CUSTOMER_CREDIT_LIMIT);
        creditLimitRequired = SettingsApplier.readBooleanSetting(context, SettingKey.CREDIT_LIMIT_REQUIRED_FOR_CUSTOMER);
        chemistImageRequired = SettingsApplier.readBooleanSetting(context, SettingKey.CHEMIST_IMAGE_REQUIRED);
    }

    /**
     * Records whether the user holds VIEW_SEGMENT and VIEW_SUB_SEGMENT at construction time.
     */
    private void loadPermissions(Context context) {
        showSegment = PermissionUtil.hasPermission(context, Permission.VIEW_SEGMENT);
        showSubSegment = PermissionUtil.hasPermission(context, Permission.VIEW_SUB_SEGMENT);
    }

    public LiveData<DistributionRouteEntity> getAddress() {
        return address;
    }

    public LiveData<List<Market>> getSegments() {
        return segments;
    }

    public LiveData<List<AccompanyEntry>> getProductLines() {
        return productLines;
    }

    public LiveData<Phone> getRoutes() {
        return routes;
    }

    public LiveData<List<SubSegment>> getTargets() {
        return targets;
    }

    public ObservableField<String> getMobile() {
        return mobile;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public ObservableField<String> getAlternateName() {
        return alternateName;
    }

    public List<UserProductLineDTO> getUserProductLines() {
        return userProductLines;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public boolean isShowSegment() {
        return showSegment;
    }

    public boolean isShowSubSegment() {
        return showSubSegment;
    }

    public boolean isAutoGenerateCode() {
        return autoGenerateCode;
    }

    public boolean isChemistImageRequired() {
        return chemistImageRequired;
    }

    public boolean isChemistTypeRequired() {
        return chemistTypeRequired;
    }

    public boolean isCreditLimitRequired() {
        return creditLimitRequired;
    }

    public boolean isShowCreditLimit() {
        return showCreditLimit;
    }

    /**
     * This is the only place these four mediators get sources. Until it runs, getChemist,
     * getProductList, getChemistList and getContacts hold no value.
     */
    public void loadChemistData(Long id) {

        ChemistCacheRepository chemistRepository2 =
                ChemistCacheRepository.getInstance(database);
        LiveData<Customer> chemistData = chemistRepository2.getById(id);
        // The mediator relays with postValue. Its value is set on a later main-thread pass than
        // the repository's emission, and two emissions close together may reach observers as only
        // the last.
        chemist.addSource(chemistData, chemist::postValue);
        // product list
        ChemistMarketRepository chemistMarketRepository =
                ChemistMarketRepository.getInstance(database);
        LiveData<List<ChemistMarketEntity>> productListData =
                chemistMarketRepository.findByChemistId(id);
        productList.addSource(productListData, productList::postValue);
        // chemist list
        ChemistRepository chemistRepository =
                ChemistRepository.getInstance(database);
        LiveData<List<ChemistEntity>> chemistListData = chemistRepository.findById(id);
        chemistList.addSource(chemistListData, chemistList::postValue);
        // contacts
        ChemistAddressRepository chemistAddressRepository =
                ChemistAddressRepository.getInstance(database);
        LiveData<List<ChemistAddressEntity>> contactsData = chemistAddressRepository.getById(id);
        contacts.addSource(contactsData, contacts::postValue);
    }

    /**
     * Points priceList at the DistributionRouteEntity rows LantaTorCache returns for the given
     * Phone's id. A null phone passes a null id to getDistributionRoutes, and whatever that
     * returns becomes the source.
     */
    public void loadLocation(Phone phone) {
        Long lantaTorId = null;
        if (phone != null) {
            lantaTorId = phone.getId();
        }

        LantaTorCache lantaTorCache =
                LantaTorCache.getInstance(database);
        LiveData<List<DistributionRouteEntity>> priceListData =
                lantaTorCache.getDistributionRoutes(lantaTorId);
        // Detaching the previous source first keeps an earlier location's rows from posting into
        // priceList after a new one is chosen. MediatorLiveData would otherwise forward from both.
        if (priceListSource != null) {
            priceList.removeSource(priceListSource);
        }
        priceListSource = priceListData;
        // priceList keeps its last value until the new source emits, so observers may briefly see
        // the previous location's rows.
        priceList.addSource(priceListData, priceList::postValue);
    }

    /**
     * The lookup values change only when the chemist has the matching id. For example, a chemist
     * whose getTerritoryId is null leaves routes holding whatever it held before.
     */
    public void populateForm(Customer chemist) {
        // A null chemist leaves every field and value as it was.
        if (chemist == null) return;
        // general info
        name.set(CommonUtils.safeString(chemist.getName()));
        code.set(CommonUtils.safeString(chemist.getCode()));
        // Each text field takes the chemist's value of the input it is bound to, which the save
        // sends back under the same name: email holds the address, fax the mobile, area the owner,
        // pinCode the credit limit, and contactPerson, website, mobile and alternateName the
        // division, district, thana and union.
        email.set(CommonUtils.safeString(chemist.getAddress()));
        phone.set(CommonUtils.safeString(chemist.getPhone()));
        fax.set(CommonUtils.safeString(chemist.getMobile()));
        area.set(CommonUtils.safeString(chemist.getOwnerName()));
        // The credit limit goes through toText before it fills a string field.
        pinCode.set(CommonUtils.safeString(CommonUtils.toText(chemist.getCreditLimit())));
        contactPerson.set(CommonUtils.safeString(chemist.getDivision()));
        website.set(CommonUtils.safeString(chemist.getDistrict()));
        mobile.set(CommonUtils.safeString(chemist.getThana()));
        alternateName.set(CommonUtils.safeString(chemist.getUnion()));
        // misc. info
        if (chemist.getTerritoryId() != null) {
            Phone routes = new Phone();
            routes.setId(chemist.getTerritoryId());
            setRoutes(routes);
        }

        if (chemist.getLantaTorId() != null) {
            DistributionRouteEntity address = new DistributionRouteEntity();
            address.setId(chemist.getLantaTorId());
            address.setName(chemist.getLantaTorName());
            setAddress(address);
        }

        if (chemist.getAddressId() != null) {
            Address stockInfo = new Address();
            stockInfo.setId(chemist.getAddressId());
            stockInfo.setName(chemist.getAddressName());
            setStockInfo(stockInfo);
        }
        // credit limit
        ClaimSearchFilter filter = new ClaimSearchFilter();
        filter.setAmount(chemist.getCreditLimit());
        setCreditLimit(filter);
        // location
        setLatitude(chemist.getLatitude());
        setLongitude(chemist.getLongitude());
    }

    /**
     * Takes ChemistMarketEntity rows, the type getProductList emits, and stores them as Market
     * items.
     */
    public void setSegmentsFromList(List<ChemistMarketEntity> list) {
        setSegments(ChemistMarketMapper.toChemistMarketList(list));
    }

    /**
     * Takes the same element type that getChemistList emits.
     */
    public void setContactsFromList(List<ChemistEntity> list) {
        setProductLines(ChemistProductLineMapper.toModelList(list));
    }

    /**
     * Takes the same element type that getContacts emits.
     */
    public void setTargetsFromList(List<ChemistAddressEntity> list) {
        setTargets(ChemistSubSegmentMapper.toModelList(list));
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    /**
     * Uses setValue, so observers run before this returns, and a call from a background thread
     * throws IllegalStateException.
     */
    public void setChemistId(Long chemistId) {
        this.chemistId.setValue(chemistId);
    }

    /**
     * Posted, so it can be called from any thread. A read through getCreditLimit right after this
     * call may still return the old filter.
     */
    public void setCreditLimit(ClaimSearchFilter creditLimit) {
        this.creditLimit.postValue(creditLimit);
    }

    public void setLatitude(Double latitude) {}

    public void setLongitude(Double longitude) {}

    public void setSegmentList(List<Segment> segmentList) {
        this.segmentList.postValue(segmentList);
    }

    /**
     * setValue delivers at once and only works on the main thread.
     */
    public void setStockInfo(Address stockInfo) {
        this.stockInfo.setValue(stockInfo);
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public void setAddress(DistributionRouteEntity address) {
        this.address.postValue(address);
    }

    public LiveData<Customer> getChemist() {
        return chemist;
    }

    /**
     * Main thread only, as with setStockInfo.
     */
    public void setSegments(List<Market> segments) {
        this.segments.setValue(segments);
    }

    public LiveData<List<ChemistMarketEntity>> getProductList() {
        return productList;
    }

    /**
     * Posted. Several posts before the main thread runs reach observers as only the last list.
     */
    public void setProductLines(List<AccompanyEntry> productLines) {
        this.productLines.postValue(productLines);
    }

    public LiveData<List<ChemistEntity>> getChemistList() {
        return chemistList;
    }

    public void setRoutes(Phone routes) {
        this.routes.postValue(routes);
    }

    public LiveData<List<ChemistAddressEntity>> getContacts() {
        return contacts;
    }

    public void setTargets(List<SubSegment> targets) {
        this.targets.postValue(targets);
    }

    public LiveData<List<Address>> getStockList() {
        return stockList;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public ObservableField<String> getCode() {
        return code;
    }

    public ObservableField<String> getPinCode() {
        return pinCode;
    }

    /**
     * One stable mediator, so an observer attached once keeps receiving rows across loadLocation
     * calls.
     */
    public LiveData<List<DistributionRouteEntity>> getPriceList() {
        return priceList;
    }

    public ObservableField<String> getWebsite() {
        return website;
    }

    public ObservableField<String> getContactPerson() {
        return contactPerson;
    }

    public LiveData<Long> getChemistId() {
        return chemistId;
    }

    public LiveData<ClaimSearchFilter> getCreditLimit() {
        return creditLimit;
    }

    public ObservableField<String> getFax() {
        return fax;
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<String> getArea() {
        return area;
    }

    public ObservableField<String> getPhone() {
        return phone;
    }

    public LiveData<List<Phone>> getTerritory() {
        return territory;
    }

    public LiveData<List<Segment>> getSegmentList() {
        return segmentList;
    }

    public LiveData<Address> getStockInfo() {
        return stockInfo;
    }
}
