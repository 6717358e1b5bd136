/*
 * Lets the user build or edit one doctor visit plan by picking brands and gift, sample and PPM
 * products with quantities, then writes the plan into an activity-wide plan list. The fragment
 * arguments give a position, a calendar, an existing plan and an editable flag, which go into a
 * fragment-scoped DoctorVisitPlanViewModel. Activity-scoped view models hold the plan cache and
 * the edit permission. Control runs through LiveData observers: an accessibility emission loads
 * all brands, the brand list is applied, and each selection change redraws the brand chips and
 * refreshes the three product option lists. Dialogs write selections back through view model
 * setters, and the rows are rebuilt when the selection LiveData emit. Saving merges the selections
 * into the plan's existing brand and product entries, then navigates up.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import app.entity.Product;
import app.entity.Brand;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.model2.PricingInfo;

import app.stock2.ProductQuantityDialogFragment;

import app.ui.binding.DoctorVisitPlanManageFragmentBinding;
import app.ui.binding.ProductQuantityListItemBinding;

import brand.ProductBrandDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import shared.PermissionViewModel;
import shared.VisitPlanCacheViewModel;

public class DoctorVisitPlanManageFragment extends Fragment {

    /**
     * Captured in onAttach. It is used to inflate product rows, to build delete warnings and to
     * get placeholder names.
     */
    private Context context;
    /**
     * Inflated in onCreateView. Every listener and row container is reached through it, so it must
     * exist before onActivityCreated runs.
     */
    private DoctorVisitPlanManageFragmentBinding binding;
    /**
     * Holds the brand and product option lists and the current selections. It is created in
     * onActivityCreated from the fragment arguments.
     */
    private DoctorVisitPlanViewModel viewModel;
    /**
     * Activity-scoped, so the plan list it holds outlives this fragment; saveVisitPlan writes its
     * result there.
     */
    private VisitPlanCacheViewModel cacheStore;
    /**
     * Activity-scoped permission state. Its editable value decides whether long clicks may delete
     * chips and rows, and whether new product rows are bound as editable.
     */
    private PermissionViewModel permissionViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.doctor_visit_plan_manage_fragment, container, false);
        // Lets LiveData expressions in the layout update while this fragment's lifecycle is
        // active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These defaults apply when no arguments were given: position -1, no calendar, no previous
        // plan, and read-only.
        int position = -1;
        Calendar calendar = null;
        boolean isEditable = false;
        DoctorVisitPlanDTO oldVisitPlan = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("POSITION_KEY", -1);
            oldVisitPlan = (DoctorVisitPlanDTO) bundle.getSerializable("DOCTOR_VISIT_PLAN");
            calendar = (Calendar) bundle.getSerializable("CALENDAR_KEY");
            isEditable = bundle.getBoolean("IS_EDITABLE", false);
        }
        // ViewModelProvider only uses the factory when it creates the view model for the first
        // time in this fragment's scope. After that, the existing instance is returned and the
        // arguments are not applied again.
        DoctorVisitPlanViewModel.DoctorVisitPlanViewModelFactory factory = new DoctorVisitPlanViewModel.DoctorVisitPlanViewModelFactory(
                requireActivity().getApplication(), position, calendar, oldVisitPlan);
        viewModel = new ViewModelProvider(this, factory).get(DoctorVisitPlanViewModel.class);
        binding.setViewModel(viewModel);
        // The argument flag is set only on the binding. The delete checks and row editability read
        // permissionViewModel instead.
        binding.setEditable(isEditable);

        cacheStore = new ViewModelProvider(requireActivity()).get(VisitPlanCacheViewModel.class);
        permissionViewModel = new ViewModelProvider(requireActivity()).get(PermissionViewModel.class);
        binding.setPermissionViewModel(permissionViewModel);

        // Listeners and observers use viewModel and permissionViewModel, so they are set up only
        // after both are obtained.
        bindClickListeners();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be HomeActivity; any other host throws ClassCastException
        // here.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.hideBottomBar();
    }

    private void bindClickListeners() {
        // Each section's add button opens the selection dialog for that section.
        binding.layoutBrand.btnAdd.setOnClickListener(this::onBrandButtonClick);
        binding.layoutGift.btnAdd.setOnClickListener(this::onGiftedButtonClick);
        binding.layoutSample.btnAdd.setOnClickListener(this::onSampleButtonClick);
        binding.layoutPpm.btnAdd.setOnClickListener(this::onPpmButtonClick);
        binding.btnSave.setOnClickListener(this::onSaveButtonClick);
    }

    /**
     * Each observer uses the fragment as its lifecycle owner, so callbacks are delivered only
     * while it is active and stop when it is destroyed.
     */
    private void observeViewModel() {
        observeEditable(viewModel.getDoctorAccessible());
        observeBrandOptions(viewModel.getAllBrands());
        observeBrandSelection(viewModel.getSelectedBrands());
        observeGiftedProducts(viewModel.getGiftOptions());
        observeGiftedSelection(viewModel.getGiftVisitProducts());
        observeSampleProducts(viewModel.getSampleOptions());
        observeSampleSelection(viewModel.getSampleVisitProducts());
        observePpmProducts(viewModel.getPpmOptions());
        observePpmSelection(viewModel.getPpmVisitProducts());
    }

    private void observeBrandOptions(LiveData<List<Brand>> liveData) {
        liveData.observe(this, this::onBrandOptionsChanged);
    }

    private void observeBrandSelection(LiveData<List<Brand>> liveData) {
        liveData.observe(this, this::onSelectedBrandsChanged);
    }

    private void observeGiftedProducts(LiveData<List<Product>> liveData) {
        liveData.observe(this, this::onGiftedProductsChanged);
    }

    private void observeGiftedSelection(LiveData<List<PricingInfo>> liveData) {
        liveData.observe(this, this::renderGiftedProducts);
    }

    private void observeSampleProducts(LiveData<List<Product>> liveData) {
        liveData.observe(this, this::onSampleProductsChanged);
    }

    private void observeSampleSelection(LiveData<List<PricingInfo>> liveData) {
        liveData.observe(this, this::renderSampleProducts);
    }

    private void observePpmProducts(LiveData<List<Product>> liveData) {
        liveData.observe(this, this::onPpmProductsChanged);
    }

    private void observePpmSelection(LiveData<List<PricingInfo>> liveData) {
        liveData.observe(this, this::renderPpmProducts);
    }

    private void observeEditable(LiveData<Boolean> liveData) {
        liveData.observe(this, this::onEditableChanged);
    }

    /**
     * The emitted list is ignored. The view model is asked to apply its full brand list, and which
     * selection results is decided there.
     */
    private void onBrandOptionsChanged(List<Brand> brands) {
        viewModel.applyAllBrands();
    }

    /**
     * Every change of the brand selection redraws the chips from the new list and asks the view
     * model to recompute the gift, sample and PPM option lists.
     */
    private void onSelectedBrandsChanged(List<Brand> brandList) {
        renderBrandChips(brandList);

        viewModel.refreshGiftOptions();
        viewModel.refreshSampleOptions();
        viewModel.refreshPpmOptions();
    }

    /**
     * Takes no action. The gift options are read on demand by showGiftedProductDialog through
     * getValue.
     */
    private void onGiftedProductsChanged(List<Product> products) {
    }

    /**
     * Takes no action. The sample options are read on demand by showSampleProductDialog.
     */
    private void onSampleProductsChanged(List<Product> products) {
    }

    /**
     * Takes no action. The PPM options are read on demand by showPpmProductDialog.
     */
    private void onPpmProductsChanged(List<Product> products) {
    }

    /**
     * Any emission, true or false, reloads all brands; the value itself is not used. This starts
     * the chain that reaches onBrandOptionsChanged and then onSelectedBrandsChanged.
     */
    private void onEditableChanged(Boolean editable) {
        viewModel.loadAllBrands();
    }

    // ==========================================================
    // BRAND
    // ==========================================================
    private void renderBrandChips(List<Brand> brandList) {
        // The container is cleared first so that each emission redraws the chips from scratch
        // instead of appending to the old ones.
        binding.layoutBrand.llItems.removeAllViews();
        // A null or empty list leaves the container empty.
        if (!CommonUtils.isNotEmpty(brandList)) return;
        int index = 0;
        for (Brand brand : brandList) {
            // Null entries are skipped and do not advance index, so pos counts only the non-null
            // brands that are shown.
            if (brand == null) continue;
            // Copied into a final local so each lambda captures its own chip's position rather
            // than the changing counter.
            final int pos = index;
            TextView chip = new TextView(getContext());
            // dummyIfEmpty supplies a placeholder text when the brand name is empty.
            chip.setText(UiUtils.dummyIfEmpty(context, brand.getName()));
            chip.setOnLongClickListener(v -> confirmRemoveBrand(brand, pos, v));
            binding.layoutBrand.llItems.addView(chip);
            index++;
        }
    }

    /**
     * Long-click handler for a brand chip. It shows the delete warning only when the permission
     * editable value is true; otherwise the click does nothing visible.
     */
    private boolean confirmRemoveBrand(Brand brand, int pos, View view) {
        boolean isEditable = CommonUtils.isTrue(permissionViewModel.getEditable().getValue());
        if (isEditable) {
            UiUtils.showDeleteWarning(
                    context,
                    UiUtils.dummyIfEmpty(context, brand.getName()),
                    (dialogInterface, i) ->
                            removeBrandAt(pos, dialogInterface, i));
        }
        // Returns true in both cases, so the long click counts as handled.
        return true;
    }

    /**
     * Removes the entry at pos when the list exists and pos is in range, then hands the list back
     * to the view model. For example, selection [A, B, C] with pos 1 becomes [A, C]. An
     * out-of-range pos or a null list is passed back unchanged.
     */
    private void removeBrandAt(int pos, DialogInterface dialogInterface, int i) {
        List<Brand> brands = viewModel.getSelectedBrands().getValue();
        if (brands != null && pos >= 0 && pos < brands.size()) {
            brands.remove(pos);
        }
        viewModel.setSelectedBrands(brands);
    }

    private void onBrandButtonClick(View view) {
        showBrandDialog();
    }

    // ==========================================================
    // GIFT PRODUCT
    // ==========================================================
    private void renderGiftedProducts(List<PricingInfo> productList) {
        // Rebuilds the gift rows with action code 1, which removeProductAt later uses to choose
        // the gift list.
        binding.layoutGift.llItems.removeAllViews();
        if (!CommonUtils.isNotEmpty(productList)) return;
        int index = 0;
        for (PricingInfo product : productList) {
            View row = createProductQuantityView(1, product, index);
            if (row != null) {
                binding.layoutGift.llItems.addView(row);
            }
            // index advances even when a null entry yields no row. Each row's index therefore
            // matches its position in the full list that removeProductAt edits; for example, [P,
            // null, Q] gives Q index 2.
            index++;
        }
    }

    private void onGiftedButtonClick(View view) {
        showGiftedProductDialog();
    }

    // ==========================================================
    // SAMPLE PRODUCT
    // ==========================================================
    private void renderSampleProducts(List<PricingInfo> productList) {
        // Same rebuild for sample rows, with action code 2.
        binding.layoutSample.llItems.removeAllViews();
        if (!CommonUtils.isNotEmpty(productList)) return;
        int index = 0;
        for (PricingInfo product : productList) {
            View row = createProductQuantityView(2, product, index);
            if (row != null) {
                binding.layoutSample.llItems.addView(row);
            }
            index++;
        }
    }

    private void onSampleButtonClick(View view) {
        showSampleProductDialog();
    }

    // ==========================================================
    // PPM PRODUCT
    // ==========================================================
    private void renderPpmProducts(List<PricingInfo> productList) {
        // Same rebuild for PPM rows, with action code 3.
        binding.layoutPpm.llItems.removeAllViews();
        if (!CommonUtils.isNotEmpty(productList)) return;
        int index = 0;
        for (PricingInfo product : productList) {
            View row = createProductQuantityView(3, product, index);
            if (row != null) {
                binding.layoutPpm.llItems.addView(row);
            }
            index++;
        }
    }

    private void onPpmButtonClick(View view) {
        showPpmProductDialog();
    }

    // ==========================================================
    // DIALOG
    // ==========================================================
    private void showBrandDialog() {
        // The child fragment manager attaches the dialog to this fragment rather than to the
        // activity.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The dialog starts from the full brand options and the current selection.
        ProductBrandDialog dialog =
                ProductBrandDialog.newInstance(
                        viewModel.getAllBrands().getValue(),
                        viewModel.getSelectedBrands().getValue());
        dialog.show(ft, "product_brand");
        // The listener replaces the whole brand selection with the list the dialog returns;
        // requestCode is ignored.
        dialog
                .setListener(
                        new ProductBrandDialog.OnBrandsSelectedListener() {
                            @Override
                            public void onBrandsSelected(
                                    List<Brand> productBrandList, int requestCode) {
                                viewModel.setSelectedBrands(productBrandList);
                            }
                        });
    }

    private void showGiftedProductDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Seeded with the gift options and the current gift rows. On confirm, the returned list
        // replaces the gift selection.
        ProductQuantityDialogFragment dialog =
                ProductQuantityDialogFragment.newInstance(
                        viewModel.getGiftOptions().getValue(),
                        viewModel.getGiftVisitProducts().getValue());
        dialog.show(ft, "gifted_product");
        dialog
                .setConfirmListener(
                        new ProductQuantityDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirm(List<PricingInfo> productList, int requestCode) {
                                viewModel.setGiftVisitProducts(productList);
                            }
                        });
    }

    private void showSampleProductDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Seeded with the sample options and the current sample rows. On confirm, the returned
        // list replaces the sample selection.
        ProductQuantityDialogFragment dialog =
                ProductQuantityDialogFragment.newInstance(
                        viewModel.getSampleOptions().getValue(),
                        viewModel.getSampleVisitProducts().getValue());
        dialog.show(ft, "sample_product");
        dialog
                .setConfirmListener(
                        new ProductQuantityDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirm(List<PricingInfo> productList, int requestCode) {
                                viewModel.setSampleVisitProducts(productList);
                            }
                        });
    }

    private void showPpmProductDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Seeded with the PPM options and the current PPM rows. On confirm, the returned list
        // replaces the PPM selection.
        ProductQuantityDialogFragment dialog =
                ProductQuantityDialogFragment.newInstance(
                        viewModel.getPpmOptions().getValue(),
                        viewModel.getPpmVisitProducts().getValue());
        dialog.show(ft, "ppm_product");
        dialog
                .setConfirmListener(
                        new ProductQuantityDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirm(List<PricingInfo> productList, int requestCode) {
                                viewModel.setPpmVisitProducts(productList);
                            }
                        });
    }

    // ==========================================================
    // HELPERS
    // ==========================================================
    private View createProductQuantityView(
            int action,
            final PricingInfo product,
            final int index) {
        // A null entry produces no row, and the render methods skip a null result.
        if (product == null) return null;

        // Inflated without a parent because the caller adds the row to its section container
        // afterwards.
        ProductQuantityListItemBinding productQuantityBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.product_quantity_list_item, null, false);

        productQuantityBinding.setItem(product);
        LiveData<Boolean> editableLiveData = permissionViewModel.getEditable();
        // The row is editable only when the LiveData exists and holds true. The value is read once
        // at creation, so later permission changes affect only rows built after a re-render.
        boolean isEditable =
                editableLiveData != null && editableLiveData.getValue() != null && editableLiveData.getValue();
        productQuantityBinding.setEditable(isEditable);

        // The row's quantity is kept in unitPrice. Plus adds 1 and caps the result at 100000; for
        // example, 99999.5 becomes 100000.5, which is capped to 100000. A null value stays null
        // and is written back as null.
        productQuantityBinding.plusButton.setOnClickListener(
                v -> {
                    Double count = product.getUnitPrice();
                    if (count != null) {
                        count = count + 1;
                        if (count > 100000) {
                            count = 100000.0;
                        }
                    }
                    product.setUnitPrice(count);
                    // Rebinding the item pushes the changed value to the row's views.
                    productQuantityBinding.setItem(product);
                });

        // Minus subtracts 1 with a floor of 1: 1.5 becomes 0.5, which is raised to 1, and 1 stays
        // 1. A null value stays null.
        productQuantityBinding.minusButton.setOnClickListener(
                v -> {
                    Double count = product.getUnitPrice();
                    if (count != null) {
                        count = count - 1;
                        if (count < 1) {
                            count = 1.0;
                        }
                    }
                    product.setUnitPrice(count);
                    productQuantityBinding.setItem(product);
                });
        // Every edit to the quantity field is parsed and kept within 1 to 100000 before it is
        // stored in unitPrice.
        productQuantityBinding.quantityEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(
                    CharSequence charSequence,
                    int start, int count, int after) {
            }

            @Override
            public void onTextChanged(
                    CharSequence charSequence,
                    int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty text is ignored here and leaves unitPrice as it was; the focus
                    // listener covers that case.
                    if (editable != null && editable.length() != 0) {
                        String valueText = editable.toString();
                        boolean needsTextChange = false;
                        // Text that isNumber rejects falls back to 1 without rewriting the field.
                        double value = 1;
                        if (CommonUtils.isNumber(valueText)) {
                            value = Double.valueOf(valueText);
                            // For example, "0.5" becomes 1 and "250000" becomes 100000, and in
                            // both cases the item is rebound so the field shows the clamped value.
                            // In-range values are stored without a rebind, so the text is not
                            // reset while the user types.
                            if (value < 1) {
                                value = 1;
                                needsTextChange = true;
                            }
                            if (value > 100000) {
                                value = 100000;
                                needsTextChange = true;
                            }
                        }
                        product.setUnitPrice(value);
                        if (needsTextChange) {
                            productQuantityBinding.setItem(product);
                        }
                    }
                } catch (Exception ex) {
                    // An exception thrown while parsing or storing is printed, and the field keeps
                    // the text as typed.
                    ex.printStackTrace();
                }
            }
        });
        // Runs on both gaining and losing focus. Unlike afterTextChanged, it also handles empty or
        // non-numeric text: unitPrice becomes 1, but no rebind happens, so the field can show text
        // that differs from the stored value.
        productQuantityBinding.quantityEdit.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        double value = 1;
                        boolean needsTextChange = false;
                        Editable editable = productQuantityBinding.quantityEdit.getText();
                        String valueText = null;
                        if (editable != null) {
                            valueText = editable.toString();
                        }
                        if (CommonUtils.isNumber(valueText)) {
                            value = Double.valueOf(valueText);
                            if (value < 1) {
                                value = 1;
                                needsTextChange = true;
                            }
                            if (value > 100000) {
                                value = 100000;
                                needsTextChange = true;
                            }
                        }
                        product.setUnitPrice(value);
                        if (needsTextChange) {
                            productQuantityBinding.setItem(product);
                        }
                    }
                });
        // A long click on the row offers deletion. action and index tell removeProductAt which
        // list to edit and at which position.
        productQuantityBinding
                .getRoot()
                .setOnLongClickListener(v -> confirmRemoveProduct(product, action, index, v));
        return productQuantityBinding.getRoot();
    }

    private void onSaveButtonClick(View view) {
        trySave();
    }

    /**
     * A save runs only when isSaveAllowed agrees.
     */
    private void trySave() {
        if (isSaveAllowed()) {
            saveVisitPlan();
        }
    }

    /**
     * Returns true for every call, so every save tap reaches saveVisitPlan.
     */
    private boolean isSaveAllowed() {
        return true;
    }

    private void saveVisitPlan() {
        // Starts from the plan held by the view model, or from a new empty plan when there is
        // none.
        DoctorVisitPlanDTO visitPlan = viewModel.getVisitPlan();
        if (visitPlan == null) {
            visitPlan = new DoctorVisitPlanDTO();
        }
        // visit plan brands
        List<DoctorVisitPlanBrandDTO> oldPlanBrandList =
                visitPlan.getVisitPlanBrandList();
        if (oldPlanBrandList == null) {
            oldPlanBrandList = new ArrayList<>();
        }
        List<Brand> selectedBrands = viewModel.getSelectedBrands().getValue();
        // Merges the old brand entries with the selection. An old entry whose brand id is in the
        // selection is kept and its match is removed; an entry with no match is flagged deleted.
        // For example, old ids 1 and 2 with selection [2, 3]: id 1 gets deleted=true, id 2 stays,
        // and [3] is left to add below.
        if (CommonUtils.isNotEmpty(oldPlanBrandList)) {
            for (DoctorVisitPlanBrandDTO planBrand : oldPlanBrandList) {
                if (planBrand == null) continue;
                BaseEntityDTO brand = planBrand.getBrand();
                if (brand == null) continue;
                int brandIndex = indexOfBrand(brand.getId(), selectedBrands);
                if (selectedBrands != null
                        && brandIndex >= 0
                        && brandIndex < selectedBrands.size()) {
                    // Removing the match stops it from being added again as a new entry. The
                    // removal is made on the list returned by getSelectedBrands().getValue().
                    selectedBrands.remove(brandIndex);
                    if (CommonUtils.isTrue(planBrand.getDeleted())) {
                        // Sets deleted to null rather than false, so a brand that was flagged
                        // earlier and is selected again loses its flag.
                        planBrand.setDeleted(null);
                    }
                } else {
                    planBrand.setDeleted(true);
                }
            }
        }
        // Whatever remains in the selection has no old entry, so each item becomes a new entry
        // holding the brand mapped to a DTO.
        if (CommonUtils.isNotEmpty(selectedBrands)) {
            for (Brand selectedBrand : selectedBrands) {
                if (selectedBrand == null) continue;
                DoctorVisitPlanBrandDTO planBrand = new DoctorVisitPlanBrandDTO();
                planBrand.setBrand(ProductBrandMapper.toBrandDto(selectedBrand));
                oldPlanBrandList.add(planBrand);
            }
        }
        visitPlan.setVisitPlanBrandList(oldPlanBrandList);
        // visit plan products
        List<DoctorVisitPlanProductDTO> oldPlanProductList =
                visitPlan.getVisitPlanProductList();
        if (oldPlanProductList == null) {
            oldPlanProductList = new ArrayList<>();
        }
        // selected gifts
        List<PricingInfo> selectedGifts = viewModel.getGiftVisitProducts().getValue();
        // selected samples
        List<PricingInfo> selectedSamples = viewModel.getSampleVisitProducts().getValue();
        // selected ppm
        List<PricingInfo> selectedPpm = viewModel.getPpmVisitProducts().getValue();
        // Applies the same merge to products, but each old entry is matched only against the list
        // for its own kind. The kind is checked in the order gift, sample, then PPM, and the first
        // true flag wins. An entry with none of these flags true is left untouched.
        if (CommonUtils.isNotEmpty(oldPlanProductList)) {
            for (DoctorVisitPlanProductDTO planProduct : oldPlanProductList) {
                if (planProduct == null) continue;
                ProductDTO product = planProduct.getProduct();
                if (product == null) continue;
                int productIndex;
                if (CommonUtils.isTrue(product.getGift())) {
                    // gift
                    productIndex = indexOfProduct(product.getId(), selectedGifts);
                    if (selectedGifts != null
                            && productIndex >= 0
                            && productIndex < selectedGifts.size()) {
                        // The matched row's unitPrice becomes the entry's quantity, and only then
                        // is the row removed from the selection.
                        planProduct.setQuantity(selectedGifts.get(productIndex).getUnitPrice());
                        selectedGifts.remove(productIndex);
                        if (CommonUtils.isTrue(planProduct.getDeleted())) {
                            planProduct.setDeleted(null);
                        }
                    } else {
                        planProduct.setDeleted(true);
                    }
                } else if (CommonUtils.isTrue(product.getSample())) {
                    // sample
                    productIndex = indexOfProduct(product.getId(), selectedSamples);
                    if (selectedSamples != null
                            && productIndex >= 0
                            && productIndex < selectedSamples.size()) {
                        // Same quantity copy and removal for a matched sample row.
                        planProduct.setQuantity(selectedSamples.get(productIndex).getUnitPrice());
                        selectedSamples.remove(productIndex);
                        if (CommonUtils.isTrue(planProduct.getDeleted())) {
                            planProduct.setDeleted(null);
                        }
                    } else {
                        planProduct.setDeleted(true);
                    }
                } else if (CommonUtils.isTrue(product.getPpm())) {
                    // ppm
                    productIndex = indexOfProduct(product.getId(), selectedPpm);
                    if (selectedPpm != null
                            && productIndex >= 0
                            && productIndex < selectedPpm.size()) {
                        // Same quantity copy and removal for a matched PPM row.
                        planProduct.setQuantity(selectedPpm.get(productIndex).getUnitPrice());
                        selectedPpm.remove(productIndex);
                        if (CommonUtils.isTrue(planProduct.getDeleted())) {
                            planProduct.setDeleted(null);
                        }
                    } else {
                        planProduct.setDeleted(true);
                    }
                }
            }
        }
        // Leftover gift, sample and PPM rows are combined in that order. Each becomes a new entry
        // holding the product from getMarket and the row's unitPrice as its quantity.
        List<PricingInfo> allSelectedProducts = new ArrayList<>();
        if (CommonUtils.isNotEmpty(selectedGifts)) {
            allSelectedProducts.addAll(selectedGifts);
        }
        if (CommonUtils.isNotEmpty(selectedSamples)) {
            allSelectedProducts.addAll(selectedSamples);
        }
        if (CommonUtils.isNotEmpty(selectedPpm)) {
            allSelectedProducts.addAll(selectedPpm);
        }
        if (CommonUtils.isNotEmpty(allSelectedProducts)) {
            for (PricingInfo selected : allSelectedProducts) {
                if (selected == null) continue;
                DoctorVisitPlanProductDTO planProduct = new DoctorVisitPlanProductDTO();
                planProduct.setProduct(ProductMapper.toProductDto(selected.getMarket()));
                planProduct.setQuantity(selected.getUnitPrice());
                oldPlanProductList.add(planProduct);
            }
        }
        visitPlan.setVisitPlanProductList(oldPlanProductList);
        // store the plan at its position in the shared view model
        try {
            // The list index comes from viewModel.getPlanType(). Any exception here, such as an
            // index outside the list, is printed, and the method still goes on to navigate up.
            cacheStore.getVisitPlanCache().getPlanList().set(viewModel.getPlanType(), visitPlan);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns to the previous destination whether or not the cache write succeeded.
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Linear search that returns the index of the first non-null brand whose id isEqual to
     * brandId. A null or empty list, or no match, gives -1, which saveVisitPlan treats as not
     * selected.
     */
    private int indexOfBrand(Long brandId, List<Brand> selectedBrands) {
        if (CommonUtils.isNotEmpty(selectedBrands)) {
            for (int brandIndex = 0; brandIndex < selectedBrands.size(); brandIndex++) {
                Brand selectedBrand = selectedBrands.get(brandIndex);
                if (selectedBrand == null) continue;
                if (CommonUtils.isEqual(brandId, selectedBrand.getId())) {
                    return brandIndex;
                }
            }
        }
        return -1;
    }

    /**
     * Same search over product rows, comparing against the id of each row's getMarket product.
     * Rows with no product are skipped.
     */
    private int indexOfProduct(Long productId, List<PricingInfo> selectedProducts) {
        if (CommonUtils.isNotEmpty(selectedProducts)) {
            for (int productIndex = 0; productIndex < selectedProducts.size(); productIndex++) {
                PricingInfo selectedProduct = selectedProducts.get(productIndex);
                if (selectedProduct == null) continue;
                Product product = selectedProduct.getMarket();
                if (product == null) continue;
                if (CommonUtils.isEqual(productId, product.getId())) {
                    return productIndex;
                }
            }
        }
        return -1;
    }

    /**
     * Long-click handler for product rows. With edit permission, it warns using the product name,
     * or a placeholder when the product or its name is missing. It returns true either way, so the
     * long click counts as handled.
     */
    private boolean confirmRemoveProduct(
            final PricingInfo product,
            int action,
            final int pos,
            View view) {
        boolean isEditable = CommonUtils.isTrue(permissionViewModel.getEditable().getValue());
        if (isEditable) {
            Product productDetails = product.getMarket();
            String productName = null;
            if (productDetails != null) {
                productName = productDetails.getName();
            }
            UiUtils.showDeleteWarning(
                    context,
                    UiUtils.dummyIfEmpty(context, productName),
                    (dialogInterface, i) ->
                            removeProductAt(action, pos, dialogInterface, i));
        }
        return true;
    }

    /**
     * Action 1, 2 and 3 select the gift, sample and PPM list. pos is removed only when it is in
     * range, then the list goes back to the view model; for example, action 2 with pos 0 on [S1,
     * S2] leaves [S2]. Any other action code changes nothing.
     */
    private void removeProductAt(
            int action, int pos,
            DialogInterface dialogInterface, int i) {
        if (action == 1) {
            // gift
            List<PricingInfo> giftProducts = viewModel.getGiftVisitProducts().getValue();
            if (giftProducts != null && pos >= 0 && pos < giftProducts.size()) {
                giftProducts.remove(pos);
            }
            viewModel.setGiftVisitProducts(giftProducts);
        } else if (action == 2) {
            // sample
            List<PricingInfo> sampleProducts = viewModel.getSampleVisitProducts().getValue();
            if (sampleProducts != null && pos >= 0 && pos < sampleProducts.size()) {
                sampleProducts.remove(pos);
            }
            viewModel.setSampleVisitProducts(sampleProducts);
        } else if (action == 3) {
            // ppm
            List<PricingInfo> ppmProducts = viewModel.getPpmVisitProducts().getValue();
            if (ppmProducts != null && pos >= 0 && pos < ppmProducts.size()) {
                ppmProducts.remove(pos);
            }
            viewModel.setPpmVisitProducts(ppmProducts);
        }
    }
}
