/*
 * Records a doctor visit. The arguments pick a launch mode and a doctor, plan or saved draft,
 * which are loaded into a fragment-scoped DoctorVisitPlanViewModel. That view model's LiveData
 * drives the spinners, brand rows and quantity rows, and user choices are written back into it.
 * Fused location fixes fill the view model's coordinates until the visit is complete. With stock
 * checking on, the gift, sample, journal and PPM pickers first run a paginated VeldeTroListTask;
 * onResult stores the stock and the stock-list observers open the picker. Save and submit both
 * pass validateVisit; a draft goes to TerritoryCache, and a submission goes to
 * DoctorVisitSubmitTask, whose success deletes the draft.
 */
package com.dalveno.generic.ui.doctorVisit;

import app.entity.AccompanyDoctorItem;
import app.entity.Brand;
import app.entity.Chamber;
import entity.DailyShiftEntity;
import model.DepartmentFilter;
import app.entity.Doctor;
import entity.DoctorItem;
import app.entity.DoctorVisitTypeEntity;
import app.entity.TerritoryEntity;
import app.entity.Product;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.mapper.UserMapper;
import app.mapper.UserRoleMapper;

import app.util.UiUtils;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitAccompanyWithDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.DoctorVisitDetailDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPromisedBrandDTO;
import com.dalveno.generic.dto.DoctorVisitTypeDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorPickerDialogFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import app.model2.DataHolder;
import app.model2.PricingInfo;

import app.stock2.DcrProductDialogFragment;
import app.stock2.OrderProductDialogFragment;

import app.ui.binding.DoctorVisitCreateFragmentBinding;
import app.ui.binding.ProductQuantityListItemBinding;

import app.doctor.filter.SelectedItemViewModel;

import brand.ProductBrandDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.repository.TerritoryCache;

import app.doctorvisit.DoctorVisitPlanViewModel;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.constant.PromoType;

import app.model.AccompanyEntry;

import ui.selection.MultiSelectDialog;

import app.sample.VeldeTroListTask;

import app.visit2.DoctorVisitSubmitTask;

/**
 * Serves as the TaskListener for both the stock task and the submit task, which onResult tells
 * apart by result tag, and as the Google API client's connection listener that starts location
 * updates.
 */
