/*
 * Holds the state of a doctor visit entry screen as LiveData. This includes the selected doctor
 * and department, chamber, schedule, shift, market, accompanying users, chosen brands, and the
 * gift, sample, journal and PPM item lists with their stock lists. The constructor reads boolean
 * settings and one permission once, then wires repository LiveData into MediatorLiveData fields.
 * Later load calls swap those sources as selections change, and the fields tracked through
 * replaceSource follow only their newest query. loadFromPlan and applyVisit fill the same fields
 * from a saved plan or a stored visit record. Many setters use postValue, so load methods that
 * read getValue() must run after those values have been delivered.
 */
package app.doctorvisit;

import app.mapper.DoctorMapper;
import app.mapper.DoctorMarketMapper;
import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import app.entity.AccompanyDoctorItem;
import app.entity.Brand;
import app.entity.Chamber;
import entity.DailyShiftEntity;
import model.DepartmentFilter;
import app.entity.Doctor;
import entity.DoctorItem;
import app.entity.DoctorVisitTypeEntity;
import app.entity.Product;
import app.entity.TerritoryEntity;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.model2.DataHolder;
import app.model2.PricingInfo;

import app.util.CommonUtils;

import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import app.menu.UserPrefs;

import app.repository.IxvoTixCache;
import app.repository.DoctorCache;
import app.repository.DoctorDetailCache;
import app.repository.DoctorDetailRepository;
import app.repository.DoctorRepository;
import app.repository.DoctorVisitTypeRepository;
import app.repository.InstituteContactRepository;
import app.repository.InstituteRepository;
import app.repository.ProductBrandListRepository;
import app.repository.ProductRepository;
import app.repository.PromotionTypeCache;
import app.repository.UserRepository;
import app.repository.UserRoleRepository;

import app.enums.Permission;
import app.constant.PromoType;
import app.enums.SettingKey;

