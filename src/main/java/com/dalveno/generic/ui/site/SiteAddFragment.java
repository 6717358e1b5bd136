/*
 * Collects the fields for a new site, a picture and the device's position, checks them, and sends
 * them as a SiteDTO. Form state lives in a SiteFilterViewModel bound to the layout. Text inputs
 * are read from its observable filters. Spinner choices arrive through postGroup and postCategory,
 * the market through postRegion from a child MarketLevelFragment, product lines through
 * postApprovals, and the GPS fix through setMinValue and setMaxValue. Submit runs validateInput
 * and then submitSite. SiteAdder reports back through onResult, where a success loads the stored
 * site with SiteDetailsLoader for the local cache and shows a dialog that navigates up.
 */
package com.dalveno.generic.ui.site;

import app.model.Rate;
import app.model.Room;

import ui.selection.MultiSelectDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.MarketMapper;
import app.mapper.ProductLineMapper;
import app.mapper.SiteOwnerTypeMapper;
import app.mapper.SiteTypeMapper;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteMarketDTO;
import com.dalveno.generic.dto.SiteProductLineDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.ui.binding.SiteAddFragmentBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import image.ImagePicker;
import app.menu.ImageResultListener;

import app.repository.SiteCacheRepository;

import app.site.SiteFilterViewModel;

import app.site2.SiteAdder;
import app.site2.SiteDetailsLoader;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.model.AccompanyEntry;
import app.model.ClaimSearchFilter;