public class DoctorVisitCreateFragment extends Fragment implements TaskListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Host context stored in onAttach. Adapters, toasts, dialogs, views and permission checks all
     * use it, so those calls assume the fragment is attached.
     */
    private Context context;

    /**
     * Assigned in onCreateView. Every method that touches views relies on it, and the fragment
     * lifecycle runs onCreateView before onActivityCreated.
     */
    private DoctorVisitCreateFragmentBinding binding;

    /**
     * Created in onActivityCreated through ViewModelProvider(this), so it lives with this
     * fragment. It holds all form state, and the observers, validation, draft and submit code all
     * read it.
     */
    private DoctorVisitPlanViewModel viewModel;

    /**
     * Built once by initLocationClient. Its onConnected callback is the only place that starts
     * fused location updates.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Created in onConnected and kept so that onDestroy can unregister the same callback instance.
     */
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * Stays null until onConnected finds a location permission, which is why onDestroy checks it
     * before removing updates.
     */
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Called from onActivityCreated only after the view model exists, because its first check asks
     * viewModel.isVisitComplete().
     */
    private void initLocationClient() {
        // A completed visit gets no location tracking, so the stored coordinates stay as they are.
        // A recreated view keeps the client built the first time; onDestroy releases it.
        if (viewModel.isVisitComplete() || googleApiClient != null) {return;}
        // Location request policy
        locationRequest =LocationRequest.create();
        // High accuracy with an interval of 10 * 1000 = 10000 ms and the same fastest interval, so
        // fixes are requested about every ten seconds.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        // Location client
        if (context != null) {
            // When onAttach has not stored a context, googleApiClient stays null, the next guard
            // skips connect, and no location is gathered for this view.
            googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
        if (googleApiClient != null) {
            // Connecting is asynchronous. onConnected runs later, and only then is the location
            // callback registered.
            googleApiClient.connect();
        }
    }

    /**
     * Clears the doctor and chamber and then reloads chambers for the emptied doctor. What
     * loadChambers yields for a null doctor id is decided by the view model.
     */
    private void resetSelections() {
        viewModel.setDoctorId(null);
        viewModel.setChamberValue(null);
        viewModel.loadChambers();
    }

    /**
     * Runs on every emission of the reset flag, whether true or false, because the value itself is
     * not read. Each emission reloads gift stock and the selected brands' samples.
     */
    private void onResetFlagChanged(Boolean reset) {
        viewModel.loadGiftStock();
        viewModel.loadSelectedBrandSamples();
    }

    /**
     * Runs each time the selected-brand list changes, through observeSelectedBrands. It redraws
     * the brand rows and reloads the four product lists the pickers offer, so those lists follow
     * the brand selection.
     */
    private void onProductBrandsLoaded(List<Brand> brands) {
        showProductBrands(brands);
        viewModel.loadGiftProducts();
        viewModel.loadSampleProducts();
        viewModel.loadPpmProducts();
        viewModel.loadJournalProducts();
    }

    private void onPromisedBrandsLoaded(List<Brand> brands) {
        showPromisedBrands(brands);
    }

    /**
     * Rebuilds the chamber spinner whenever the chamber LiveData emits. A null placeholder sits at
     * index 0, so position 0 means no chamber; picking it stores null, which validateVisit treats
     * as unset. The placeholder test stops a second insert when the same list object arrives
     * already prefixed.
     */
    private void setupChamberSpinner(List<Chamber> chambers) {
        if (chambers == null) {
            chambers = new ArrayList<>();
        }
        // first entry is the "select" placeholder
        if (chambers.isEmpty() || chambers.get(0) != null) {
            // The insert changes the list that was passed in, so the LiveData's own list object
            // also gains the leading null.
            chambers.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (Chamber c : chambers) {
            String a = null;
            if (c == null) {
                ids.add(null);
                a = getResources().getString(R.string.doctor_visit_chamber_select);
            } else {
                ids.add(c.getId());
                a = UiUtils.dummyIfEmpty(context, c.getName());
            }
            items.add(a);
        }
        ArrayAdapter<String> spinnerItems = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
        binding.chamberSpinner.setAdapter(spinnerItems);
        // Example: chambers A (id 5) and B (id 7) become [null, A, B]. A stored chamber with id 7
        // matches at index 2, which is selected. With no stored chamber or no match, the
        // placeholder at 0 stays selected.
        int selectedPosition = 0;
        Chamber selected = viewModel.getChamberValue().getValue();
        if (selected != null) {
            for (int index = 0; index < chambers.size(); index++) {
                Chamber c = chambers.get(index);
                if (c != null && CommonUtils.isEqual(selected.getId(), c.getId())) {
                    selectedPosition = index;
                }
            }
        }
        binding.chamberSpinner.setSelection(selectedPosition);
        final List<Chamber> spinnerChambers = chambers;
        binding.chamberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same placeholder-prefixed list the adapter shows, so
                // index 0 writes null to the view model.
                viewModel.setChamberValue(spinnerChambers.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Follows the chamber spinner scheme for institutes. A choice goes to setDoctorInfo, whose
     * observer reloads plan items, and those plan items in turn feed the market spinner.
     */
    private void setupInstituteSpinner(List<DepartmentFilter> institutes) {
        if (institutes == null) {
            institutes = new ArrayList<>();
        }
        // first entry is the "select" placeholder
        if (institutes.isEmpty() || institutes.get(0) != null) {
            institutes.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (DepartmentFilter c : institutes) {
            String a = null;
            if (c == null) {
                ids.add(null);
                a = getResources().getString(R.string.institute_select);
            } else {
                ids.add(c.getId());
                a = UiUtils.dummyIfEmpty(context, c.getName());
            }
            items.add(a);
        }
        ArrayAdapter<String> spinnerItems = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
        binding.instituteSpinner.setAdapter(spinnerItems);
        // The stored institute is found by id with UiUtils.indexOfId over the id list. That list
        // is built in the same order as the shown entries, with null in the first slot for the
        // placeholder.
        int instPos = 0;
        if (viewModel.getDoctorInfo().getValue() != null) {
            instPos = UiUtils.indexOfId(ids, viewModel.getDoctorInfo().getValue().getId());
        }

        binding.instituteSpinner.setSelection(instPos);
        final List<DepartmentFilter> spinnerInstitutes = institutes;
        binding.instituteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setDoctorInfo(spinnerInstitutes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Market entries are DataHolder values, and getCount serves as their id here, in saveDraft
     * (setMarketId) and in submitVisit (MarketDTO id).
     */
    private void setupMarketSpinner(List<DataHolder> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // first entry is the "select" placeholder
        if (items.isEmpty() || items.get(0) != null) {
            items.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> marketNames = new ArrayList<>();
        for (DataHolder c : items) {
            String a;
            if (c == null) {
                ids.add(null);
                a = getResources().getString(R.string.doctor_visit_market_select);
            } else {
                ids.add(c.getCount());
                a = UiUtils.dummyIfEmpty(context, c.getLabel());
            }
            marketNames.add(a);
        }
        ArrayAdapter<String> spinnerItems = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item,
                marketNames);
        binding.marketSpinner.setAdapter(spinnerItems);
        int marketIndex = 0;
        if (viewModel.getMarketValue().getValue() != null) {
            marketIndex = UiUtils.indexOfId(ids, viewModel.getMarketValue().getValue().getCount());
        }
        // a single real entry is selected automatically
        if (items.size() == 2) {
            // Example: a single market M becomes [null, M], whose size is 2, so index 1 is chosen
            // even when the stored market is null or differs. With two or more markets, the stored
            // match, or 0, is kept.
            marketIndex = 1;
        }
        binding.marketSpinner.setSelection(marketIndex);
        final List<DataHolder> spinnerMarkets = items;
        binding.marketSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setMarketValue(spinnerMarkets.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same placeholder and id-lookup scheme, filled from the view model's visit schedules.
     * validateVisit later requires a visit type with a non-null id.
     */
    private void setupVisitTypeSpinner(List<DoctorVisitTypeEntity> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // first entry is the "select" placeholder
        if (items.isEmpty() || items.get(0) != null) {
            items.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> marketNames = new ArrayList<>();
        for (DoctorVisitTypeEntity c : items) {
            String a;
            if (c == null) {
                ids.add(null);
                a = getResources().getString(R.string.doctor_visit_type_select);
            } else {
                ids.add(c.getId());
                a = UiUtils.dummyIfEmpty(context, c.getName());
            }
            marketNames.add(a);
        }
        ArrayAdapter<String> spinnerItems = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item,
                marketNames);
        binding.visitTypeSpinner.setAdapter(spinnerItems);
        int visitTypePos = 0;
        if (viewModel.getVisitTypeValue().getValue() != null) {
            visitTypePos = UiUtils.indexOfId(ids, viewModel.getVisitTypeValue().getValue().getId());
        }
        if (items.size() == 2) {
            // Applies the same single-entry rule as the market spinner: exactly one real visit
            // type is preselected over any stored choice.
            visitTypePos = 1;
        }
        binding.visitTypeSpinner.setSelection(visitTypePos);
        final List<DoctorVisitTypeEntity> spinnerVisitTypes = items;
        binding.visitTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setVisitTypeValue(spinnerVisitTypes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shift entries come from the view model's getDoctorSamples LiveData (see observeShifts). A
     * single real shift is preselected, as with markets and visit types.
     */
    private void setupShiftSpinner(List<DailyShiftEntity> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // first entry is the "select" placeholder
        if (items.isEmpty() || items.get(0) != null) {
            items.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> total = new ArrayList<>();
        for (DailyShiftEntity c : items) {
            String a;
            if (c == null) {
                ids.add(null);
                a = getResources().getString(R.string.doctor_visit_shift_select);
            } else {
                ids.add(c.getId());
                a = UiUtils.dummyIfEmpty(context, c.getName());
            }
            total.add(a);
        }
        ArrayAdapter<String> spinnerItems = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, total);
        binding.shiftSpinner.setAdapter(spinnerItems);
        int shiftPos = 0;
        if (viewModel.getShiftValue().getValue() != null) {
            shiftPos = UiUtils.indexOfId(ids, viewModel.getShiftValue().getValue().getId());
        }
        if (items.size() == 2) {
            shiftPos = 1;
        }
        binding.shiftSpinner.setSelection(shiftPos);
        final List<DailyShiftEntity> spinnerShifts = items;
        binding.shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setShiftValue(spinnerShifts.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Redraws one long-pressable text row per non-null brand. The index also counts null entries,
     * so each row's position matches its index in the full list that removeProductBrand edits. For
     * [A, null, B], B holds position 2.
     */
    private void showProductBrands(List<Brand> brands) {
        binding.brandsLayout.removeAllViews();
        if (CommonUtils.isEmpty(brands)) {
            return;
        }
        int index = 0;
        for (Brand c : brands) {
            if (c == null) {
                index++;
                continue;
            }
            final TextView view = new TextView(context);
            view.setText(UiUtils.dummyIfEmpty(context, c.getName()));
            binding.brandsLayout.addView(view);
            final int position = index;
            view.setOnLongClickListener((v) -> onPromoBrandLongClick(c, brands, position, v));
            index++;
        }
    }

    /**
     * Removes the entry from the same list object the rows were built from, then passes that list
     * to setSelectedBrands, whose observer redraws the rows with fresh positions. The dialog and
     * which arguments are not read.
     */
    private void removeProductBrand(final List<Brand> brands, final int position, DialogInterface dialog, int which) {
        brands.remove(position);
        viewModel.setSelectedBrands(brands);
    }

    /**
     * Returning true marks the long press as consumed. An exception while building the warning is
     * printed and swallowed, and nothing is removed.
     */
    private boolean onPromoBrandLongClick(Brand item, final List<Brand> brands, final int index, View v) {
        try {
            UiUtils.showDeleteWarning(context, item.getName(), (dialog, which) -> {
                removeProductBrand(brands, index, dialog, which);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Uses the showProductBrands row and index scheme for the promised-brand list. Removals go
     * through setPromotedBrands, which redraws these rows.
     */
    private void showPromisedBrands(List<Brand> promisedBrands) {
        binding.promisedBrandsLayout.removeAllViews();
        if (CommonUtils.isEmpty(promisedBrands)) {
            return;
        }
        int index = 0;
        for (Brand c : promisedBrands) {
            if (c == null) {
                index++;
                continue;
            }
            final TextView view = new TextView(context);
            view.setText(UiUtils.dummyIfEmpty(context, c.getName()));
            binding.promisedBrandsLayout.addView(view);
            final int position = index;
            view.setOnLongClickListener((v) -> onPromisedBrandLongClick(c, promisedBrands, position, v));
            index++;
        }
    }

    private void removePromisedBrand(final List<Brand> promisedBrands, final int position, DialogInterface dialog, int which) {
        promisedBrands.remove(position);
        viewModel.setPromotedBrands(promisedBrands);
    }

    private boolean onPromisedBrandLongClick(Brand item, final List<Brand> promisedBrands, final int index, View v) {
        try {
            UiUtils.showDeleteWarning(context, item.getName(), (dialog, which) -> {
                removePromisedBrand(promisedBrands, index, dialog, which);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Redraws the PPM quantity rows. When stock checking is on, each product id maps to its
     * available quantity from the PPM stock list, and that value caps the row's plus button and
     * typed entries. A product missing from the map gets null, which means no cap. An empty item
     * list just leaves the layout cleared.
     */
    private void showPpmItems(List<PricingInfo> items) {
        binding.ppmLayout.removeAllViews();
        Map<Long, Double> ppmMaxMap = new HashMap<>();
        if (viewModel.isCheckVeldeTro() && CommonUtils.isNotEmpty(viewModel.getPpmStockList().getValue())) {
            for (VeldeTroDTO stock : viewModel.getPpmStockList().getValue()) {
                ppmMaxMap.put(stock.getProduct().getId(), stock.getQuantity());
            }
        }
        if (CommonUtils.isEmpty(items)) {
            return;
        }

        int index = 0;
        for (final PricingInfo item : items) {
            final int position = index;
            // Stock is keyed by stock.getProduct().getId() and looked up by
            // item.getMarket().getId(), so getMarket() yields the row's product throughout this
            // class.
            Double maxQuantity = ppmMaxMap.get(item.getMarket().getId());
            View view = createProductQuantityView(item, maxQuantity);
            if (view != null) {
                binding.ppmLayout.addView(view);
                final List<PricingInfo> refItems = items;
                // Each listener captures the shown list and the row's index, so a delete removes
                // exactly that entry until the rows are redrawn.
                view.setOnLongClickListener((v) -> onPpmItemLongClick(item, refItems, position, v));
            }
            index++;
        }
    }

    /**
     * A missing item or product leaves the name in the delete warning null. The delete still
     * targets the captured index.
     */
    private boolean onPpmItemLongClick(PricingInfo item, final List<PricingInfo> selectedProducts, final int index, View v) {
        String itemName = null;
        try {
            if (item != null) {
                Product product = item.getMarket();
                if (product != null) {
                    itemName = product.getName();
                }
            }
            UiUtils.showDeleteWarning(context, itemName, (dialog, which) -> {
                removePpmItem(selectedProducts, index, dialog, which);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Changes the list in place and posts it back through setPpmItems, which triggers showPpmItems
     * to rebuild the rows and their indices.
     */
    private void removePpmItem(final List<PricingInfo> selectedProducts, final int index, DialogInterface dialog, int which) {
        selectedProducts.remove(index);
        viewModel.setPpmItems(selectedProducts);
    }

    /**
     * Same scheme as showPpmItems for journal items, capped by the journal stock list and edited
     * through setJournalItems.
     */
    private void showJournalItems(List<PricingInfo> items) {
        binding.journalLayout.removeAllViews();
        Map<Long, Double> journalMaxMap = new HashMap<>();
        if (viewModel.isCheckVeldeTro() && CommonUtils.isNotEmpty(viewModel.getJournalStockList().getValue())) {
            for (VeldeTroDTO stock : viewModel.getJournalStockList().getValue()) {
                journalMaxMap.put(stock.getProduct().getId(), stock.getQuantity());
            }
        }
        if (CommonUtils.isEmpty(items)) {
            return;
        }
        int index = 0;
        for (final PricingInfo item : items) {
            final int position = index;
            Double maxQuantity = journalMaxMap.get(item.getMarket().getId());
            View view = createProductQuantityView(item, maxQuantity);
            if (view != null) {
                binding.journalLayout.addView(view);
                final List<PricingInfo> refItems = items;
                view.setOnLongClickListener((v) -> onJournalItemLongClick(item, refItems, position, v));
            }
            index++;
        }
    }

    private boolean onJournalItemLongClick(PricingInfo item, final List<PricingInfo> selectedProducts, final int index, View v) {
        String itemName = null;
        try {
            if (item != null) {
                Product product = item.getMarket();
                if (product != null) {
                    itemName = product.getName();
                }
            }
            UiUtils.showDeleteWarning(context, itemName, (dialog, which) -> {
                removeJournalItem(selectedProducts, index, dialog, which);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void removeJournalItem(final List<PricingInfo> selectedProducts, final int index, DialogInterface dialog, int which) {
        selectedProducts.remove(index);
        viewModel.setJournalItems(selectedProducts);
    }

    /**
     * Same scheme for sample items. The cap here comes from getVeldeTroList, which is the list
     * filled for the "Sample" stock request.
     */
    private void showSampleItems(List<PricingInfo> items) {
        binding.sampleLayout.removeAllViews();
        Map<Long, Double> sampleMaxMap = new HashMap<>();
        if (viewModel.isCheckVeldeTro() && CommonUtils.isNotEmpty(viewModel.getVeldeTroList().getValue())) {
            for (VeldeTroDTO stock : viewModel.getVeldeTroList().getValue()) {
                sampleMaxMap.put(stock.getProduct().getId(), stock.getQuantity());
            }
        }
        if (CommonUtils.isEmpty(items)) {
            return;
        }
        int index = 0;
        for (final PricingInfo item : items) {
            Double maxQuantity = sampleMaxMap.get(item.getMarket().getId());
            final int position = index;
            View view = createProductQuantityView(item, maxQuantity);
            if (view != null) {
                binding.sampleLayout.addView(view);
                final List<PricingInfo> refItems = items;
                view.setOnLongClickListener((v) -> onSampleItemLongClick(item, refItems, position, v));
            }
            index++;
        }
    }

    private boolean onSampleItemLongClick(PricingInfo item, final List<PricingInfo> selectedProducts, final int index, View v) {
        String itemName = null;
        try {
            if (item != null) {
                Product product = item.getMarket();
                if (product != null) {
                    itemName = product.getName();
                }
            }
            UiUtils.showDeleteWarning(context, itemName, (dialog, which) -> {
                removeSampleItem(selectedProducts, index, dialog, which);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void removeSampleItem(final List<PricingInfo> selectedProducts, final int index, DialogInterface dialog, int which) {
        selectedProducts.remove(index);
        viewModel.setSampleItems(selectedProducts);
    }

    /**
     * Inflates one quantity row bound to the item. The row edits the item's unit-price field,
     * which this class treats as the quantity: submitVisit sends it through setQuantity and
     * validateVisit compares it with stock. Typing and focus loss clamp it to 1..100000. A
     * non-null maxQuantity adds a stock cap while stock checking is on. A null item returns null,
     * and callers then add no row.
     */
    private View createProductQuantityView(final PricingInfo item, final Double maxQuantity) {
        if (item != null) {
            ProductQuantityListItemBinding quantityItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.product_quantity_list_item, null, false);
            quantityItemBinding.setItem(item);
            quantityItemBinding.setEditable(true);
            quantityItemBinding.plusButton.setOnClickListener(v -> increaseQuantity(item, maxQuantity, quantityItemBinding, v));
            quantityItemBinding.minusButton.setOnClickListener(v -> decreaseQuantity(item, quantityItemBinding, v));
            quantityItemBinding.quantityEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // An emptied field changes nothing here; onFocusChange settles the value
                        // later.
                        if (s == null || s.length() == 0) {
                            return;
                        }
                        // A non-numeric entry throws here. The catch swallows it, so the previous
                        // quantity stays.
                        double enteredQuantity = Double.parseDouble(s.toString());
                        // Every entry is stored within 1..100000. One above the available stock
                        // is kept as typed (after a toast), so that submit refuses it.
                        if (!validateSampleQuantity(enteredQuantity, maxQuantity)) {
                            String q = s.toString();
                            boolean modified = false;
                            // Example with a stock cap of 50: typing 60 shows the toast and stores
                            // 60 without rebinding. Typing 250000 shows the toast, clamps to
                            // 100000 and rebinds the row so the field shows the clamped value.
                            double newQuantity = 1d;
                            if (CommonUtils.isNumber(q)) {
                                newQuantity = Double.valueOf(q);
                                if (newQuantity < 1d) {
                                    modified = true;
                                    newQuantity = 1d;
                                }
                                if (newQuantity > 100000d) {
                                    modified = true;
                                    newQuantity = 100000d;
                                }

                            }
                            item.setUnitPrice(newQuantity);
                            if (modified) {
                                quantityItemBinding.setItem(item);
                            }
                        } else {
                            // Within stock, the value is clamped without rebinding. Typing 0
                            // therefore stores 1 while the field still shows 0 until focus
                            // changes.
                            item.setUnitPrice(Math.min(Math.max(enteredQuantity, 1d), 100000d));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Runs on both gaining and losing focus. It re-reads the field, falls back to 1 when
            // the text is not a number, clamps to 1..100000 and rebinds only if clamping changed
            // the value. No stock check happens here, so an over-stock number stays until
            // validateVisit rejects it.
            quantityItemBinding.quantityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String q;
                    Editable origQuantityEditable = quantityItemBinding.quantityEdit.getText();
                    if (origQuantityEditable != null) {
                        q = origQuantityEditable.toString();
                    } else {
                        q = null;
                    }
                    boolean modified = false;
                    double newQuantity = 1d;
                    if (CommonUtils.isNumber(q)) {
                        newQuantity = Double.valueOf(q);
                        if (newQuantity < 1d) {
                            modified = true;
                            newQuantity = 1d;
                        }
                        if (newQuantity > 100000d) {
                            modified = true;
                            newQuantity = 100000d;
                        }
                    }
                    item.setUnitPrice(newQuantity);
                    if (modified) {
                        quantityItemBinding.setItem(item);
                    }
                }
            });
            return quantityItemBinding.getRoot();
        }
        return null;
    }

    /**
     * Example: 3 becomes 2, and 1 becomes 0 and is raised back to 1. A null quantity stays null.
     * Rebinding the item refreshes the row's text.
     */
    private static void decreaseQuantity(PricingInfo item, ProductQuantityListItemBinding quantityItemBinding, View v) {
        Double quantity = item.getUnitPrice();
        if (quantity != null) {
            quantity--;
            if (quantity < 1) {
                quantity = (double) 1;
            }
        }
        item.setUnitPrice(quantity);
        quantityItemBinding.setItem(item);
    }

    /**
     * Example with a cap of 50: from 49, the check on 50 passes and 50 is stored. From 50, the
     * check on 51 fails, a toast shows and the value stays 50. Without a cap, the value climbs to
     * at most 100000. A null quantity stays null.
     */
    private void increaseQuantity(PricingInfo item, Double maxQuantity, ProductQuantityListItemBinding quantityItemBinding, View v) {
        Double quantity = item.getUnitPrice();
        // check stock (if applicable)
        if (quantity != null && validateSampleQuantity(quantity + 1, maxQuantity)) {
            quantity++;
            if (quantity > 100000d) {
                quantity = 100000d;
            }
        }
        item.setUnitPrice(quantity);
        quantityItemBinding.setItem(item);
    }

    /**
     * Returns true unless stock checking is on, a cap exists and the value exceeds it. A value
     * equal to the cap passes. On false the toast has already been shown, so callers do not toast
     * again.
     */
    private boolean validateSampleQuantity(double enteredQuantity, Double maxQuantity) {
        if (viewModel.isCheckVeldeTro() && maxQuantity != null) {
            if (enteredQuantity > maxQuantity) {
                UiUtils.showToast(context, UiUtils.formatResource(context, R.string.doctor_visit_sample_input_validation, maxQuantity));
                return false;
            }
        }
        return true;
    }

    /**
     * Runs after onCreateView, so binding exists. It reads TYPE (default 0) and the matching
     * doctor source, creates the view model, applies a plan or draft, and then starts location,
     * click listeners and observers.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fragment arguments
        Bundle bundle = getArguments();
        int type = 0;
        Long doctorId = null;
        DoctorVisitPlanDTO doctorVisitPlan = null;
        TerritoryEntity doctorVisit = null;
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            switch (type) {
                case 0:
                case 1:
                case 4:
                    // Types 0, 1 and 4 read DOCTOR_ID with a default of 0L, so a missing key
                    // yields 0 rather than null. Any TYPE not listed in the switch leaves doctorId
                    // null.
                    doctorId = bundle.getLong("DOCTOR_ID", 0L);
                    break;
                case 2:
                    // Type 2 starts from a serialized visit plan. The plan or its doctor may be
                    // absent, which leaves doctorId null.
                    doctorVisitPlan = (DoctorVisitPlanDTO) bundle.getSerializable("DOCTOR_VISIT_PLAN");
                    if (doctorVisitPlan != null) {
                        BaseEntityDTO doctor = doctorVisitPlan.getDoctor();
                        doctorId = doctor == null ? null : doctor.getId();
                    }
                    break;
                case 3:
                    // Type 3 reopens a saved draft, the same TerritoryEntity type that saveDraft
                    // writes to TerritoryCache.
                    doctorVisit = (TerritoryEntity) bundle.getSerializable("DOCTOR_VISIT");
                    if (doctorVisit != null) {
                        doctorId = doctorVisit.getDoctorId();
                    }
                    break;
            }
        }
        viewModel = new ViewModelProvider(this).get(DoctorVisitPlanViewModel.class);
        viewModel.setDoctorId(doctorId);
        binding.setViewModel(viewModel);
        // check for input type
        viewModel.setStepValue(type);
        if (type == 2) {
            viewModel.loadFromPlan(doctorVisitPlan);
        } else if (type == 3) {
            viewModel.applyVisit(doctorVisit);
        }
        binding.setViewModel(viewModel);
        // location client
        initLocationClient();
        // listeners
        bindClickListeners();
        // observers
        observeViewModel();
    }

    /**
     * Registers every observer against the view lifecycle owner, so they stop with the view.
     * Several observers feed each other: a doctor change reloads chambers and plan items, an
     * institute change reloads plan items, the selected brands reload the product lists, and each
     * stock list can open its picker.
     */
    private void observeViewModel() {
        observeDoctor(viewModel.getSelectedDoctor());
        observeChambers(viewModel.getChambers());
        observeInstitutes(viewModel.getDoctorList());
        observeInstitute(viewModel.getDoctorInfo());
        observeVisitTypes(viewModel.getVisitSchedules());
        // Shift spinner entries come from getDoctorSamples, and the market spinner's entries come
        // from getPlanItems.
        observeShifts(viewModel.getDoctorSamples());
        observeMarkets(viewModel.getPlanItems());
        observeUserRoles(viewModel.getUserRoles());
        observeAccompanyWith(viewModel.getUserList());
        observeAccompanyWithList(viewModel.getAccompanyWith());
        observeVisitFlag(viewModel.getHasOtherPromo());
        observeResetFlag(viewModel.getResetFlag());
        observeBrandList(viewModel.getBrandList());
        observeSelectedBrands(viewModel.getSelectedBrands());
        observePromisedBrands(viewModel.getPromotedBrandList());
        observeGiftProductList(viewModel.getGiftProductList());
        observeGiftItems(viewModel.getGiftItems());
        observeSampleProductList(viewModel.getSampleProductList());
        observeSampleItems(viewModel.getSampleItems());
        observeJournalProductList(viewModel.getJournalProductList());
        observeJournalItems(viewModel.getJournalItems());
        observePpmProductList(viewModel.getPpmProductList());
        observePpmItems(viewModel.getPpmItems());
        observeVeldeTroList(viewModel.getVeldeTroList());
        observeGiftStockList(viewModel.getGiftStockList());
        observePpmStockList(viewModel.getPpmStockList());
        observeJournalStockList(viewModel.getJournalStockList());
    }

    /**
     * The emitted doctor is not read; the view model reloads chambers and plan items from its own
     * state.
     */
    private void onDoctorChanged(Doctor doctor) {
        viewModel.loadChambers();
        viewModel.loadPlanItems();
    }

    private void onInstituteChanged(DepartmentFilter doctorInfo) {
        viewModel.loadPlanItems();
    }

    /**
     * Replaces the accompany list with the dialog's choice. The size argument is not used.
     */
    private void onAccompanyWithChosen(List<AccompanyEntry> accompanyWith, int size) {
        viewModel.setAccompanyWith(accompanyWith);
    }

    /**
     * Only the first chosen role is used. Its id loads that role's users, and the new user list
     * opens the accompany-with dialog through observeAccompanyWith. An empty choice, or a first
     * entry without an id, does nothing.
     */
    private void onAccompanyUserRoleChosen(List<AccompanyEntry> userRoles, int size) {
        if (CommonUtils.isNotEmpty(userRoles)) {
            AccompanyEntry first = userRoles.get(0);
            if (first != null && first.getId() != null) {
                viewModel.loadUsersByRole(first.getId());
            }
        }
    }

    /**
     * Discard needs no validation. It deletes the draft stored under the current plan id and
     * leaves the screen.
     */
    private void onDiscardClick(View view) {
        showDiscardSuccess();
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    private void onSaveDraftClick(View view) {
        saveDraft();
    }

    private void onProductBrandClick(View view) {
        showProductBrandDialog();
    }

    private void onDoctorClick(View view) {
        showDoctorPicker();
    }

    private void onAccompanyUserRoleClick(View view) {
        showAccompanyUserRoleDialog();
    }

    private void onResetClick(View view) {
        resetSelections();
    }

    private void onGiftClick(View view) {
        openGiftDialog();
    }

    private void onSampleClick(View view) {
        openSampleDialog();
    }

    private void onJournalClick(View view) {
        openJournalDialog();
    }

    private void onPpmClick(View view) {
        openPpmDialog();
    }

    /**
     * Wires each button to its handler. onActivityCreated calls it once for each created view.
     */
    private void bindClickListeners() {
        binding.accompanySection.addAccompanyButton.setOnClickListener(v -> onAccompanyUserRoleClick(v));
        binding.doctorButton.setOnClickListener(v -> onDoctorClick(v));
        binding.resetButton.setOnClickListener(v -> onResetClick(v));
        binding.productBrandButton.setOnClickListener(v -> onProductBrandClick(v));
        binding.promisedBrandButton.setOnClickListener(v -> onPromisedBrandClick(v));
        binding.giftButton.setOnClickListener(v -> onGiftClick(v));
        binding.sampleButton.setOnClickListener(v -> onSampleClick(v));
        binding.ppmButton.setOnClickListener(v -> onPpmClick(v));
        binding.journalButton.setOnClickListener(v -> onJournalClick(v));
        binding.saveDraftButton.setOnClickListener(v -> onSaveDraftClick(v));
        binding.submitButton.setOnClickListener(v -> onSubmitClick(v));
        binding.discardButton.setOnClickListener(v -> onDiscardClick(v));
    }

    private void onPromisedBrandClick(View view) {
        showPromisedBrandDialog();
    }

    /**
     * Runs for each emission of the journal stock list. The dialog opens only while the
     * department-selected flag is true. onResult sets that flag from the response's
     * all-data-fetched value, and openJournalDialog clears it before a fetch.
     */
    private void openJournalDialogIfAllowed(List<VeldeTroDTO> stockList) {
        if (viewModel.isDepartmentSelected()) {
            showJournalDialog(stockList);
        }
    }

    /**
     * Uses the same gate for PPM stock emissions.
     */
    private void openPpmDialogIfAllowed(List<VeldeTroDTO> stockList) {
        if (viewModel.isDepartmentSelected()) {
            showPpmDialog(stockList);
        }
    }

    /**
     * Uses the same gate for sample stock emissions from getVeldeTroList.
     */
    private void openSampleDialogIfAllowed(List<VeldeTroDTO> stockList) {
        if (viewModel.isDepartmentSelected()) {
            showSampleDialog(stockList);
        }
    }

    /**
     * Uses the same gate for gift stock emissions.
     */
    private void openGiftDialogIfAllowed(List<VeldeTroDTO> stockList) {
        if (viewModel.isDepartmentSelected()) {
            showGiftDialog(stockList);
        }
    }

    /**
     * Goes to the dashboard destination instead of navigating up. getContext() must be an Activity
     * that holds the my_nav_host_fragment view.
     */
    private void onDismissSuccess(DialogInterface dialog, int which) {
        Activity activity = (Activity) getContext();
        Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_dashboard);
    }

    /**
     * Each emission rebuilds the visit type spinner and reapplies the stored or single-entry
     * selection.
     */
    private void observeVisitTypes(LiveData<List<DoctorVisitTypeEntity>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            setupVisitTypeSpinner(items);
        });
    }

    private void observeShifts(LiveData<List<DailyShiftEntity>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            setupShiftSpinner(items);
        });
    }

    private void observeInstitute(LiveData<DepartmentFilter> data) {
        data.observe(getViewLifecycleOwner(), (item) -> {
            onInstituteChanged(item);
        });
    }

    private void observeDoctor(LiveData<Doctor> data) {
        data.observe(getViewLifecycleOwner(), (item) -> {
            onDoctorChanged(item);
        });
    }

    private void observeInstitutes(LiveData<List<DepartmentFilter>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            setupInstituteSpinner(items);
        });
    }

    private void observeChambers(LiveData<List<Chamber>> data) {
        data.observe(getViewLifecycleOwner(), (chambers) -> {
            setupChamberSpinner(chambers);
        });
    }

    private void observeMarkets(LiveData<List<DataHolder>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            setupMarketSpinner(items);
        });
    }

    /**
     * The role list is not used when it emits. showAccompanyUserRoleDialog reads it through
     * getValue when the add button is pressed.
     */
    private void observeUserRoles(LiveData<List<DoctorItem>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> ignoreUserRoles(items));
    }

    private static void ignoreUserRoles(List<DoctorItem> items) {
    }

    /**
     * Each new user list opens the accompany-with dialog, so loading users for a role, not a
     * button press, is what shows this dialog.
     */
    private void observeAccompanyWith(LiveData<List<AccompanyDoctorItem>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            showAccompanyWithDialog(items);
        });
    }

    /**
     * The flag's emissions are not used here; validateVisit reads getHasOtherPromo directly.
     */
    private void observeVisitFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), (flag) -> {
            ignoreVisitFlag(flag);
        });
    }

    private static void ignoreVisitFlag(Boolean flag) {
    }

    private void observeResetFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), (flag) -> {
            onResetFlagChanged(flag);
        });
    }

    /**
     * The full brand list is not used on emission. Both brand dialogs read it through getValue.
     */
    private void observeBrandList(LiveData<List<Brand>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            ignoreBrandList(items);
        });
    }

    private static void ignoreBrandList(List<Brand> items) {
    }

    private void observeSelectedBrands(LiveData<List<Brand>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            onProductBrandsLoaded(items);
        });
    }

    private void observePromisedBrands(LiveData<List<Brand>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            onPromisedBrandsLoaded(items);
        });
    }

    /**
     * The gift product list is read by showGiftDialog through getValue, not by this observer.
     */
    private void observeGiftProductList(LiveData<List<Product>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            ignoreGiftProductList(items);
        });
    }

    private static void ignoreGiftProductList(List<Product> items) {
    }

    /**
     * Every change to the gift items rebuilds their quantity rows and re-binds their long-press
     * indices.
     */
    private void observeGiftItems(LiveData<List<PricingInfo>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            showGiftItems(items);
        });
    }

    private void observeSampleProductList(LiveData<List<Product>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            ignoreSampleProductList(items);
        });
    }

    private static void ignoreSampleProductList(List<Product> items) {
    }

    private void observeSampleItems(LiveData<List<PricingInfo>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            showSampleItems(items);
        });
    }

    private void observeJournalProductList(LiveData<List<Product>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            ignoreJournalProductList(items);
        });
    }

    private static void ignoreJournalProductList(List<Product> items) {
    }

    private void observeJournalItems(LiveData<List<PricingInfo>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            showJournalItems(items);
        });
    }

    private void observePpmProductList(LiveData<List<Product>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            ignorePpmProductList(items);
        });
    }

    private static void ignorePpmProductList(List<Product> items) {
    }

    private void observePpmItems(LiveData<List<PricingInfo>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            showPpmItems(items);
        });
    }

    /**
     * The stock observers are where a finished VeldeTroListTask fetch turns into an open picker
     * dialog.
     */
    private void observeVeldeTroList(LiveData<List<VeldeTroDTO>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            openSampleDialogIfAllowed(items);
        });
    }

    private void observeGiftStockList(LiveData<List<VeldeTroDTO>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            openGiftDialogIfAllowed(items);
        });
    }

    private void observePpmStockList(LiveData<List<VeldeTroDTO>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            openPpmDialogIfAllowed(items);
        });
    }

    private void observeJournalStockList(LiveData<List<VeldeTroDTO>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            openJournalDialogIfAllowed(items);
        });
    }

    /**
     * Redraws the accompany rows whenever the accompany list changes, including after
     * removeItemAt.
     */
    private void observeAccompanyWithList(LiveData<List<AccompanyEntry>> data) {
        data.observe(getViewLifecycleOwner(), (items) -> {
            showAccompanyList(items);
        });
    }

    /**
     * Inflates the data-bound layout. setLifecycleOwner(this) lets the binding expressions follow
     * the view model's LiveData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_create_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Keeps the context for the many calls that need it before and after the view exists.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Stops updates before disconnecting. Both are guarded because the fused client exists only
     * after onConnected found a permission, and the API client exists only when a context was
     * present and the visit was not complete.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // disable location tracking
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Assumes the host is HomeActivity; any other host fails the cast.
     */
    @Override
    public void onResume() {
        super.onResume();
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.hideBottomBar();
    }

    /**
     * Registers for updates only when fine or coarse location permission is already granted, and
     * nothing in this class requests it. Without the permission no fixes arrive, and validateVisit
     * rejects save and submit while the coordinates are null or 0.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // An Fused Location client.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            // Defining a Location call back.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // Once the visit is complete, later fixes are dropped so the stored
                    // coordinates are not overwritten.
                    if (viewModel.isVisitComplete()) {return;}
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double lat = location.getLatitude();
                            double lng = location.getLongitude();
                            // A fix whose latitude or longitude is exactly 0.0 is skipped,
                            // matching validateVisit, which treats 0 as missing. Each other fix in
                            // the batch overwrites the previous one, so the last valid fix wins.
                            if (CommonUtils.isNotEqual(lat, 0.0) && CommonUtils.isNotEqual(lng, 0.0)) {
                                viewModel.setLatitude(lat);
                                viewModel.setLongitude(lng);
                            }
                        }
                    }
                }
            };
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Routes task results by tag. For both tags, an EmptyResult is turned into an exception so
     * that the catch handles failure; the catch only prints the trace and shows nothing to the
     * user.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) {return;}
        if (CommonUtils.isEqual(result.getTag(), DoctorVisitSubmitTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The draft is deleted only after a successful submit, so a failed submit keeps
                // any saved draft.
                deleteDraft();
                if (getContext() != null) {
                    // With step 4, a non-cancelable dialog appears whose OK button jumps to the
                    // dashboard. Any other step shows the success dialog and navigates up.
                    if (viewModel.getStep() == 4) {
                        new AlertDialog.Builder(context).setCancelable(false)
                                .setTitle(R.string.dialog_title_success)
                                .setMessage(R.string.doctor_visit_submit_successful)
                                .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onDismissSuccess(dialog, which)).create().show();

                    } else {
                        UiUtils.showDialogAndNavigateUp(getContext(), binding.getRoot(), R.string.dialog_title_success, R.string.doctor_visit_submit_successful);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(result.getTag(), VeldeTroListTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                CustomPaginatedListResponse response = (CustomPaginatedListResponse) result.getData();
                // Set before the list is stored. The stock observers open a picker only while this
                // is true, so pages that arrive before all data is fetched are stored without
                // opening a dialog.
                viewModel.setDepartmentSelected(response.isAllDataFetched());
                // These tags must match the strings passed to fetchVeldeTro. A response with
                // any other requestFrom still updates the flag, but its stock list is dropped.
                if (CommonUtils.isEqual("Sample", response.getRequestFrom())) {
                    viewModel.addVeldeTro(response.getList());
                } else if (CommonUtils.isEqual("Gift", response.getRequestFrom())) {
                    viewModel.addGiftStock(response.getList());
                } else if (CommonUtils.isEqual("Ppm", response.getRequestFrom())) {
                    viewModel.addPpmStock(response.getList());
                } else if (CommonUtils.isEqual("Journal", response.getRequestFrom())) {
                    viewModel.addJournalStock(response.getList());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Deletes the draft first, then shows the discard message and navigates up.
     */
    private void showDiscardSuccess() {
        deleteDraft();
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.discard_successful);
    }

    /**
     * Drafts are keyed by plan id in TerritoryCache, backed by the application's database.
     * saveDraft sets the same key.
     */
    private void deleteDraft() {
        Application application = requireActivity().getApplication();
        TerritoryCache.getInstance(((DalveNoApplication) application).getDatabase()).deleteTerritory(viewModel.getPlanId());
    }

    /**
     * Opens the product picker with the journal products, the current journal items as the
     * preselection, and the stock list, which is null when stock is not fetched. The chosen list
     * replaces the journal items, and their observer redraws the rows.
     */
    private void showJournalDialog(List<VeldeTroDTO> stockList) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DcrProductDialogFragment newDialogFragment = DcrProductDialogFragment.newInstance(null,
                viewModel.getJournalProductList().getValue(),
                viewModel.getJournalItems().getValue(),
                stockList);
        newDialogFragment.show(ft, "journal");
        newDialogFragment.setListener(new OrderProductDialogFragment.OnProductsSelectedListener() {

            @Override
            public void onProductsSelected(List<PricingInfo> selectedProducts) {
                List<PricingInfo> filtered = new ArrayList<>();
                if (CommonUtils.isNotEmpty(selectedProducts)) {
                    for (PricingInfo item : selectedProducts) {
                        if (item != null) {
                            filtered.add(new PricingInfo(item.getMarket(), item.getUnitPrice()));
                        }
                    }
                }
                viewModel.setJournalItems(selectedProducts);
            }
        });
    }

    /**
     * Does the same as showJournalDialog for PPM products, writing the choice through setPpmItems.
     */
    private void showPpmDialog(List<VeldeTroDTO> stockList) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DcrProductDialogFragment newDialogFragment = DcrProductDialogFragment.newInstance(null,
                viewModel.getPpmProductList().getValue(),
                viewModel.getPpmItems().getValue(),
                stockList);
        newDialogFragment.show(ft, "ppm_product");
        newDialogFragment.setListener(new OrderProductDialogFragment.OnProductsSelectedListener() {

            @Override
            public void onProductsSelected(List<PricingInfo> selectedProducts) {
                List<PricingInfo> filtered = new ArrayList<>();
                if (CommonUtils.isNotEmpty(selectedProducts)) {
                    for (PricingInfo item : selectedProducts) {
                        if (item != null) {
                            filtered.add(new PricingInfo(item.getMarket(), item.getUnitPrice()));
                        }
                    }
                }
                viewModel.setPpmItems(selectedProducts);
            }
        });
    }

    /**
     * Does the same for sample products. The stock list here is the one fetched for "Sample".
     */
    private void showSampleDialog(List<VeldeTroDTO> stockList) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DcrProductDialogFragment newDialogFragment = DcrProductDialogFragment.newInstance(null,
                viewModel.getSampleProductList().getValue(),
                viewModel.getSampleItems().getValue(),
                stockList);
        newDialogFragment.show(ft, "sample_product");
        newDialogFragment.setListener(new OrderProductDialogFragment.OnProductsSelectedListener() {

            @Override
            public void onProductsSelected(List<PricingInfo> selectedProducts) {
                List<PricingInfo> filtered = new ArrayList<>();
                if (CommonUtils.isNotEmpty(selectedProducts)) {
                    for (PricingInfo item : selectedProducts) {
                        if (item != null) {
                            filtered.add(new PricingInfo(item.getMarket(), item.getUnitPrice()));
                        }
                    }
                }
                viewModel.setSampleItems(selectedProducts);
            }
        });
    }

    /**
     * Does the same for gift products, writing the choice through setGiftItems.
     */
    private void showGiftDialog(List<VeldeTroDTO> stockList) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DcrProductDialogFragment newDialogFragment = DcrProductDialogFragment.newInstance(null,
                viewModel.getGiftProductList().getValue(),
                viewModel.getGiftItems().getValue(),
                stockList);
        newDialogFragment.show(ft, "gifted_product");
        newDialogFragment.setListener(new OrderProductDialogFragment.OnProductsSelectedListener() {

            @Override
            public void onProductsSelected(List<PricingInfo> selectedProducts) {
                List<PricingInfo> filtered = new ArrayList<>();
                if (CommonUtils.isNotEmpty(selectedProducts)) {
                    for (PricingInfo item : selectedProducts) {
                        if (item != null) {
                            filtered.add(new PricingInfo(item.getMarket(), item.getUnitPrice()));
                        }
                    }
                }
                viewModel.setGiftItems(selectedProducts);
            }
        });
    }

    /**
     * Users are mapped to selectable entries with UserMapper.toSummaries, and the current
     * accompany list is passed as the preselection.
     */
    private void showAccompanyWithDialog(List<AccompanyDoctorItem> accompanyWith) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        MultiSelectDialog newDialogFragment = MultiSelectDialog.newInstance(UserMapper.toSummaries(accompanyWith), viewModel.getAccompanyWith().getValue());
        newDialogFragment.show(ft, "accompany_with");
        newDialogFragment.setListener((accompanYWithList, size) -> {
            onAccompanyWithChosen(accompanYWithList, size);
        });
    }

    /**
     * Offers the roles from getUserRoles, mapped with UserRoleMapper.toModels, with no
     * preselection.
     */
    private void showAccompanyUserRoleDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        MultiSelectDialog newDialogFragment = MultiSelectDialog.newInstance(UserRoleMapper.toModels(viewModel.getUserRoles().getValue()), null, true);
        newDialogFragment.show(ft, "accompany_with_user_role");
        newDialogFragment.setListener((userRoles, size) -> {
            onAccompanyUserRoleChosen(userRoles, size);
        });
    }

    /**
     * Shows all brands with the current selection. The result replaces the selected brands, which
     * redraws the brand rows and reloads the product lists through onProductBrandsLoaded.
     */
    private void showProductBrandDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ProductBrandDialog newDialogFragment = ProductBrandDialog.newInstance(viewModel.getBrandList().getValue(), viewModel.getSelectedBrands().getValue());
        newDialogFragment.show(ft, "product_brand");
        newDialogFragment.setListener(new ProductBrandDialog.OnBrandsSelectedListener() {

            @Override
            public void onBrandsSelected(List<Brand> list, int count) {
                viewModel.setSelectedBrands(list);
            }
        });
    }

    /**
     * Uses the same full brand list, but preselects and updates the promised brands instead of the
     * selected ones.
     */
    private void showPromisedBrandDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ProductBrandDialog newDialogFragment = ProductBrandDialog.newInstance(viewModel.getBrandList().getValue(), viewModel.getPromotedBrandList().getValue());
        newDialogFragment.show(ft, "product_promised_brand");
        newDialogFragment.setListener(new ProductBrandDialog.OnBrandsSelectedListener() {

            @Override
            public void onBrandsSelected(List<Brand> list, int count) {
                viewModel.setPromotedBrands(list);
            }
        });
    }

    /**
     * Needs an Activity context. It resets the activity-scoped SelectedItemViewModel selection to
     * null before showing the picker.
     */
    private void showDoctorPicker() {
        if (!(context instanceof Activity)) {return;}
        SelectedItemViewModel model = new ViewModelProvider(requireActivity()).get(SelectedItemViewModel.class);
        model.setSelection(null);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DoctorPickerDialogFragment newDialogFragment = DoctorPickerDialogFragment.newInstance();
        newDialogFragment.show(ft, "doctor");
        newDialogFragment.setListener((doctor) -> {
            onDoctorSelected(newDialogFragment, doctor);
        });
    }

    /**
     * A null doctor only dismisses the picker. Otherwise the doctor id goes to the view model, and
     * observeDoctor reacts when the selected doctor changes.
     */
    private void onDoctorSelected(DoctorPickerDialogFragment newDialogFragment, Doctor doctor) {
        if (doctor != null) {
            viewModel.setDoctorId(doctor.getId());
        }
        newDialogFragment.dismiss();
    }

    /**
     * Adds one row per non-null entry, with element_margin on every side. Positions count only the
     * entries that get a row, and a long press passes that position to viewModel.removeItemAt.
     */
    private void showAccompanyList(List<AccompanyEntry> accompanyWithList) {
        binding.accompanySection.accompanyContainer.removeAllViews();
        if (CommonUtils.isEmpty(accompanyWithList)) {
            return;
        }
        int index = 0;
        for (final AccompanyEntry c : accompanyWithList) {
            if (c == null) {
                continue;
            }
            final TextView view = new TextView(context);
            view.setText(UiUtils.dummyIfEmpty(context, c.getName()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = context.getResources().getDimensionPixelSize(R.dimen.element_margin);
            layoutParams.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(layoutParams);
            binding.accompanySection.accompanyContainer.addView(view);
            final int position = index;
            view.setOnLongClickListener((v) -> onAccompanyLongClick(c, position, v));
            index++;
        }
    }

    private boolean onAccompanyLongClick(AccompanyEntry item, final int index, View v) {
        UiUtils.showDeleteWarning(context, item.getName(), (dialog, which) -> {
            viewModel.removeItemAt(index);
        });
        return true;
    }

    /**
     * Starts the asynchronous, paginated stock task with this fragment as listener. requestFrom
     * returns in the response and routes the list in onResult, so the strings used by the open
     * dialog methods must match those in onResult.
     */
    private void fetchVeldeTro(String requestFrom) {
        VeldeTroListTask task = new VeldeTroListTask(context, this);
        task.setRequestFrom(requestFrom);
        task.setPaginated(true);
        task.execute();
    }

    /**
     * Gift needs a selected brand unless all products or independent gift selection is allowed.
     * With stock checking and stock viewing both on, stock is fetched first and the dialog opens
     * from the gift stock observer. Otherwise it opens at once with no stock, so no caps apply.
     */
    private void openGiftDialog() {
        if (!viewModel.isAllowAllProducts() && !viewModel.isSelectGiftIndependently()) {
            if (CommonUtils.isEmpty(viewModel.getSelectedBrands().getValue())) {
                UiUtils.toastResource(context, R.string.dcr_product_brand_select_warning);
                return;
            }
        }
        if (viewModel.isCheckVeldeTro() && viewModel.isViewVeldeTro()) {
            // Clearing the flag before nulling the list keeps the gift stock observer, which opens
            // the dialog only while the flag is true, from opening it on the cleared list.
            viewModel.setDepartmentSelected(false);
            viewModel.setGiftStockList(null);
            fetchVeldeTro("Gift");
        } else {
            showGiftDialog(null);
        }
    }

    /**
     * PPM follows the gift flow. Its brand requirement is lifted by allowing all products or by
     * isAllowAllPpm.
     */
    private void openPpmDialog() {
        if (!viewModel.isAllowAllProducts() && !viewModel.isAllowAllPpm()) {
            if (CommonUtils.isEmpty(viewModel.getSelectedBrands().getValue())) {
                UiUtils.toastResource(context, R.string.dcr_product_brand_select_warning);
                return;
            }
        }
        if (viewModel.isCheckVeldeTro() && viewModel.isViewVeldeTro()) {
            viewModel.setDepartmentSelected(false);
            viewModel.setPpmStockList(null);
            fetchVeldeTro("Ppm");
        } else {
            showPpmDialog(null);
        }
    }

    /**
     * Journal follows the gift flow. Its brand requirement is lifted by allowing all products or
     * by isAllowAllJournal.
     */
    private void openJournalDialog() {
        if (!viewModel.isAllowAllProducts() && !viewModel.isAllowAllJournal()) {
            if (CommonUtils.isEmpty(viewModel.getSelectedBrands().getValue())) {
                UiUtils.toastResource(context, R.string.dcr_product_brand_select_warning);
                return;
            }
        }
        if (viewModel.isCheckVeldeTro() && viewModel.isViewVeldeTro()) {
            viewModel.setDepartmentSelected(false);
            viewModel.setJournalStockList(null);
            fetchVeldeTro("Journal");
        } else {
            showJournalDialog(null);
        }
    }

    /**
     * Sample has no separate exemption. Only allowing all products lifts the brand requirement,
     * through validateBrandSelection.
     */
    private void openSampleDialog() {
        if (!validateBrandSelection()) {return;}
        if (viewModel.isCheckVeldeTro() && viewModel.isViewVeldeTro()) {
            viewModel.setDepartmentSelected(false);
            viewModel.setVeldeTroList(null);
            fetchVeldeTro("Sample");
        } else {
            showSampleDialog(null);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its toast: location, doctor,
     * chamber, institute, the either-or rules, visit type, shift, market, brand, at least one
     * promo item, and then stock.
     */
    private boolean validateVisit() {
        // Null and exactly 0 both count as no location, matching the location callback, which
        // never stores 0.
        if (viewModel.getLatitude() == null || viewModel.getLongitude() == null
                || CommonUtils.isEqual(viewModel.getLatitude(), 0d) || CommonUtils.isEqual(viewModel.getLongitude(), 0d)) {
            UiUtils.toastResource(context, R.string.doctor_visit_location_validation);
            return false;
        }
        if (CommonUtils.isTrue(viewModel.isDoctorRequired()) && CommonUtils.isFalse(viewModel.getHasDoctor().getValue())) {
            UiUtils.toastResource(context, R.string.doctor_select_warning);
            return false;
        }
        if (CommonUtils.isTrue(viewModel.isChamberRequired()) && viewModel.getChamberValue().getValue() == null) {
            UiUtils.toastResource(context, R.string.doctor_visit_chamber_select_warning);
            return false;
        }
        if (CommonUtils.isTrue(viewModel.isInstituteRequired()) && viewModel.getDoctorInfo().getValue() == null) {
            UiUtils.toastResource(context, R.string.institute_select_warning);
            return false;
        }
        // Example: when doctor-or-institute is required, having no doctor but an institute passes;
        // only both missing fails.
        if (CommonUtils.isTrue(viewModel.isDoctorOrInstituteRequired()) && CommonUtils.isFalse(viewModel.getHasDoctor().getValue()) && viewModel.getDoctorInfo().getValue() == null) {
            UiUtils.toastResource(context, R.string.doctor_visit_doctor_institute_select_warning);
            return false;
        }
        if (CommonUtils.isTrue(viewModel.isChamberOrInstituteRequired()) && viewModel.getChamberValue().getValue() == null && viewModel.getDoctorInfo().getValue() == null) {
            UiUtils.toastResource(context, R.string.doctor_visit_chamber_institute_select_warning);
            return false;
        }

        DoctorVisitTypeEntity visitType = viewModel.getVisitTypeValue().getValue();
        if (visitType == null || visitType.getId() == null) {
            UiUtils.toastResource(context, R.string.visit_type_select_warning);
            return false;
        }
        DailyShiftEntity shift = viewModel.getShiftValue().getValue();
        if (shift == null || shift.getId() == null) {
            UiUtils.toastResource(context, R.string.shift_select_warning);
            return false;
        }
        DataHolder market = viewModel.getMarketValue().getValue();
        // market is only required when both doctor and institute are set
        boolean addMarket = viewModel.getSelectedDoctor().getValue() != null && viewModel.getDoctorInfo().getValue() != null;
        // Example: with doctor and institute both set and no market, the check fails; with only a
        // doctor, a missing market is allowed. A market whose getCount is null counts as missing.
        if ((market == null || market.getCount() == null) && CommonUtils.isTrue(addMarket)) {
            UiUtils.toastResource(context, R.string.market_select_warning);
            return false;
        }
        List<Brand> selectedBrands = viewModel.getSelectedBrands().getValue();
        if (viewModel.isBrandRequired() && CommonUtils.isEmpty(selectedBrands)) {
            UiUtils.toastResource(context, R.string.product_brand_select_warning);
            return false;
        }
        // Only when the has-other-promo flag is false must the visit give something: at least one
        // selected brand, gift, sample, PPM or journal item.
        if (CommonUtils.isFalse(viewModel.getHasOtherPromo().getValue())) {
            boolean allow = CommonUtils.isNotEmpty(selectedBrands);
            List<PricingInfo> giftProducts = viewModel.getGiftItems().getValue();
            allow = allow || CommonUtils.isNotEmpty(giftProducts);
            List<PricingInfo> sampleProducts = viewModel.getSampleItems().getValue();
            allow = allow || CommonUtils.isNotEmpty(sampleProducts);
            List<PricingInfo> ppmProducts = viewModel.getPpmItems().getValue();
            allow = allow || CommonUtils.isNotEmpty(ppmProducts);
            List<PricingInfo> journalProducts = viewModel.getJournalItems().getValue();
            allow = allow || CommonUtils.isNotEmpty(journalProducts);
            if (!allow) {
                UiUtils.toastResource(context, R.string.doctor_visit_product_select_warning);
                return false;
            }
        }
        // check stock (if required)
        if (viewModel.isCheckVeldeTro() && viewModel.isViewVeldeTro()) {
            // prepare stock map
            Map<Long, Double> veldeTroMap = new HashMap<>();
            Map<Long, Double> giftStockMap = new HashMap<>();
            Map<Long, Double> ppmStockMap = new HashMap<>();
            Map<Long, Double> journalStockMap = new HashMap<>();
            // The maps are built from the last fetched stock lists. A category whose stock was
            // never fetched has an empty map, so its items are not checked.
            if (CommonUtils.isNotEmpty(viewModel.getVeldeTroList().getValue())) {
                for (VeldeTroDTO stock : viewModel.getVeldeTroList().getValue()) {
                    veldeTroMap.put(stock.getProduct().getId(), stock.getQuantity());
                }
            }
            if (CommonUtils.isNotEmpty(viewModel.getGiftStockList().getValue())) {
                for (VeldeTroDTO stock : viewModel.getGiftStockList().getValue()) {
                    giftStockMap.put(stock.getProduct().getId(), stock.getQuantity());
                }
            }
            if (CommonUtils.isNotEmpty(viewModel.getPpmStockList().getValue())) {
                for (VeldeTroDTO stock : viewModel.getPpmStockList().getValue()) {
                    ppmStockMap.put(stock.getProduct().getId(), stock.getQuantity());
                }
            }
            if (CommonUtils.isNotEmpty(viewModel.getJournalStockList().getValue())) {
                for (VeldeTroDTO stock : viewModel.getJournalStockList().getValue()) {
                    journalStockMap.put(stock.getProduct().getId(), stock.getQuantity());
                }
            }
            // check sample item
            if (CommonUtils.isNotEmpty(viewModel.getSampleItems().getValue())) {
                for (PricingInfo item : viewModel.getSampleItems().getValue()) {
                    Double available = veldeTroMap.get(item.getMarket().getId());
                    // Example: with 50 available and a quantity of 60, the check fails with the
                    // stock toast. A product absent from the stock map is never capped.
                    if (available != null && available < item.getUnitPrice()) {
                        UiUtils.showToast(context, UiUtils.formatResource(context, R.string.doctor_visit_sample_input_validation, available));
                        return false;
                    }
                }
            }
            // check gift item
            if (CommonUtils.isNotEmpty(viewModel.getGiftItems().getValue())) {
                for (PricingInfo item : viewModel.getGiftItems().getValue()) {
                    Double available = giftStockMap.get(item.getMarket().getId());
                    if (available != null && available < item.getUnitPrice()) {
                        UiUtils.showToast(context, UiUtils.formatResource(context, R.string.doctor_visit_sample_input_validation, available));
                        return false;
                    }
                }
            }
            // check ppm item
            if (CommonUtils.isNotEmpty(viewModel.getPpmItems().getValue())) {
                for (PricingInfo item : viewModel.getPpmItems().getValue()) {
                    Double available = ppmStockMap.get(item.getMarket().getId());
                    if (available != null && available < item.getUnitPrice()) {
                        UiUtils.showToast(context, UiUtils.formatResource(context, R.string.doctor_visit_sample_input_validation, available));
                        return false;
                    }
                }
            }
            // check journal item
            if (CommonUtils.isNotEmpty(viewModel.getJournalItems().getValue())) {
                for (PricingInfo item : viewModel.getJournalItems().getValue()) {
                    Double available = journalStockMap.get(item.getMarket().getId());
                    if (available != null && available < item.getUnitPrice()) {
                        UiUtils.showToast(context, UiUtils.formatResource(context, R.string.doctor_visit_sample_input_validation, available));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Blocks the sample picker when no brand is selected and CommonUtils.isFalse reports that all
     * products are not allowed.
     */
    private boolean validateBrandSelection() {
        if (CommonUtils.isFalse(viewModel.isAllowAllProducts())
                && CommonUtils.isEmpty(viewModel.getSelectedBrands().getValue())) {
            UiUtils.toastResource(context, R.string.dcr_product_brand_select_warning);
            return false;
        }
        return true;
    }

    /**
     * Same row scheme as the other item lists, capped by the gift stock list and edited through
     * setGiftItems.
     */
    private void showGiftItems(List<PricingInfo> giftProducts) {
        binding.giftLayout.removeAllViews();
        Map<Long, Double> giftStockMap = new HashMap<>();
        if (viewModel.isCheckVeldeTro() && CommonUtils.isNotEmpty(viewModel.getGiftStockList().getValue())) {
            for (VeldeTroDTO stock : viewModel.getGiftStockList().getValue()) {
                giftStockMap.put(stock.getProduct().getId(), stock.getQuantity());
            }
        }
        if (CommonUtils.isEmpty(giftProducts)) {
            return;
        }
        int index = 0;
        for (final PricingInfo item : giftProducts) {
            Double maxQuantity = giftStockMap.get(item.getMarket().getId());
            final int position = index;
            View view = createProductQuantityView(item, maxQuantity);
            if (view != null) {
                binding.giftLayout.addView(view);
                final List<PricingInfo> refItems = giftProducts;
                view.setOnLongClickListener((v) -> onGiftItemLongClick(item, refItems, position, v));
            }
            index++;
        }
    }

    private boolean onGiftItemLongClick(PricingInfo item, final List<PricingInfo> selectedProducts, final int index, View v) {
        String itemName = null;
        try {
            if (item != null) {
                Product product = item.getMarket();
                if (product != null) {
                    itemName = product.getName();
                }
            }
            UiUtils.showDeleteWarning(context, itemName, (dialog, which) -> {
                removeGiftItem(selectedProducts, index, dialog, which);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void removeGiftItem(final List<PricingInfo> selectedProducts, final int index, DialogInterface dialog, int which) {
        selectedProducts.remove(index);
        viewModel.setGiftItems(selectedProducts);
    }

    /**
     * Runs the full validateVisit first, so a draft must meet the same rules as a submission.
     * Single choices are stored as ids, and lists as Gson JSON strings, where a null list becomes
     * the text null. The accompany list goes into the selected-products JSON field and PPM items
     * into the other-products field.
     */
    private void saveDraft() {
        if (!validateVisit()) {
            return;
        }
        TerritoryEntity doctorVisit = new TerritoryEntity();
        // The plan id is the key that deleteDraft uses, and the token is the same value that
        // submitVisit sends as the guid.
        doctorVisit.setPlanId(viewModel.getPlanId());
        doctorVisit.setToken(viewModel.getToken());
        Doctor doctor = viewModel.getSelectedDoctor().getValue();
        if (doctor != null) {
            doctorVisit.setDoctorId(doctor.getId());
            doctorVisit.setDoctorName(doctor.getName());
        }
        doctorVisit.setVisitDate(viewModel.getVisitDateValue());
        if (viewModel.getVisitTypeValue().getValue() != null) {
            doctorVisit.setVisitTypeId(viewModel.getVisitTypeValue().getValue().getId());
        }
        if (viewModel.getShiftValue().getValue() != null) {
            doctorVisit.setShiftId(viewModel.getShiftValue().getValue().getId());
        }
        if (viewModel.getMarketValue().getValue() != null) {
            doctorVisit.setMarketId(viewModel.getMarketValue().getValue().getCount());
        }
        if (viewModel.getChamberValue().getValue() != null) {
            doctorVisit.setChamberId(viewModel.getChamberValue().getValue().getId());
        }
        DepartmentFilter institute = viewModel.getDoctorInfo().getValue();
        if (institute != null) {
            doctorVisit.setInstituteId(institute.getId());
            doctorVisit.setInstituteName(institute.getName());
        }
        Gson gson = new Gson();
        String accompanyJson = gson.toJson(viewModel.getAccompanyWith().getValue());
        doctorVisit.setSelectedProductsJson(accompanyJson);
        String brandsJson = gson.toJson(viewModel.getSelectedBrands().getValue());
        doctorVisit.setSelectedBrandsJson(brandsJson);
        String promisedJson = gson.toJson(viewModel.getPromotedBrandList().getValue());
        doctorVisit.setPromotedBrandsJson(promisedJson);
        String giftJson = gson.toJson(viewModel.getGiftItems().getValue());
        doctorVisit.setGiftProductsJson(giftJson);
        String sampleJson = gson.toJson(viewModel.getSampleItems().getValue());
        doctorVisit.setSampleProductsJson(sampleJson);
        String journalJson = gson.toJson(viewModel.getJournalItems().getValue());
        doctorVisit.setJournalProductsJson(journalJson);
        String ppmJson = gson.toJson(viewModel.getPpmItems().getValue());
        doctorVisit.setOtherProductsJson(ppmJson);
        // Remarks are stored as typed, while submitVisit turns empty remarks into null.
        doctorVisit.setRemarks(viewModel.getRemarks().get());
        doctorVisit.setLatitude(viewModel.getLatitude());
        doctorVisit.setLongitude(viewModel.getLongitude());
        Application application = requireActivity().getApplication();
        // Saving then leaves the screen, so the draft is reopened later through TYPE 3 with the
        // saved entity.
        TerritoryCache.getInstance(((DalveNoApplication) application).getDatabase()).saveTerritory(doctorVisit);
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.save_successful);
    }

    private void validateAndSubmit() {
        if (validateVisit()) {
            submitVisit();
        }
    }

    /**
     * Builds the DTO with only ids for each referenced entity. A null selection leaves that field
     * unset.
     */
    private void submitVisit() {
        DoctorVisitDTO doctorVisit = new DoctorVisitDTO();
        doctorVisit.setGuid(viewModel.getToken());
        Doctor doctor = viewModel.getSelectedDoctor().getValue();
        if (doctor != null) {
            DoctorDTO doctorDTO = new DoctorDTO();
            doctorDTO.setId(doctor.getId());
            doctorVisit.setDoctor(doctorDTO);
        }
        // The scheduled date and the visit time both come from the same visit date value,
        // formatted once as a date and once as a date-time.
        doctorVisit.setScheduledOn(DateUtils.formatDate(viewModel.getVisitDateValue()));
        doctorVisit.setVisitedAt(DateUtils.formatDateTime(viewModel.getVisitDateValue()));
        doctorVisit.setLatitude(viewModel.getLatitude());
        doctorVisit.setLongitude(viewModel.getLongitude());
        DoctorVisitTypeEntity visitType = viewModel.getVisitTypeValue().getValue();
        DoctorVisitTypeDTO visitTypeDTO = null;
        if (visitType != null) {
            visitTypeDTO = new DoctorVisitTypeDTO();
            visitTypeDTO.setId(visitType.getId());
        }
        DailyShiftEntity shift = viewModel.getShiftValue().getValue();
        if (shift != null) {
            IxvoTixDTO ixvoTixDTO = new IxvoTixDTO();
            ixvoTixDTO.setId(shift.getId());
            doctorVisit.setShift(ixvoTixDTO);
        }
        DataHolder market = viewModel.getMarketValue().getValue();
        if (market != null) {
            MarketDTO marketDTO = new MarketDTO();
            marketDTO.setId(market.getCount());
            doctorVisit.setMarket(marketDTO);
        }
        Chamber chamber = viewModel.getChamberValue().getValue();
        if (chamber != null) {
            ChamberDTO chamberDTO = new ChamberDTO();
            chamberDTO.setId(chamber.getId());
            doctorVisit.setChamber(chamberDTO);
        }
        DepartmentFilter institute = viewModel.getDoctorInfo().getValue();
        if (institute != null) {
            InstituteDTO instituteDTO = new InstituteDTO();
            instituteDTO.setId(institute.getId());
            doctorVisit.setInstitute(instituteDTO);
        }
        List<AccompanyEntry> accompanyWith = viewModel.getAccompanyWith().getValue();
        if (CommonUtils.isNotEmpty(accompanyWith)) {
            List<DoctorVisitAccompanyWithDTO> newAccompanyList = new ArrayList<>();
            for (AccompanyEntry item : accompanyWith) {
                if (item != null) {
                    DoctorVisitAccompanyWithDTO dto = new DoctorVisitAccompanyWithDTO();
                    UserDTO userDTO = new UserDTO();
                    userDTO.setId(item.getId());
                    dto.setUser(userDTO);
                    newAccompanyList.add(dto);
                }
            }
            doctorVisit.setAccompanyWithList(newAccompanyList);

        }
        // One detail per gift, sample, journal and PPM item, each carrying its promotion type, the
        // product id, the item's unit-price field as the quantity, and the visit type.
        List<DoctorVisitDetailDTO> doctorVisitDetails = new ArrayList<>();
        // brands already covered by a product detail are not sent again as promo
        Set<Long> selectedBrands = new HashSet<>();
        List<PricingInfo> selectedProducts = viewModel.getGiftItems().getValue();
        if (CommonUtils.isNotEmpty(selectedProducts)) {
            for (PricingInfo item : selectedProducts) {
                if (item != null) {
                    DoctorVisitDetailDTO doctorVisitDetailDTO = new DoctorVisitDetailDTO();
                    doctorVisitDetailDTO.setPromotionType(PromoType.GIFT.getName());
                    Product promoProduct = item.getMarket();
                    if (promoProduct != null) {
                        ProductDTO promoProductDTO = new ProductDTO();
                        promoProductDTO.setId(promoProduct.getId());
                        doctorVisitDetailDTO.setProduct(promoProductDTO);
                        // Records the product's brand id so that brand is not sent again as a
                        // PROMO detail.
                        selectedBrands.add(promoProduct.getProductBrandId());
                    }
                    doctorVisitDetailDTO.setQuantity(item.getUnitPrice());
                    doctorVisitDetailDTO.setDoctorVisitType(visitTypeDTO);
                    doctorVisitDetails.add(doctorVisitDetailDTO);
                }
            }
        }
        selectedProducts = viewModel.getSampleItems().getValue();
        if (CommonUtils.isNotEmpty(selectedProducts)) {
            for (PricingInfo item : selectedProducts) {
                if (item != null) {
                    DoctorVisitDetailDTO doctorVisitDetailDTO = new DoctorVisitDetailDTO();
                    doctorVisitDetailDTO.setPromotionType(PromoType.SAMPLE.getName());
                    Product promoProduct = item.getMarket();
                    if (promoProduct != null) {
                        ProductDTO promoProductDTO = new ProductDTO();
                        promoProductDTO.setId(promoProduct.getId());
                        doctorVisitDetailDTO.setProduct(promoProductDTO);
                        selectedBrands.add(promoProduct.getProductBrandId());
                    }
                    doctorVisitDetailDTO.setQuantity(item.getUnitPrice());
                    doctorVisitDetailDTO.setDoctorVisitType(visitTypeDTO);
                    doctorVisitDetails.add(doctorVisitDetailDTO);
                }
            }
        }
        selectedProducts = viewModel.getJournalItems().getValue();
        if (CommonUtils.isNotEmpty(selectedProducts)) {
            for (PricingInfo item : selectedProducts) {
                if (item != null) {
                    DoctorVisitDetailDTO doctorVisitDetailDTO = new DoctorVisitDetailDTO();
                    doctorVisitDetailDTO.setPromotionType(PromoType.JOURNAL.getName());
                    Product promoProduct = item.getMarket();
                    if (promoProduct != null) {
                        ProductDTO promoProductDTO = new ProductDTO();
                        promoProductDTO.setId(promoProduct.getId());
                        doctorVisitDetailDTO.setProduct(promoProductDTO);
                        selectedBrands.add(promoProduct.getProductBrandId());
                    }
                    doctorVisitDetailDTO.setQuantity(item.getUnitPrice());
                    doctorVisitDetailDTO.setDoctorVisitType(visitTypeDTO);
                    doctorVisitDetails.add(doctorVisitDetailDTO);
                }
            }
        }
        selectedProducts = viewModel.getPpmItems().getValue();
        if (CommonUtils.isNotEmpty(selectedProducts)) {
            for (PricingInfo item : selectedProducts) {
                if (item != null) {
                    DoctorVisitDetailDTO doctorVisitDetailDTO = new DoctorVisitDetailDTO();
                    doctorVisitDetailDTO.setPromotionType(PromoType.PPM.getName());
                    Product promoProduct = item.getMarket();
                    if (promoProduct != null) {
                        ProductDTO promoProductDTO = new ProductDTO();
                        promoProductDTO.setId(promoProduct.getId());
                        doctorVisitDetailDTO.setProduct(promoProductDTO);
                        selectedBrands.add(promoProduct.getProductBrandId());
                    }
                    doctorVisitDetailDTO.setQuantity(item.getUnitPrice());
                    doctorVisitDetailDTO.setDoctorVisitType(visitTypeDTO);
                    doctorVisitDetails.add(doctorVisitDetailDTO);
                }
            }
        }
        // Example: a gift from brand 3 plus selected brands 3 and 9 produce one PROMO detail, for
        // brand 9.
        List<Brand> selectedBrandList = viewModel.getSelectedBrands().getValue();
        if (CommonUtils.isNotEmpty(selectedBrandList)) {
            for (Brand item : selectedBrandList) {
                if (item != null && !selectedBrands.contains(item.getId())) {
                    DoctorVisitDetailDTO doctorVisitDetailDTO = new DoctorVisitDetailDTO();
                    doctorVisitDetailDTO.setPromotionType(PromoType.PROMO.getName());
                    ProductBrandDTO brandDTO = new ProductBrandDTO();
                    brandDTO.setId(item.getId());
                    doctorVisitDetailDTO.setBrand(brandDTO);
                    doctorVisitDetailDTO.setDoctorVisitType(visitTypeDTO);
                    doctorVisitDetails.add(doctorVisitDetailDTO);
                }
            }
        }
        doctorVisit.setDetailList(doctorVisitDetails);
        List<Brand> promotedBrandList = viewModel.getPromotedBrandList().getValue();
        // Promised brands are attached only when at least one non-null brand exists; otherwise the
        // field stays unset.
        List<DoctorVisitPromisedBrandDTO> brandDTOList = null;
        if (CommonUtils.isNotEmpty(promotedBrandList)) {
            brandDTOList = new ArrayList<>();
            for (Brand item : promotedBrandList) {
                if (item != null) {
                    DoctorVisitPromisedBrandDTO dto = new DoctorVisitPromisedBrandDTO();
                    ProductBrandDTO brandDTO = new ProductBrandDTO();
                    brandDTO.setId(item.getId());
                    dto.setBrand(brandDTO);
                    brandDTOList.add(dto);
                }
            }
        }
        if (CommonUtils.isNotEmpty(brandDTOList)) {
            doctorVisit.setPromisedBrandList(brandDTOList);
        }
        doctorVisit.setRemarks(CommonUtils.emptyToNull(viewModel.getRemarks().get()));
        // The result returns through onResult under DoctorVisitSubmitTask.requestTag, which
        // deletes the draft and leaves the screen on success.
        new DoctorVisitSubmitTask(context, this).submit(doctorVisit);
    }
}
