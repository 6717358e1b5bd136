/*
 * Runs a form that creates or edits a doctor record and sends it to a server, stores it as a local
 * draft, or discards that draft. The mode comes from the arguments. Mode 1 loads an existing
 * doctor, mode 2 opens a draft, and mode 0 starts a new form and is the only mode that tracks
 * device location. Observers on the view models redraw the chips, spinners, chamber rows, contact
 * fields and image slots. validateForm and buildDoctorDto then turn that state into one DoctorDTO
 * for the draft JSON or the submit and update tasks. onResult clears the draft, fetches the saved
 * doctor again, caches it and navigates up.
 */
package com.dalveno.generic.ui.doctor;

import app.data.entity.AcademicDegreeEntity;
import entity.ActivityEntity;
import app.entity.Chamber;
import entity.ContactType;
import app.entity.Doctor;
import app.entity.DoctorDesignation;
import app.entity.DoctorImageType;
import app.entity.DoctorCategoryEntry;
import model.DepartmentFilter;
import model.Market;
import app.entity.Brand;
import model.Segment;
import app.entity.District;
import model.SubSegment;
import entity.SubSpeciality;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import app.mapper.AcademicDegreeMapper;
import app.mapper.ChamberMapper;
import app.mapper.ContactTypeMapper;
import app.mapper.DoctorCategoryMapper;
import app.mapper.JalleZaMapper;
import app.mapper.ObneBexMapper;
import app.mapper.InstituteDetailMapper;
import app.mapper.MarketMapper;
import app.mapper.ProductBrandMapper;
import app.mapper.SpecialityMapper;
import app.mapper.SubSegmentMapper;
import app.mapper.SubSpecialityMapper;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorContactDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorImageDTO;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.dto.SubSpecialityDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.ui.binding.ChamberWithAddressListItemBinding;
import app.ui.binding.DoctorManageFragmentBinding;
import app.ui.binding.ImageAddLayoutBinding;
import app.ui.binding.ProductBrandListItemBinding;
import app.ui.binding.TextInputLayoutBinding;

import app.doctor.filter.ChamberListViewModel;
import app.doctor.filter.DoctorViewModel;
import app.doctor.filter.SelectedItemViewModel;

import state.RefreshViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import image.ImagePicker;
import app.menu.ImageResultListener;

import app.repository.ActivityRepository;
import app.repository.DoctorCache;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import api.DoctorFetchTask;
import api.DoctorSubmitTask;
import api.DoctorUpdateTask;

import ui.selection.MultiSelectDialog;
import segment.SegmentPickerDialog;

import app.model.AccompanyEntry;
import app.model.ClaimSearchFilter;

import enums.DoctorClass;
import enums.DoctorType;

/**
 * Implements TaskListener to receive results from the fetch, submit and update tasks in onResult,
 * and the Google API callbacks so that the location client can start fused location updates once
 * connected.
 */