public class SiteAddFragment extends Fragment
    implements TaskListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

  // data binding
  private SiteAddFragmentBinding binding;
  // view model
  private SiteFilterViewModel siteAddViewModel;
  /**
   * Set in onAttach, so it is available from onCreate onward; it feeds the GUID, adapters, toasts
   * and the image and location helpers.
   */
  private Context context;
  /**
   * Generated in onCreate and sent as the site's GUID, so each new fragment instance submits under
   * a fresh identifier.
   */
  private String guid;
  /**
   * Created in setupImageHelper; camera and gallery results reach it through onActivityResult, and
   * it reports to imageListener.
   */
  private ImagePicker imageHelper;
  /**
   * Built in setupLocation and used by onConnected when location updates start.
   */
  private LocationRequest locationRequest;
  private GoogleApiClient googleApiClient;
  private FusedLocationProviderClient fusedLocationClient;
  /**
   * Kept so onDestroy can remove the same callback that onConnected registered.
   */
  private LocationCallback locationCallback;

  /**
   * Only onImageInfo acts: it wraps the helper's bitmap and the file path in a ClaimSearchFilter
   * stored as the view model's selected filter and previews the bitmap. validateInput later
   * requires that path, and submitSite sends it as the site image.
   */
  private ImageResultListener imageListener =
      new ImageResultListener() {
        @Override
        public void onImageLoaded(Bitmap imageBitmap) {}

        @Override
        public void onImageInfo(String path, String extension, String name) {
          // A failure while reading the bitmap is printed and the earlier selection stays in
          // place.
          try {
            if (imageHelper != null) {
              Bitmap image = imageHelper.getBitmap();
              if (image != null) {
                ClaimSearchFilter selectedFilter = new ClaimSearchFilter();
                selectedFilter.setBitmap(image);
                selectedFilter.setImagePath(path);
                siteAddViewModel.setSelectedFilter(selectedFilter);
                binding.layoutImage.ivImage.setImageBitmap(image);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

  /**
   * Receives the picker's result; the whole returned list replaces the selection, the second
   * argument is not used, and observeProductLines redraws the list.
   */
  private void applyProductLines(List<AccompanyEntry> items, int count) {
    siteAddViewModel.postApprovals(items);
  }

  // ***************************************************************************
  // User defined functions
  // ***************************************************************************
  /** shows the market fragment */
  private void showMarketFragment() {
    // create fragment
    MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstance();
    // Each market level chosen in the child fragment is posted as the region, which validateInput
    // requires and submitSite sends as the site's single market.
    marketLevelFragment.setOnMarketLevelSelectListener(siteAddViewModel::postRegion);
    // display fragment
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // replace, not add, so repeated calls keep a single market fragment in the container.
    ft.replace(R.id.market_fragment_container, marketLevelFragment);
    ft.commit();
  }

  /**
   * shows the product lines
   *
   * @param siteList selected product lines
   */
  private void showProductLines(List<AccompanyEntry> siteList) {
    // Cleared first because every emission redraws the whole list; a null or empty list leaves it
    // blank and null entries are skipped.
    binding.layoutProductLine.llItems.removeAllViews();
    if (CommonUtils.isNotEmpty(siteList)) {
      for (AccompanyEntry item : siteList) {
        if (item != null) {
          TextView textView = new TextView(context);
          textView.setText(item.getName());
          binding.layoutProductLine.llItems.addView(textView);
        }
      }
    }
  }

  /**
   * Populates the owner type spinner with values
   *
   * @param categoryList List that holds the owner types
   */
  private void populateOwnerTypeSpinner(List<Room> categoryList) {
    // A null list becomes empty, so the spinner still shows the placeholder entry.
    if (categoryList == null) {
      categoryList = new ArrayList<>();
    }
    // Puts a null placeholder at index 0 unless one is already there, changing the passed list
    // itself. For example [A] becomes [null, A], while [null, A] stays as it is, so a repeated
    // emission of the same list gains no second placeholder.
    if (categoryList.isEmpty() || categoryList.get(0) != null) {
      categoryList.add(0, null);
    }

    List<String> spinnerArray = new ArrayList<>();
    for (Room item : categoryList) {
      String name =
          (item == null)
              ? getResources().getString(R.string.common_please_select)
              : UiUtils.dummyIfEmpty(context, item.getName());
      spinnerArray.add(name);
    }

    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
    binding.layoutOwnerType.spinner.setAdapter(adapter);
    // Size 2 means one real choice plus the placeholder, so that choice is preselected; otherwise
    // index 0, the "please select" entry, stays selected.
    int pos = (categoryList.size() == 2) ? 1 : 0;
    binding.layoutOwnerType.spinner.setSelection(pos);
    final List<Room> items = categoryList;
    binding.layoutOwnerType.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // items is the list the labels were built from, so position maps to the matching Room;
            // position 0 posts null, which validateInput reports as no owner type.
            siteAddViewModel.postCategory(items.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Populates the site type spinner with values
   *
   * @param groupList List that holds the site types
   */
  private void populateSiteTypeSpinner(List<Rate> groupList) {
    if (groupList == null) {
      groupList = new ArrayList<>();
    }
    // Same placeholder rule as the owner type spinner: [A] becomes [null, A], and a list already
    // headed by null is left alone.
    if (groupList.isEmpty() || groupList.get(0) != null) {
      groupList.add(0, null);
    }
    List<String> spinnerArray = new ArrayList<>();
    for (Rate item : groupList) {
      String name =
          (item == null)
              ? getResources().getString(R.string.common_please_select)
              : UiUtils.dummyIfEmpty(context, item.getName());
      spinnerArray.add(name);
    }

    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
    binding.layoutSiteType.spinner.setAdapter(adapter);
    // With exactly one real site type it is preselected; otherwise the placeholder at 0 stays
    // selected.
    int pos = (groupList.size() == 2) ? 1 : 0;
    binding.layoutSiteType.spinner.setSelection(pos);
    final List<Rate> items = groupList;
    binding.layoutSiteType.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 posts null, which validateInput rejects with the site type warning.
            siteAddViewModel.postGroup(items.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /** sets the input types of fields */
  private void setInputTypes() {

    // Phone keyboards for both mobile fields and an email keyboard for the owner email.
    binding.layoutMobile.etValue.setInputType(InputType.TYPE_CLASS_PHONE);
    binding.layoutOwnerMobile.etValue.setInputType(InputType.TYPE_CLASS_PHONE);
    binding.layoutOwnerEmail.etValue.setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    // The market fragment is attached here, and this runs from onActivityCreated, after the
    // binding and view model exist.
    showMarketFragment();
  }

  /** sends submit site request */
  private void submitSite() {

    // Each text value is trimmed and copied from the view model filter named beside it, as written
    // here; validateInput checks the same filters in the same order.
    SiteDTO siteDTO = new SiteDTO();
    siteDTO.setGuid(guid);
    siteDTO.setName(CommonUtils.trim(siteAddViewModel.getSiteNameFilter().get()));
    siteDTO.setCode(CommonUtils.trim(siteAddViewModel.getPhoneFilter().get()));
    siteDTO.setAddress(CommonUtils.trim(siteAddViewModel.getEmailFilter().get()));
    siteDTO.setMobile(CommonUtils.trim(siteAddViewModel.getPageSizeFilter().get()));
    siteDTO.setSiteType(SiteTypeMapper.toDto(siteAddViewModel.getGroupLiveData().getValue()));
    siteDTO.setOwnerType(
        SiteOwnerTypeMapper.toDto(siteAddViewModel.getCategoryLiveData().getValue()));
    siteDTO.setOwnerName(CommonUtils.trim(siteAddViewModel.getStateFilter().get()));
    siteDTO.setOwnerMobile(CommonUtils.trim(siteAddViewModel.getCityFilter().get()));
    siteDTO.setOwnerEmail(CommonUtils.trim(siteAddViewModel.getSiteCodeFilter().get()));
    // The last nonzero fix stored by onLocationResult; if no fix has arrived, whatever the view
    // model holds is sent.
    siteDTO.setLatitude(siteAddViewModel.getMinValue());
    siteDTO.setLongitude(siteAddViewModel.getMaxValue());

    // Exactly one market is sent: the region picked in the child market fragment.
    SiteMarketDTO siteMarket = new SiteMarketDTO();
    siteMarket.setMarket(MarketMapper.toDto(siteAddViewModel.getRegionLiveData().getValue()));
    siteDTO.setSiteMarketList(Collections.singletonList(siteMarket));

    // Product lines are optional. With none selected, the list is not set at all; each selected
    // entry is sent by its id only.
    List<AccompanyEntry> siteList = siteAddViewModel.getApprovalLiveData().getValue();
    if (CommonUtils.isNotEmpty(siteList)) {
      List<SiteProductLineDTO> siteProductLineList = new ArrayList<>();
      for (AccompanyEntry accompanyEntry : siteList) {
        if (accompanyEntry != null) {
          SiteProductLineDTO siteProductLine = new SiteProductLineDTO();
          ProductLineDTO productLineDTO = new ProductLineDTO();
          productLineDTO.setId(accompanyEntry.getId());
          siteProductLine.setProductLine(productLineDTO);
          siteProductLineList.add(siteProductLine);
        }
      }
      siteDTO.setSiteProductLineList(siteProductLineList);
    }

    // The image path comes from the filter stored by imageListener; validateInput already required
    // it to be non-empty.
    if (siteAddViewModel.getSelectedFilter() != null) {
      siteDTO.setImage(siteAddViewModel.getSelectedFilter().getImagePath());
    }

    SiteAdder siteAdder;
    // SiteAdder reports to onResult tagged with SiteAdder.requestCode.
    siteAdder = new SiteAdder(context, this);
    siteAdder.add(siteDTO);
  }

  /**
   * Loads details of site
   *
   * @param siteId site id
   */
  private void fetchSite(Long siteId) {
    // The loader reports to onResult tagged with SiteDetailsLoader.requestCode.
    SiteDetailsLoader siteDetailsLoader = new SiteDetailsLoader(context, this);
    siteDetailsLoader.loadDetails(siteId);
  }

  /**
   * opens a <code>MultiSelectDialog</code>
   *
   * @param title The dialog tag
   * @param isMultiSelect True if can select multiple items
   * @param items The items to show
   * @param selectedItems Selected items
   * @param listener The callback
   */
  private void showProductLinePicker(
      String title,
      boolean isMultiSelect,
      List<AccompanyEntry> items,
      List<AccompanyEntry> selectedItems,
      MultiSelectDialog.OnSelectedCallback listener) {
    // The dialog is shown on the child fragment manager under the given tag, and the listener is
    // set after show.
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    MultiSelectDialog multiSelectDialog =
        MultiSelectDialog.newInstance(items, selectedItems, isMultiSelect);
    multiSelectDialog.show(ft, title);
    multiSelectDialog.setListener(listener);
  }

  /** opens the product line picker */
  private void openProductLinePicker() {
    // Single-select mode (false). The choices are the view model's product line DTOs mapped to
    // entries, and the current approval list is passed as the selected items.
    showProductLinePicker(
        "product_line",
        false,
        ProductLineMapper.toModelList(siteAddViewModel.getProductLines()),
        siteAddViewModel.getApprovalLiveData().getValue(),
        (list, operation) -> applyProductLines(list, operation));
  }
  // ***************************************************************************
  // observers
  // ***************************************************************************
  /** observe data */
  private void observeData() {
    // Each observer is bound to the view lifecycle, so it stops when the view is destroyed and is
    // added again when the view is recreated.
    observeSiteTypes(siteAddViewModel.getSiteListLiveData());
    observeOwnerTypes(siteAddViewModel.getCategoryListLiveData());
    observeProductLines(siteAddViewModel.getApprovalLiveData());
  }

  /**
   * observe product lines
   *
   * @param approvalLiveData live data
   */
  private void observeProductLines(LiveData<List<AccompanyEntry>> approvalLiveData) {
    // Every new approval list redraws the product line rows.
    approvalLiveData.observe(getViewLifecycleOwner(), items -> showProductLines(items));
  }

  /**
   * observe owner type
   *
   * @param siteListLiveData site owner type live data
   */
  private void observeOwnerTypes(LiveData<List<Room>> siteListLiveData) {
    // Despite its parameter name, this list holds the owner type choices for the owner type
    // spinner.
    siteListLiveData.observe(
        getViewLifecycleOwner(), items -> populateOwnerTypeSpinner(items));
  }

  /**
   * observe site type
   *
   * @param siteListLiveData site type live data
   */
  private void observeSiteTypes(LiveData<List<Rate>> siteListLiveData) {
    // Each emission rebuilds the site type spinner and resets its selection.
    siteListLiveData.observe(
        getViewLifecycleOwner(), siteTypeList -> populateSiteTypeSpinner(siteTypeList));
  }

  /**
   * Validates input fields
   *
   * @return true if all inputs are valid
   */
  private boolean validateInput() {
    // Checks fields in this fixed order, stops at the first failure and shows one toast for it;
    // only when every check passes does it return true. The code is required only when
    // isAutoGenerate is true.
    if (CommonUtils.isEmpty(siteAddViewModel.getSiteNameFilter().get())) {
      UiUtils.toastResource(context, R.string.name_select_warning);
    } else if (CommonUtils.isTrue(siteAddViewModel.isAutoGenerate())
        && CommonUtils.isEmpty(siteAddViewModel.getPhoneFilter().get())) {
      UiUtils.toastResource(context, R.string.code_select_warning);
    } else if (CommonUtils.isEmpty(siteAddViewModel.getEmailFilter().get())) {
      UiUtils.toastResource(context, R.string.address_select_warning);
    } else if (CommonUtils.isEmpty(siteAddViewModel.getPageSizeFilter().get())) {
      UiUtils.toastResource(context, R.string.mobile_select_warning);
    } else if (siteAddViewModel.getGroupLiveData().getValue() == null) {
      UiUtils.toastResource(context, R.string.validation_site_type);
    } else if (siteAddViewModel.getCategoryLiveData().getValue() == null) {
      UiUtils.toastResource(context, R.string.validation_site_owner_type);
    } else if (CommonUtils.isEmpty(siteAddViewModel.getStateFilter().get())) {
      UiUtils.toastResource(context, R.string.owner_name_select_warning);
    } else if (CommonUtils.isEmpty(siteAddViewModel.getCityFilter().get())) {
      UiUtils.toastResource(context, R.string.owner_mobile_select_warning);
    } else if (CommonUtils.isEmpty(siteAddViewModel.getSiteCodeFilter().get())) {
      UiUtils.toastResource(context, R.string.owner_email_select_warning);
    } else if (siteAddViewModel.getRegionLiveData().getValue() == null) {
      UiUtils.toastResource(context, R.string.market_select_warning);
    } else if (siteAddViewModel.getSelectedFilter() == null
        || CommonUtils.isEmpty(siteAddViewModel.getSelectedFilter().getImagePath())) {
      // A picture is required: a selected filter must exist and carry a non-empty image path.
      UiUtils.toastResource(context, R.string.image_validation);
    } else {
      return true;
    }
    return false;
  }

  private void openCamera() {
    // imageHelper is created in onActivityCreated before the buttons are bound, so it exists
    // whenever this runs.
    imageHelper.openCamera();
  }

  private void openGallery() {
    imageHelper.openGallery();
  }

  private void submitIfValid() {
    // The only path to submitSite; invalid input stops here with a toast.
    if (validateInput()) {
      submitSite();
    }
  }

  // ***************************************************************************
  // life cycle overrides
  // ***************************************************************************
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // inflate view
    binding =
        DataBindingUtil.inflate(inflater, R.layout.site_add_fragment, container, false);
    // The view lifecycle owner lets bound LiveData stop updating when the view goes away.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }

  @Override
  public void onResult(TaskResult taskResult) {
    if (taskResult == null) {
      return;
    }
    // A successful add carries the new site id. An EmptyResult is turned into an exception, so the
    // catch skips both the fetch and the success dialog.
    if (CommonUtils.isEqual(taskResult.getTag(), SiteAdder.requestCode)) {
      try {
        if (taskResult.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // When the data is not a Long, siteId stays null and fetchSite is still called with it.
        Long siteId = null;
        if (taskResult.getData() instanceof Long) {
          siteId = (Long) taskResult.getData();
        }
        fetchSite(siteId);
        // The user is told of success and taken back; the details fetch started above completes
        // later in this same method.
        UiUtils.showDialogAndNavigateUp(
            context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (CommonUtils.isEqual(taskResult.getTag(), SiteDetailsLoader.requestCode)) {
      try {
        // An EmptyResult skips caching, as above.
        if (taskResult.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        SiteDTO siteDTO = null;
        if (taskResult.getData() instanceof SiteDTO) {
          siteDTO = (SiteDTO) taskResult.getData();
          // The database comes from the host application, so that application must be a
          // DalveNoApplication or the cast fails and the error is only printed.
          SiteCacheRepository siteCacheRepository =
              SiteCacheRepository.getInstance(
                  ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
          siteCacheRepository.saveSite(siteDTO);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Order matters here. The binding exists from onCreateView, the helpers are created before the
    // listeners that use them, and the observers are added last.
    super.onActivityCreated(savedInstanceState);
    // create view model object
    siteAddViewModel = new ViewModelProvider(this).get(SiteFilterViewModel.class);
    binding.setViewModel(siteAddViewModel);
    // Initialize
    setupImageHelper();
    // Builds the location request and connects the API client; updates start later in onConnected.
    setupLocation();
    // Set listeners
    bindListeners();
    // Set views
    setInputTypes();

    // Observe data
    observeData();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The helper is called only for RESULT_OK. The gallery branch also needs the returned Intent,
    // and the helper then reports to imageListener.
    if (requestCode == ImagePicker.REQUEST_CAMERA) {
      if (resultCode == Activity.RESULT_OK) {
        if (imageHelper != null) {
          imageHelper.onCameraResult();
        }
      }
    } else if (requestCode == ImagePicker.REQUEST_GALLERY) {
      if (resultCode == Activity.RESULT_OK) {
        if (imageHelper != null) {
          if (data != null) {
            imageHelper.onGalleryResult(data);
          }
        }
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept so that onCreate, which runs after onAttach, can use it for the GUID.
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // context is already set because onAttach runs before onCreate.
    guid = CommonUtils.generateGuid(context);
  }

  @Override
  public void onResume() {
    super.onResume();
    // hide bottom bar
    HomeActivity activity = ((HomeActivity) requireActivity());
    // The bottom bar is hidden while adding a site; the list and details screens show it again in
    // their onResume.
    activity.hideBottomBar();
  }

  /**
   * The lint warning is suppressed because updates are requested only after the permission check
   * below.
   */
  @SuppressLint("MissingPermission")
  @Override
  public void onConnected(@Nullable Bundle bundle) {
    // Fine or coarse permission is enough. Without either, nothing is requested and latitude and
    // longitude are never set by this fragment.
    if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED)
        || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED)) {
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback =
          new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              if (locationResult == null) {
                return;
              }
              // Every location in a batch is applied in turn, so the last one wins. A fix where
              // either coordinate equals 0.0 is skipped, leaving the earlier values.
              for (Location location : locationResult.getLocations()) {
                if (location != null) {
                  double latitude = location.getLatitude();
                  double longitude = location.getLongitude();
                  if (CommonUtils.isNotEqual(latitude, 0.0)
                      && CommonUtils.isNotEqual(longitude, 0.0)) {
                    siteAddViewModel.setMinValue(latitude);
                    siteAddViewModel.setMaxValue(longitude);
                  }
                }
              }
            }
          };
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  /**
   * Suspension and connection failure are ignored; the coordinates simply keep their last values.
   */
  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    // fusedLocationClient is set only when onConnected saw a permission, hence the null check
    // before removing the callback.
    if (fusedLocationClient != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    // The client is disconnected only if it was built and is still connected.
    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  // ***************************************************************************
  // bind, initializers setters
  // ***************************************************************************
  /** Binds the listeners to UI controls */
  private void bindListeners() {
    // product lines click
    binding.layoutProductLine.btnSelect.setOnClickListener(this::onProductLineClick);
    // camera
    binding.layoutImage.btnCamera.setOnClickListener(this::onCameraClick);
    // Both picture buttons go through imageHelper, whose result returns to imageListener.
    binding.layoutImage.btnGallery.setOnClickListener(this::onGalleryClick);
    // Submit
    binding.btnSubmit.setOnClickListener(this::onSubmitClick);
  }

  /** Sets up location */
  private void setupLocation() {
    // create request
    locationRequest = LocationRequest.create();
    // Both intervals are 10 * 1000 ms, so updates are requested about every 10 s and never faster.
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10 * 1000);
    locationRequest.setFastestInterval(10 * 1000);

    // connect the Google API client
    if (context != null && googleApiClient == null) {
      // Built only once and only with a context, so calling this again reuses the existing client.
      googleApiClient =
          new GoogleApiClient.Builder(context)
              .addApi(LocationServices.API)
              .addConnectionCallbacks(this)
              .addOnConnectionFailedListener(this)
              .build();
    }
    if (googleApiClient != null) {
      // Connecting leads to onConnected, which registers the location callback.
      googleApiClient.connect();
    }
  }

  /** Sets up the image helper */
  private void setupImageHelper() {
    // This fragment is passed so the helper can start activities whose results return to
    // onActivityResult here.
    imageHelper = new ImagePicker(context, this, imageListener);
  }

  // ***************************************************************************
  // event listeners
  // ***************************************************************************
  /**
   * Occurs when product line was clicked
   *
   * @param v view that was clicked
   */
  private void onProductLineClick(View v) {
    openProductLinePicker();
  }
  /**
   * Occurs when the camera was clicked
   *
   * @param v view
   */
  private void onCameraClick(View v) {
    openCamera();
  }

  /**
   * Occurs when the gallery was clicked
   *
   * @param v view
   */
  private void onGalleryClick(View v) {
    openGallery();
  }

  /**
   * Occurs when the submit button was clicked
   *
   * @param v view that was clicked
   */
  private void onSubmitClick(View v) {
    // Runs validation first; submitSite runs only when every check passes.
    submitIfValid();
  }
}
