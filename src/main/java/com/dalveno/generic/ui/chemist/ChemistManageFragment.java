/*
 * Drives a form that either creates a chemist record or edits an existing one, chosen by the TYPE
 * argument, where 1 means edit. onActivityCreated sets everything up in a fixed order: it gets the
 * ViewModel, reads the arguments, builds the image picker and the location client, binds the
 * clicks, shows the child market and segment fragments, registers the LiveData observers and, in
 * edit mode, starts a details load. ViewModel LiveData feeds the spinners, product-line labels,
 * image preview and child fragments, and their selections are written back into the ViewModel.
 * Submit validates the form, builds a ChemistDTO and hands it to a saver or updater task. That
 * task's result reaches onResult, which reloads the chemist by id, caches it and shows a dialog
 * that navigates up.
 */
package com.dalveno.generic.ui.chemist;

import model.ChemistAddressEntity;
import app.entity.ChemistEntity;
import app.entity.Customer;
import app.entity.ChemistMarketEntity;
import model.Address;
import app.entity.DistributionRouteEntity;
import model.Market;
import app.entity.Phone;
import model.Segment;
import model.SubSegment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import app.mapper.ChemistSubSegmentMapper;
import app.mapper.ChemistTypeMapper;
import app.mapper.LantaTorMapper;
import app.mapper.MarketMapper;
import app.mapper.ProductLineMapper;
import app.mapper.TorbeViaMapper;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistMarketDTO;
import com.dalveno.generic.dto.ChemistProductLineDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MultipleMarketFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import app.ui.binding.ChemistManageBinding;

import java.util.ArrayList;
import java.util.List;

import image.ImagePicker;
import app.menu.ImageResultListener;

import app.model.AccompanyEntry;
import app.model.ClaimSearchFilter;

import app.repository.ChemistCacheRepository;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import chemist.ChemistDetailsLoader;
import chemist.ChemistSaver;
import chemist.ChemistUpdater;

import app.chemist2.ChemistFormViewModel;

import segment.SegmentPickerDialog;

import ui.selection.MultiSelectDialog;

/**
 * Form for adding a new chemist or editing an existing one.
 */