public class DoctorManageFragment extends Fragment
    implements TaskListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

  /**
   * Assigned in onAttach, which runs before onCreate, so every later lifecycle method and click
   * handler sees an attached context.
   */
  private Context context;
  private DoctorManageFragmentBinding binding;
  /**
   * Scoped to this fragment, while the three view models below are scoped to the activity, so
   * chamber edits made on the chamber screens are visible here when the user navigates back.
   */
  private DoctorViewModel doctorViewModel;
  private SelectedItemViewModel sharedViewModel;
  private ChamberListViewModel chamberViewModel;
  private RefreshViewModel dataLoadingViewModel;
  private FirebaseAnalytics firebaseAnalytics;

  /**
   * Created again each time resetImagePicker runs; the slot index set before opening the gallery
   * or camera is read back in imagePickerCallback.
   */
  private ImagePicker imagePicker;
  /**
   * Generated once per fragment instance in onCreate and copied into the guid of every DoctorDTO
   * that buildDoctorDto produces.
   */
  private String deviceGuid;
  /**
   * Holds one image item per image type, and index i belongs to the type at index i of the view
   * model's image type list; validation, display and DTO building all depend on that pairing.
   */
  private List<ClaimSearchFilter> imageItems;
  /**
   * The exact list object that imageItems was sized for; resetImagePicker compares by reference,
   * so only a new list instance from the view model rebuilds the slots.
   */
  private List<DoctorImageType> imageSlotTypes;

  private GoogleApiClient googleApiClient;
  private LocationRequest locationRequest;
  private FusedLocationProviderClient fusedLocationClient;
  private LocationCallback locationCallback;
  /**
   * Guards the doctor observer so it is registered only once per fragment instance, even when the
   * view is created again after returning from the chamber screens.
   */
  private Boolean initialLoadDone;
  /**
   * Becomes true at the end of the first onActivityCreated. Later passes, after the view is
   * rebuilt, then skip reading ids, fetching the doctor, adding the name prefix, observing stored
   * chambers and observing the draft.
   */
  private boolean initialized = false;

  /**
   * Maps an image type id to the saved image for that type, and entries collected here stay across
   * calls to mergeDoctorImages.
   */
  private Map<Long, DoctorImageDTO> imageDtoMap = new HashMap<>();

  /**
   * Receives the picker's results. Only onImageInfo stores data, into the slot whose index was
   * recorded on the picker before it was opened.
   */
  private ImageResultListener imagePickerCallback =
      new ImageResultListener() {

        // The compressed bitmap is not kept here; onImageInfo reads the bitmap from the picker
        // instead.
        @Override
        public void onImageLoaded(Bitmap compressedImage) {}

        // Writes the picker's bitmap and base64 text into the existing slot, so an id loaded
        // earlier for that slot stays and the new image replaces the saved one under the same id.
        // It then redraws every image row.
        @Override
        public void onImageInfo(String imageBase64, String mimeType, String imagePath) {
          try {
            if (imagePicker != null) {
              Bitmap imageBitmap = imagePicker.getBitmap();
              if (imageBitmap != null) {
                int reqPosition = imagePicker.getPosition();
                // The position is the slot index passed to openGallery or openCamera; an index
                // outside imageItems throws and is only printed by the catch below.
                ClaimSearchFilter filter = imageItems.get(reqPosition);
                filter.setBitmap(imageBitmap);
                filter.setImage(imageBase64);
                showImages(doctorViewModel.getImageTypes().getValue());
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after onAttach, so the context passed to generateGuid is already set.
    deviceGuid = CommonUtils.generateGuid(context);
    initialLoadDone = Boolean.FALSE;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.doctor_manage_fragment, container, false);
    // Uses the context set in onAttach.
    firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    // Lets data-bound expressions in the layout follow LiveData while this fragment is alive.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  /**
   * The order matters. View models must exist before readArguments stores the mode, the mode must
   * be set before location setup and setupUi read it, and observers attach last, once the view
   * model state is in place.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    doctorViewModel = new ViewModelProvider(this).get(DoctorViewModel.class);
    binding.setDoctorViewModel(doctorViewModel);

    // Taken from the activity so these values outlive this view and are shared with the chamber
    // list and chamber edit destinations.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SelectedItemViewModel.class);
    chamberViewModel = new ViewModelProvider(requireActivity()).get(ChamberListViewModel.class);

    dataLoadingViewModel = new ViewModelProvider(requireActivity()).get(RefreshViewModel.class);
    binding.setChamberViewModel(chamberViewModel);

    // Must run before anything that reads getMode(), because the mode is only stored here.
    readArguments();

    setupLocationTracking();

    setupClickListeners();

    setupUi();

    observeViewModel();

    // On the first pass only, edit mode starts the doctor fetch. Modes 0 and 2 empty the
    // activity-scoped chamber list, so the form does not start with chambers left in it.
    if (!initialized) {
      loadDoctorForEdit();
      if (this.doctorViewModel.getMode() == 0 || this.doctorViewModel.getMode() == 2) {
        chamberViewModel.clearChambers();
      }
    }

    // Set after the first full setup, so later view rebuilds keep the user's edits instead of
    // reloading them.
    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * Only mode 0 uses location, and only once per fragment, since a client that already exists
   * returns early. The client's onConnected callback starts the actual updates.
   */
  private void setupLocationTracking() {
    if (this.doctorViewModel.getMode() != 0 || this.googleApiClient != null) return;
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // 10 * 1000 ms is ten seconds; the fastest interval is the same, so updates are not delivered
    // more often than every ten seconds.
    locationRequest.setInterval(10 * 1000);
    locationRequest.setFastestInterval(10 * 1000);
    // The Google API client is built only when a context is attached; otherwise no client exists
    // and no updates start.
    if (context != null) {
      googleApiClient =
          new GoogleApiClient.Builder(context)
              .addApi(LocationServices.API)
              .addConnectionCallbacks(this)
              .addOnConnectionFailedListener(this)
              .build();
    }
    if (this.googleApiClient != null) {
      googleApiClient.connect();
    }
  }

  /**
   * TYPE defaults to 0 when missing, and a null bundle leaves whatever mode the view model already
   * holds. DOCTOR_ID is read as the doctor id in mode 1 and as the draft id in mode 2, and only on
   * the first pass, so ids set later in the view model are not overwritten.
   */
  private void readArguments() {
    Bundle args = this.getArguments();
    if (args == null) return;
    int type = args.getInt("TYPE", 0);
    this.doctorViewModel.setMode(type);
    // read doctor info
    if (type == 1 && !this.initialized && args.containsKey("DOCTOR_ID")) {
      Long doctorId = args.getLong("DOCTOR_ID");
      this.doctorViewModel.setDoctorId(doctorId);
    }
    // if there is a saved draft
    if (type == 2 && !this.initialized && args.containsKey("DOCTOR_ID")) {
      Long doctorId = args.getLong("DOCTOR_ID");
      this.doctorViewModel.setDraftId(doctorId);
    }
  }

  /**
   * fusedLocationClient and locationCallback are assigned together in onConnected, so the callback
   * is set whenever the client is non-null.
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
   * Binds each button to a method reference; the selector buttons open selection dialogs built
   * from the view model's option lists.
   */
  private void setupClickListeners() {
    // Chambers
    binding.chamberListButton.setOnClickListener(this::onChamberListClick);
    binding.chamberCreateButton.setOnClickListener(this::onChamberCreateClick);

    // Selectors opening dialogs
    binding.degreeSelector.selectButton.setOnClickListener(this::onDegreeClick);
    binding.designationSelector.selectButton.setOnClickListener(this::onDesignationClick);
    binding.instituteSelector.selectButton.setOnClickListener(this::onInstituteClick);
    binding.productBrandSelector.selectButton.setOnClickListener(this::onProductBrandClick);
    binding.subSpecialitySelector.selectButton.setOnClickListener(this::onSubSpecialityClick);
    binding.specialitySelector.selectButton.setOnClickListener(this::onSpecialityClick);

    // Action buttons
    binding.saveButton.setOnClickListener(this::onSaveClick);
    binding.submitButton.setOnClickListener(this::onSubmitClick);
    binding.discardButton.setOnClickListener(this::onDiscardClick);
  }

  private void onChamberListClick(View view) {
    openChamberList();
  }

  /**
   * Sends DOCTOR_ADD to the chamber list destination so it can tell it was opened from this form.
   */
  private void openChamberList() {
    Bundle args = new Bundle();
    args.putBoolean("DOCTOR_ADD", true);
    Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chamber_list, args);
  }

  private void onChamberCreateClick(View view) { openChamberCreate(); }

  /**
   * Modes 0 and 2 pass TYPE 2. Mode 1 passes TYPE 3 and, when known, the doctor id. Any other mode
   * passes no TYPE at all.
   */
  private void openChamberCreate() {
    Bundle args = new Bundle();
    args.putBoolean("DOCTOR_ADD", true);
    if (this.doctorViewModel.getMode() == 0 || this.doctorViewModel.getMode() == 2) {
      args.putInt("TYPE", 2);
    } else if (this.doctorViewModel.getMode() == 1) {
      args.putInt("TYPE", 3);
      if (this.doctorViewModel.getDoctorId().getValue() != null) {
        args.putLong("DOCTOR_ID", this.doctorViewModel.getDoctorId().getValue());
      }
    }
    Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chamber_manage, args);
  }

  /**
   * TYPE 4 opens the chamber screen on the serialized chamber. Its position is a raw index into
   * the activity-scoped chamber list and is stored in the chamber view model before navigating.
   */
  private void openChamberEdit(Chamber c, int selectedPosition) {
    if (c != null) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      args.putSerializable("CHAMBER", c);
      this.chamberViewModel.setSelectedIndex(selectedPosition);
      Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chamber_manage, args);
    }
  }

  /**
   * Only edit mode fetches; the result comes back in onResult under DoctorFetchTask.KEY.
   */
  private void loadDoctorForEdit() {
    if (this.doctorViewModel.getMode() == 1) {
      fetchDoctor(this.doctorViewModel.getDoctorId().getValue());
    }
  }

  /**
   * Embeds the segment picker as a child fragment, replacing any earlier one in the same
   * container, and seeds it with the current sub-segments. Its callbacks write the chosen segments
   * and sub-segments straight back to the view model. onSubSegmentsChanged calls this again so the
   * picker shows freshly built data.
   */
  private void showSegmentSelector() {
    // show segment and sub segment selector
    SegmentPickerDialog dialog =
        SegmentPickerDialog.newInstance(
            true, false, this.doctorViewModel.getSubSegments().getValue());
    dialog.setSelectionCallback(
        new SegmentPickerDialog.SelectionCallback() {
          @Override
          public void onSubSegmentsSelected(List<SubSegment> subSegments) {
            doctorViewModel.setSubSegments(subSegments);
          }

          @Override
          public void onSegmentsSelected(List<Segment> segments) {
            doctorViewModel.setSegments(segments);
          }
        });
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.segment_sub_segment_fragment_container, dialog);
    ft.commit();
  }

  /**
   * Works like showSegmentSelector for markets, passing the current markets with their categories
   * and prescription counts. A selection change is handed to the view model's
   * onMarketSelectionChanged.
   */
  private void showMarketSelector() {
    MultipleMarketFragment fragment =
        MultipleMarketFragment.newInstance(
            this.doctorViewModel.getMarkets().getValue(),
            this.doctorViewModel.getCategories(),
            this.doctorViewModel.getPrescriptionCounts());
    fragment.setOnMarketSelectedListener(this.doctorViewModel::onMarketSelectionChanged);
    // load the market select fragment
    FragmentManager fm = this.getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.market_fragment_container, fragment);
    ft.commit();
  }

  /**
   * Casts the host to HomeActivity, so this fragment can only be shown inside that activity.
   */
  private void updateTitle() {
    if (doctorViewModel.getMode() == 1)
      ((HomeActivity) requireActivity()).setActionBarTitleRes(R.string.navigation_doctor_edit);
    else ((HomeActivity) requireActivity()).setActionBarTitleRes(R.string.navigation_doctor_create);
  }

  /**
   * Runs on every view creation. The name prefix is applied only on the first pass, so a name the
   * user typed is not replaced when they come back from a chamber screen.
   */
  private void setupUi() {
    updateTitle();
    if (!initialized) applyNamePrefix();
    showSegmentSelector();
    showChambers();
    showMarketSelector();
    setupReligionSpinner();
    setupMaritalStatusSpinner();
  }

  /**
   * Only a new form in mode 0 with the prefix option on gets the prefix plus a trailing space;
   * validateForm rejects a name that is still only that prefix.
   */
  private void applyNamePrefix() {
    if (CommonUtils.isTrue(doctorViewModel.isAddNamePrefix())
        && this.doctorViewModel.getMode() == 0) {
      this.doctorViewModel.setName(getResources().getString(R.string.doctor_name_prefix) + " ");
    }
  }

  /**
   * Every observer is tied to the view lifecycle, so it is dropped when the view is destroyed and
   * registered again on the next onActivityCreated. The stored chambers and the draft are observed
   * only on the first pass, so a rebuilt view does not overwrite the chamber list the user edited
   * on other screens.
   */
  private void observeViewModel() {
    observeDoctorId(doctorViewModel.getDoctorId());
    if (!initialLoadDone) {
      observeDoctor(doctorViewModel.getDoctor());
      initialLoadDone = Boolean.TRUE;
    }
    observeAcademicDegrees(doctorViewModel.getAcademicDegrees());
    observeDegrees(doctorViewModel.getDegrees());
    observeDesignationOptions(doctorViewModel.getDesignationOptions());
    observeDesignations(doctorViewModel.getDesignations());
    observeSpecialityOptions(doctorViewModel.getSpecialityOptions());
    observeSpecialities(doctorViewModel.getSpecialities());
    observeSubSpecialityOptions(doctorViewModel.getSubSpecialityOptions());
    observeSubSpecialities(doctorViewModel.getSubSpecialities());
    observeProductBrandOptions(doctorViewModel.getProductBrandOptions());
    observeProductBrands(doctorViewModel.getProductBrands());
    observeInstituteOptions(doctorViewModel.getInstituteOptions());
    observeInstitutes(doctorViewModel.getInstitutes());
    observeSegments(doctorViewModel.getSegments());
    observeSubSegments(doctorViewModel.getSubSegments());
    observeDoctorSubSegments(doctorViewModel.getDoctorSubSegments());
    observeChamberList(chamberViewModel.getChambers());
    if (!initialized) {
      observeChambers(doctorViewModel.getDoctorChambers());
    }
    observeContacts(doctorViewModel.getContactTypes());
    observeMarketList(doctorViewModel.getMarkets());
    observeDoctorMarkets(doctorViewModel.getDoctorMarkets());
    observeImages(doctorViewModel.getImageTypes());
    observeContactTypesChanged(doctorViewModel.getLoaded());
    observeRefresh(dataLoadingViewModel.getRefresh());
    observeDraftId(doctorViewModel.getDraftId());
    observeDoctorImages(doctorViewModel.getDoctorImages());
    if (!initialized) {
      observeSaveState(doctorViewModel.getDraft());
    }
    observeReligion(doctorViewModel.getDoctorType());
    observeMaritalStatus(doctorViewModel.getDoctorClass());
  }

  /**
   * This and the next three observers forward values straight to view model handlers, so the view
   * model reacts to its own LiveData only while this view exists.
   */
  private void observeDoctorId(LiveData<Long> data) {
    data.observe(getViewLifecycleOwner(), doctorViewModel::onDoctorIdChanged);
  }

  private void observeDoctor(LiveData<Doctor> data) {
    data.observe(getViewLifecycleOwner(), doctorViewModel::populateFromDoctor);
  }

  private void observeDraftId(LiveData<Long> data) {
    data.observe(getViewLifecycleOwner(), doctorViewModel::onDraftIdChanged);
  }

  private void observeSaveState(LiveData<ActivityEntity> data) {
    data.observe(getViewLifecycleOwner(), doctorViewModel::onDraftChanged);
  }

  private void observeImages(LiveData<List<DoctorImageType>> data) {
    data.observe(getViewLifecycleOwner(), this::onImageListChanged);
  }

  private void observeContacts(LiveData<List<ContactType>> data) {
    data.observe(getViewLifecycleOwner(), this::showContactInputs);
  }

  private void observeAcademicDegrees(LiveData<List<AcademicDegreeEntity>> data) {
    data.observe(getViewLifecycleOwner(), DoctorManageFragment::onAcademicDegreesLoaded);
  }

  /**
   * A no-op observer keeps this LiveData observed while the view lives; the dialog builders read
   * its current value through getValue().
   */
  private static void onAcademicDegreesLoaded(List<AcademicDegreeEntity> items) {}

  private void observeDesignationOptions(LiveData<List<DoctorDesignation>> data) {
    data.observe(getViewLifecycleOwner(), DoctorManageFragment::onDesignationOptionsLoaded);
  }

  private static void onDesignationOptionsLoaded(List<DoctorDesignation> items) {}

  private void observeSpecialityOptions(LiveData<List<District>> data) {
    data.observe(getViewLifecycleOwner(), DoctorManageFragment::onSpecialityOptionsLoaded);
  }

  private static void onSpecialityOptionsLoaded(List<District> items) {}

  private void observeSubSpecialityOptions(LiveData<List<SubSpeciality>> data) {
    // The sub-speciality options are passed back into the view model instead of being drawn here.
    data.observe(getViewLifecycleOwner(), doctorViewModel::onSubSpecialityOptionsChanged);
  }

  private void observeProductBrandOptions(LiveData<List<Brand>> data) {
    data.observe(getViewLifecycleOwner(), DoctorManageFragment::onProductBrandOptionsLoaded);
  }

  private static void onProductBrandOptionsLoaded(List<Brand> items) {}

  private void observeInstituteOptions(LiveData<List<DepartmentFilter>> data) {
    data.observe(getViewLifecycleOwner(), DoctorManageFragment::onInstituteOptionsLoaded);
  }

  private static void onInstituteOptionsLoaded(List<DepartmentFilter> items) {}

  private void observeSegments(LiveData<List<Segment>> data) {
    data.observe(getViewLifecycleOwner(), DoctorManageFragment::onSegmentsLoaded);
  }

  private static void onSegmentsLoaded(List<Segment> segments) {}

  private void observeSubSegments(LiveData<List<SubSegment>> data) {
    data.observe(getViewLifecycleOwner(), DoctorManageFragment::onSubSegmentsSelected);
  }

  private static void onSubSegmentsSelected(List<SubSegment> items) {}

  private void observeDoctorSubSegments(LiveData<List<DoctorSubSegmentDTO>> data) {
    data.observe(getViewLifecycleOwner(), this::onSubSegmentsChanged);
  }

  private void observeMarketList(LiveData<List<Market>> data) {
    data.observe(getViewLifecycleOwner(), DoctorManageFragment::onMarketListChanged);
  }

  private static void onMarketListChanged(List<Market> items) {}

  private void observeDoctorMarkets(LiveData<List<DoctorCategoryEntry>> data) {
    data.observe(getViewLifecycleOwner(), this::onDoctorMarketsLoaded);
  }

  /**
   * The view model first turns the loaded entries into markets and categories; the market picker
   * is then embedded again so it shows them.
   */
  private void onDoctorMarketsLoaded(List<DoctorCategoryEntry> doctorMarkets) {
    this.doctorViewModel.buildDoctorMarkets(doctorMarkets);
    showMarketSelector();
  }

  private void observeDegrees(LiveData<List<AccompanyEntry>> data) {
    data.observe(getViewLifecycleOwner(), this::showDegreeChipsList);
  }

  private void observeDesignations(LiveData<List<AccompanyEntry>> data) {
    data.observe(getViewLifecycleOwner(), this::showDesignationChips);
  }

  private void observeSpecialities(LiveData<List<AccompanyEntry>> data) {
    data.observe(getViewLifecycleOwner(), this::onSpecialitiesChanged);
  }

  private void observeSubSpecialities(LiveData<List<AccompanyEntry>> data) {
    data.observe(getViewLifecycleOwner(), this::showSubSpecialityChips);
  }

  private void observeProductBrands(LiveData<List<AccompanyEntry>> data) {
    data.observe(getViewLifecycleOwner(), this::onProductBrandsChanged);
  }

  private void observeInstitutes(LiveData<List<AccompanyEntry>> data) {
    data.observe(getViewLifecycleOwner(), this::showInstituteChips);
  }

  private void observeChambers(LiveData<List<Chamber>> data) {
    data.observe(getViewLifecycleOwner(), this::onDoctorChambersLoaded);
  }

  /**
   * Ignores its argument and reads the same LiveData's current value, then maps the stored
   * chambers to DTOs and puts them in the activity-scoped list. The chamber count is only updated
   * when that list is not empty.
   */
  private void onDoctorChambersLoaded(List<Chamber> items) {
    List<ChamberDTO> chambers =
        ChamberMapper.toChamberDtoList(this.doctorViewModel.getDoctorChambers().getValue());
    this.chamberViewModel.setChambers(chambers);
    if (CommonUtils.isNotEmpty(chambers)) {
      this.doctorViewModel.setChamberCount(chambers.size());
    }
    showChambers();
  }

  private void observeMaritalStatus(LiveData<DoctorClass> data) {
    data.observe(getViewLifecycleOwner(), this::onMaritalStatusChanged);
  }

  private void observeChamberList(LiveData<List<ChamberDTO>> data) {
    data.observe(getViewLifecycleOwner(), this::onChambersChanged);
  }

  /**
   * Modes 0 and 2 remove deleted chambers from the list, so its size is the count. Mode 1 only
   * flags them, so flagged ones are skipped; for example, three chambers with one flagged give a
   * count of 2.
   */
  private void onChambersChanged(List<ChamberDTO> chambers) {
    if (chambers == null) return;
    if (this.doctorViewModel.getMode() == 0 || this.doctorViewModel.getMode() == 2) {
      this.doctorViewModel.setChamberCount(chambers.size());
    } else if (this.doctorViewModel.getMode() == 1) {
      int count = 0;
      for (ChamberDTO chamber : chambers) {
        if (!CommonUtils.isTrue(chamber.getDeleted())) {
          count++;
        }
      }
      this.doctorViewModel.setChamberCount(count);
    }
    showChambers();
  }

  /**
   * Turns the doctor type options into display strings with a null placeholder at index 0, which
   * shows the "please select" text. The placeholder is inserted into the list returned by the view
   * model itself, and only when index 0 is not already null, so repeated calls do not stack
   * placeholders. For example, [A, B] becomes [null, A, B], and a second call leaves it unchanged.
   */
  private void setupReligionSpinner() {
    List<DoctorType> options = this.doctorViewModel.getDoctorTypeOptions();
    if (options == null) options = new ArrayList<>();
    if (options.isEmpty() || options.get(0) != null) {
      options.add(0, null);
    }
    List<String> displayValues = new ArrayList<>();
    for (DoctorType item : options) {
      String value;
      if (item == null) {
        value = this.getResources().getString(R.string.common_please_select);
      } else {
        value = UiUtils.dummyIfEmpty(context, item.getDisplayName());
      }
      displayValues.add(value);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, displayValues);
    binding.religionLayout.spinner.setAdapter(adapter);
    // A final copy for the listener below, which maps a spinner position back to its option
    // because displayValues was built in the same order.
    final List<DoctorType> finalList = options;
    int index = 0;
    // The current selection is found by matching its display name against the display strings.
    if (this.doctorViewModel.getDoctorType().getValue() != null) {
      String value = this.doctorViewModel.getDoctorType().getValue().getDisplayName();
      index = UiUtils.indexOfString(displayValues, value);
    }
    // if only one item is present other than placeholder, set it as default
    if (options.size() == 2) {
      index = 1;
    }
    binding.religionLayout.spinner.setSelection(index);
    // Choosing another item sets the doctor type, and its observer calls this method again and
    // rebuilds the adapter; the same item (as the rebuilt spinner reports it) sets nothing.
    binding.religionLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            // Position 0 yields the null placeholder, which clears the doctor type; buildDoctorDto
            // then sends no religion.
            DoctorType doctorType = finalList.get(position);
            if (doctorType != doctorViewModel.getDoctorType().getValue()) doctorViewModel.setDoctorType(doctorType);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {
            // ignore
          }
        });
  }

  /**
   * Mirrors setupReligionSpinner for DoctorClass options, whose chosen name buildDoctorDto sends
   * as the marital status.
   */
  private void setupMaritalStatusSpinner() {
    List<DoctorClass> options = this.doctorViewModel.getDoctorClassOptions();
    if (options == null) options = new ArrayList<>();
    if (options.isEmpty() || options.get(0) != null) {
      options.add(0, null);
    }
    List<String> displayValues = new ArrayList<>();
    for (DoctorClass item : options) {
      String value;
      if (item == null) {
        value = this.getResources().getString(R.string.common_please_select);
      } else {
        value = UiUtils.dummyIfEmpty(context, item.getDisplayName());
      }
      displayValues.add(value);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, displayValues);
    binding.maritalStatusLayout.spinner.setAdapter(adapter);
    final List<DoctorClass> finalList = options;
    int index = 0;
    if (this.doctorViewModel.getDoctorClass().getValue() != null) {
      String value = this.doctorViewModel.getDoctorClass().getValue().getDisplayName();
      index = UiUtils.indexOfString(displayValues, value);
    }
    // if only one item is present other than placeholder, set it as default
    if (options.size() == 2) {
      // A single real option is preselected, as in the doctor type spinner.
      index = 1;
    }
    binding.maritalStatusLayout.spinner.setSelection(index);
    // Choosing another item sets the doctor class, and its observer calls this method again.
    binding.maritalStatusLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            DoctorClass doctorClass = finalList.get(position);
            // The reference comparison stops the rebuilt spinner's first selection event from
            // setting the same value again.
            if (doctorClass != doctorViewModel.getDoctorClass().getValue()) doctorViewModel.setDoctorClass(doctorClass);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {
            // ignore
          }
        });
  }

  /**
   * Rebuilds every chamber row from the activity-scoped list. The position counter advances before
   * null and deleted entries are skipped, so each row's position is its raw list index, which
   * deleteChamber and openChamberEdit use for indexing.
   */
  private void showChambers() {
    List<ChamberDTO> chambers = chamberViewModel.getChambers().getValue();
    binding.chamberContainer.removeAllViews();
    if (CommonUtils.isNotEmpty(chambers)) {
      int k = 0;
      for (ChamberDTO chamber : chambers) {
        final int position = k++;
        if (chamber == null) continue;
        // hide deleted chamber
        if (!CommonUtils.isNotTrue(chamber.getDeleted())) continue;
        ChamberWithAddressListItemBinding chamberBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.chamber_with_address_list_item, null, false);
        chamberBinding.setChamber(ChamberMapper.toChamber(chamber));
        chamberBinding.setShowActions(true);
        // The name is captured for the delete warning dialog.
        String chamberName = chamber.getName();
        chamberBinding.editButton.setOnClickListener(
            view -> DoctorManageFragment.this.onChamberItemClick(chamber, position, view));
        chamberBinding.deleteButton.setOnClickListener(
            view -> DoctorManageFragment.this.onChamberDeleteClick(position, chamberName, view));
        binding.chamberContainer.addView(chamberBinding.getRoot());
      }
    }
  }

  private void showDegreeChipsList(List<AccompanyEntry> items) {
    showTextChips(items, binding.degreeSelector.itemContainer);
  }

  private void showSubSpecialityChips(List<AccompanyEntry> subSpecialities) {
    showTextChips(subSpecialities, binding.subSpecialitySelector.itemContainer);
  }

  private void showSpecialityChips(List<AccompanyEntry> specialities) {
    showTextChips(specialities, binding.specialitySelector.itemContainer);
  }

  private void onSpecialitiesChanged(List<AccompanyEntry> specialities) {
    showSpecialityChips(specialities);
    this.doctorViewModel.applySpecialities(specialities);
  }

  /**
   * Clears the container and adds one plain TextView per entry that is not null and not flagged
   * deleted, so repeated calls never duplicate chips.
   */
  private void showTextChips(List<AccompanyEntry> items, LinearLayout linearLayout) {
    linearLayout.removeAllViews();
    if (CommonUtils.isNotEmpty(items)) {
      for (AccompanyEntry item : items) {
        if (item == null || !CommonUtils.isNotTrue(item.getDeleted())) continue;
        TextView textView = new TextView(context);
        textView.setText(item.getName());
        linearLayout.addView(textView);
      }
    }
  }

  private void showInstituteChips(List<AccompanyEntry> institutes) {
    showTextChips(institutes, binding.instituteSelector.itemContainer);
  }

  private void onProductBrandsChanged(List<AccompanyEntry> brands) {
    showProductBrands(brands);
  }

  /**
   * Unlike chamber rows, position here counts only visible brands, and the priority label is that
   * position plus one; the third visible brand shows priority 3. The move buttons pass this
   * visible position, and swapBrands maps it back to a raw index. vms is the view model's own
   * list, so reordering it changes what buildDoctorDto sends.
   */
  private void showProductBrands(List<AccompanyEntry> vms) {
    binding.productBrandSelector.itemContainer.removeAllViews();
    if (!CommonUtils.isNotEmpty(vms)) return;
    int k = 0;
    for (AccompanyEntry item : vms) {
      if (item == null || !CommonUtils.isNotTrue(item.getDeleted())) continue;
      final int position = k;
      ProductBrandListItemBinding brandBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context), R.layout.product_brand_list_item, null, false);
      String text = item.getName();
      brandBinding.setName(text);
      int priority = position + 1;
      brandBinding.setPriority(
          UiUtils.formatResource(context, R.string.product_brand_priority_value_tv, priority));
      brandBinding.setShowPriority(this.doctorViewModel.isBrandPriorityEnabled());
      brandBinding.moveUpButton.setOnClickListener(
          view -> DoctorManageFragment.this.onBrandMoveUpClick(position, vms, view));
      brandBinding.moveDownButton.setOnClickListener(
          view -> DoctorManageFragment.this.onBrandMoveDownClick(position, vms, view));
      binding.productBrandSelector.itemContainer.addView(brandBinding.getRoot());
      // priority already equals position + 1, so k advances only for brands that were drawn.
      k = priority;
    }
  }

  private void onChamberItemClick(ChamberDTO chamber, int position, View view) {
    openChamberEdit(ChamberMapper.toChamber(chamber), position);
  }

  private void onChamberDeleteClick(int position, String chamberName, View view) {
    confirmChamberDelete(position, chamberName);
  }

  /**
   * Deletion happens only after the user confirms the warning dialog.
   */
  private void confirmChamberDelete(final int position, final String chamberName) {
    UiUtils.showDeleteWarning(
        context,
        chamberName,
        (dialog, which) -> DoctorManageFragment.this.onDeleteConfirmed(position, dialog, which));
  }

  private void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
    deleteChamber(position);
  }

  /**
   * In mode 1 the chamber stays in the list with its deleted flag set, and that flag goes out in
   * the update DTO. Other modes remove the entry and post the list again. The chamber count is
   * decremented but never below zero, and the rows are redrawn.
   */
  public void deleteChamber(int position) {
    List<ChamberDTO> chambers = this.chamberViewModel.getChambers().getValue();
    if (chambers != null && chambers.get(position) != null) {
      if (this.doctorViewModel.getMode() == 1) {
        chambers.get(position).setDeleted(Boolean.TRUE);
      } else {
        chambers.remove(position);
        this.chamberViewModel.setChambers(chambers);
      }
    }
    Integer chamberCount = this.doctorViewModel.getChamberCount().getValue();
    if (chamberCount != null && chamberCount != 0) {
      this.doctorViewModel.setChamberCount(chamberCount - 1);
    }
    showChambers();
  }

  /**
   * Builds one text field per contact type, labelled with the type name. Each field's watcher
   * writes into contactValues at the same index, and that list is then handed to the view model.
   * Validation and buildDoctorDto therefore read typed text from it by contact type index without
   * any further copying.
   */
  private void showContactInputs(List<ContactType> contactTypes) {
    if (contactTypes == null) return;
    binding.contactContainer.removeAllViews();
    final List<String> contactValues = buildContactNames(contactTypes);
    for (int i = 0; i < contactTypes.size(); i++) {
      TextInputLayoutBinding textInputBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context), R.layout.text_input_layout, binding.contactContainer, false);
      try {
        textInputBinding.setLabel(contactTypes.get(i).getName());
        // bind the value if it exists
        if (this.doctorViewModel.getContactValues() != null) {
          // The field's starting text comes from the view model's current values by index. An
          // index past their end throws, is caught below, and leaves that field empty.
          textInputBinding.setValue(this.doctorViewModel.getContactValues().get(i));
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      // set value listener
      final int positiion = i;
      textInputBinding.editText.addTextChangedListener(
          new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
              // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
              if (s != null) {
                contactValues.set(positiion, s.toString());
              }
            }
          });

      binding.contactContainer.addView(textInputBinding.getRoot());
    }
    // update values
    this.doctorViewModel.setContactValues(contactValues);
  }

  /**
   * Returns one contact string per type, in type order, taken from the saved contact whose key is
   * the type id, or "" when none is saved. For example, types with ids 5 and 7 and a map holding
   * only 5 give [contact for 5, ""].
   */
  private List<String> buildContactNames(List<ContactType> contactTypes) {
    List<String> values = new ArrayList<>();
    Map<Long, DoctorContactDTO> contactMap = this.doctorViewModel.getContactMap();
    if (contactTypes != null) {
      for (final ContactType contactType : contactTypes) {
        DoctorContactDTO dto =
            contactMap.get(contactType.getId());
        String value = "";
        if (dto != null) {
          value = dto.getContact();
        }
        values.add(value);
      }
    }
    return values;
  }

  /**
   * Always a multi-selection, because singleSelection is passed as false.
   */
  private void showMultiSelect(
      String title,
      List<AccompanyEntry> items,
      List<AccompanyEntry> selectedItems,
      MultiSelectDialog.OnSelectedCallback onSelectedCallback) {
    showSelectionDialog(title, false, items, selectedItems, onSelectedCallback);
  }

  private void onDegreeClick(View view) {

    showDegreeDialog();
  }

  private void showDegreeDialog() {
    showMultiSelect(
        "degree",
        AcademicDegreeMapper.toSearchItems(doctorViewModel.getAcademicDegrees().getValue()),
        doctorViewModel.getDegrees().getValue(),
        this::onDegreesSelected);
  }

  private void onDegreesSelected(List<AccompanyEntry> items, int requestID) {
    this.doctorViewModel.setDegrees(items);
  }

  /**
   * type becomes the dialog fragment's tag, and newInstance receives !singleSelection as its third
   * argument. The listener is set right after show(), and the chosen items come back through
   * onSelectedCallback.
   */
  private void showSelectionDialog(
      String type,
      boolean singleSelection,
      List<AccompanyEntry> items,
      List<AccompanyEntry> selectedItems,
      MultiSelectDialog.OnSelectedCallback onSelectedCallback) {
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    MultiSelectDialog dialog =
            MultiSelectDialog.newInstance(items, selectedItems, !singleSelection);
    dialog.show(ft, type);
    dialog.setListener(onSelectedCallback);
  }

  private void onDesignationClick(View view) {

    showDesignationDialog();
  }

  private void showDesignationChips(List<AccompanyEntry> items) {
    showTextChips(items, binding.designationSelector.itemContainer);
  }

  /**
   * Single selection with nothing preselected; buildDoctorDto uses only the first chosen
   * designation.
   */
  private void showDesignationDialog() {
    showSelectionDialog(
        "doctor_designation",
        true,
        JalleZaMapper.toOptionList(doctorViewModel.getDesignationOptions().getValue()),
        null,
        this::onDesignationsSelected);
  }

  private void onDesignationsSelected(List<AccompanyEntry> items, int requestID) {
    this.doctorViewModel.setDesignations(items);
  }

  private void onSpecialityClick(View view) {

    showSpecialityDialog();
  }

  /**
   * Single or multiple selection follows the view model's single speciality flag; the chosen list
   * is stored by onSpecialitiesSelected.
   */
  private void showSpecialityDialog() {
    showSelectionDialog("speciality", doctorViewModel.isSingleSpeciality(),
            SpecialityMapper.toOptionList(doctorViewModel.getSpecialityOptions().getValue()),
        doctorViewModel.getSpecialities().getValue(),
        this::onSpecialitiesSelected);
  }

  private void onSpecialitiesSelected(List<AccompanyEntry> items, int requestID) {
    this.doctorViewModel.setSpecialities(items);
  }

  private void onSubSpecialityClick(View view) {

    showSubSpecialityDialog();
  }

  /**
   * Uses the same single speciality flag as the speciality dialog.
   */
  private void showSubSpecialityDialog() {
    showSelectionDialog(
        "sub_speciality",
        doctorViewModel.isSingleSpeciality(),
        SubSpecialityMapper.toOptionList(doctorViewModel.getSubSpecialityOptions().getValue()),
        doctorViewModel.getSubSpecialities().getValue(),
        this::onSubSpecialitiesSelected);
  }

  private void onSubSpecialitiesSelected(List<AccompanyEntry> items, int requestID) {
    this.doctorViewModel.setSubSpecialities(items);
  }

  private void onProductBrandClick(View view) {

    showProductBrandDialog();
  }

  /**
   * Maps the brand options with ProductBrandMapper and preselects the current brands;
   * onProductBrandsSelected stores the result, which the brand rows and priorities then follow.
   */
  private void showProductBrandDialog() {
    showMultiSelect(
        "product_brand",
        ProductBrandMapper.toBrandViewList(doctorViewModel.getProductBrandOptions().getValue()),
        doctorViewModel.getProductBrands().getValue(),
        this::onProductBrandsSelected);
  }

  private void onProductBrandsSelected(List<AccompanyEntry> items, int requestID) {
    this.doctorViewModel.setProductBrands(items);
  }

  private void onInstituteClick(View view) {

    showInstituteDialog();
  }

  /**
   * Maps the institute options with InstituteDetailMapper and preselects the current institutes.
   */
  private void showInstituteDialog() {
    showMultiSelect(
        "institute",
        InstituteDetailMapper.toOptionList(doctorViewModel.getInstituteOptions().getValue()),
        doctorViewModel.getInstitutes().getValue(),
        this::onInstitutesSelected);
  }

  private void onInstitutesSelected(List<AccompanyEntry> items, int requestID) {
    this.doctorViewModel.setInstitutes(items);
  }

  private void onImagePickClick(int position, View view) {
    openGallery(position);
  }

  private void onImageCaptureClick(int position, View view) {
    openCamera(position);
  }

  /**
   * The slot index is stored before opening, because the result arrives later through
   * onActivityResult and imagePickerCallback, which use it to choose the slot.
   */
  private void openGallery(int selectedPosition) {
    imagePicker.setPosition(selectedPosition);
    imagePicker.openGallery();
  }

  private void openCamera(int selectedPosition) {
    imagePicker.setPosition(selectedPosition);
    imagePicker.openCamera();
  }

  private void onSaveClick(View view) {
    saveDoctor();
  }

  private void onSubmitClick(View view) {
    submitDoctor();
  }

  private void onDiscardClick(View view) {

    onDiscard();
  }

  /**
   * Hides the host's bottom bar and logs a screen view each time the fragment resumes, not only
   * when it is created.
   */
  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).hideBottomBar();
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DoctorManageFragment");
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
  }

  /**
   * Modes 0 and 2 both create a new doctor; only mode 1 updates one. Either task reports back
   * through onResult.
   */
  private void submitDoctor() {
    boolean valid = this.validateForm();
    if (!valid) return;

    if (doctorViewModel.getMode() == 1) {
      updateDoctor();
    } else {
      createDoctor();
    }
  }

  /**
   * The draft is deleted before the success dialog that navigates up.
   */
  private void onDiscard() {
    clearDraft();
    UiUtils.showDialogAndNavigateUp(
        context,
        binding.getRoot(),
        R.string.dialog_title_success,
        R.string.discard_successful);
  }

  /**
   * Deletes the stored draft row using the draft id the view model currently holds.
   */
  private void clearDraft() {
    ActivityRepository.getInstance(
            ((DalveNoApplication) requireActivity().getApplication()).getDatabase())
        .deleteById(this.doctorViewModel.getDraftId().getValue());
  }

  /**
   * Runs the same validation as submit, then stores the draft as an ActivityEntity with the draft
   * id, the doctor name and the full DoctorDTO serialized by Gson. The parent id is null, and the
   * row is saved locally only.
   */
  private void saveDoctor() {
    boolean valid = this.validateForm();
    if (!valid) return;

    ActivityEntity entity = new ActivityEntity();
    entity.setId(this.doctorViewModel.getDraftId().getValue());
    entity.setParentId(null);
    entity.setName(this.doctorViewModel.getName().get());

    DoctorDTO doctor = this.buildDoctorDto();
    Gson gson = new Gson();
    String json = gson.toJson(doctor);
    entity.setJson(json);

    ActivityRepository.getInstance(
            ((DalveNoApplication) requireActivity().getApplication()).getDatabase())
        .save(entity);

    UiUtils.showDialogAndNavigateUp(
        context,
        binding.getRoot(),
        R.string.dialog_title_success,
        R.string.save_successful);
  }

  /**
   * Checks run in a fixed order, and the first one that fails shows its warning and returns false,
   * so the order decides which message the user sees. A name that is empty, or that after trimming
   * equals only the configured prefix, counts as missing.
   */
  private boolean validateForm() {
    String doctorName = CommonUtils.trim(this.doctorViewModel.getName().get());
    String namePrefix = CommonUtils.trim(getResources().getString(R.string.doctor_name_prefix));
    if (CommonUtils.isEmpty(doctorName)
        || CommonUtils.equalsIgnoreCase(CommonUtils.trim(doctorName), namePrefix)) {
      UiUtils.showWarning(context, R.string.doctor_name_select_warning);
      return false;
    }
    // A code is required only when automatic code generation is switched off.
    if (CommonUtils.isFalse(this.doctorViewModel.isAutoGenerateDoctorCode())
        && CommonUtils.isEmpty(this.doctorViewModel.getCode().getValue())) {
      UiUtils.showWarning(context, R.string.code_select_warning);
      return false;
    }
    // A required list passes only if it holds at least one non-null entry that is not flagged
    // deleted.
    if (CommonUtils.isTrue(this.doctorViewModel.isDegreeRequired())
        && (CommonUtils.isEmpty(this.doctorViewModel.getDegrees().getValue())
            || !isPrimaryCheckValid(this.doctorViewModel.getDegrees().getValue()))) {
      UiUtils.showWarning(context, R.string.degree_select_warning);
      return false;
    }
    if (CommonUtils.isTrue(this.doctorViewModel.isDesignationRequired())
        && (CommonUtils.isEmpty(this.doctorViewModel.getDesignations().getValue())
            || !isPrimaryCheckValid(this.doctorViewModel.getDesignations().getValue()))) {
      UiUtils.showWarning(context, R.string.designation_select_warning);
      return false;
    }
    if (CommonUtils.isTrue(this.doctorViewModel.isSpecialityRequired())
        && (CommonUtils.isEmpty(this.doctorViewModel.getSpecialities().getValue())
            || !isPrimaryCheckValid(this.doctorViewModel.getSpecialities().getValue()))) {
      UiUtils.showWarning(context, R.string.speciality_select_warning);
      return false;
    }
    // A limit of 0 means no limit. With a limit of 3 and four brands not flagged deleted, the
    // warning shows 3 and validation fails.
    int brandLimit = doctorViewModel.getMaximumBrandCount();
    int countOfSelectedBrands = countSelectedBrands(this.doctorViewModel.getProductBrands().getValue());
    if (brandLimit != 0 && countOfSelectedBrands > brandLimit) {
      UiUtils.showWarning(
          context,
          String.format(
              Locale.US,
              getResources().getString(R.string.product_brand_maximum_limit_exceeded_warning_tv),
              CommonUtils.toText(Integer.valueOf(brandLimit))));
      return false;
    }

    if (CommonUtils.isTrue(this.doctorViewModel.isProductBrandRequired())
        && (CommonUtils.isEmpty(this.doctorViewModel.getProductBrands().getValue())
            || !isPrimaryCheckValid(this.doctorViewModel.getProductBrands().getValue()))) {
      UiUtils.showWarning(context, R.string.product_brand_select_warning);
      return false;
    }
    // Counts only chambers not flagged deleted, so in mode 1 flagged ones do not satisfy the
    // chamber rule.
    int countOfChambers = countChambers(this.chamberViewModel.getChambers().getValue());
    if (CommonUtils.isTrue(this.doctorViewModel.isChamberRequired()) && countOfChambers == 0) {
      UiUtils.showWarning(context, R.string.chamber_create_warning);
      return false;
    }
    if (CommonUtils.isTrue(this.doctorViewModel.isInstituteRequired())
        && (CommonUtils.size(doctorViewModel.getInstitutes().getValue()) == 0
            || !isPrimaryCheckValid(this.doctorViewModel.getInstitutes().getValue()))) {
      UiUtils.showWarning(context, R.string.doctor_institute_warning);
      return false;
    }
    int countOfInstitutes = countInstitutes(this.doctorViewModel.getInstitutes().getValue());
    // Either one chamber or one institute, not flagged deleted, satisfies this rule.
    if (CommonUtils.isTrue(doctorViewModel.isChamberOrInstituteRequired())
        && countOfChambers == 0 && countOfInstitutes == 0) {
      UiUtils.showWarning(context, R.string.doctor_chamber_institute_warning);
      return false;
    }
    // Location is required only together with chambers, and it is only filled by the mode 0
    // location callback.
    if (CommonUtils.isTrue(this.doctorViewModel.isChamberRequired())) {
      if (CommonUtils.isLocationMissing(doctorViewModel.getLatitude(), doctorViewModel.getLongitude())) {
        UiUtils.showWarning(context, R.string.location_validation);
        return false;
      }
    }
    // A required contact type must have a non-empty value at the same index in the contact values.
    // Any exception in this block is only printed, and validation carries on to the next rule.
    try {
      List<ContactType> contactTypes = doctorViewModel.getContactTypes().getValue();
      if (CommonUtils.isNotEmpty(contactTypes)) {
        for (int i = 0; i < contactTypes.size(); i++) {
          ContactType contactType = contactTypes.get(i);
          if (contactType != null) {
            if (CommonUtils.isTrue(contactType.isRequired())
                && CommonUtils.isTrue(CommonUtils.isEmpty(doctorViewModel.getContactValues().get(i)))) {
              UiUtils.showWarning(
                  context,
                  String.format(
                      Locale.US,
                      getResources().getString(R.string.doctor_contact_fill_warning_tv),
                      contactType.getName()));
              return false;
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // At least one market not flagged deleted is always required, and the single market option
    // caps that count at one.
    List<Market> selectedMarkets = this.doctorViewModel.getMarkets().getValue();
    int countOfMarkets = countMarkets(selectedMarkets);
    if (countOfMarkets == 0) {
      UiUtils.showWarning(context, R.string.market_select_warning);
      return false;
    }
    if (CommonUtils.isTrue(doctorViewModel.isSingleMarket()) && countOfMarkets > 1) {
      UiUtils.showWarning(context, R.string.single_market_select_warning);
      return false;
    }

    // Segments and sub-segments are paired by index, so there must be at least as many
    // sub-segments as segments, and each paired sub-segment needs an id. For example, 2 segments
    // and 1 sub-segment fail with the sub-segment warning.
    List<Segment> segments = this.doctorViewModel.getSegments().getValue();
    List<SubSegment> subSegments = doctorViewModel.getSubSegments().getValue();
    int countOfSubSegments = CommonUtils.size(subSegments);
    if (countOfSubSegments < CommonUtils.size(segments)) {
      UiUtils.showWarning(context, R.string.validation_sub_segment);
      return false;
    }
    if (CommonUtils.isNotEmpty(segments) && CommonUtils.isNotEmpty(subSegments)) {
      for (int i = 0; i < segments.size(); i++) {
        Segment segment = segments.get(i);
        String segmentName = null;
        if (segment != null) {
          segmentName = segment.getName();
        }
        SubSegment subSegment = subSegments.get(i);
        if (subSegment == null || subSegment.getId() == null) {
          UiUtils.showWarning(
              context, UiUtils.formatResourceWithString(context, R.string.validation_please_set_tv, segmentName));
          return false;
        }
      }
    }
    // Each address part is checked only when its own required flag is set.
    if (CommonUtils.isTrue(doctorViewModel.isDivisionRequired())
        && CommonUtils.isEmpty(doctorViewModel.getDivision().getValue())) {
      UiUtils.showWarning(context, R.string.validation_division);
      return false;
    }
    if (CommonUtils.isTrue(doctorViewModel.isDistrictRequired())
        && CommonUtils.isEmpty(doctorViewModel.getDistrict().getValue())) {
      UiUtils.showWarning(context, R.string.validation_district);
      return false;
    }
    if (CommonUtils.isTrue(doctorViewModel.isThanaRequired())
        && CommonUtils.isEmpty(doctorViewModel.getThana().getValue())) {
      UiUtils.showWarning(context, R.string.validation_thana);
      return false;
    }
    if (CommonUtils.isTrue(doctorViewModel.isUnionRequired())
        && CommonUtils.isEmpty(doctorViewModel.getUnion().getValue())) {
      UiUtils.showWarning(context, R.string.validation_union);
      return false;
    }
    // A required image type needs a non-empty image in the slot with the same index; exceptions
    // here are printed and the form is then accepted.
    try {
      List<DoctorImageType> imageTypes = doctorViewModel.getImageTypes().getValue();
      if (CommonUtils.isNotEmpty(imageTypes)) {
        for (int i = 0; i < imageTypes.size(); i++) {
          DoctorImageType imageType = imageTypes.get(i);
          if (imageType != null) {
            if (imageType.isRequired()) {
              if (CommonUtils.isEmpty(imageItems.get(i).getImage())) {
                UiUtils.showWarning(
                    context,
                    String.format(
                        Locale.US,
                        getResources().getString(R.string.doctor_image_select_warning_tv),
                        imageType.getName()));
                return false;
              }
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  /**
   * Returns true as soon as one entry is non-null with a deleted flag that is null or false; an
   * empty or null list gives false.
   */
  private boolean isPrimaryCheckValid(List<AccompanyEntry> items) {
    if (CommonUtils.isNotEmpty(items)) {
      for (AccompanyEntry vm : items) {
        if (vm != null && (vm.getDeleted() == null || vm.getDeleted() == false)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Skips null entries and entries flagged deleted; a null or empty list gives 0.
   */
  private int countChambers(List<ChamberDTO> chambers) {
    int count = 0;
    if (CommonUtils.isNotEmpty(chambers)) {
      for (ChamberDTO chamber : chambers) {
        if (chamber == null) continue;
        if (CommonUtils.isTrue(chamber.getDeleted())) continue;
        count++;
      }
    }
    return count;
  }

  private int countInstitutes(List<AccompanyEntry> institutes) {
    int count = 0;
    if (CommonUtils.isNotEmpty(institutes)) {
      for (AccompanyEntry institute : institutes) {
        if (institute == null) continue;
        if (CommonUtils.isTrue(institute.getDeleted())) continue;
        count++;
      }
    }
    return count;
  }

  /**
   * isNotTrue being false means the flag is TRUE, so this counts the same way as the other
   * counters.
   */
  private int countSelectedBrands(List<AccompanyEntry> brands) {
    int count = 0;
    if (CommonUtils.isNotEmpty(brands)) {
      for (AccompanyEntry brand : brands) {
        if (brand == null) continue;
        if (!CommonUtils.isNotTrue(brand.getDeleted())) continue;
        count++;
      }
    }
    return count;
  }

  /**
   * A market counts unless its deleted flag is TRUE; null entries are skipped.
   */
  private int countMarkets(List<Market> markets) {
    int count = 0;
    if (CommonUtils.isNotEmpty(markets)) {
      for (Market market : markets) {
        if (market == null) continue;
        if (CommonUtils.isNotTrue(market.getDeleted())) {
          count++;
        }
      }
    }
    return count;
  }

  private void createDoctor() {
    DoctorDTO doctorDTO;
    doctorDTO = buildDoctorDto();
    // Runs asynchronously and reports to onResult under DoctorSubmitTask.KEY.
    DoctorSubmitTask task = new DoctorSubmitTask(context, this);
    task.execute(doctorDTO);
  }

  /**
   * Also called after a successful submit or update, so the saved doctor is fetched again and
   * cached.
   */
  private void fetchDoctor(Long doctorId) {
    new DoctorFetchTask(context, this).execute(doctorId);
  }

  private void updateDoctor() {
    DoctorDTO doctorDTO = buildDoctorDto();
    new DoctorUpdateTask(context, this).execute(doctorDTO);
  }

  /**
   * Collects the whole form from the view models into one DoctorDTO. Each relation entry pairs the
   * referenced item's id and name with the selection's relation id and deleted flag, so flagged
   * removals are sent as well. Most relation lists are set only when the selection is not empty,
   * while the market list is always set.
   */
  private DoctorDTO buildDoctorDto() {
    DoctorDTO doctor = new DoctorDTO();
    doctor.setGuid(this.deviceGuid);
    List<AccompanyEntry> vms;

    doctor.setId(this.doctorViewModel.getDoctorId().getValue());
    doctor.setName(CommonUtils.trim(this.doctorViewModel.getName().get()));
    doctor.setCode(CommonUtils.trim(this.doctorViewModel.getCode().getValue()));

    // degrees
    vms = this.doctorViewModel.getDegrees().getValue();
    if (CommonUtils.isNotEmpty(vms)) {
      List<DoctorDegreeDTO> degrees = new ArrayList<>();
      for (AccompanyEntry vm : vms) {
        if (vm == null) continue;
        AcademicDegreeDTO degree = new AcademicDegreeDTO();
        degree.setId(vm.getId());
        degree.setName(vm.getName());

        DoctorDegreeDTO dd = new DoctorDegreeDTO();
        dd.setId(vm.getRelationId());
        dd.setDeleted(vm.getDeleted());
        dd.setDegree(degree);
        degrees.add(dd);
      }
      doctor.setDoctorDegreeList(degrees);
    }

    // designation
    vms = this.doctorViewModel.getDesignations().getValue();
    if (CommonUtils.isNotEmpty(vms)) {
      // Only the first chosen designation is converted, through JalleZaMapper, and set with
      // setJalleZa.
      DoctorDesignation jalleZa = JalleZaMapper.fromOption(vms.get(0));
      doctor.setJalleZa(JalleZaMapper.toDto(jalleZa));
    }

    // speciality
    vms = this.doctorViewModel.getSpecialities().getValue();
    if (CommonUtils.isNotEmpty(vms)) {
      List<DoctorSpecialityDTO> specialities = new ArrayList<>();
      for (AccompanyEntry vm : vms) {
        if (vm == null) continue;
        SpecialityDTO speciality = new SpecialityDTO();
        speciality.setId(vm.getId());
        speciality.setName(vm.getName());

        DoctorSpecialityDTO ds = new DoctorSpecialityDTO();
        ds.setId(vm.getRelationId());
        ds.setDeleted(vm.getDeleted());
        ds.setSpeciality(speciality);
        specialities.add(ds);
      }
      doctor.setDoctorSpecialityList(specialities);
    }

    // subSpecialities
    vms = this.doctorViewModel.getSubSpecialities().getValue();
    if (CommonUtils.isNotEmpty(vms)) {
      List<DoctorSubSpecialityDTO> subSpecialities = new ArrayList<>();
      for (AccompanyEntry vm : vms) {
        if (vm == null) continue;
        SubSpecialityDTO subSpeciality = new SubSpecialityDTO();
        subSpeciality.setId(vm.getId());
        subSpeciality.setName(vm.getName());

        DoctorSubSpecialityDTO dss = new DoctorSubSpecialityDTO();
        dss.setId(vm.getRelationId());
        dss.setDeleted(vm.getDeleted());
        dss.setSubSpeciality(subSpeciality);
        subSpecialities.add(dss);
      }
      doctor.setDoctorSubSpecialityList(subSpecialities);
    }

    // products
    vms = this.doctorViewModel.getProductBrands().getValue();
    if (CommonUtils.isNotEmpty(vms)) {
      List<DoctorBrandDTO> brands = new ArrayList<>();
      // Priority starts at 1 and rises for every non-null entry, deleted ones included, in the
      // list's current order, which the move buttons change.
      int priority = 1;
      for (AccompanyEntry vm : vms) {
        if (vm == null) continue;
        ProductBrandDTO brand = new ProductBrandDTO();
        brand.setId(vm.getId());
        brand.setName(vm.getName());

        DoctorBrandDTO db = new DoctorBrandDTO();
        db.setId(vm.getRelationId());
        db.setDeleted(vm.getDeleted());
        db.setProductBrand(brand);
        db.setPriority(priority);
        brands.add(db);
        priority++;
      }
      doctor.setDoctorBrandList(brands);
    }

    // sub segments; previously saved ones that are no longer selected are sent as deleted
    List<SubSegment> subSegments = doctorViewModel.getSubSegments().getValue();
    // Keyed by sub-segment id, this holds the doctor's saved sub-segment links that are not yet
    // matched to a current selection.
    Map<Long, DoctorSubSegmentDTO> subSegmentDTOMap = new HashMap<Long, DoctorSubSegmentDTO>();

    if(subSegments != null){
      List<DoctorSubSegmentDTO> doctorSubSegments = new ArrayList<>();

      List<DoctorSubSegmentDTO> dtoList = this.doctorViewModel.getDoctorSubSegments().getValue();
      if(dtoList!=null){
        for(DoctorSubSegmentDTO dto: dtoList){
          if(dto!= null && dto.getSubSegment()!=null){
            subSegmentDTOMap.put(dto.getSubSegment().getId(), dto);
          }
        }
      }

      // Each current selection removes its id from the map and becomes a new DTO built from the
      // SubSegment's own relation id and deleted flag.
      for(SubSegment ss: subSegments){
        if(ss!= null){
          DoctorSubSegmentDTO tempDto = subSegmentDTOMap.get(ss.getId());
          if(tempDto!= null){
            subSegmentDTOMap.remove(ss.getId());
          }
          DoctorSubSegmentDTO dto = new DoctorSubSegmentDTO();
          dto.setId(ss.getRelationId());
          dto.setDeleted(ss.getDeleted());
          dto.setSubSegment(SubSegmentMapper.toDto(ss));
          doctorSubSegments.add(dto);
        }
      }

      // Whatever is left was saved earlier but is no longer selected. Those DTO objects, the same
      // ones held in the view model's list, are flagged deleted and appended. For example, saved
      // {3, 5} and selected {5, 8} produce DTOs for 5 and 8 plus saved 3 marked deleted.
      if(!subSegmentDTOMap.keySet().isEmpty()){
        for(Long key: subSegmentDTOMap.keySet()){
          DoctorSubSegmentDTO dto = subSegmentDTOMap.get(key);
          if(dto!= null){
            dto.setDeleted(true);
            doctorSubSegments.add(dto);
          }
        }
      }


      doctor.setDoctorSubSegmentList(doctorSubSegments);
    }




    // institutes
    vms = doctorViewModel.getInstitutes().getValue();
    if (CommonUtils.isNotEmpty(vms)) {
      List<InstituteDoctorDTO> instituteDoctors = new ArrayList<>();
      for (AccompanyEntry vm : vms) {
        if (vm == null) continue;
        InstituteDTO institute = new InstituteDTO();
        institute.setId(vm.getId());
        institute.setName(vm.getName());
        InstituteDoctorDTO icd = new InstituteDoctorDTO();
        icd.setId(vm.getRelationId());
        icd.setDeleted(vm.getDeleted());
        icd.setInstitute(institute);
        instituteDoctors.add(icd);
      }
      doctor.setDoctorInstituteList(instituteDoctors);
    }

    // The activity-scoped chamber list is passed as it is, including entries flagged deleted in
    // mode 1.
    List<ChamberDTO> chambers = this.chamberViewModel.getChambers().getValue();
    // chambers
    doctor.setChamberList(chambers);


    // contacts
    try {
      // Only non-blank values are sent, and the value at index i belongs to contact type i. In
      // mode 1 the saved contact's id for that type is reused. Any exception is printed, and the
      // contact list may then be missing from the DTO.
      if (this.doctorViewModel.getContactValues() != null && doctorViewModel.getContactTypes().getValue() != null) {
        List<DoctorContactDTO> contactsDto = new ArrayList<>();
        List<ContactType> contactTypes = doctorViewModel.getContactTypes().getValue();
        for (int i = 0; i < this.doctorViewModel.getContactValues().size(); i++) {
          String contactValue = this.doctorViewModel.getContactValues().get(i);
          if (CommonUtils.isNotBlank(contactValue)) {
            DoctorContactDTO dto = new DoctorContactDTO();
            if(this.doctorViewModel.getMode() == 1){
              ContactType contactType = contactTypes.get(i);
              if(contactType!=null){
                DoctorContactDTO tempContact = this.doctorViewModel.getContactMap().get(contactType.getId());
                if(tempContact!=null){
                  dto.setId(tempContact.getId());
                }
              }
            }
            dto.setContact(contactValue);
            dto.setContactType(ContactTypeMapper.toDto(contactTypes.get(i)));
            dto.setContact(CommonUtils.trim(contactValue));
            contactsDto.add(dto);
          }
          doctor.setDoctorContactList(contactsDto);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // markets
    List<DoctorMarketDTO> doctorMarketDTOS = new ArrayList<>();
    List<Market> selectedMarkets = this.doctorViewModel.getMarkets().getValue();
    if (CommonUtils.isNotEmpty(selectedMarkets)) {

        // k advances for null markets too, so it stays aligned with the category and prescription
        // count lists, which must have an entry at every index used.
        int k = 0;
      for (Market selectedMarket: selectedMarkets) {
        if (selectedMarket != null) {
          DoctorMarketDTO dto = new DoctorMarketDTO();
          dto.setId(selectedMarket.getDoctorMarketId());
          dto.setDeleted(selectedMarket.getDeleted());
          dto.setMarket(MarketMapper.toDto(selectedMarket));
          dto.setCategory(DoctorCategoryMapper.toDto(this.doctorViewModel.getCategories().get(k)));
          // Prescription counts are optional; categories are not checked for null.
          if(this.doctorViewModel.getPrescriptionCounts()!= null)
            dto.setAveragePrescriptionCount(this.doctorViewModel.getPrescriptionCounts().get(k));

          doctorMarketDTOS.add(dto);
        }
        k++;
      }
    }
    doctor.setDoctorMarketList(doctorMarketDTOS);
    // Address
    doctor.setDivision(CommonUtils.trim(this.doctorViewModel.getDivision().getValue()));
    doctor.setDistrict(CommonUtils.trim(this.doctorViewModel.getDistrict().getValue()));
    doctor.setThana(CommonUtils.trim(this.doctorViewModel.getThana().getValue()));
    doctor.setUnion(CommonUtils.trim(this.doctorViewModel.getUnion().getValue()));
    doctor.setRemarks(CommonUtils.trim(this.doctorViewModel.getRemarks().getValue()));


    // The doctor type's getName value, not its display name, is sent as the religion.
    DoctorType doctorType = this.doctorViewModel.getDoctorType().getValue();
    if(doctorType!= null){
      doctor.setReligion(doctorType.getName());
    }

    DoctorClass doctorClass = this.doctorViewModel.getDoctorClass().getValue();
    if (doctorClass != null) {
       doctor.setMaritalStatus(doctorClass.getName());
    }

    doctor.setHobby(CommonUtils.trim(this.doctorViewModel.getHobby().getValue()));

    doctor.setYearlyBusinessCapacity(CommonUtils.toDouble(this.doctorViewModel.getYearlyBusinessCapacity().getValue()));


    // Only slots holding a non-empty image are sent, each with its slot id and the image type at
    // the same index. A slot loaded from the saved doctor keeps that image's id even after the
    // user picks a new image for it.
    List<DoctorImageType> imageTypes = this.doctorViewModel.getImageTypes().getValue();
    List<DoctorImageDTO> dtos = new ArrayList<>();
    if (CommonUtils.isNotEmpty(imageTypes)) {
      for (int i = 0; i < imageTypes.size(); i++) {
        DoctorImageType imageType = imageTypes.get(i);
        if (imageType != null) {
          ClaimSearchFilter imageItem = imageItems.get(i);
          if (imageItem != null) {
            if (CommonUtils.isNotEmpty(imageItem.getImage())) {
              DoctorImageDTO dto = new DoctorImageDTO();
              dto.setId(imageItem.getId());
              dto.setImage(imageItem.getImage());
              dto.setImageType(ObneBexMapper.toDto(imageType));
              dtos.add(dto);
            }
          }
        }
      }
      doctor.setDoctorImageList(dtos);
    }
    return doctor;
  }

  /**
   * Dispatches on the result tag. After a submit or update, an EmptyResult is treated as failure
   * and only printed. Otherwise the draft is deleted, the new id is published as the shared
   * selection, the chamber list is cleared, the form is marked submitted and the doctor is fetched
   * again. A fetch result is cached, and only a submitted form then shows the success dialog and
   * navigates up.
   */
  @Override
  public void onResult(TaskResult result) {
    if (result == null) return;
    if (CommonUtils.isEqual(result.getTag(), DoctorSubmitTask.KEY)
        || CommonUtils.isEqual(result.getTag(), DoctorUpdateTask.KEY)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        clearDraft();
        Long id = null;
        // The id is used only when the task's data is a Long.
        if (result.getData() instanceof Long) id = (Long) result.getData();
        Doctor svm = new Doctor();
        svm.setId(id);
        this.sharedViewModel.setSelection(svm);
        this.chamberViewModel.clearChambers();
        doctorViewModel.setSubmitted(true);
        fetchDoctor(id);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if (CommonUtils.isEqual(result.getTag(), DoctorFetchTask.KEY)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        if (!(result.getData() instanceof DoctorDTO)) {
          throw new Exception();
        }

        // A fetched DoctorDTO is written to the local doctor cache whether or not the form was
        // submitted.
        DoctorDTO doctorDTO = (DoctorDTO) result.getData();
        DoctorCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
            .saveDoctor(doctorDTO);
        if (doctorViewModel.isSubmitted()) {
          UiUtils.showDialogAndNavigateUp(
              context,
              binding.getRoot(),
              R.string.dialog_title_success,
              R.string.doctor_submit_successful);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        // After a successful submit, a failed fetch still navigates up, but with the message that
        // reports a sync problem instead of plain success.
        if (doctorViewModel.isSubmitted()) {
          UiUtils.showDialogAndNavigateUp(
              context,
              binding.getRoot(),
              R.string.dialog_title_success,
              R.string.doctor_submit_successful_sync_problem);
        }
      }
    }
  }

  /**
   * Moving the first visible brand up gives position -1, which swapBrands ignores.
   */
  private void onBrandMoveUpClick(int position, List<AccompanyEntry> vms, View view) {
    swapBrands(position - 1, position, vms);
  }

  private void onBrandMoveDownClick(int position, List<AccompanyEntry> vms, View view) {
    swapBrands(position, position + 1, vms);
  }

  /**
   * Visible positions are converted to raw indexes before swapping, so brands flagged deleted keep
   * their places. With [A, B(deleted), C], moving C up swaps visible 0 and 1, which are raw 0 and
   * 2, giving [C, B, A]. The swap changes the view model's list in place and then redraws the
   * rows.
   */
  private void swapBrands(int position1, int position2, List<AccompanyEntry> vms) {
    try {
      if (position1 == -1) return;
      // Checked against the raw size; a visible position past the last drawn brand is caught when
      // toRawBrandIndex returns -1.
      if (position2 > vms.size() - 1) return;
      int index1 = toRawBrandIndex(position1, vms);
      int index2 = toRawBrandIndex(position2, vms);
      if (index1 == -1 || index2 == -1) return;
      AccompanyEntry secondBrandItem = vms.get(index1);
      vms.set(index1, vms.get(index2));
      vms.set(index2, secondBrandItem);
      showProductBrands(vms);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Walks the raw list counting only non-null entries not flagged deleted, and returns the raw
   * index of the visible position, or -1 when there are fewer visible entries.
   */
  private int toRawBrandIndex(int visiblePosition, List<AccompanyEntry> vms) {
    int k = 0;
    for (int i = 0; i < vms.size(); i++) {
      AccompanyEntry item = vms.get(i);
      if (item == null || !CommonUtils.isNotTrue(item.getDeleted())) continue;
      if (k++ == visiblePosition) return i;
    }
    return -1;
  }

  /**
   * The view model rebuilds its sub-segment selection from the saved links first, so the picker
   * embedded afterwards starts with it.
   */
  private void onSubSegmentsChanged(List<DoctorSubSegmentDTO> doctorSubSegmentDTOS) {
    this.doctorViewModel.buildDoctorSubSegments(doctorSubSegmentDTOS);
    showSegmentSelector();
  }

  /**
   * Slots are created again only when the view model supplies a different image type list object,
   * so picks survive a view rebuild with the same list. The picker itself is always created again
   * with this fragment and the callback.
   */
  private void resetImagePicker() {
    List<DoctorImageType> imageTypes = this.doctorViewModel.getImageTypes().getValue();
    if (imageTypes != null && imageTypes != imageSlotTypes) {
      imageSlotTypes = imageTypes;
      // Arrays.asList gives a fixed-size list, so slots can be replaced with set but never added
      // or removed.
      imageItems = Arrays.asList(new ClaimSearchFilter[imageTypes.size()]);
      for (int i = 0; i < imageItems.size(); i++) {
        imageItems.set(i, new ClaimSearchFilter());
      }
    }
    this.imagePicker = new ImagePicker(context, this, imagePickerCallback);
  }

  /**
   * Draws one row per non-null image type, with gallery and camera buttons tied to the type's
   * index. A slot's bitmap is shown directly; otherwise Picasso loads the slot's image string as a
   * path, showing the sync problem drawable on error.
   */
  private void showImages(List<DoctorImageType> imageTypes) {
    binding.imageContainer.removeAllViews();

    if (CommonUtils.isNotEmpty(imageTypes)) {
      for (int i = 0; i < imageTypes.size(); i++) {
        DoctorImageType imageType = imageTypes.get(i);
        if (imageType != null) {
          ImageAddLayoutBinding imageBinding =
                  DataBindingUtil.inflate(
                          LayoutInflater.from(context), R.layout.image_add_layout, binding.imageContainer, false);
          imageBinding.setTitle(imageType.getName());
          imageBinding.setCanPick(true);
          imageBinding.setCanCapture(true);
          final int position = i;
          imageBinding.galleryButton.setOnClickListener(
                  view -> DoctorManageFragment.this.onImagePickClick(position, view));
          imageBinding.cameraButton.setOnClickListener(
                  view -> DoctorManageFragment.this.onImageCaptureClick(position, view));
          try {
            ClaimSearchFilter imageItem = imageItems.get(i);
            if (imageItem != null) {
              if (imageItem.getBitmap() != null) {
                imageBinding.imageView.setImageBitmap(imageItem.getBitmap());
              } else {
                if (imageItem.getImage() != null) {

                  String imagePath = imageItem.getImage();

                  Picasso.get()
                          .load(CommonUtils.trim(imagePath))
                          .error(R.drawable.baseline_sync_problem_24)
                          .into(imageBinding.imageView);
                }
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          binding.imageContainer.addView(imageBinding.getRoot());
        }
      }
    }
  }

  /**
   * Forwards only successful results to the picker, matched by request code, and a gallery result
   * also needs the returned intent. The picker then reports through imagePickerCallback.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == ImagePicker.REQUEST_CAMERA) {
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null) imagePicker.onCameraResult();
      }
    } else if (requestCode == ImagePicker.REQUEST_GALLERY) {
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null && data != null) imagePicker.onGalleryResult(data);
      }
    }
  }

  private void observeDoctorImages(LiveData<List<DoctorImageDTO>> data) {
    data.observe(getViewLifecycleOwner(), this::onImagesLoaded);
  }

  /**
   * Merges the saved images into the slots before redrawing, so the rows show them.
   */
  private void onImagesLoaded(List<DoctorImageDTO> doctorImages) {
    mergeDoctorImages(doctorImages);
    showImages(doctorViewModel.getImageTypes().getValue());
  }

  /**
   * Saved images are keyed by image type id, and each type index whose id has a saved image gets a
   * new slot with that image's id, decoded bitmap and image string. Types without a saved image
   * keep their current slot, and k advances for every type so slots stay aligned.
   */
  private void mergeDoctorImages(List<DoctorImageDTO> doctorImages) {
    if (doctorImages != null) {
      for (DoctorImageDTO dto : doctorImages) {
        // Each saved image must carry an image type, since its id is the key.
        imageDtoMap.put(dto.getImageType().getId(), dto);
      }
      if (doctorViewModel.getImageTypes().getValue() != null) {
        int k = 0;
        for (DoctorImageType imageType : doctorViewModel.getImageTypes().getValue()) {
          if (imageItems != null) {
            DoctorImageDTO dto = imageDtoMap.get(imageType.getId());
            if (dto != null) {
              ClaimSearchFilter item = new ClaimSearchFilter();
              item.setId(dto.getId());
              String image = dto.getImage();
              Bitmap bitmap = CommonUtils.toBitmap(image);
              item.setBitmap(bitmap);
              item.setImage(image);
              imageItems.set(k, item);
            }
          }
          k++;
        }
      }
    }
  }

  /**
   * Slots are reset before drawing, so imageItems matches the new image types when showImages
   * indexes it.
   */
  private void onImageListChanged(List<DoctorImageType> imageTypes) {
    resetImagePicker();
    showImages(imageTypes);
  }

  private void observeRefresh(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::onRefreshRequested);
  }

  /**
   * The refresh flag works as a one-shot signal: after redrawing the chambers it is set back to
   * false, so the next observation does not redraw again.
   */
  private void onRefreshRequested(Boolean refreshRequested) {
    if (refreshRequested) {
      showChambers();
      this.dataLoadingViewModel.setRefresh(Boolean.FALSE);
    }
  }

  private void observeReligion(LiveData<DoctorType> data) {
    data.observe(getViewLifecycleOwner(), this::onReligionChanged);
  }

  private void observeContactTypesChanged(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::onContactTypesChanged);
  }

  private void onReligionChanged(DoctorType religion) {
    setupReligionSpinner();
  }

  private void onMaritalStatusChanged(DoctorClass maritalStatus) {
    setupMaritalStatusSpinner();
  }

  /**
   * The loaded flag is reset after the contact fields are drawn, so a rebuilt view does not redraw
   * them and lose what was typed, unless new contact types arrive.
   */
  private void onContactTypesChanged(Boolean changed) {
    if (CommonUtils.isTrue(changed)) {
      showContactInputs(doctorViewModel.getContactTypes().getValue());
      doctorViewModel.setLoaded(Boolean.FALSE);
    }
  }

  /**
   * Starts fused updates only if fine or coarse location permission is already granted; nothing
   * here requests permission. Without it, latitude and longitude stay unset and the chamber
   * location rule fails. Passing a null looper delivers callbacks on the calling thread's looper.
   */
  @Override
  public void onConnected(@Nullable Bundle bundle) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback =
          new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              if (locationResult == null) {
                return;
              }
              // Only mode 0 records location. Each location in a batch overwrites the last one,
              // and a zero latitude or longitude is treated as no fix and skipped.
              if (DoctorManageFragment.this.doctorViewModel.getMode() != 0) return;
              for (Location location : locationResult.getLocations()) {
                if (location == null) continue;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                if (CommonUtils.isNotEqual(latitude, 0.0)
                    && CommonUtils.isNotEqual(longitude, 0.0)) {
                  DoctorManageFragment.this.doctorViewModel.setLatitude(latitude);
                  DoctorManageFragment.this.doctorViewModel.setLongitude(longitude);
                }
              }
            }
          };
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  /**
   * Nothing is done on suspension, so location stays at its last value.
   */
  @Override
  public void onConnectionSuspended(int i) {}

  /**
   * A failed connection starts no updates, leaving the location unset for validation to catch when
   * chambers are required.
   */
  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}
}