import app.model.AccompanyEntry;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserMarketDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DoctorVisitPlanViewModel extends AndroidViewModel {

    /**
     * Returns TRUE only when a doctor object and its id are both present; it backs hasDoctor and
     * picks the id passed into resetFlag's query.
     */
    private static Boolean hasDoctorId(Doctor doctor) {
        return doctor != null && doctor.getId() != null;
    }

    /**
     * Returns TRUE only when the department filter and its id are present; hasDepartmentInfo maps
     * doctorInfo through it.
     */
    private static Boolean hasDoctorInfoValue(DepartmentFilter info) {
        return info != null && info.getId() != null;
    }

    /**
     * Returns TRUE only when a chamber and its id are present; hasChamber maps the chamber value
     * through it.
     */
    private static Boolean hasChamberId(Chamber chamber) {
        return chamber != null && chamber.getId() != null;
    }

    /**
     * Detaches the previous source from the mediator, attaches next so every emission is forwarded
     * with setValue, and returns next so the caller can store it as the new previous. Without the
     * removal, the mediator would keep merging emissions from older queries. Passing null for next
     * only detaches and leaves the mediator's current value untouched, which is why callers that
     * clear a field also set or post null themselves.
     */
    private static <T> LiveData<?> replaceSource(
        MediatorLiveData<T> target,
        LiveData<?> previous,
        LiveData<? extends T> next
    ) {
        if (previous != null) {
            target.removeSource(previous);
        }
        if (next != null) {
            target.addSource(next, target::setValue);
        }
        return next;
    }

    // region Common
    private Long planId;
    /**
     * Latitude and longitude have no default and are only filled by their setters, for example
     * from applyVisit.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Holds the last non-null id given to setDoctorId. setDoctorId(null) does not reset it, so
     * loadGiftStock and loadSelectedBrandSamples keep querying by that earlier id.
     */
    private Long doctorId;
    private boolean departmentSelected;
    /**
     * Step counter set by setStepValue without range checks; isVisitComplete treats only the value
     * 3 as complete.
     */
    private int step = 0;
    // Territory
    private MediatorLiveData<Doctor> selectedDoctor = new MediatorLiveData<>();
    /**
     * Emits true only while selectedDoctor holds a doctor with an id, and recomputes on every
     * selectedDoctor change.
     */
    private LiveData<Boolean> hasDoctor = Transformations.map(selectedDoctor, value -> hasDoctorId(value));
    private MutableLiveData<DepartmentFilter> doctorInfo = new MutableLiveData<>();
    private LiveData<Boolean> hasDepartmentInfo =
        Transformations.map(doctorInfo, value -> hasDoctorInfoValue(value));
    /**
     * Filled only by loadPlanItems, which swaps its query through planItemsSource.
     */
    private MediatorLiveData<List<DataHolder>> planItems = new MediatorLiveData<>();
    // Visit Summary
    private MediatorLiveData<List<Chamber>> chambers = new MediatorLiveData<>();
    /**
     * Each of these remembers the LiveData last attached by replaceSource to one mediator, so the
     * next load can detach it first; null means nothing is attached.
     */
    private LiveData<?> planItemsSource;
    private LiveData<?> userListSource;
    private LiveData<?> doctorSource;
    private LiveData<?> chambersSource;
    private LiveData<?> giftBrandsSource;
    private LiveData<?> selectedBrandsSource;
    private MutableLiveData<Chamber> chamber = new MutableLiveData<>();
    private MediatorLiveData<List<Brand>> promotedBrands = new MediatorLiveData<>();
    private final ObservableField<String> remarks = new ObservableField<>();
    private MutableLiveData<List<VeldeTroDTO>> veldeTroList = new MutableLiveData<>();
    private MutableLiveData<List<VeldeTroDTO>> journalStockList = new MutableLiveData<>();
    private MutableLiveData<List<VeldeTroDTO>> giftStockList = new MutableLiveData<>();
    private MutableLiveData<List<VeldeTroDTO>> ppmStockList = new MutableLiveData<>();
    /**
     * Filled once by loadUserMarkets in the constructor from the stored user's markets.
     */
    private List<Long> marketIds = new ArrayList<>();
    private final LiveData<Boolean> hasChamber = Transformations.map(chamber, value -> hasChamberId(value));
    /**
     * Starts as a GUID generated for this instance and is replaced by setToken, for example when
     * applyVisit restores a stored record.
     */
    private String token;
    private AppDatabase database;
    /**
     * These flags are read once in the constructor, so a setting changed later has no effect on an
     * existing instance.
     */
    private boolean allowAllBrands;
    private boolean allowAllProducts;
    private boolean selectGiftIndependently;
    private boolean allowPromisedBrand;
    private boolean doctorRequired;
    private boolean instituteRequired;
    private boolean chamberRequired;
    private boolean doctorOrInstituteRequired;
    private boolean chamberOrInstituteRequired;
    private boolean allowAllPpm;
    private boolean allowAllJournal;
    private boolean brandRequired;
    private boolean checkVeldeTro;
    private boolean viewVeldeTro;
    private LiveData<List<DepartmentFilter>> doctors;
    private Calendar visitDate;
    private LiveData<List<DoctorVisitTypeEntity>> visitSchedules;
    private MutableLiveData<DoctorVisitTypeEntity> visitSchedule;
    private LiveData<List<DailyShiftEntity>> doctorSamples;
    private MutableLiveData<DailyShiftEntity> shiftValue;
    private MutableLiveData<DataHolder> marketValue;
    /**
     * Read-only list of user roles from the repository, loaded in the constructor.
     */
    private LiveData<List<DoctorItem>> userRoles;
    // Promo Brand
    private MediatorLiveData<List<AccompanyDoctorItem>> userList;
    private MutableLiveData<List<AccompanyEntry>> accompanyWith;
    private LiveData<Boolean> hasGiftPromo;
    private LiveData<Boolean> hasJournalPromo;
    private LiveData<Boolean> hasSamplePromo;
    private LiveData<Boolean> hasPpmPromo;
    private LiveData<Boolean> hasOtherPromo;
    // Gift
    private LiveData<Boolean> resetFlag;
    private MediatorLiveData<List<Brand>> giftBrands;
    private MediatorLiveData<List<Brand>> selectedBrands;
    private MediatorLiveData<List<Product>> giftProductList;
    /**
     * The four item lists hold the user's chosen products with quantities. They are posted by
     * loadFromPlan, applyVisit and their setters.
     */
    private MutableLiveData<List<PricingInfo>> giftItems;
    // Journal
    private MediatorLiveData<List<Product>> journalPromos;
    private MutableLiveData<List<PricingInfo>> journalItems;
    // Sample
    private MediatorLiveData<List<Product>> samplePromos;
    private MutableLiveData<List<PricingInfo>> sampleItems;
    // PPM
    private MediatorLiveData<List<Product>> ppmPromos;
    private MutableLiveData<List<PricingInfo>> ppmItems;
    // endregion

    // region Common
    public DoctorVisitPlanViewModel(Application application) {
        super(application);
        // Each new view model gets a fresh token; applyVisit overwrites it with the stored visit's
        // token.
        this.token = CommonUtils.generateGuid(application.getApplicationContext());
        // The cast requires the Application to be DalveNoApplication; any other type throws
        // ClassCastException here.
        this.database = ((DalveNoApplication) application).getDatabase();
        this.initDepartment(application.getApplicationContext());
        // Rebuilds marketIds from the stored user before any data is loaded.
        this.loadUserMarkets(application.getApplicationContext());
        {
            // All settings are read before the loaders further down run, because loadPromoBrands,
            // loadPromoJournals, loadSamplePromos and loadPpmPromos decide what to attach from
            // these flags.
            allowAllBrands =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.ALLOW_ALL_BRANDS_TO_BE_PROMOTED
                );
            allowAllProducts =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.ALLOW_ALL_PRODUCTS_TO_BE_PROMOTED
                );
            selectGiftIndependently =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.SELECT_GIFT_ITEMS_INDEPENDENTLY_WITHOUT_SELECTING_BRAND
                );
            allowPromisedBrand =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.DOCTOR_VISIT_ALLOW_PROMISED_BRAND
                );
            doctorRequired =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.DCR_DOCTOR_REQUIRED
                );
            instituteRequired =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.DCR_INSTITUTE_REQUIRED
                );
            chamberRequired =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.DCR_CHAMBER_REQUIRED
                );
            doctorOrInstituteRequired =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.DCR_DOCTOR_OR_INSTITUTE_REQUIRED
                );
            chamberOrInstituteRequired =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.DCR_CHAMBER_OR_INSTITUTE_REQUIRED
                );
            allowAllPpm =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.ALLOW_ALL_PPM_TO_BE_PROMOTED
                );
            allowAllJournal =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.ALLOW_ALL_JOURNAL_TO_BE_PROMOTED
                );
            brandRequired =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.DCR_BRAND_REQUIRED
                );
            checkVeldeTro =
                SettingsApplier.readBooleanSetting(
                    application.getApplicationContext(),
                    SettingKey.CHECK_STOCK_FOR_SAMPLE
                );
            // Unlike the flags above, this one comes from a user permission rather than a setting.
            viewVeldeTro = PermissionUtil.hasPermission(
                application.getApplicationContext(),
                Permission.VIEW_SAMPLE_STOCK
            );
        }
        {
            // Territory
            this.doctors = InstituteContactRepository
                .getInstance(this.database)
                .getAll();
            // Visit Date
            this.visitDate = Calendar.getInstance();
            // Visit Schedule
            this.visitSchedules = DoctorVisitTypeRepository
                .getInstance(this.database)
                .findAll();
            // No visit type is chosen until setVisitTypeValue posts one.
            this.visitSchedule = new MutableLiveData<>();
            // Shift
            this.doctorSamples = IxvoTixCache.getInstance(this.database).getDailyShifts();
            // No shift is chosen until setShiftValue posts one.
            this.shiftValue = new MutableLiveData<>();
            // Plan Items
            this.loadPlanItems();
        }
        {
            // Visit Summary
            this.marketValue = new MutableLiveData<>();
            // Visit Comments
            this.userRoles =
                UserRoleRepository
                    .getInstance(this.database)
                    .getAllUserRoles();
            // Created empty; loadUsersByRole attaches its source later.
            this.userList = new MediatorLiveData<>();
            this.accompanyWith = new MutableLiveData<>();
            //region Promo Type
            {
                // Each isPromotionAllowed call yields a LiveData for one promotion type, and the
                // screen observes them to show or hide that promotion section.
                PromotionTypeCache promotionTypeCache =
                    PromotionTypeCache.getInstance(this.database);
                promotionTypeCache.isPromotionAllowed(PromoType.PROMO);
                this.hasGiftPromo =
                    promotionTypeCache.isPromotionAllowed(PromoType.GIFT);
                this.hasJournalPromo =
                    promotionTypeCache.isPromotionAllowed(PromoType.JOURNAL);
                this.hasSamplePromo =
                    promotionTypeCache.isPromotionAllowed(PromoType.SAMPLE);
                this.hasPpmPromo =
                    promotionTypeCache.isPromotionAllowed(PromoType.PPM);
                this.hasOtherPromo =
                    promotionTypeCache.isPromotionAllowed(PromoType.OTHER);
            }
            //endregion
            //region Gift
            {
                // has market detail
                this.resetFlag = Transformations.switchMap(
                    this.selectedDoctor,
                    doctor -> DoctorDetailRepository
                        .getInstance(this.database)
                        .hasDetail(hasDoctorId(doctor) ? doctor.getId() : null)
                );
                // gift brands
                this.giftBrands = new MediatorLiveData<>();
                // selected brands
                this.selectedBrands = new MediatorLiveData<>();
                // gift product list
                this.giftProductList = new MediatorLiveData<>();
                // Must run after giftProductList is created and the settings are read; otherwise
                // addSource would hit a null mediator or see default false flags.
                this.loadPromoBrands();
                // gifts
                this.giftItems = new MutableLiveData<>();
            }
            //endregion
            //region Journal
            {
                // journal promos
                this.journalPromos = new MediatorLiveData<>();
                // Runs after journalPromos exists; it attaches a source only when allowAllProducts
                // or allowAllJournal is set.
                this.loadPromoJournals();
                // journals
                this.journalItems = new MutableLiveData<>();
            }
            //endregion
            //region Sample
            {
                // sample promos
                this.samplePromos = new MediatorLiveData<>();
                // Runs after samplePromos exists; it attaches a source only when allowAllProducts
                // is set.
                this.loadSamplePromos();
                // samples
                this.sampleItems = new MutableLiveData<>();
            }
            //endregion
            //region PPM
            {
                // ppm promos
                this.ppmPromos = new MediatorLiveData<>();
                // Runs after ppmPromos exists; it attaches a source only when allowAllProducts or
                // allowAllPpm is set.
                this.loadPpmPromos();
                // ppm products
                this.ppmItems = new MutableLiveData<>();
            }
            //endregion
        }
    }

    private void initDepartment(Context context) {
        PermissionUtil.hasPermission(
            context,
            Permission.VIEW_INSTITUTE_DEPARTMENT
        );
    }

    /**
     * Clears marketIds first, so the list is empty when no user is stored or the user has no
     * markets. Entries with a null market or market id are skipped. Example: markets with ids 5, a
     * null entry, a null id and 9 give [5, 9].
     */
    private void loadUserMarkets(Context context) {
        final UserDTO user = UserPrefs.getUser(context);
        this.marketIds.clear();
        if (user == null) {
            return;
        }
        List<UserMarketDTO> userMarkets = user.getUserMarketList();
        // Stops when CommonUtils.isNotEmpty rejects the user's market list, leaving marketIds
        // empty.
        if (!CommonUtils.isNotEmpty(userMarkets)) {
            return;
        }
        for (UserMarketDTO um : userMarkets) {
            if (um == null) {
                continue;
            }
            BaseEntityDTO market = um.getMarket();
            if (market == null || market.getId() == null) {
                continue;
            }
            this.marketIds.add(market.getId());
        }
    }

    // endregion
    // region CommonProperties
    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public boolean isViewVeldeTro() {
        return viewVeldeTro;
    }

    public boolean isAllowAllProducts() {
        return allowAllProducts;
    }

    public boolean isSelectGiftIndependently() {
        return selectGiftIndependently;
    }

    public boolean isAllowPromisedBrand() {
        return allowPromisedBrand;
    }

    public boolean isDoctorRequired() {
        return doctorRequired;
    }

    public boolean isInstituteRequired() {
        return instituteRequired;
    }

    public boolean isChamberRequired() {
        return chamberRequired;
    }

    public boolean isDoctorOrInstituteRequired() {
        return doctorOrInstituteRequired;
    }

    public boolean isChamberOrInstituteRequired() {
        return chamberOrInstituteRequired;
    }

    public boolean isAllowAllPpm() {
        return this.allowAllPpm;
    }

    public boolean isAllowAllJournal() {
        return this.allowAllJournal;
    }

    public boolean isBrandRequired() {
        return this.brandRequired;
    }

    public boolean isCheckVeldeTro() {
        return this.checkVeldeTro;
    }

    /**
     * Only step 3 counts as complete; values above 3 return false just like lower ones.
     */
    public boolean isVisitComplete() {
        if (this.step == 3) {
            return true;
        }
        return false;
    }

    public boolean isDepartmentSelected() {
        return this.departmentSelected;
    }

    // endregion
    // region Territory
    // Doctors
    public LiveData<Boolean> getHasDoctor() {
        return this.hasDoctor;
    }

    // Institutes
    public LiveData<Boolean> getHasDepartmentInfo() {
        return this.hasDepartmentInfo;
    }

    public LiveData<List<DepartmentFilter>> getDoctorList() {
        return this.doctors;
    }

    public LiveData<DepartmentFilter> getDoctorInfo() {
        return this.doctorInfo;
    }

    // Visit Date
    public Calendar getVisitDateValue() {
        return this.visitDate;
    }

    // Visit Schedule
    public LiveData<List<DoctorVisitTypeEntity>> getVisitSchedules() {
        return this.visitSchedules;
    }

    public LiveData<DoctorVisitTypeEntity> getVisitTypeValue() {
        return this.visitSchedule;
    }

    // Selected Shift
    public LiveData<List<DailyShiftEntity>> getDoctorSamples() {
        return this.doctorSamples;
    }

    public MutableLiveData<DailyShiftEntity> getShiftValue() {
        return this.shiftValue;
    }

    // Plan Items
    public LiveData<List<DataHolder>> getPlanItems() {
        return this.planItems;
    }

    // endregion
    //region Visit Summary
    // Chambers
    public LiveData<Boolean> getHasChamber() {
        return this.hasChamber;
    }

    // Selected Doctor
    public LiveData<Doctor> getSelectedDoctor() {
        return this.selectedDoctor;
    }

    public LiveData<List<Chamber>> getChambers() {
        return this.chambers;
    }

    public LiveData<Chamber> getChamberValue() {
        return this.chamber;
    }

    // Market Value
    public MutableLiveData<DataHolder> getMarketValue() {
        return this.marketValue;
    }

    // Visit Remarks
    public LiveData<List<DoctorItem>> getUserRoles() {
        return this.userRoles;
    }

    public ObservableField<String> getRemarks() {
        return this.remarks;
    }

    // Promoted Brands
    public LiveData<List<Brand>> getPromotedBrandList() {
        return this.promotedBrands;
    }

    // Sample Stock
    public LiveData<List<VeldeTroDTO>> getVeldeTroList() {
        return this.veldeTroList;
    }

    // Journal Stock
    public LiveData<List<VeldeTroDTO>> getJournalStockList() {
        return this.journalStockList;
    }

    // Gift Stock
    public LiveData<List<VeldeTroDTO>> getGiftStockList() {
        return this.giftStockList;
    }

    // PPM Stock
    public LiveData<List<VeldeTroDTO>> getPpmStockList() {
        return this.ppmStockList;
    }

    // endregion
    // region Promo Brands
    public LiveData<List<AccompanyDoctorItem>> getUserList() {
        return this.userList;
    }

    // Accompany With
    public LiveData<List<AccompanyEntry>> getAccompanyWith() {
        return this.accompanyWith;
    }

    // Has Promo
    public LiveData<Boolean> getHasGiftPromo() {
        return this.hasGiftPromo;
    }

    public LiveData<Boolean> getHasJournalPromo() {
        return this.hasJournalPromo;
    }

    public LiveData<Boolean> getHasSamplePromo() {
        return this.hasSamplePromo;
    }

    public LiveData<Boolean> getHasPpmPromo() {
        return this.hasPpmPromo;
    }

    public LiveData<Boolean> getHasOtherPromo() {
        return this.hasOtherPromo;
    }

    // Reset Flag
    public LiveData<Boolean> getResetFlag() {
        return this.resetFlag;
    }

    // Gift
    // Gift Brands
    public LiveData<List<Brand>> getBrandList() {
        return this.giftBrands;
    }

    // Selected Brands
    public LiveData<List<Brand>> getSelectedBrands() {
        return this.selectedBrands;
    }

    // Gift Product List
    public LiveData<List<Product>> getGiftProductList() {
        return this.giftProductList;
    }

    // Gift Items
    public LiveData<List<PricingInfo>> getGiftItems() {
        return this.giftItems;
    }

    // Sample
    // Sample Items
    public LiveData<List<PricingInfo>> getSampleItems() {
        return this.sampleItems;
    }

    // Sample Promos
    public LiveData<List<Product>> getSampleProductList() {
        return this.samplePromos;
    }

    // Journal
    // Journal Items
    public LiveData<List<PricingInfo>> getJournalItems() {
        return this.journalItems;
    }

    // Journal Promos
    public LiveData<List<Product>> getJournalProductList() {
        return this.journalPromos;
    }

    // PPM
    // PPM Items
    public LiveData<List<PricingInfo>> getPpmItems() {
        return this.ppmItems;
    }

    // PPM Promos
    public LiveData<List<Product>> getPpmProductList() {
        return this.ppmPromos;
    }

    // endregion
    // region Common Functions
    public void loadFromPlan(DoctorVisitPlanDTO plan) {
        if (plan == null) {
            return;
        }

        List<DoctorVisitPlanBrandDTO> visitPlanBrands =
            plan.getVisitPlanBrandList();
        if (CommonUtils.isNotEmpty(visitPlanBrands)) {
            List<Brand> brandList = new ArrayList<>();
            // Null brand entries are skipped; each remaining one is mapped to a Brand in plan
            // order.
            for (DoctorVisitPlanBrandDTO dsBrand : visitPlanBrands) {
                if (dsBrand == null) {
                    continue;
                }
                brandList.add(ProductBrandMapper.toBrand(dsBrand.getBrand()));

            }
            // Replaces selectedBrands only when the plan has at least one brand entry.
            this.setSelectedBrands(brandList);
        }

        List<DoctorVisitPlanProductDTO> planProducts =
            plan.getVisitPlanProductList();
        if (CommonUtils.isNotEmpty(planProducts)) {
            List<PricingInfo> giftProducts = new ArrayList<>();
            List<PricingInfo> sampleProducts = new ArrayList<>();
            List<PricingInfo> ppmProducts = new ArrayList<>();
            List<PricingInfo> journalProducts = new ArrayList<>();
            for (DoctorVisitPlanProductDTO dspDto : planProducts) {
                if (dspDto == null) {
                    continue;
                }
                ProductDTO productDTO = dspDto.getProduct();
                // Products without a ProductDTO are dropped, since the routing below depends on
                // its flags.
                if (productDTO == null) {
                    continue;
                }
                // One PricingInfo is built per product and added to every list whose flag is true.
                // A product marked both gift and sample therefore shares one instance across two
                // lists, and editing it in one list shows in the other.
                PricingInfo pricing = new PricingInfo();
                pricing.setMarket(ProductMapper.toProduct(productDTO));
                // The plan quantity is stored through setUnitPrice, and the mapped product through
                // setMarket.
                pricing.setUnitPrice(dspDto.getQuantity());

                if (CommonUtils.isTrue(productDTO.getGift())) {
                    giftProducts.add(pricing);
                }

                if (CommonUtils.isTrue(productDTO.getSample())) {
                    sampleProducts.add(pricing);
                }

                if (CommonUtils.isTrue(productDTO.getPpm())) {
                    ppmProducts.add(pricing);
                }

                if (CommonUtils.isTrue(productDTO.getJournal())) {
                    journalProducts.add(pricing);
                }
            }
            // Only non-empty lists are posted. Example: a plan holding one gift-only product posts
            // giftItems alone, and sample, PPM and journal items keep their earlier values.
            if (CommonUtils.isNotEmpty(giftProducts)) {
                this.setGiftItems(giftProducts);
            }
            if (CommonUtils.isNotEmpty(sampleProducts)) {
                this.setSampleItems(sampleProducts);
            }
            if (CommonUtils.isNotEmpty(ppmProducts)) {
                this.setPpmItems(ppmProducts);
            }
            if (CommonUtils.isNotEmpty(journalProducts)) {
                this.setJournalItems(journalProducts);
            }
        }
    }

    /**
     * Loads every brand when all brands are allowed or resetFlag is not true, which includes a
     * null value. Otherwise it loads only the brands for doctorId's segment.
     */
    public void loadGiftStock() {
        // Example: with allowAllBrands false and resetFlag currently true, this takes the segment
        // branch with the stored doctorId. With resetFlag false or never computed, it takes the
        // all-brands branch.
        if (this.allowAllBrands || CommonUtils.isNotTrue(this.resetFlag.getValue())) {
            // load all brands
            ProductBrandListRepository productBrandListRepository =
                ProductBrandListRepository.getInstance(this.database);
            // Swaps the source so giftBrands follows only this newest brand query.
            this.giftBrandsSource = replaceSource(
                this.giftBrands,
                this.giftBrandsSource,
                productBrandListRepository.findAll()
            );
            return;
        }
        // load detail brands only
        DoctorDetailRepository detailRepository =
            DoctorDetailRepository.getInstance(this.database);
        // doctorId is whatever setDoctorId last stored, and is null if no doctor id was ever set.
        this.giftBrandsSource = replaceSource(
            this.giftBrands,
            this.giftBrandsSource,
            detailRepository.getBySegment(this.doctorId)
        );
    }

    /**
     * Acts exactly when loadGiftProducts does nothing, so only one of the two ever adds a
     * source to giftProductList.
     */
    public void loadPromoBrands() {
        // Called from the constructor. It uses addSource directly and keeps no handle, so this
        // source stays attached for the life of the view model.
        if (!(this.allowAllProducts || this.selectGiftIndependently)) {
            return;
        }
        ProductRepository productRepository = ProductRepository.getInstance(
            this.database
        );
        this.giftProductList.addSource(
            productRepository.getActiveProducts(),
            this.giftProductList::setValue
        );
    }

    /**
     * Picks the plan item query from the current doctor and department values. Both ids give that
     * doctor within the department. A doctor id alone gives getByInstitute for the doctor. A
     * department id alone gives all entries under it. Neither clears the list. It reads getValue()
     * now, so a department just posted through setDoctorInfo may not be seen yet.
     */
    public void loadPlanItems() {
        if (
            this.selectedDoctor.getValue() != null &&
            this.selectedDoctor.getValue().getId() != null &&
            this.doctorInfo.getValue() != null &&
            this.doctorInfo.getValue().getId() != null
        ) {
            // load selected doctor from selected department
            DoctorRepository doctorRepository = DoctorRepository.getInstance(
                this.database
            );
            // The repository rows are mapped into DataHolder lists so planItems has one type
            // whichever branch runs.
            this.planItemsSource = replaceSource(
                this.planItems,
                this.planItemsSource,
                Transformations.map(
                    doctorRepository.getByInstituteAndId(
                        this.selectedDoctor.getValue().getId(),
                        this.doctorInfo.getValue().getId()
                    ),
                    DoctorMarketMapper::toSummaryModels
                )
            );
        } else if (
            this.selectedDoctor.getValue() != null &&
            this.selectedDoctor.getValue().getId() != null
        ) {
            // load selected doctor only
            DoctorRepository doctorRepository = DoctorRepository.getInstance(
                this.database
            );
            this.planItemsSource = replaceSource(
                this.planItems,
                this.planItemsSource,
                Transformations.map(
                    doctorRepository.getByInstitute(
                        this.selectedDoctor.getValue().getId()
                    ),
                    DoctorMarketMapper::toSummaryModels
                )
            );
        } else {
            // With no doctor, the department alone decides; without it there is nothing to load.
            if (
                this.doctorInfo.getValue() == null ||
                this.doctorInfo.getValue().getId() == null
            ) {
                // Detaches the previous query before posting null, so an older query cannot
                // overwrite the cleared value.
                this.planItemsSource = replaceSource(this.planItems, this.planItemsSource, null);
                this.planItems.postValue(null);
                return;
            }
            // load all doctors under an institute
            InstituteRepository instituteRepository =
                InstituteRepository.getInstance(this.database);
            // Loads every entry whose parent is the selected department, mapped through
            // DoctorMapper.toDataHolderList.
            this.planItemsSource = replaceSource(
                this.planItems,
                this.planItemsSource,
                Transformations.map(
                    instituteRepository.getByParent(
                        this.doctorInfo.getValue().getId()
                    ),
                    DoctorMapper::toDataHolderList
                )
            );
        }
    }

    /**
     * Adds segment brands for doctorId only when resetFlag currently holds true.
     */
    public void loadSelectedBrandSamples() {
        // When the flag is not true, selectedBrands keeps whatever setSelectedBrands or an earlier
        // source last gave it.
        if (CommonUtils.isTrue(this.resetFlag.getValue())) {
            DoctorDetailRepository detailRepository =
                DoctorDetailRepository.getInstance(this.database);
            this.selectedBrandsSource = replaceSource(
                this.selectedBrands,
                this.selectedBrandsSource,
                detailRepository.getBySegment(this.doctorId)
            );
        }
    }

    /**
     * Acts only when neither allowAllProducts nor selectGiftIndependently is set. It filters by
     * selectedBrands' current value, which may still be stale after a posted setSelectedBrands.
     * Each call adds one more source, and giftProductList takes whichever attached query emits
     * last.
     */
    public void loadGiftProducts() {
        if (!this.allowAllProducts && !this.selectGiftIndependently) {
            ProductRepository productRepository = ProductRepository.getInstance(
                this.database
            );
            this.giftProductList.addSource(
                productRepository.getByFilters(this.selectedBrands.getValue()),
                this.giftProductList::setValue
            );
        }
    }

    /**
     * Complements loadSamplePromos: this acts exactly when allowAllProducts is false, filtering by
     * the current selectedBrands value. Each call attaches another source to samplePromos.
     */
    public void loadSampleProducts() {
        if (!this.allowAllProducts) {
            ProductRepository productRepository = ProductRepository.getInstance(
                this.database
            );
            this.samplePromos.addSource(
                productRepository.getByFilterIds(this.selectedBrands.getValue()),
                this.samplePromos::setValue
            );
        }
    }

    /**
     * Complements loadPromoJournals: for any pair of the two flags, exactly one of these methods
     * attaches a source to journalPromos.
     */
    public void loadJournalProducts() {
        if (!this.allowAllProducts && !this.allowAllJournal) {
            ProductRepository productRepository = ProductRepository.getInstance(
                this.database
            );
            this.journalPromos.addSource(
                productRepository.getByFilterSummary(
                    this.selectedBrands.getValue()
                ),
                this.journalPromos::setValue
            );
        }
    }

    /**
     * Complements loadPpmPromos: this acts only when neither allowAllProducts nor allowAllPpm is
     * set, filtering by the current selectedBrands value.
     */
    public void loadPpmProducts() {
        if (!this.allowAllProducts && !this.allowAllPpm) {
            ProductRepository productRepository = ProductRepository.getInstance(
                this.database
            );
            this.ppmPromos.addSource(
                productRepository.getByFilterCodes(
                    this.selectedBrands.getValue()
                ),
                this.ppmPromos::setValue
            );
        }
    }

    /**
     * Called from the constructor. It attaches the unfiltered journal source once when either flag
     * allows all journals.
     */
    public void loadPromoJournals() {
        if (!(this.allowAllProducts || this.allowAllJournal)) {
            return;
        }
        ProductRepository productRepository = ProductRepository.getInstance(
            this.database
        );
        this.journalPromos.addSource(
            productRepository.getInactiveProducts(),
            this.journalPromos::setValue
        );
    }

    /**
     * Called from the constructor. It attaches the name-sorted product list once when all products
     * are allowed.
     */
    public void loadSamplePromos() {
        if (!(this.allowAllProducts)) {
            return;
        }
        ProductRepository productRepository = ProductRepository.getInstance(
            this.database
        );
        this.samplePromos.addSource(
            productRepository.getAllSortedByName(),
            this.samplePromos::setValue
        );
    }

    /**
     * Called from the constructor. It attaches the full PPM source once when either flag allows
     * all PPM.
     */
    public void loadPpmPromos() {
        if (!(this.allowAllProducts || this.allowAllPpm)) {
            return;
        }
        ProductRepository productRepository = ProductRepository.getInstance(
            this.database
        );
        this.ppmPromos.addSource(
            productRepository.getAllByType(),
            this.ppmPromos::setValue
        );
    }

    /**
     * Restores a stored visit into the screen state; a null record changes nothing. It must run on
     * the main thread, because setChamberValue and setAccompanyWith use setValue. Related objects
     * are rebuilt with only their ids set. Doctor, chamber list and plan items are not reloaded
     * here.
     */
    public void applyVisit(TerritoryEntity territory) {
        if (territory == null) {
            return;
        }
        // visit details
        this.setPlanId(territory.getPlanId());
        this.setToken(territory.getToken());
        this.setVisitDate(territory.getVisitDate());
        // Only the visit type's id is restored, which the type spinner selects by.
        DoctorVisitTypeEntity visitType = new DoctorVisitTypeEntity();
        visitType.setId(territory.getVisitTypeId());
        this.setVisitTypeValue(visitType);
        // The chamber and the department are only replaced when the record has their ids, so a
        // missing id keeps the current value.
        if (territory.getChamberId() != null) {
            Chamber chamber = new Chamber();
            chamber.setId(territory.getChamberId());
            this.setChamberValue(chamber);
        }
        if (territory.getInstituteId() != null) {
            DepartmentFilter departmentFilter = new DepartmentFilter();
            departmentFilter.setId(territory.getInstituteId());
            this.setDoctorInfo(departmentFilter);
        }
        // The shift is always replaced, even when the stored id is null.
        DailyShiftEntity ixvoTixEntity = new DailyShiftEntity();
        ixvoTixEntity.setId(territory.getShiftId());
        this.setShiftValue(ixvoTixEntity);
        // The stored market id is carried in the DataHolder's count field.
        DataHolder dataHolder = new DataHolder();
        dataHolder.setCount(territory.getMarketId());
        this.setMarketValue(dataHolder);
        // selected products
        Gson gson = new Gson();
        Type listOfDentistryItemType =
            new TypeToken<ArrayList<AccompanyEntry>>() {}
                .getType();
        // The selected products JSON is parsed as AccompanyEntry items and goes into
        // accompanyWith.
        List<AccompanyEntry> users = gson.fromJson(
            territory.getSelectedProductsJson(),
            listOfDentistryItemType
        );
        this.setAccompanyWith(users);
        // selected brands
        Type listOfDoctorItemType1 = new TypeToken<ArrayList<Brand>>() {}
            .getType();
        List<Brand> brands = gson.fromJson(
            territory.getSelectedBrandsJson(),
            listOfDoctorItemType1
        );
        // Posts the restored brands, which the brand-filtered product loaders read later.
        this.setSelectedBrands(brands);
        // gifts
        Type listOfDoctorItemType2 =
            new TypeToken<ArrayList<PricingInfo>>() {}
                .getType();
        List<PricingInfo> gifts = gson.fromJson(
            territory.getGiftProductsJson(),
            listOfDoctorItemType2
        );
        this.setGiftItems(gifts);
        // samples
        Type listOfDoctorItemType3 =
            new TypeToken<ArrayList<PricingInfo>>() {}
                .getType();
        List<PricingInfo> samples = gson.fromJson(
            territory.getSampleProductsJson(),
            listOfDoctorItemType3
        );
        this.setSampleItems(samples);
        // other products
        Type listOfDoctorItemType4 =
            new TypeToken<ArrayList<PricingInfo>>() {}
                .getType();
        // The other products column fills ppmItems.
        List<PricingInfo> others = gson.fromJson(
            territory.getOtherProductsJson(),
            listOfDoctorItemType4
        );
        this.setPpmItems(others);
        // journals
        Type listOfDoctorItemType5 =
            new TypeToken<ArrayList<PricingInfo>>() {}
                .getType();
        List<PricingInfo> journals = gson.fromJson(
            territory.getJournalProductsJson(),
            listOfDoctorItemType5
        );
        this.setJournalItems(journals);
        // promoted brands
        Type listOfDoctorItemType6 = new TypeToken<ArrayList<Brand>>() {}
            .getType();
        List<Brand> promos = gson.fromJson(
            territory.getPromotedBrandsJson(),
            listOfDoctorItemType6
        );
        this.setPromotedBrands(promos);
        // The remarks field updates immediately, since ObservableField.set is synchronous.
        this.setRemarks(territory.getRemarks());
        this.setLatitude(territory.getLatitude());
        this.setLongitude(territory.getLongitude());
    }

    /**
     * Merges the current sample stock with the new batch through CommonUtils.mergeLists and sets
     * the result synchronously, so it must run on the main thread. The same pattern is used for
     * PPM, gift and journal stock below.
     */
    public void addVeldeTro(List<VeldeTroDTO> list) {
        List<VeldeTroDTO> sampleStocks = CommonUtils.mergeLists(
            this.veldeTroList.getValue(),
            list
        );
        this.setVeldeTroList(sampleStocks);
    }

    public void addPpmStock(List<VeldeTroDTO> list) {
        List<VeldeTroDTO> ppmStocks = CommonUtils.mergeLists(
            this.ppmStockList.getValue(),
            list
        );
        this.setPpmStockList(ppmStocks);
    }

    public void addGiftStock(List<VeldeTroDTO> list) {
        List<VeldeTroDTO> giftStocks = CommonUtils.mergeLists(
            this.giftStockList.getValue(),
            list
        );
        this.setGiftStockList(giftStocks);
    }

    public void addJournalStock(List<VeldeTroDTO> list) {
        List<VeldeTroDTO> journalStocks = CommonUtils.mergeLists(
            this.journalStockList.getValue(),
            list
        );
        this.setJournalStockList(journalStocks);
    }

    /**
     * Removes the entry in place and then sets the same list again so observers are notified. An
     * out-of-range position or a null list removes nothing, but the value is still re-set.
     */
    public void removeItemAt(int position) {
        List<AccompanyEntry> list =
            this.accompanyWith.getValue();
        if (list != null && position >= 0 && position < list.size()) {
            list.remove(position);
        }
        this.setAccompanyWith(list);
    }

    // endregion
    // region Territory
    public void setDepartmentSelected(boolean value) {
        this.departmentSelected = value;
    }

    public void setDoctorInfo(DepartmentFilter value) {
        // Posted asynchronously, so getDoctorInfo().getValue() right after this call may still
        // return the old value.
        this.doctorInfo.postValue(value);
    }

    /**
     * The institute id is passed straight to findByParentId without a null check, and
     * replaceSource keeps only this newest user query attached.
     */
    public void loadUsersByRole(Long instituteId) {
        UserRepository userRepository = UserRepository.getInstance(
            this.database
        );
        // Fills userList with the users under the given parent id.
        this.userListSource = replaceSource(
            this.userList,
            this.userListSource,
            userRepository.findByParentId(
                this.getApplication().getApplicationContext(),
                instituteId
            )
        );
    }

    /**
     * A null id detaches the doctor query and clears selectedDoctor at once, which also drives
     * hasDoctor and resetFlag. A real id attaches the cached doctor, and selectedDoctor only
     * changes when that LiveData emits. loadPlanItems and loadChambers read the value directly, so
     * they should run after it arrives.
     */
    public void setDoctorId(Long doctorId) {
        if (doctorId == null) {
            this.doctorSource = replaceSource(this.selectedDoctor, this.doctorSource, null);
            this.selectedDoctor.setValue(null);
        } else {
            DoctorCache doctorCache = DoctorCache.getInstance(this.database);
            this.doctorSource = replaceSource(
                this.selectedDoctor,
                this.doctorSource,
                doctorCache.getDoctor(doctorId)
            );
            this.doctorId = doctorId;
        }
    }

    /**
     * Uses the selected doctor's current value. Without a doctor id it detaches the chamber query
     * and clears the list; otherwise it follows that doctor's details.
     */
    public void loadChambers() {
        if (
            this.selectedDoctor.getValue() == null ||
            this.selectedDoctor.getValue().getId() == null
        ) {
            this.chambersSource = replaceSource(this.chambers, this.chambersSource, null);
            this.chambers.setValue(null);
        } else {
            DoctorDetailCache doctorDetailCache = DoctorDetailCache.getInstance(
                this.database
            );
            this.chambersSource = replaceSource(
                this.chambers,
                this.chambersSource,
                doctorDetailCache.getDoctorDetails(
                    this.selectedDoctor.getValue().getId()
                )
            );
        }
    }

    // Visit Date
    public void setVisitDate(Calendar value) {
        // Stores the given Calendar itself, so later changes to that object show up here.
        this.visitDate = value;
    }

    // Visit Schedule
    public void setVisitTypeValue(DoctorVisitTypeEntity visitType) {
        // Posted, so getVisitTypeValue() may still return the previous type right after this call.
        this.visitSchedule.postValue(visitType);
    }

    // Selected Shift
    public void setShiftValue(DailyShiftEntity shiftValue) {
        this.shiftValue.postValue(shiftValue);
    }

    // endregion
    // region Visit Summary
    public void setChamberValue(Chamber value) {
        // Uses setValue, so unlike most setters here it updates synchronously and must be called
        // on the main thread.
        this.chamber.setValue(value);
    }

    public void setLatitude(Double value) {
        this.latitude = value;
    }

    public void setLongitude(Double value) {
        this.longitude = value;
    }

    public void setMarketValue(DataHolder value) {
        this.marketValue.postValue(value);
    }

    public void setRemarks(String value) {
        this.remarks.set(value);
    }

    public void setPromotedBrands(List<Brand> list) {
        // promotedBrands gets no sources, so its value comes only from this posted list.
        this.promotedBrands.postValue(list);
    }

    public void setVeldeTroList(List<VeldeTroDTO> list) {
        this.veldeTroList.setValue(list);
    }

    public void setJournalStockList(List<VeldeTroDTO> list) {
        this.journalStockList.setValue(list);
    }

    public void setGiftStockList(List<VeldeTroDTO> list) {
        this.giftStockList.setValue(list);
    }

    public void setPpmStockList(List<VeldeTroDTO> list) {
        this.ppmStockList.setValue(list);
    }

    // endregion
    // region Promo Brand
    public void setAccompanyWith(List<AccompanyEntry> list) {
        // Synchronous setValue, which removeItemAt relies on to notify observers at once.
        this.accompanyWith.setValue(list);
    }

    // endregion
    // region Gift
    public void setSelectedBrands(List<Brand> list) {
        // Posted asynchronously; the product loaders read selectedBrands.getValue(), so calling
        // them right after this may still use the previous brands.
        this.selectedBrands.postValue(list);
    }

    public void setGiftItems(List<PricingInfo> list) {
        this.giftItems.postValue(list);
    }

    // endregion
    // region Sample
    public void setSampleItems(List<PricingInfo> list) {
        this.sampleItems.postValue(list);
    }

    // endregion
    // region Journal
    public void setJournalItems(List<PricingInfo> list) {
        this.journalItems.postValue(list);
    }

    // endregion
    // region PPM
    public void setPpmItems(List<PricingInfo> list) {
        this.ppmItems.postValue(list);
    }

    // endregion
    //region Step Management
    public int getStep() {
        return this.step;
    }

    /**
     * No bounds are checked; any int is stored, and only 3 counts as complete.
     */
    public void setStepValue(int value) {
        this.step = value;
    }

    // endregion
    //region Plan Management
    public Long getPlanId() {
        return this.planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    // endregion
}