public class ChemistManageFragment extends Fragment implements TaskListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set in onAttach, which runs before onCreate, so the guid generation, adapters, warnings,
     * toasts and location permission checks all use the attached context.
     */
    private Context context;
    /**
     * Created in onCreateView; every method that touches views goes through it, so they can only
     * run once the view exists.
     */
    private ChemistManageBinding binding;
    /**
     * Obtained in onActivityCreated before anything else there; the image listener, spinner
     * listeners and location callback all write into it.
     */
    private ChemistFormViewModel viewModel;
    /**
     * Generated once per fragment instance in onCreate and copied into every DTO that
     * buildChemistDto makes, so repeated submits from the same form carry the same guid.
     */
    private String guid;
    /**
     * Built in createImagePicker; the image listener and onActivityResult check it for null before
     * use.
     */
    private ImagePicker imagePicker;

    /**
     * Built in setupLocationClient and read in onConnected when location updates are requested.
     */
    private LocationRequest locationRequest;

    /**
     * Built and connected once in setupLocationClient; onDestroy disconnects it only if it is
     * still connected.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Both of these are set only in onConnected, and only when a location permission is granted;
     * onDestroy removes updates only when the provider client exists.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    // Listener for image
    private final ImageResultListener imageListener = new ImageResultListener() {

        // Runs after the picker has handled a camera or gallery result. It takes the bitmap from
        // the picker, pairs it with the file name in a ClaimSearchFilter and stores that through
        // setCreditLimit. The getCreditLimit observer then shows it through showImage,
        // validateForm checks its image name, and buildChemistDto sends that name. When there is
        // no bitmap, nothing is stored and the previous image stays. Any exception is only
        // printed.
        @Override
        public void onImageInfo(String fileName, String fileExtension, String fileNameWithExt) {
            try {
                if (imagePicker != null) {
                    Bitmap bitmap = imagePicker.getBitmap();
                    if (bitmap != null) {
                        // The holder gets no URL, so showImage takes its bitmap branch and
                        // previews the local picture.
                        ClaimSearchFilter imageHolder = new ClaimSearchFilter();
                        imageHolder.setBitmap(bitmap);
                        imageHolder.setImage(fileName);
                        viewModel.setCreditLimit(imageHolder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImageLoaded(final Bitmap bitmap) {

        }
    };

    /**
     * Nothing is sent unless every check in validateForm passes. Tab index 1 sends an update and
     * any other value a create; both run as tasks whose result comes back through onResult.
     */
    private void submit() {
        boolean isValid = validateForm();
        if (isValid) {
            if (viewModel.getTabIndex() == 1) {
                updateChemist();
            } else {
                createChemist();
            }
        }
    }

    /**
     * TYPE defaults to 0, which is add mode, when it is absent. The chemist id is read only in
     * edit mode and only when the key exists, because getLong would otherwise return 0 rather than
     * signal a missing id. This runs before observeViewModel, and the id observer later passes the
     * id it sees to loadChemistData.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            int tabIndex = args.getInt("TYPE", 0);
            viewModel.setTabIndex(tabIndex);
            if (tabIndex == 1 && args.containsKey("CHEMIST_ID")) {
                Long chemistId = args.getLong("CHEMIST_ID");
                viewModel.setChemistId(chemistId);
            }
        }
    }

    /**
     * Binds click listeners for the fragment.
     */
    private void bindClickListeners() {
        // product line
        binding.productLineLayout.btnAdd.setOnClickListener(this::onProductLineClick);

        // Image capture
        binding.imageLayout.takePhotoButton.setOnClickListener(this::onTakePhotoClick);
        // Image selection
        binding.imageLayout.pickPhotoButton.setOnClickListener(this::onPickPhotoClick);

        // submit button
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }


    /**
     * Sets up the location request client.
     */
    private void setupLocationClient() {
        // A recreated view keeps the client built the first time; onDestroy releases it.
        if (googleApiClient != null) return;
        // location request
        locationRequest = LocationRequest.create();
        // High accuracy, with both the interval and the fastest interval at 10 000 ms, so updates
        // are requested at most every ten seconds.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        // google api
        if (context != null) {
            // The client is built only when a context is present; the fragment is registered for
            // its connection callbacks, so onConnected starts the updates.
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // connect is asynchronous: nothing is requested here, and the work continues in
        // onConnected or onConnectionFailed.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Fetches existing chemist data if in edit mode.
     */
    private void fetchExistingChemist() {
        // Only edit mode loads. The id comes from the LiveData as it stands now; if no CHEMIST_ID
        // argument was given, it can be null, and fetchChemist then receives null.
        if (viewModel.getTabIndex() == 1) {
            Long id = viewModel.getChemistId().getValue();
            fetchChemist(id);
        }
    }

    /**
     * Initializes the image picker for camera and gallery.
     */
    private void createImagePicker() {
        // The fragment is passed so the picker can start camera and gallery activities whose
        // results come back through onActivityResult below; the listener receives the finished
        // image.
        imagePicker = new ImagePicker(this.context, this, imageListener);
    }

    /**
     * Handles click on the product line selection field.
     *
     * @param v The clicked view.
     */
    private void onProductLineClick(View v) {
        showProductLineDialog();
    }

    /**
     * Handles the click event for the 'Take Photo' button.
     *
     * @param v The clicked view.
     */
    private void onTakePhotoClick(View v) {
        takePhoto();
    }

    /**
     * Handles the click event for the 'Pick Photo' button.
     *
     * @param v The clicked view.
     */
    private void onPickPhotoClick(View v) {
        pickPhoto();
    }

    /**
     * Handles the click event for the submit button.
     *
     * @param v The clicked view.
     */
    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Callback triggered when user selects product lines from the dialog.
     *
     * @param selectedList The list of selected product line entries.
     * @param which        Unused.
     */
    private void onProductLinesSelected(List<AccompanyEntry> selectedList, int which) {
        // The whole selection replaces the previous one; the product-lines observer then redraws
        // the labels through showProductLines. The which argument is ignored.
        viewModel.setProductLines(selectedList);
    }

    /**
     * Callback triggered when the chemist is loaded in the ViewModel.
     *
     * @param chemist The loaded chemist.
     */
    private void onDivisionChanged(Customer chemist) {
        // Runs whenever the loaded chemist LiveData emits. The form is filled first, and the type
        // spinner is rebuilt afterwards, so its selection lookup in populateStockInfoSpinner reads
        // whatever stock info populateForm left in the ViewModel.
        viewModel.populateForm(chemist);
        List<Address> stockInfoList = viewModel.getStockList().getValue();
        populateStockInfoSpinner(stockInfoList);
    }

    /**
     * Callback to handle a change of the chemist's markets.
     *
     * @param markets the list of chemist markets
     */
    private void onMarketsChanged(List<ChemistMarketEntity> markets) {
        // The market fragment gets its list only when it is created, through newInstance, so after
        // the segments change it has to be rebuilt to show them.
        viewModel.setSegmentsFromList(markets);
        showMarketFragment();
    }

    /**
     * Callback to handle sub-segment selection change.
     *
     * @param items the list of sub-segment info
     */
    private void onSubSegmentsChanged(List<ChemistAddressEntity> items) {
        // As with markets, the segment picker is recreated, and the new picker is built from the
        // contacts list that this observer just received.
        viewModel.setTargetsFromList(items);
        showSegmentFragment();
    }

    /**
     * Called when the selected segment list changes.
     *
     * @param segments The selected segments.
     */
    private static void onSubSegmentsLoaded(List<Segment> segments) {

    }



    /**
     * Called when distribution route is loaded.
     *
     * @param lantaTor the distribution route entity
     */
    private static void onLantaTorLoaded(DistributionRouteEntity lantaTor) {

    }

    /**
     * Called when subSegmentList list is loaded.
     *
     * @param subSegmentList list of subSegmentList
     */
    private static void onSubSegmentItemsLoaded(List<SubSegment> subSegmentList) {

    }

    /**
     * Populates the chemist type spinner.
     *
     * @param stockList List of chemist type options.
     */
    private void populateStockInfoSpinner(List<Address> stockList) {
        // A null list is treated as empty, so the spinner still shows the placeholder.
        if (stockList == null) stockList = new ArrayList<>();

        // Inserts a null placeholder at position 0 unless one is already there. This call changes
        // the list it is given, and the check stops a repeat call from adding a second
        // placeholder. For example, [A, B] becomes [null, A, B]; a second call sees null first and
        // leaves it; [] becomes [null].
        if (stockList.isEmpty() || stockList.get(0) != null) {
            stockList.add(0, null);
        }

        // idList and nameList run in step with stockList, so spinner position i always refers to
        // stockList.get(i).
        List<Long> idList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (Address stockInfo : stockList) {
            String name;
            if (stockInfo == null) {
                idList.add(null);
                // The placeholder is labelled with the "please select" text and gets a null id, so
                // it never matches a real selection.
                name = getResources().getString(R.string.common_please_select);
            } else {
                idList.add(stockInfo.getId());
                // dummyIfEmpty gives the row a label when the entry's name is blank.
                name = UiUtils.dummyIfEmpty(this.context, stockInfo.getName());
            }
            nameList.add(name);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.chemistTypeLayout.spinner.setAdapter(dataAdapter);
        // Defaults to the placeholder. If the ViewModel already holds a stock info, indexOfId
        // finds the position of its id in idList; for example, a held id of B with the list [null,
        // A, B] gives index 2.
        int index = 0;
        if (viewModel.getStockInfo().getValue() != null) {
            index = UiUtils.indexOfId(idList,
                    viewModel.getStockInfo().getValue().getId());
        }
        binding.chemistTypeLayout.spinner.setSelection(index);

        // The lambda-like anonymous listener needs an effectively final reference to the list,
        // which was reassigned above.
        List<Address> finalStockList = stockList;
        binding.chemistTypeLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder stores null, which validateForm reports as a missing
                // chemist type when that type is required.
                viewModel.setStockInfo(finalStockList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Populates the distribution route spinner with the provided list.
     *
     * @param lantaTorList List of distribution routes.
     */
    private void populateLantaTorSpinner(List<DistributionRouteEntity> lantaTorList) {
        // Same placeholder handling as the chemist type spinner: null becomes an empty list, and
        // one null is kept at position 0.
        if (lantaTorList == null)
            lantaTorList = new ArrayList<>();
        if (lantaTorList.isEmpty() || lantaTorList.get(0) != null)
            lantaTorList.add(0, null);
        List<Long> idList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (DistributionRouteEntity lantaTor : lantaTorList
        ) {
            String name;
            if (lantaTor == null) {
                idList.add(null);
                name = getResources().getString(R.string.common_please_select);
            } else {
                idList.add(lantaTor.getId());
                name = UiUtils.dummyIfEmpty(this.context, lantaTor.getName());
            }
            nameList.add(name);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.lantaTorLayout.spinner.setAdapter(dataAdapter);
        int index = 0;
        // The current selection is looked up by id against the route held in getAddress.
        if (viewModel.getAddress().getValue() != null) {
            index = UiUtils.indexOfId(idList, viewModel.getAddress().getValue().getId());
        }
        // Exactly two entries means the placeholder plus one route, so that route is preselected
        // and overrides any id match. For example, [null, R1] gives index 1, and the listener
        // below stores R1.
        if (lantaTorList.size() == 2) {
            index = 1;
        }
        binding.lantaTorLayout.spinner.setSelection(index);
        List<DistributionRouteEntity> finalLantaTorList = lantaTorList;
        binding.lantaTorLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen route, or null for the placeholder, into the address LiveData
                // that validateForm and buildChemistDto read.
                viewModel.setAddress(finalLantaTorList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Controls showing image to the user
     *
     * @param claimSearchFilterHolder image holder
     */
    private void showImage(ClaimSearchFilter claimSearchFilterHolder) {
        // A null holder changes nothing, so the current preview stays on screen.
        if (claimSearchFilterHolder == null) return;
        // A non-blank remote URL takes precedence: Picasso loads the trimmed URL and shows the
        // sync-problem drawable if loading fails.
        if (CommonUtils.isNotBlank(claimSearchFilterHolder.getUrl())) {
            Picasso.get().load(CommonUtils.trim(claimSearchFilterHolder.getUrl()))
                    .error(R.drawable.baseline_sync_problem_24).into(binding.imageLayout.imageView);
        } else if (claimSearchFilterHolder.getBitmap() != null) {

            // With no URL, the locally picked bitmap is shown; when there is neither a URL nor a
            // bitmap, the preview is left as it was.
            binding.imageLayout.imageView.setImageBitmap(claimSearchFilterHolder.getBitmap());
        }
    }

    /**
     * Shows the Market fragment
     */
    private void showMarketFragment() {
        // The fragment is created with the segments as they are now, and its listener writes the
        // user's changes back. replace removes whatever fragment the container already held, so
        // repeated calls never stack copies.
        MultipleMarketFragment fragment = MultipleMarketFragment.newInstance(viewModel.getSegments().getValue());
        fragment.setListener(segments -> viewModel.setSegments(segments));
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        int id = R.id.market_fragment_container;
        fragmentTransaction.replace(id, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Renders the labels of the selected product lines
     *
     * @param accompanyEntryList selected product line list
     */
    private void showProductLines(List<AccompanyEntry> accompanyEntryList) {
        // remove existing views
        binding.productLineLayout.llItems.removeAllViews();
        // Existing labels were removed first, so a redraw never duplicates them; a null or empty
        // list leaves the area blank.
        if (CommonUtils.isNotEmpty(accompanyEntryList)) {
            for (AccompanyEntry accompanyEntry : accompanyEntryList) {
                // Null entries are skipped, and each remaining entry becomes one plain TextView
                // showing its name.
                if (accompanyEntry == null) continue;
                TextView view = new TextView(this.context);
                view.setText(accompanyEntry.getName());
                binding.productLineLayout.llItems.addView(view);
            }
        }
    }

    /**
     * Populates the sales center spinner.
     *
     * @param torbeViaList List of sales centers.
     */
    private void populateTorbeViaSpinner(List<Phone> torbeViaList) {
        // Same placeholder handling as the other spinners, but no id list is built, because no
        // stored selection is looked up here.
        if (torbeViaList == null) torbeViaList = new ArrayList<>();

        if (torbeViaList.isEmpty() || torbeViaList.get(0) != null) {
            torbeViaList.add(0, null);
        }

        List<String> nameList = new ArrayList<>();
        for (Phone torbeVia : torbeViaList) {
            String name;
            if (torbeVia == null) {
                name = getResources().getString(R.string.common_please_select);
            } else {

                name = UiUtils.dummyIfEmpty(this.context, torbeVia.getName());
            }
            nameList.add(name);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.torbeViaLayout.spinner.setAdapter(dataAdapter);
        int index = 0;
        // The index is 0, the placeholder, unless there is exactly one real entry, which is then
        // preselected; for example, [null, C1] selects C1.
        if (torbeViaList.size() == 2) {
            index = 1;
        }
        binding.torbeViaLayout.spinner.setSelection(index);
        List<Phone> finalColumnList = torbeViaList;
        binding.torbeViaLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen sales center, or null for the placeholder. The routes observer
                // passes each value on to loadLocation, and validateForm requires a non-null value
                // whenever the territory list is valid.
                viewModel.setRoutes(finalColumnList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the sub segment fragment
     */
    private void showSegmentFragment() {
        // The picker is built from the current contacts mapped to models. Its two callbacks write
        // the chosen sub-segments into targets and the chosen segments into the segment list, and
        // validateForm compares those two lists pair by pair.
        SegmentPickerDialog fragment = SegmentPickerDialog.newInstance(false, true,
                ChemistSubSegmentMapper.toModelList(
                        viewModel.getContacts().getValue()));
        fragment.setSelectionCallback(new SegmentPickerDialog.SelectionCallback() {
            @Override
            public void onSubSegmentsSelected(List<SubSegment> subSegmentList) {
                viewModel.setTargets(subSegmentList);
            }

            @Override
            public void onSegmentsSelected(List<Segment> segmentList) {
                viewModel.setSegmentList(segmentList);
            }

        });
        // replace keeps a single picker in the container, however many times this method runs.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        int id = R.id.segment_sub_segment_fragment_container;
        fragmentTransaction.replace(id, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Updates the toolbar title based on add or edit mode.
     */
    private void updateToolbarTitle() {
        // Index 1 shows the edit title and any other value shows the add title. The cast requires
        // the host activity to be a HomeActivity.
        int titleRes = (viewModel.getTabIndex() == 1)
                ? R.string.navigation_chemist_edit
                : R.string.navigation_chemist_add;
        ((HomeActivity) requireActivity()).setActionBarTitleRes(titleRes);
    }

    /**
     * Sets the title and shows the market and segment fragments.
     */
    private void setupUi() {
        // The title depends on the tab index, so this must run after readArguments. The two child
        // fragments start from whatever the ViewModel holds now and are rebuilt when their
        // observers fire.
        updateToolbarTitle();
        showMarketFragment();
        showSegmentFragment();
    }

    /**
     * Saves chemist data if in add mode.
     */
    private void createChemist() {
        // The saver reports back through onResult with ChemistSaver.requestTag.
        ChemistDTO chemistDTO = buildChemistDto();
        new ChemistSaver(context, this).save(chemistDTO);
    }

    /**
     * Loads chemist data from server.
     *
     * @param chemistId The ID of the chemist to fetch.
     */
    private void fetchChemist(Long chemistId) {
        // The result arrives in onResult under ChemistDetailsLoader.requestTag; the id may be
        // null, either from the arguments or from a save result that was not a Long.
        new ChemistDetailsLoader(context, this).loadDetails(chemistId);
    }

    /**
     * Updates chemist details.
     */
    private void updateChemist() {
        // Same DTO as for a create, including the id from the ViewModel, reported under
        // ChemistUpdater.requestTag.
        ChemistDTO chemistDTO = buildChemistDto();
        new ChemistUpdater(context, this).update(chemistDTO);
    }

    /**
     * Displays a dialog for selecting items with optional multi-selection support.
     *
     * @param tag          Fragment tag for the dialog.
     * @param multiSelect  Whether multiple selections are allowed.
     * @param allItems     List of all available items to choose from.
     * @param selectedList List of currently selected items.
     * @param callback     Callback to handle selection result.
     */
    private void showSelectionDialog(String tag,
                                     boolean multiSelect,
                                     List<AccompanyEntry> allItems,
                                     List<AccompanyEntry> selectedList,
                                     MultiSelectDialog.OnSelectedCallback callback) {
        // Shown through the child fragment manager, so the dialog belongs to this fragment; the
        // tag names it within that manager.
        FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        MultiSelectDialog dialog = MultiSelectDialog.newInstance(allItems, selectedList, multiSelect);
        dialog.show(ft, tag);
        dialog.setListener(callback);
    }

    /**
     * Shows the chemist product lines selection dialog.
     */
    private void showProductLineDialog() {
        // A single-choice dialog, since multiSelect is false, listing the user's product lines
        // mapped to entries with the current selection marked; the choice comes back through
        // onProductLinesSelected.
        showSelectionDialog("product_line",
                false,
                ProductLineMapper.toModelList(viewModel.getUserProductLines()),
                viewModel.getProductLines().getValue(),
                this::onProductLinesSelected);
    }

    /**
     * Observes relevant ViewModel LiveData to auto-update UI components.
     */
    private void observeViewModel() {
        // All observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and registered again when the view is recreated; values already held are
        // delivered once the view is started. The id observer comes first so loading starts from
        // it.
        observeChemistId(viewModel.getChemistId());
        observeDivision(viewModel.getChemist());
        observeMarkets(viewModel.getProductList());
        observeProductLines(viewModel.getProductLines());
        observeSelectedSegments(viewModel.getChemistList());
        observeSalesCenters(viewModel.getTerritory());
        observeTorbeVia(viewModel.getRoutes());
        observeDistributionRoutes(viewModel.getPriceList());
        observeChemistTypes(viewModel.getStockList());
        observeLantaTor(viewModel.getAddress());
        observeSubSegmentSelections(viewModel.getSegmentList());
        observeSubSegmentItems(viewModel.getTargets());
        observeSubSegments(viewModel.getContacts());
        observeImage(viewModel.getCreditLimit());
    }

    /**
     * Observes LiveData for the loaded chemist.
     *
     * @param data LiveData<ChemistEntity> representing the loaded chemist.
     */
    private void observeDivision(LiveData<Customer> data) {
        // Each emitted chemist fills the form and rebuilds the type spinner through
        // onDivisionChanged.
        data.observe(getViewLifecycleOwner(), this::onDivisionChanged);
    }

    /**
     * Observes LiveData for chemist markets.
     *
     * @param data chemist market Livedata
     */
    private void observeMarkets(LiveData<List<ChemistMarketEntity>> data) {
        // The product list LiveData carries the chemist market entities; each emission rebuilds
        // the market fragment through onMarketsChanged.
        data.observe(getViewLifecycleOwner(), this::onMarketsChanged);
    }

    /**
     * Observes LiveData for the chemist product line entities.
     *
     * @param data chemist product line LiveData
     */
    private void observeSelectedSegments(LiveData<List<ChemistEntity>> data) {
        // The chemist list emitted here is passed straight into the ViewModel's contacts
        // conversion.
        data.observe(getViewLifecycleOwner(), viewModel::setContactsFromList);
    }

    private void observeSubSegments(LiveData<List<ChemistAddressEntity>> data) {
        // Each contacts list resets the targets and rebuilds the segment picker through
        // onSubSegmentsChanged.
        data.observe(getViewLifecycleOwner(), this::onSubSegmentsChanged);
    }

    /**
     * Observes LiveData for the chemist type spinner
     *
     * @param data chemist type Livedata
     */
    private void observeChemistTypes(LiveData<List<Address>> data) {
        // Each new type list rebuilds the chemist type spinner from scratch.
        data.observe(getViewLifecycleOwner(), this::populateStockInfoSpinner);
    }

    /**
     * Observes LiveData for the distribution route spinner
     *
     * @param data distribution route Livedata
     */
    private void observeDistributionRoutes(LiveData<List<DistributionRouteEntity>> data) {
        // The price list LiveData supplies the route entries for the distribution route spinner.
        data.observe(getViewLifecycleOwner(), this::populateLantaTorSpinner);
    }

    private void observeChemistId(LiveData<Long> data) {
        // Every id value, including the one set from the arguments, is passed to the ViewModel's
        // loader.
        data.observe(getViewLifecycleOwner(), viewModel::loadChemistData);
    }

    /**
     * Observes LiveData for Image selection.
     *
     * @param data Livedata holding image
     */
    private void observeImage(LiveData<ClaimSearchFilter> data) {
        // Each new image holder is previewed through showImage.
        data.observe(getViewLifecycleOwner(), this::showImage);
    }

    /**
     * Observes LiveData for TorbeVia spinner.
     *
     * @param data sales center Livedata
     */
    private void observeSalesCenters(LiveData<List<Phone>> data) {
        // The territory LiveData supplies the sales center list for the spinner.
        data.observe(getViewLifecycleOwner(), this::populateTorbeViaSpinner);
    }

    /**
     * Observes the selected segment list.
     *
     * @param data LiveData<List<Segment>> of selected segments.
     */
    private void observeSubSegmentSelections(LiveData<List<Segment>> data) {
        data.observe(getViewLifecycleOwner(), ChemistManageFragment::onSubSegmentsLoaded);
    }

    /**
     * Observes LiveData for the selected distribution route.
     *
     * @param data LiveData<DistributionRouteEntity>.
     */
    private void observeLantaTor(LiveData<DistributionRouteEntity> data) {
        data.observe(getViewLifecycleOwner(), ChemistManageFragment::onLantaTorLoaded);
    }

    /**
     * Observes selected product line list and updates the label.
     *
     * @param data LiveData<List<AccompanyEntryHolder>> of selected product lines.
     */
    private void observeProductLines(LiveData<List<AccompanyEntry>> data) {
        // Each change redraws all product line labels.
        data.observe(getViewLifecycleOwner(), this::showProductLines);
    }

    /**
     * Observes the selected sales center and passes it to the ViewModel.
     *
     * @param data Livedata for the selected sales center
     */
    private void observeTorbeVia(LiveData<Phone> data) {
        // Each sales center chosen in the spinner is passed to loadLocation.
        data.observe(getViewLifecycleOwner(), viewModel::loadLocation);
    }

    /**
     * Observes LiveData sub-segment list.
     *
     * @param data LiveData list of sub-segments.
     */
    private void observeSubSegmentItems(LiveData<List<SubSegment>> data) {
        data.observe(getViewLifecycleOwner(), ChemistManageFragment::onSubSegmentItemsLoaded);
    }

    /**
     * Validates all required fields in the form before submission.
     * Displays a warning and blocks submission if any validation fails.
     *
     * @return True if all required fields are valid; false otherwise.
     */
    private boolean validateForm() {
        // The checks run in a fixed order, and the first failure shows its own warning and returns
        // false, so the user sees one problem at a time.
        if (CommonUtils.isBlank(viewModel.getName().get())) {
            UiUtils.showWarning(this.context, R.string.name_select_warning);
            return false;
        }
        if (CommonUtils.isTrue(viewModel.isAutoGenerateCode()) && CommonUtils.isBlank(viewModel.getCode().get())) {
            UiUtils.showWarning(this.context, R.string.code_select_warning);
            return false;
        }
        if (CommonUtils.isBlank(viewModel.getEmail().get())) {
            UiUtils.showWarning(this.context, R.string.address_select_warning);
            return false;
        }
        if (CommonUtils.isBlank(viewModel.getFax().get())) {
            UiUtils.showWarning(this.context, R.string.mobile_select_warning);
            return false;
        }
        if (CommonUtils.isBlank(viewModel.getArea().get())) {
            UiUtils.showWarning(this.context, R.string.owner_name_select_warning);
            return false;
        }

        // The chemist type is required only when the ViewModel's flag says so; the spinner
        // placeholder counts as missing.
        if (viewModel.isChemistTypeRequired()
                && viewModel.getStockInfo().getValue() == null) {
            UiUtils.showWarning(this.context, R.string.chemist_type_select_warning);
            return false;
        }

        // The credit limit is taken from the pin-code field, which buildChemistDto also converts
        // into the DTO's credit limit.
        if (viewModel.isCreditLimitRequired()
                && CommonUtils.isBlank(viewModel.getPinCode().get())) {
            UiUtils.showWarning(this.context, R.string.credit_limit_select_warning);
            return false;
        }

        // At least one market must be selected in the market fragment.
        if (CommonUtils.isEmpty(viewModel.getSegments().getValue())) {
            UiUtils.showWarning(this.context, R.string.market_select_warning);
            return false;
        }

        // These four text fields feed division, district, thana and union in buildChemistDto.
        if (CommonUtils.isBlank(viewModel.getContactPerson().get())) {
            UiUtils.showWarning(this.context,
                    R.string.validation_division);
            return false;
        }
        if (CommonUtils.isBlank(viewModel.getWebsite().get()
        )) {
            UiUtils.showWarning(this.context,
                    R.string.validation_district);
            return false;
        }
        if (CommonUtils.isBlank(viewModel.getMobile().get()
        )) {
            UiUtils.showWarning(this.context,
                    R.string.validation_thana);
            return false;
        }
        if (CommonUtils.isBlank(viewModel.getAlternateName().get()
        )) {
            UiUtils.showWarning(this.context,
                    R.string.validation_union);
            return false;
        }

        // A sales center is required only when the territory list passes CommonUtils.isValid, and
        // a route only when the price list is non-empty.
        if (CommonUtils.isValid(viewModel.getTerritory().getValue())
                && viewModel.getRoutes().getValue() == null) {
            UiUtils.showWarning(this.context, R.string.validation_sales_center);
            return false;
        }
        if (CommonUtils.isNotEmpty(viewModel.getPriceList().getValue())
                && viewModel.getAddress().getValue() == null) {
            UiUtils.showWarning(this.context, R.string.validation_distribution_route);
            return false;
        }
        // When both segment views are shown, each selected segment needs a sub-segment. Fewer
        // sub-segments than segments fails at once; for example, 3 segments with 2 sub-segments
        // gives the sub-segment warning.
        if (viewModel.isShowSegment() && viewModel.isShowSubSegment()) {
            List<Segment> segmentList = viewModel.getSegmentList().getValue();
            List<SubSegment> subSegmentList = viewModel.getTargets().getValue();
            int subSegmentQty = CommonUtils.size(subSegmentList);
            int segmentQty = CommonUtils.size(segmentList);
            if (subSegmentQty < segmentQty) {
                UiUtils.showWarning(this.context,
                        R.string.validation_sub_segment);
                return false;
            }
            // The size check above guarantees subSegmentList.get(j) is in range. Pairs are matched
            // by index, so with segments [S1, S2] and sub-segments [X with id 5, Y with a null
            // id], j = 1 fails and the warning names S2. Extra sub-segments are not checked.
            if (CommonUtils.isNotEmpty(segmentList) && CommonUtils.isNotEmpty(subSegmentList)) {
                for (int j = 0; j < segmentList.size(); j++) {
                    Segment segment = segmentList.get(j);
                    String segmentName = null;
                    if (segment != null) {
                        segmentName = segment.getName();
                    }
                    SubSegment subSegment = subSegmentList.get(j);
                    if (subSegment == null || subSegment.getId() == null) {
                        UiUtils.showWarning(this.context,
                                UiUtils.formatResourceWithString(this.context,
                                        R.string.validation_please_set_tv,
                                        segmentName));
                        return false;
                    }
                }
            }
        }
        // A required image is satisfied either by a non-null URL or by a non-blank file name from
        // the picker.
        if (viewModel.isChemistImageRequired()) {
            ClaimSearchFilter ch = viewModel.getCreditLimit().getValue();
            if (ch == null || (ch.getUrl() == null && CommonUtils.isBlank(ch.getImage()))) {
                UiUtils.showWarning(this.context, R.string.image_validation);
                return false;
            }
        }

        return true;
    }

    private ChemistDTO buildChemistDto() {
        ChemistDTO dto = new ChemistDTO();
        // Carries the same guid on every call from this fragment instance; the id is whatever the
        // ViewModel holds, which can be null in add mode.
        dto.setGuid(guid);
        dto.setId(viewModel.getChemistId().getValue());
        dto.setName(CommonUtils.trim(viewModel.getName().get()));
        dto.setCode(CommonUtils.trim(viewModel.getCode().get()));
        dto.setAddress(CommonUtils.trim(viewModel.getEmail().get()));
        dto.setPhone(CommonUtils.trim(viewModel.getPhone().get()));
        dto.setMobile(CommonUtils.trim(viewModel.getFax().get()));
        dto.setOwnerName(CommonUtils.trim(viewModel.getArea().get()));
        dto.setCreditLimit(CommonUtils.toDouble(viewModel.getPinCode().get()));

        // Set markets to DTO
        List<Market> segments = viewModel.getSegments().getValue();
        if (CommonUtils.isNotEmpty(segments)) {
            List<ChemistMarketDTO> dtoList = new ArrayList<>();
            for (Market segment : segments) {
                ChemistMarketDTO chemistSegmentDTO = new ChemistMarketDTO();
                // Each market is wrapped in its own ChemistMarketDTO, one per selected market.
                chemistSegmentDTO.setMarket(MarketMapper.toDto(segment));
                dtoList.add(chemistSegmentDTO);
            }
            dto.setChemistMarketList(dtoList);
        }

        // Set values to ChemistDTO
        // Division
        dto.setDivision(CommonUtils.trim(viewModel.getContactPerson().get()));
        // District
        dto.setDistrict(CommonUtils.trim(viewModel.getWebsite().get()));
        // Thana
        dto.setThana(CommonUtils.trim(viewModel.getMobile().get()));
        // Union
        dto.setUnion(CommonUtils.trim(viewModel.getAlternateName().get()));

        // Product lines
        List<AccompanyEntry> accompanyEntryList =
                viewModel.getProductLines().getValue();
        if (CommonUtils.isNotEmpty(accompanyEntryList)) {
            List<ChemistProductLineDTO> chemistProductLineDTOList = new ArrayList<>();
            for (AccompanyEntry e : accompanyEntryList) {
                // Null entries are skipped, and only the product line id is copied into a bare
                // ProductLineDTO.
                if (e == null) continue;
                ChemistProductLineDTO chemistProductLineDTO = new ChemistProductLineDTO();
                ProductLineDTO productLineDTO = new ProductLineDTO();
                productLineDTO.setId(e.getId());
                chemistProductLineDTO.setProductLine(productLineDTO);
                chemistProductLineDTOList.add(chemistProductLineDTO);
            }
            dto.setChemistProductLineList(chemistProductLineDTOList);
        }

        // Sales Center
        Phone phone = viewModel.getRoutes().getValue();
        // The sales center and route are passed to their mappers as they are, even when the user
        // left the placeholder, which stores null.
        dto.setTorbeVia(TorbeViaMapper.toDto(phone));

        // Distribution Route
        DistributionRouteEntity lantaTorEntity =
                viewModel.getAddress().getValue();
        dto.setLantaTor(LantaTorMapper.toDto(lantaTorEntity));

        // Sub segments
        dto.setChemistSubSegmentList(ChemistSubSegmentMapper.toDtoList(
                viewModel.getTargets().getValue()));

        // Chemist Type
        dto.setChemistType(ChemistTypeMapper.toDto(viewModel.getStockInfo().getValue()));

        // Image
        if (viewModel.getCreditLimit().getValue() != null)
            dto.setImage(viewModel.getCreditLimit().getValue().getImage());
        return dto;
    }

    private void takePhoto() {
        // imagePicker is built in onActivityCreated; the camera result comes back through
        // onActivityResult and then onImageInfo.
        imagePicker.openCamera();
    }

    private void pickPhoto() {
        imagePicker.openGallery();
    }

    @Override
    public void onResult(TaskResult result) {
        // The saver and updater results are handled alike; the details loader result has its own
        // branch below.
        if (result == null) return;

        if (CommonUtils.isEqual(result.getTag(), ChemistSaver.requestTag) ||
                CommonUtils.isEqual(result.getTag(), ChemistUpdater.requestTag)) {
            try {
                // No data
                if (result.getData() instanceof EmptyResult) {
                    // Throwing here jumps to the catch below, which logs it and tells the user, so
                    // an empty result leaves the form as it is with no reload.
                    throw new Exception();
                }
                // A Long result is taken as the saved chemist's id; any other data leaves the id
                // null, which is still passed on to fetchChemist.
                Long id = null;
                if (result.getData() instanceof Long) {
                    id = (Long) result.getData();
                }
                // Marks that the next details load follows a submit, so the details branch shows
                // its dialog and navigates up instead of staying on the form.
                viewModel.setAllowEdit(true);
                fetchChemist(id);
            } catch (Exception ex) {
                ex.printStackTrace();
                UiUtils.showToast(context, "Submission failed. Please try again.");
            }

        } else if (CommonUtils.isEqual(result.getTag(), ChemistDetailsLoader.requestTag)) {
            try {
                // No data
                if (result.getData() instanceof EmptyResult) {
                    // An empty result or a non-DTO result jumps to the catch below.
                    throw new Exception();
                }
                // not ChemistDTO
                if (!(result.getData() instanceof ChemistDTO)) {
                    throw new Exception();
                }

                ChemistDTO chemistDTO = (ChemistDTO) result.getData();
                // The loaded chemist is stored in the application's database cache through the
                // repository.
                ChemistCacheRepository.getInstance(
                        ((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                        .save(chemistDTO);

                // The success dialog and navigation happen only after a submit; a plain edit-mode
                // load only caches the data.
                if (viewModel.isAllowEdit()) {
                    UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (viewModel.isAllowEdit()) {
                    // The submit has already succeeded when this runs, so the user still sees the
                    // success title, but with the sync-problem message, and is navigated up.
                    UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful_sync_problem);
                }
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment and handed to the binding so the layout can
        // read and write its fields. The calls below depend on their order: arguments set the mode
        // before the title and the load, and observers are registered before the existing chemist
        // is fetched.
        viewModel = new ViewModelProvider(this).get(ChemistFormViewModel.class);
        binding.setViewModel(viewModel);

        readArguments();
        createImagePicker();
        setupLocationClient();
        bindClickListeners();
        setupUi();
        observeViewModel();
        fetchExistingChemist();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the picker handler; results other than RESULT_OK are ignored, and
        // a gallery result also needs its intent data.
        if (requestCode == ImagePicker.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK && imagePicker != null) {
                imagePicker.onCameraResult();
            }
        } else if (requestCode == ImagePicker.REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK && imagePicker != null && data != null) {
                imagePicker.onGalleryResult(data);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for all later calls that need a context, starting with onCreate.
        this.context = context;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Either fine or coarse permission is enough. Without either, no updates are requested and
        // the latitude and longitude are never set.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        // Store location in the view model
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // Fixes at exactly 0.0 latitude or longitude are skipped. Within one
                            // batch, each valid location overwrites the last, so the newest one
                            // stays.
                            if (CommonUtils.isNotEqual(latitude,
                                    0.0) && CommonUtils.isNotEqual(longitude,
                                    0.0)) {
                                viewModel.setLatitude(latitude);
                                viewModel.setLongitude(longitude);
                            }

                        }
                    }
                }
            };
            // A null looper makes the provider deliver callbacks on the calling thread's looper.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the context set in onAttach, which runs earlier in the lifecycle.
        guid = CommonUtils.generateGuid(this.context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to its container here; the fragment is passed to the binding so
        // the layout can refer to it.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.chemist_manage_fragment, container,
                false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed and the client disconnected in onDestroy, not in onDestroyView,
        // matching the one-time setup in setupLocationClient.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && (googleApiClient.isConnected())) {
            googleApiClient.disconnect();
        }
    }


    /**
     * The bottom bar is hidden on every resume; this requires the host activity to be a
     * HomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }


}
