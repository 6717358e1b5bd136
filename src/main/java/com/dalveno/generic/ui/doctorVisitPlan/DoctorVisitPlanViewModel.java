/*
 * Holds the state of a doctor visit plan screen as LiveData: the brands, gifts, samples and PPM
 * items the user may pick from, and the items already chosen. The constructor reads boolean
 * settings first, because they decide whether each option list is fed once from a full product
 * query or stays empty until a refresh method re-queries it by the selected brands. When an
 * existing plan is given, it is split into selected brands and separate gift, sample and PPM
 * lists. Each refresh method and loadAllBrands swaps one stored source in its MediatorLiveData, so
 * repeated calls do not stack feeds.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import app.entity.Brand;
import app.entity.Product;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;

import app.model2.PricingInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.menu.SettingsApplier;

import app.repository.ProductBrandListRepository;
import app.repository.ProductRepository;
import app.repository.DoctorDetailRepository;

import app.enums.SettingKey;

public class DoctorVisitPlanViewModel extends AndroidViewModel {

    /* flags and params */
    private boolean allowBrand;
    /**
     * These flags are filled once by loadPermissions, which only the constructor calls, so a
     * changed setting takes effect only in a new view model instance.
     */
    private boolean allowAllBrands;
    private boolean allowAllProducts;
    private boolean selectGiftIndependently;
    private boolean allowAllPpm;
    private AppDatabase database;
    /**
     * Stays null when no plan or no doctor is given, and a null id makes loadAllBrands use the
     * full brand list.
     */
    private Long doctorId;
    private Calendar visitDate;
    private int planType;

    /* data */
    private MediatorLiveData<List<Brand>> allBrands;
    private MutableLiveData<List<Brand>> selectedBrands;
    private MediatorLiveData<List<Product>> giftOptions;
    private MutableLiveData<List<PricingInfo>> giftVisitProducts;
    private MediatorLiveData<List<Product>> sampleOptions;
    private MutableLiveData<List<PricingInfo>> sampleVisitProducts;
    private MediatorLiveData<List<Product>> ppmOptions;
    private MutableLiveData<List<PricingInfo>> ppmVisitProducts;
    private LiveData<Boolean> doctorAccessible;
    private DoctorVisitPlanDTO visitPlan;
    /**
     * The last source added by each refresh method, kept so the next refresh can remove it before
     * adding a new one; null until the first refresh.
     */
    private LiveData<List<Product>> ppmFilterSource;
    private LiveData<List<Product>> sampleFilterSource;
    private LiveData<List<Product>> giftFilterSource;
    private LiveData<List<Brand>> allBrandsSource;

    public DoctorVisitPlanViewModel(Application application, int planType, Calendar visitDate, DoctorVisitPlanDTO visitPlan) {
        super(application);
        // The application must be a DalveNoApplication, otherwise this cast throws
        // ClassCastException.
        this.database = ((DalveNoApplication) application).getDatabase();
        this.planType = planType;
        this.visitDate = visitDate;
        this.visitPlan = visitPlan;
        // Must run before the load calls below, which read these flags; with the flags still
        // false, none of them would add a source.
        loadPermissions(application.getApplicationContext());
        if(visitPlan != null && visitPlan.getDoctor() != null) this.doctorId = visitPlan.getDoctor().getId();
        // doctorId is set just above so the query is for this plan's doctor; with no plan or
        // doctor it is called with null.
        doctorAccessible = DoctorDetailRepository.getInstance(database).hasDetail(doctorId);
        this.allBrands = new MediatorLiveData<>();
        this.selectedBrands = new MutableLiveData<>();
        this.giftOptions = new MediatorLiveData<>();
        loadGiftOptions();
        this.giftVisitProducts = new MutableLiveData<>();
        this.sampleOptions = new MediatorLiveData<>();
        loadSampleOptions();
        this.sampleVisitProducts = new MutableLiveData<>();
        this.ppmOptions = new MediatorLiveData<>();
        loadPpmOptions();
        this.ppmVisitProducts = new MutableLiveData<>();
        // Runs last because it posts into the MutableLiveData fields created above; postValue
        // delivers later on the main thread, so getValue right after construction can still return
        // null.
        populateFromPlan();
    }

    /**
     * Populate visit plan details from existing plan
     */
    private void populateFromPlan() {
        if(visitPlan == null) return;
        if(visitPlan.getDoctor() != null) this.doctorId = visitPlan.getDoctor().getId();
        // These local lists shadow the fields of the same name and are handed to the setters at
        // the end.
        List<PricingInfo> giftVisitProducts = new ArrayList<>();
        List<PricingInfo> sampleVisitProducts = new ArrayList<>();
        List<PricingInfo> ppmVisitProducts = new ArrayList<>();
        // Map brands
        List<ProductBrandDTO> brandDTOList = ProductBrandMapper.extractBrands(visitPlan.getVisitPlanBrandList());
        // Map products with their quantities
        List<DoctorVisitPlanProductDTO> visitPlanProductList = visitPlan.getVisitPlanProductList();
        if(CommonUtils.isNotEmpty(visitPlanProductList)) {
            for(DoctorVisitPlanProductDTO visitPlanProduct: visitPlanProductList) {
                // Null entries are skipped, and so is any entry for which CommonUtils.isFalse does
                // not hold on its deleted flag, so only entries marked as not deleted are kept.
                if(visitPlanProduct == null || !CommonUtils.isFalse(visitPlanProduct.getDeleted())) continue;
                PricingInfo pricingInfo = new PricingInfo();
                ProductDTO productDTO = visitPlanProduct.getProduct();
                pricingInfo.setMarket(ProductMapper.toProduct(productDTO));
                // The plan quantity is stored through setUnitPrice.
                pricingInfo.setUnitPrice(visitPlanProduct.getQuantity());
                // The PricingInfo is built before this check, so an entry without a product is
                // built but never added to any list.
                if(productDTO == null) continue;
                // The first true flag decides the list: a product flagged both gift and sample
                // goes only to gifts, and a product with none of the three flags is dropped.
                if(CommonUtils.isTrue(productDTO.getGift())) {
                    giftVisitProducts.add(pricingInfo);
                } else if(CommonUtils.isTrue(productDTO.getSample())) {
                    sampleVisitProducts.add(pricingInfo);
                } else if(CommonUtils.isTrue(productDTO.getPpm())) {
                    ppmVisitProducts.add(pricingInfo);
                }
            }
        }
        // Brands are posted even when the plan has no products, so selectedBrands gets a value
        // from any non-null plan.
        setSelectedBrands(ProductBrandMapper.toBrandList(brandDTOList));
        setGiftVisitProducts(giftVisitProducts);
        setSampleVisitProducts(sampleVisitProducts);
        setPpmVisitProducts(ppmVisitProducts);
    }

    /**
     * load permission flags and other flags
     */
    private void loadPermissions(Context context) {
        allowBrand = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_VISIT_PLAN_ALLOW_BRAND);
        allowAllBrands =
                SettingsApplier.readBooleanSetting(context, SettingKey.ALLOW_ALL_BRANDS_TO_BE_PROMOTED);
        allowAllProducts =
                SettingsApplier.readBooleanSetting(context, SettingKey.ALLOW_ALL_PRODUCTS_TO_BE_PROMOTED);
        selectGiftIndependently =
                SettingsApplier.readBooleanSetting(context, SettingKey.SELECT_GIFT_ITEMS_INDEPENDENTLY_WITHOUT_SELECTING_BRAND);
        allowAllPpm =
                SettingsApplier.readBooleanSetting(context, SettingKey.ALLOW_ALL_PPM_TO_BE_PROMOTED);
    }

    /**
     * refresh PPM options based on settings
     */
    public void refreshPpmOptions() {
        // When loadPpmOptions already feeds the full PPM query, that feed is not replaced by a
        // brand-filtered one.
        if(allowAllProducts || allowAllPpm) return;
        ProductRepository productRepository = ProductRepository.getInstance(database);
        // The previous brand-filtered feed is removed, so only the latest one feeds ppmOptions.
        if(ppmFilterSource != null) ppmOptions.removeSource(ppmFilterSource);
        // Reads the current value of selectedBrands, so a selection posted by setSelectedBrands
        // but not yet delivered on the main thread is not seen here.
        ppmFilterSource = productRepository.getByFilterCodes(selectedBrands.getValue());
        ppmOptions.addSource(
                ppmFilterSource, ppmOptions::setValue
        );
    }

    /**
     * Rebuilds sample options from the selected brands through getByFilterIds and replaces the
     * previous filtered source; it does nothing when all products are allowed, because
     * loadSampleOptions then feeds the full sorted list.
     */
    public void refreshSampleOptions() {
        if(allowAllProducts) return;
        ProductRepository productRepository = ProductRepository.getInstance(database);
        if(sampleFilterSource != null) sampleOptions.removeSource(sampleFilterSource);
        sampleFilterSource = productRepository.getByFilterIds(selectedBrands.getValue());
        sampleOptions.addSource(
                sampleFilterSource, sampleOptions::setValue
        );
    }

    public void setGiftVisitProducts(List<PricingInfo> giftVisitProducts) {
        // postValue lets these setters be called off the main thread; when several posts arrive
        // before the main thread runs, only the last value is delivered.
        this.giftVisitProducts.postValue(giftVisitProducts);
    }

    public void setPpmVisitProducts(List<PricingInfo> ppmVisitProducts) {
        this.ppmVisitProducts.postValue(ppmVisitProducts);
    }

    public void setSelectedBrands(List<Brand> selectedBrands) {
        this.selectedBrands.postValue(selectedBrands);
    }

    public void setSampleVisitProducts(List<PricingInfo> sampleVisitProducts) {
        this.sampleVisitProducts.postValue(sampleVisitProducts);
    }

    public static class DoctorVisitPlanViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private Application application;
        private int planType;
        private Calendar visitDate;
        private DoctorVisitPlanDTO visitPlan;

        public DoctorVisitPlanViewModelFactory(Application application, int planType, Calendar visitDate, DoctorVisitPlanDTO visitPlan) {
            this.application = application;
            this.planType = planType;
            this.visitDate = visitDate;
            this.visitPlan = visitPlan;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored and a DoctorVisitPlanViewModel is always built, so a request
            // for any other class gets an object of the wrong type.
            return (T) new DoctorVisitPlanViewModel(application, planType, visitDate, visitPlan);
        }
    }

    // getters

    public Calendar getVisitDate() {
        return visitDate;
    }

    public DoctorVisitPlanDTO getVisitPlan() {
        return visitPlan;
    }

    public LiveData<List<Product>> getGiftOptions() {
        return giftOptions;
    }

    public LiveData<Boolean> getDoctorAccessible() {
        return doctorAccessible;
    }

    public LiveData<List<Product>> getPpmOptions() {
        return ppmOptions;
    }

    public int getPlanType() {
        return planType;
    }

    public LiveData<List<Brand>> getAllBrands() {
        return allBrands;
    }

    public LiveData<List<Product>> getSampleOptions() {
        return sampleOptions;
    }

    public LiveData<List<PricingInfo>> getGiftVisitProducts() {
        return giftVisitProducts;
    }

    public LiveData<List<PricingInfo>> getPpmVisitProducts() {
        return ppmVisitProducts;
    }

    public LiveData<List<Brand>> getSelectedBrands() {
        return selectedBrands;
    }

    public LiveData<List<PricingInfo>> getSampleVisitProducts() {
        return sampleVisitProducts;
    }

    // data retrieval

    /**
     * load all sample options when all products may be promoted
     */
    public void loadSampleOptions() {
        // With the flag off, sampleOptions has no value until refreshSampleOptions is called.
        if (allowAllProducts) {
            ProductRepository productRepository = ProductRepository.getInstance(database);
            sampleOptions.addSource(
                    productRepository.getAllSortedByName(),
                    sampleOptions::setValue);
        }
    }

    /**
     * Load gift items based on permission
     */
    public void loadGiftOptions() {
        // When either flag is set, gifts come from all active products regardless of brand, and
        // refreshGiftOptions then returns early, so this source is never swapped.
        if (allowAllProducts || selectGiftIndependently) {
            ProductRepository productRepository = ProductRepository.getInstance(database);
            giftOptions.addSource(
                    productRepository.getActiveProducts(),
                    giftOptions::setValue);
        }
    }

    /**
     * Load PPM options based on permission
     */
    public void loadPpmOptions() {
        // PPM options come from getAllByType under the same condition that makes refreshPpmOptions
        // return early.
        if (allowAllProducts || allowAllPpm) {
            ProductRepository productRepository = ProductRepository.getInstance(database);
            ppmOptions.addSource(
                    productRepository.getAllByType(),
                    ppmOptions::setValue);
        }
    }

    /**
     * load all brands
     */
    public void loadAllBrands() {
        // The full brand list is used when all brands are allowed, when there is no doctor, or
        // when the access flag reads false. The flag is read once and not observed, so a later
        // value does not switch the source.
        // The previous brand feed is removed, so only the latest one feeds allBrands.
        if (allBrandsSource != null) allBrands.removeSource(allBrandsSource);
        if (allowAllBrands || doctorId == null || CommonUtils.isFalse(doctorAccessible.getValue())) {
            ProductBrandListRepository productBrandRepository = ProductBrandListRepository.getInstance(database);
            allBrandsSource = productBrandRepository.findAll();
        } else {
            DoctorDetailRepository doctorDetailRepository = DoctorDetailRepository.getInstance(database);
            allBrandsSource = doctorDetailRepository.getBySegment(doctorId);
        }
        allBrands.addSource(allBrandsSource, allBrands::setValue);
    }

    /**
     * apply all brands
     */
    public void applyAllBrands() {
        // When brand picking is not allowed, every loaded brand becomes selected; if allBrands has
        // no value yet, null is posted as the selection.
        if (!allowBrand) {
            setSelectedBrands(allBrands.getValue());
        }
    }

    /**
     * refresh gift options
     */
    public void refreshGiftOptions() {
        if (allowAllProducts || selectGiftIndependently) return;
        ProductRepository productRepository = ProductRepository.getInstance(database);
        if(giftFilterSource != null) giftOptions.removeSource(giftFilterSource);
        // Gifts use getByFilters, samples use getByFilterIds and PPM uses getByFilterCodes, each
        // keyed by the same selected brand list.
        giftFilterSource = productRepository.getByFilters(selectedBrands.getValue());
        giftOptions.addSource(
                giftFilterSource,
                giftOptions::setValue
        );
    }
}
