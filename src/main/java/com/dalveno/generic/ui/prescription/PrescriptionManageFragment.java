/*
 * Drives a form that creates or edits a prescription record. It reads a mode and either a doctor
 * id or a stored prescription from the fragment arguments, fills PrescriptionFormViewModel from
 * them, and renders that view model's LiveData into spinners, text rows and an image view. Device
 * coordinates flow into the view model through a GoogleApiClient connection and a fused location
 * callback until the location is locked. Submitting validates the form, uploads a changed image
 * first when needed, then sends a PrescriptionDTO through an add or save task. Task replies return
 * through onResult, which clears the local draft on success or keeps it on failure; designation
 * and speciality picks run their own tasks and write their result into DoctorCache.
 */
package com.dalveno.generic.ui.prescription;

import app.entity.Area;
import app.entity.Chamber;
import model.DepartmentFilter;
import app.entity.DoctorDesignation;
import entity.InstituteCategory;
import entity.Prescription;
import app.entity.Product;
import app.entity.Doctor;
import app.entity.District;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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

import app.mapper.ChamberMapper;
import app.mapper.JalleZaMapper;
import app.mapper.InstituteDepartmentMapper;
import app.mapper.InstituteDetailMapper;
import app.mapper.PrescriptionTypeMapper;
import app.mapper.SpecialityMapper;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.PrescriptionDetailDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SpecialityDTO;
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
import com.squareup.picasso.Picasso;

import app.prescription.DialogStateViewModel;
import app.prescription.PrescriptionFormViewModel;

import app.model2.DataHolder;
import app.model2.PricingInfo;

import app.stock2.ProductQuantityDialogFragment;

import app.ui.binding.PrescriptionManageFragmentBinding;

import app.doctor.JalleZaTask;
import app.doctor.DoctorSpecialityTask;

import app.doctor.filter.SelectedItemViewModel;

import image.ImagePicker;
import app.menu.ImageResultListener;
import app.menu.ImageCompressor;
import app.menu.ImageViewerLauncher;
import app.menu.PrescriptionHelper;

import app.repository.DoctorCache;
import app.repository.WorkplaceCache;

import prescription.PrescriptionAddTask;
import prescription.PrescriptionSaveTask;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.connectivity.FileUploader;

import ui.selection.SingleSelectDialog;

import app.enums.Department;
import app.model.AccompanyEntry;

import app.log.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the TaskListener for every task it starts, so all task replies arrive in onResult and
 * are told apart by tag. It also serves as the connection callback for its own GoogleApiClient,
 * and location updates begin in onConnected.
 */
public class PrescriptionManageFragment extends Fragment implements TaskListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in onCreateView and used by every render method and click handler, so these assume
     * the view exists.
     */
    private PrescriptionManageFragmentBinding binding;
    /**
     * Set in onAttach and used for tasks, dialogs, adapters, permission checks and location
     * services.
     */
    private Context context;
    /**
     * Scoped to this fragment, so the form state lives as long as this fragment instance and not
     * beyond it.
     */
    private PrescriptionFormViewModel prescriptionViewModel;
    /**
     * Scoped to the activity and shared with other fragments there; a successful edit sets its
     * apply request.
     */
    private DialogStateViewModel activityViewModel;
    /**
     * Makes the argument parsing in onActivityCreated run once per fragment instance. When the
     * view is rebuilt, the values already edited in the view model are kept instead of being reset
     * from the arguments.
     */
    private boolean initialized = false;
    /**
     * Replaced each time the camera, the gallery or loadImage is used; onActivityResult forwards
     * camera and gallery results to whichever picker was created last.
     */
    private ImagePicker imagePicker;
    /**
     * Becomes true when the picker reports a URI different from the stored path, and is forced
     * true in mode 3; submitPrescription uploads an image only while this is true.
     */
    boolean imageChanged = false;
    /**
     * Built in startLocationUpdates before the client connects, and read later in onConnected when
     * updates are requested.
     */
    private LocationRequest locationRequest;

    /**
     * Built at most once per fragment instance and reused by later connect calls; onDestroy
     * disconnects it.
     */
    private GoogleApiClient apiClient;

    /**
     * Runs after apiClient.connect() succeeds. Updates are requested only if fine or coarse
     * location permission is already granted, and this method never asks for it. Without
     * permission, the coordinates keep whatever values they already had.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The client and callback are kept in fields so that onDestroy can remove this same
            // callback.
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // The lock is checked on every delivery, so locking the location after updates
                    // have started freezes the stored coordinates without unsubscribing.
                    if (CommonUtils.isTrue(prescriptionViewModel.getLocationLocked())) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if(location==null) {
                            continue;
                        }
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // A reading with either coordinate exactly 0 counts as no position; for
                        // example, (23.8, 0.0) is skipped. When one batch holds several locations,
                        // each valid one overwrites the previous, so the last valid reading wins.
                        if (CommonUtils.isNotEqual(latitude, 0d) && CommonUtils.isNotEqual(longitude, 0d)) {
                            prescriptionViewModel.setLatitude(latitude);
                            prescriptionViewModel.setLongitude(longitude);
                        }
                    }
                }
            };
            // With a null looper, the fused client delivers results on the looper of the calling
            // thread.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    /**
     * Suspension and failure are not handled. The coordinates then stay as they were, and
     * validateForm blocks submission while they are missing.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // setFragment exposes this fragment to the layout's binding expressions.
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_manage_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so a configuration change keeps the same form state.
        prescriptionViewModel = new ViewModelProvider(this).get(PrescriptionFormViewModel.class);
        binding.setViewModel(prescriptionViewModel);
        // Scoped to the activity, so other fragments of the activity see the same instance.
        activityViewModel = new ViewModelProvider(requireActivity()).get(DialogStateViewModel.class);
        if (!initialized) {
            Long doctorId = null;
            Bundle args = getArguments();
            if (args != null) {
                // TYPE picks the mode. Modes 1 and 5 start a new form for the DOCTOR_ID doctor,
                // mode 3 reopens a local Prescription draft, and mode 4 edits a PrescriptionDTO
                // from the server. Any other value, including the default 0, starts an empty form
                // with no doctor.
                int mode = args.getInt("TYPE", 0);
                prescriptionViewModel.setMode(mode);
                if (mode == 1 || mode == 5) {
                    // A missing DOCTOR_ID becomes -1, and that value is later passed on as a
                    // doctor id rather than as null.
                    doctorId = args.getLong("DOCTOR_ID", -1L);
                }
                else if (mode == 3) {
                    Serializable serializable = args.getSerializable("PRESCRIPTION_KEY");
                    // The cast throws if PRESCRIPTION_KEY holds a different type; a missing key
                    // gives null, which applyPrescriptionForm ignores.
                    Prescription prescription = (Prescription) serializable;
                    applyPrescriptionForm(prescription);
                }
                else if (mode == 4) {
                    Serializable serializable = args.getSerializable("PRESCRIPTION_KEY");
                    // As in mode 3, a missing key gives null and applyPrescriptionDto returns
                    // without changing anything.
                    PrescriptionDTO prescription = (PrescriptionDTO) serializable;
                    applyPrescriptionDto(prescription);
                }
            }
            // In modes 3 and 4 the doctor comes from the stored record and must not be
            // overwritten. In every other mode the id is written even when it is null, which
            // leaves the form without a doctor.
            if (prescriptionViewModel.getMode() != 3 && prescriptionViewModel.getMode() != 4) {
                prescriptionViewModel.setDoctorId(doctorId);
            }
            initialized = true;
        }
        // These calls run on every onActivityCreated, so a rebuilt view gets fresh listeners and
        // observers bound to its new lifecycle owner.
        startLocationUpdates();
        bindClickListeners();
        this.observeViewModel();
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1286: all-files access settings screen
        if (requestCode == ImagePicker.REQUEST_CAMERA) {
            // Only a successful camera result marks the image as captured. That flag later makes
            // refreshPrescriptionData delete the image files.
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    imagePicker.onCameraResult();
                }
                prescriptionViewModel.setImageCaptured(true);
            }
        } else if (requestCode == ImagePicker.REQUEST_GALLERY) {
            // A gallery result needs the returned intent, which carries the chosen image.
            if (resultCode == Activity.RESULT_OK && imagePicker != null && data != null) {
                imagePicker.onGalleryResult(data);
            }
        } else if (requestCode == 1286 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                launchImagePicker();
            } else {
                UiUtils.showOkDialog(context, R.string.dialog_title_warning, R.string.permission_allow_all_file_access);
            }
        }
    }

    private void startLocationUpdates() {
        // When the location is already locked, no request is built and no client is connected, so
        // the stored coordinates stay untouched.
        if (CommonUtils.isTrue(prescriptionViewModel.getLocationLocked())) {
            return;
        }
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates are asked for every 10 000 ms, with the fastest interval set to the same value.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        // The client is built only once per fragment instance, so later calls of onActivityCreated
        // just call connect again on the same client.
        if (context != null && apiClient == null) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    /**
     * Every observer is tied to the view lifecycle owner, so callbacks stop when the view is
     * destroyed. Several LiveData fields get handlers that do nothing; each such handler still
     * counts as an active observer of that LiveData.
     */
    private void observeViewModel() {
        observeDoctor(prescriptionViewModel.getDoctor());
        observeChambers(prescriptionViewModel.getChamberList());
        observeInstituteList(prescriptionViewModel.getInstituteList());
        observeInstitute(prescriptionViewModel.getInstitute());
        observeDepartmentList(prescriptionViewModel.getDepartmentList());
        observeDepartment(prescriptionViewModel.getDepartment());
        observeCapturedFromList(prescriptionViewModel.getCapturedFromList());
        observeCapturedFrom(prescriptionViewModel.getCapturedFrom());
        observeMarketList(prescriptionViewModel.getMarketList());
        observeTypeList(prescriptionViewModel.getPrescriptionTypeList());
        observeImagePath(prescriptionViewModel.getImagePath());
        observeProductsData(prescriptionViewModel.getProductList());
        observeCompetitorList(prescriptionViewModel.getSelectedProducts());
        observeCompetitorProducts(prescriptionViewModel.getCompetitorProductList());
        observeProductSelection(prescriptionViewModel.getSelectedCompetitorProducts());
        observeDesignationList(prescriptionViewModel.getDesignationList());
        observeSpecialityList(prescriptionViewModel.getSpecialityList());
        observeSelectedDesignations(prescriptionViewModel.getSelectedDesignations());
        observeSpecialityOptions(prescriptionViewModel.getSelectedSpecialities());
    }


    /**
     * Attaches every button to its handler; the designation and speciality buttons sit inside
     * included layouts and are reached through them.
     */
    private void bindClickListeners() {
        binding.dateField.setOnClickListener(this::onDateClick);

        binding.doctorButton.setOnClickListener(this::onDoctorClick);

        binding.clearDoctorButton.setOnClickListener(this::onClearDoctorClick);

        binding.pickImageButton.setOnClickListener(this::onPickImageClick);

        binding.captureImageButton.setOnClickListener(this::onCaptureImageClick);
        binding.clearImageButton.setOnClickListener(this::onClearImageClick);

        binding.imageView.setOnClickListener(this::onViewImageClick);

        binding.productButton.setOnClickListener(this::onProductButtonClick);

        binding.competitorButton.setOnClickListener(this::onCompetitorButtonClick);

        binding.saveButton.setOnClickListener(this::onSaveClick);

        binding.submitButton.setOnClickListener(this::onSubmitClick);

        binding.discardButton.setOnClickListener(this::onDiscardClick);

        binding.designationLayout.button.setOnClickListener(this::onDesignationClick);
        binding.specialityLayout.button.setOnClickListener(this::onSpecialityClick);

    }

    private void onDateClick(View view) {
        pickVisitDate();
    }

    private void onDoctorClick(View view) {
        openDoctorPicker();
    }

    private void onClearDoctorClick(View view) {
        clearDoctor();
    }

    private void onPickImageClick(View view) {
        openImagePicker();
    }

    private void onViewImageClick(View view) {
        viewImage();
    }

    private void onCaptureImageClick(View view) {
        captureImage();
    }

    private void onClearImageClick(View view) {
        clearImage();
    }

    private void onProductButtonClick(View view) {
        openProductPicker();
    }

    private void onCompetitorButtonClick(View view) {
        openCompetitorPicker();
    }

    private void onSaveClick(View view) {
        onSaveDraft();
    }

    private void onSubmitClick(View view) {
        onSubmitRequested();
    }

    private void onDiscardClick(View view) {
        onDiscardConfirmed();
    }

    /**
     * Stores the picked designations but sends only the first entry's id, together with the
     * current doctor's id, through JalleZaTask, even though the picker allows several. The reply
     * is handled in onResult, which writes that designation into DoctorCache for the doctor.
     * Nothing happens when the pick is empty or no doctor is set.
     */
    private void handleDoctorSelection(List<AccompanyEntry> selectedItems) {
        if (!hasSelectedDoctor(selectedItems)) {
            return;
        }
        prescriptionViewModel.setSelectedDesignations(selectedItems);
        JalleZaTask task = new JalleZaTask(context, this);
        task.setDesignationId(selectedItems.get(0).getId());
        if (prescriptionViewModel.getDoctor().getValue() != null) {
            task.setDoctorId(prescriptionViewModel.getDoctor().getValue().getId());
        }
        task.execute();
    }

    /**
     * True only when the pick is non-empty and a doctor is currently set; both designation and
     * speciality handling depend on it.
     */
    private boolean hasSelectedDoctor(List<AccompanyEntry> selectedItems) {
        if (CommonUtils.isEmpty(selectedItems)) {
            return false;
        }
        return prescriptionViewModel.getDoctor().getValue() != null;
    }

    /**
     * Only the id goes into the view model. A null doctor leaves the current choice unchanged, and
     * the dialog closes either way.
     */
    private void onDoctorPicked(DoctorPickerDialogFragment dialog, Doctor doctor) {
        if (doctor != null) {
            prescriptionViewModel.setDoctorId(doctor.getId());
        }
        dialog.dismiss();
    }

    /**
     * The position argument is not used; the whole selected list is passed on.
     */
    private void onDesignationPicked(List<AccompanyEntry> selectedItems, int position) {
        handleDoctorSelection(selectedItems);
    }

    private void onSpecialityPicked(List<AccompanyEntry> selectedItems, int position) {
        handleSpecialitySelection(selectedItems);
    }

    private void onDesignationClick(View v){
        openDesignationPicker();
    }

    private void onSpecialityClick(View v) {
        openSpecialityPicker();
    }

    /**
     * Works like the designation path, with DoctorSpecialityTask in place of JalleZaTask. Its
     * onResult branch stores the names and a JSON list of all picked specialities, not just the
     * first one.
     */
    private void handleSpecialitySelection(List<AccompanyEntry> selectedItems) {
        if (!hasSelectedDoctor(selectedItems)) {
            return;
        }
        prescriptionViewModel.setSelectedSpecialities(selectedItems);
        DoctorSpecialityTask taskSpeciality = new DoctorSpecialityTask(context, this);
        taskSpeciality.setSpecialityId(selectedItems.get(0).getId());
        if (prescriptionViewModel.getDoctor().getValue() != null) {
            taskSpeciality.setDoctorId(prescriptionViewModel.getDoctor().getValue().getId());
        }
        taskSpeciality.execute();
    }

    /**
     * Returning true consumes the long click, so no further click handling runs on the row.
     */
    private boolean onProductLongClick(int index, PricingInfo item, View v) {
        showProductMenu(index, item);
        return true;
    }

    private boolean onCompetitorLongClick(int index, PricingInfo item, View v) {
        showCompetitorMenu(index, item);
        return true;
    }

    /**
     * The selected designations are only observed here; they are read back later in onResult.
     */
    private void observeSelectedDesignations(LiveData<List<AccompanyEntry>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment::ignoreSelectedDesignations);
    }

    /**
     * Redraws the competitor rows whenever the selected competitor list is replaced in the view
     * model.
     */
    private void observeProductSelection(LiveData<List<PricingInfo>> data) {
        data.observe(getViewLifecycleOwner(), this::renderCompetitorProducts);
    }

    private void observeMarketList(LiveData<List<DataHolder>> data) {
        data.observe(getViewLifecycleOwner(), this::renderMarkets);
    }

    /**
     * Every change of the image path, including null, calls loadImage.
     */
    private void observeImagePath(LiveData<String> data) {
        data.observe(getViewLifecycleOwner(), this::loadImage);
    }

    private void observeProductsData(LiveData<List<Product>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment::ignoreProductList);
    }

    private static void ignoreDesignationOptions(List<DoctorDesignation> data) {
    }

    private static void ignoreProductList(List<Product> data) {
    }

    private static void ignoreSelectedDesignations(List<AccompanyEntry> data) {
    }

    /**
     * Redraws the product rows whenever the selected product list is replaced in the view model.
     */
    private void observeCompetitorList(LiveData<List<PricingInfo>> data) {
        data.observe(getViewLifecycleOwner(), this::renderProducts);
    }

    private void observeSpecialityList(LiveData<List<District>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment::ignoreSpecialityList);
    }

    private void observeChambers(LiveData<List<Chamber>> data) {
        data.observe(getViewLifecycleOwner(), this::renderChambers);
    }

    private static void ignoreSpecialityList(List<District> data) {
    }

    private void observeTypeList(LiveData<List<Area>> data) {
        data.observe(getViewLifecycleOwner(), this::renderPrescriptionTypes);
    }

    private void observeSpecialityOptions(LiveData<List<AccompanyEntry>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment::ignoreSpecialityOptions);
    }

    private static void ignoreSpecialityOptions(List<AccompanyEntry> data) {
    }

    private void observeCompetitorProducts(LiveData<List<Product>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment::ignoreCompetitorProducts);
    }

    private static void ignoreCompetitorProducts(List<Product> data) {
    }

    /**
     * Every doctor value, null included, reaches applyDoctor.
     */
    private void observeDoctor(LiveData<Doctor> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment.this::applyDoctor);
    }

    private void observeDesignationList(LiveData<List<DoctorDesignation>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment::ignoreDesignationOptions);
    }

    private void observeInstituteList(LiveData<List<DepartmentFilter>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment.this::renderInstitutes);
    }

    private void observeDepartmentList(LiveData<List<InstituteCategory>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment.this::renderDepartments);
    }

    private void observeCapturedFromList(LiveData<List<Department>> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment.this::renderCapturedFrom);
    }

    private void observeInstitute(LiveData<DepartmentFilter> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment.this::applyInstitute);
    }

    private void observeDepartment(LiveData<InstituteCategory> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment::applyDepartment);
    }

    private static void applyDepartment(InstituteCategory data) {
    }

    private void observeCapturedFrom(LiveData<Department> data) {
        data.observe(getViewLifecycleOwner(), PrescriptionManageFragment::applyCapturedFrom);
    }

    private static void applyCapturedFrom(Department data) {
    }

    /**
     * Any institute change, including a switch back to the placeholder null, reloads the
     * designations.
     */
    private void applyInstitute(DepartmentFilter data) {
        prescriptionViewModel.loadDesignations();
    }


    /**
     * Runs for every doctor value, including null: both detail rows are redrawn or cleared,
     * markets and designations are reloaded, and resetOnNullPrescription receives the new value.
     */
    private void applyDoctor(Doctor data) {
        renderDoctorDetail(data);
        renderDoctor(data);
        prescriptionViewModel.loadDoctorMarkets();
        prescriptionViewModel.loadDesignations();
        prescriptionViewModel.resetOnNullPrescription(data);
    }

    private void updateToolbarTitle() {
        // Mode 4 edits an existing server prescription; every other mode uses the add title.
        if (prescriptionViewModel.getMode() == 4) {
            ((HomeActivity) requireActivity()).setActionBarTitleRes(R.string.navigation_prescription_edit);
        } else {
            ((HomeActivity) requireActivity()).setActionBarTitleRes(R.string.navigation_prescription_add);
        }
    }

    private void initToolbar() {
        updateToolbarTitle();
    }

    /**
     * Either uploads the image first or sends the form directly, never both at once; after an
     * upload, the send happens in handleImageUpload. An upload is needed only when no server image
     * id exists, a local path is set and the image changed. For example, imageId null with path
     * set and imageChanged true uploads, while imageId 42 sends directly.
     */
    private void submitPrescription() {
        String imagePath = prescriptionViewModel.getImagePath().getValue();
        Long imageId = prescriptionViewModel.getImageId();
        if (CommonUtils.isEqual(prescriptionViewModel.getMode(), 3)) {
            // Mode 3 drafts always count as changed, so a draft's stored local image gets uploaded
            // on submit.
            imageChanged = true;
        }
        boolean shouldUploadImage = imageId == null && CommonUtils.isNotBlank(imagePath) && imageChanged;
        if (shouldUploadImage) {
            FileUploader uploader = new FileUploader(context, this::handleImageUpload);
            // The image is compressed into another folder first, and the compressed result is what
            // gets uploaded.
            uploader.uploadFile(ImageCompressor.compressToFolder(new File(imagePath), context), true);
        }
        if (!shouldUploadImage) {
            if (CommonUtils.isEqual(prescriptionViewModel.getMode(), 4)) {
                updatePrescription();
            } else {
                saveNewPrescription();
            }
        }

    }

    /**
     * Nothing is sent unless every validation rule passes.
     */
    private void onSubmitRequested() {
        if (validateForm()) {
            submitPrescription();
        }
    }

    /**
     * Checks the rules in a fixed order and reports only the first failure as a toast, so fixing
     * one problem can reveal the next. Most rules depend on setup flags from the view model. For
     * example, with the doctor not required but doctor-or-institute required, a form with neither
     * gets the doctor-institute warning. The location rule has no flag.
     */
    private boolean validateForm() {
        int resId;
        Doctor doctor = prescriptionViewModel.getDoctor().getValue();
        if (CommonUtils.isTrue(prescriptionViewModel.isDoctorRequired())
                && doctor == null) {
            resId = R.string.prescription_doctor_select_warning;
        } else if (CommonUtils.isTrue(prescriptionViewModel.isChamberRequired())
                && CommonUtils.isNotTrue(prescriptionViewModel.getChamberSelected().getValue())) {
            resId = R.string.prescription_chamber_select_warning;
        } else if (CommonUtils.isTrue(prescriptionViewModel.isInstituteRequired())
                && prescriptionViewModel.getInstitute().getValue() == null) {
            resId = R.string.prescription_institute_select_warning;
        } else if (CommonUtils.isTrue(prescriptionViewModel.isDoctorOrInstituteRequired())
                && doctor == null
                && prescriptionViewModel.getInstitute().getValue() == null) {
            resId = R.string.prescription_doctor_institute_select_warning;
        } else if (CommonUtils.isTrue(prescriptionViewModel.isChamberOrInstituteRequired())
                && prescriptionViewModel.getChamber().getValue() == null
                && prescriptionViewModel.getInstitute().getValue() == null) {
            resId = R.string.prescription_chamber_institute_select_warning;
        } else if (prescriptionViewModel.isInstituteDepartmentRequired()
                && prescriptionViewModel.getInstitute().getValue() != null
                && prescriptionViewModel.getDepartment().getValue() == null) {
            resId = R.string.prescription_institute_department_required;
        } else if (prescriptionViewModel.isCapturedFromRequired()
                && prescriptionViewModel.getInstitute().getValue() != null
                && prescriptionViewModel.getCapturedFrom().getValue() == null) {
            resId = R.string.prescription_captured_from_required;
        } else if (CommonUtils.isLocationMissing(prescriptionViewModel.getLatitude(), prescriptionViewModel.getLongitude())) {
            resId = R.string.location_validation;
        } else if (prescriptionViewModel.isPrescriptionTypeMandatory()
                && prescriptionViewModel.getPrescriptionType().getValue() == null) {
            resId = R.string.prescription_type_mandatory;
        } else if (CommonUtils.isTrue(prescriptionViewModel.isImageRequired())
                && CommonUtils.isBlank(prescriptionViewModel.getImageName().getValue())
                && CommonUtils.isBlank(prescriptionViewModel.getImagePath().getValue())) {
            resId = R.string.image_validation;
        } else if (CommonUtils.isTrue(prescriptionViewModel.isProductRequired())
                && CommonUtils.isEmpty(prescriptionViewModel.getSelectedProducts().getValue())) {
            resId = R.string.product_validation;
        } else if (CommonUtils.isTrue(prescriptionViewModel.isCompetitorProductRequired())
                && CommonUtils.isEmpty(prescriptionViewModel.getSelectedCompetitorProducts().getValue())) {
            resId = R.string.competitor_product_validation;
        } else if (prescriptionViewModel.getMode() != 4 && prescriptionViewModel.isDesignationRequired()
                && doctor != null && CommonUtils.isBlank(doctor.getDesignation())) {
            resId = R.string.prescription_designation_required;
        } else if (prescriptionViewModel.getMode() != 4 && prescriptionViewModel.isSpecialityRequired()
                && doctor != null && CommonUtils.isBlank(doctor.getSpeciality())) {
            resId = R.string.prescription_speciality_required;
        } else {
            return true;
        }
        UiUtils.toastResource(context, resId);
        return false;
    }

    /**
     * Stores the form as a local Prescription under its local id and guid. The doctor, chamber,
     * institute, department and type are saved with their names so the draft can be rebuilt without
     * a lookup (the saved list's tile shows the doctor's name).
     * Product ids are joined into one string. Null items and items without a product are skipped,
     * and the field is null when there are no items.
     */
    private void saveDraftLocally() {
        Prescription prescription = new Prescription();
        // Reusing the view model's local id and guid lets a reopened draft in mode 3 be saved
        // under its own identity.
        prescription.setLocalId(prescriptionViewModel.getLocalId());
        prescription.setGuid(prescriptionViewModel.getGuid());
        prescription.setCapturedAt(prescriptionViewModel.getCapturedAt().getValue());
        Doctor doctor = prescriptionViewModel.getDoctor().getValue();
        if (doctor != null) {
            prescription.setDoctorId(doctor.getId());
            prescription.setDoctorName(doctor.getName());
            prescription.setDesignationId(doctor.getDesignationId());
        }
        Chamber chamber = prescriptionViewModel.getChamber().getValue();
        if (chamber != null) {
            prescription.setChamberId(chamber.getId());
            prescription.setChamberName(chamber.getName());
        }
        DepartmentFilter instituteDetail = prescriptionViewModel.getInstitute().getValue();
        if (instituteDetail != null) {
            prescription.setInstituteId(instituteDetail.getId());
            prescription.setInstituteName(instituteDetail.getName());
        }
        InstituteCategory department = prescriptionViewModel.getDepartment().getValue();
        if (department != null) {
            prescription.setDepartmentId(department.getId());
            prescription.setDepartmentName(department.getName());
        }
        Department capturedFrom = prescriptionViewModel.getCapturedFrom().getValue();
        if (capturedFrom != null) {
            // Captured-from is stored by name, and applyPrescriptionForm maps it back with
            // Department.findByName.
            prescription.setCapturedFrom(capturedFrom.getName());
        }
        Area prescriptionType = prescriptionViewModel.getPrescriptionType().getValue();
        if (prescriptionType != null) {
            prescription.setPrescriptionTypeId(prescriptionType.getId());
            prescription.setPrescriptionTypeName(prescriptionType.getName());
        }
        if (prescriptionViewModel.getImageId() != null) {
            prescription.setImageId(prescriptionViewModel.getImageId());
        }
        prescription.setImagePath(prescriptionViewModel.getImagePath().getValue());
        // The captured flag is stored so that discarding the draft later still knows to delete the
        // image files.
        prescription.setCaptured(prescriptionViewModel.getImageCaptured().getValue());
        List<PricingInfo> products = prescriptionViewModel.getSelectedProducts().getValue();
        String productIds = null;
        if (CommonUtils.isNotEmpty(products)) {
            List<Long> ids = new ArrayList<>();
            for (PricingInfo item : products) {
                if (item == null) {
                    continue;
                }
                Product product = item.getMarket();
                if (product == null) {
                    continue;
                }
                ids.add(product.getId());
            }
            productIds = CommonUtils.joinIds(ids);
        }
        prescription.setProductIdList(productIds);
        List<PricingInfo> competitors = prescriptionViewModel.getSelectedCompetitorProducts().getValue();
        String competitorIds = null;
        if (CommonUtils.isNotEmpty(competitors)) {
            List<Long> ids = new ArrayList<>();
            for (PricingInfo item : competitors) {
                if (item == null) {
                    continue;
                }
                Product product = item.getMarket();
                if (product == null) {
                    continue;
                }
                ids.add(product.getId());
            }
            competitorIds = CommonUtils.joinIds(ids);
        }
        prescription.setCompetitorProductIdList(competitorIds);
        // The entity is written through WorkplaceCache on the application database;
        // requireActivity throws if the fragment is detached.
        WorkplaceCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .saveWorkplace(prescription);
    }

    private void saveNewPrescription() {
        // The add task's reply comes back to onResult under PrescriptionAddTask.resultCode.
        PrescriptionDTO dto = buildPrescriptionDto();
        new PrescriptionAddTask(context, this).addPrescription(dto);
    }

    private void updatePrescription() {
        PrescriptionDTO dto = buildPrescriptionDto();
        // The save task's reply comes back to onResult under PrescriptionSaveTask.resultCode.
        new PrescriptionSaveTask(context, this).save(dto);

    }

    /**
     * Turns the form into the server DTO using ids only: related records are sent as DTOs carrying
     * just an id. A chamber is sent only together with a doctor, and department and captured-from
     * only together with an institute. Selected products and competitor products go into one
     * detail list, and each entry is told apart by which of product or competitorProduct is set;
     * applyPrescriptionDto splits them the same way.
     */
    private PrescriptionDTO buildPrescriptionDto() {
        PrescriptionDTO dto = new PrescriptionDTO();
        dto.setGuid(prescriptionViewModel.getGuid());
        dto.setId(prescriptionViewModel.getPrescriptionId());
        Calendar date = prescriptionViewModel.getCapturedAt().getValue();
        if (date != null) {
            // A null date leaves capturedAt out of the DTO.
            dto.setCapturedAt(DateUtils.formatDateTime(date));
        }
        Doctor person = prescriptionViewModel.getDoctor().getValue();
        if (person != null) {
            DoctorDTO doctor = new DoctorDTO();
            doctor.setId(person.getId());
            dto.setDoctor(doctor);
            Chamber chamber = prescriptionViewModel.getChamber().getValue();
            if (chamber != null) {
                ChamberDTO chamberDto = new ChamberDTO();
                chamberDto.setId(chamber.getId());
                dto.setChamber(chamberDto);
            }
        }
        DepartmentFilter instituteDetail = prescriptionViewModel.getInstitute().getValue();
        if (instituteDetail != null) {
            InstituteDTO instituteDto = new InstituteDTO();
            instituteDto.setId(instituteDetail.getId());
            dto.setInstitute(instituteDto);
            InstituteCategory department = prescriptionViewModel.getDepartment().getValue();
            if (department != null) {
                dto.setDepartment(InstituteDepartmentMapper.toDepartmentDto(department));
            }
            Department capturedFrom = prescriptionViewModel.getCapturedFrom().getValue();
            if (capturedFrom != null) {
                dto.setCapturedFrom(capturedFrom.getName());
            }
        }
        Area type = prescriptionViewModel.getPrescriptionType().getValue();
        if (type != null) {
            PrescriptionTypeDTO typeDto = new PrescriptionTypeDTO();
            typeDto.setId(type.getId());
            dto.setPrescriptionType(typeDto);
        }
        Long imageId = prescriptionViewModel.getImageId();
        if (imageId != null) {
            // Only the server image id is sent, as a string; a local path is never put into the
            // DTO.
            dto.setImage(imageId.toString());
        }
        List<PrescriptionDetailDTO> details = new ArrayList<>();
        List<PricingInfo> products = prescriptionViewModel.getSelectedProducts().getValue();
        if (CommonUtils.isNotEmpty(products)) {
            for (PricingInfo item : products) {
                if (item == null) {
                    continue;
                }
                Product productResult = item.getMarket();
                if (productResult == null) {
                    continue;
                }
                PrescriptionDetailDTO detailDto = new PrescriptionDetailDTO();
                // getChemistId holds the existing detail id and is null for rows added in this
                // session. getApproved is sent as the deleted flag: removeProductAt sets it to
                // true on rows that already have an id, so those rows go to the server marked as
                // deleted instead of being dropped.
                detailDto.setId(item.getChemistId());
                detailDto.setDeleted(item.getApproved());
                ProductDTO product = new ProductDTO();
                product.setId(productResult.getId());
                detailDto.setProduct(product);
                details.add(detailDto);
            }
        }
        List<PricingInfo> competitorProducts = prescriptionViewModel.getSelectedCompetitorProducts().getValue();
        if (CommonUtils.isNotEmpty(competitorProducts)) {
            for (PricingInfo item : competitorProducts) {
                if (item == null) {
                    continue;
                }
                Product competitorResult = item.getMarket();
                if (competitorResult == null) {
                    continue;
                }
                PrescriptionDetailDTO detailDto = new PrescriptionDetailDTO();
                // Same detail mapping as for products: the existing id and the deleted flag come
                // from the row, and only competitorProduct is set.
                detailDto.setId(item.getChemistId());
                detailDto.setDeleted(item.getApproved());
                CompetitorProductDTO competitorProduct = new CompetitorProductDTO();
                competitorProduct.setId(competitorResult.getId());
                detailDto.setCompetitorProduct(competitorProduct);
                details.add(detailDto);
            }
        }
        dto.setDetailList(details);
        dto.setLatitude(prescriptionViewModel.getLatitude());
        dto.setLongitude(prescriptionViewModel.getLongitude());
        return dto;
    }

    /**
     * Continues submitPrescription after the upload. An EmptyResult counts as a failure, so
     * nothing is sent; outside mode 4 the form is kept as a local draft. Any result other than a Long leaves
     * the image id unchanged, and the save still goes ahead.
     */
    private void handleImageUpload(TaskResult taskResult) {
        try {
            // Throwing here routes an empty upload result into the catch below.
            if (taskResult.getData() instanceof EmptyResult) {
                throw new Exception();
            }
            if (taskResult.getData() instanceof Long) {
                Long id = (Long) taskResult.getData();
                // Storing the id lets buildPrescriptionDto include it in the image field.
                prescriptionViewModel.setImageId(id);
            }
            if (CommonUtils.isEqual(prescriptionViewModel.getMode(), 4)) {
                updatePrescription();
            } else {
                saveNewPrescription();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!CommonUtils.isEqual(prescriptionViewModel.getMode(), 4)) {
                // onSaveDraft shows its own success dialog and leaves the screen; in mode 4 a
                // failure only logs, and the form stays open.
                onSaveDraft();
            }
        }
    }

    /**
     * Rebuilds the form from a local draft. Related records come back as objects holding only an
     * id and a name, which is enough for the spinners to match by id and for saving again. A
     * chamber is restored only together with a doctor, the same pairing buildPrescriptionDto uses.
     * Product and competitor selections are handed over as the stored id strings.
     */
    private void applyPrescriptionForm(Prescription prescription) {
        if (prescription == null) {
            return;
        }
        prescriptionViewModel.setLocalId(prescription.getLocalId());
        // A null guid or date keeps whatever the view model already holds.
        if (prescription.getGuid() != null) {
            prescriptionViewModel.setGuid(prescription.getGuid());
        }
        if (prescription.getCapturedAt() != null) {
            prescriptionViewModel.setCapturedAt(prescription.getCapturedAt());
        }
        if (prescription.getDoctorId() != null) {
            prescriptionViewModel.setDoctorId(prescription.getDoctorId());
            if (prescription.getChamberId() != null) {
                Chamber chamber = new Chamber();
                chamber.setId(prescription.getChamberId());
                chamber.setName(prescription.getChamberName());
                prescriptionViewModel.setChamber(chamber);
            }
        }
        if (prescription.getInstituteId() != null) {
            DepartmentFilter instituteDetail = new DepartmentFilter();
            instituteDetail.setId(prescription.getInstituteId());
            instituteDetail.setName(prescription.getInstituteName());
            prescriptionViewModel.setInstitute(instituteDetail);
        }
        if (prescription.getDepartmentId() != null) {
            InstituteCategory department = new InstituteCategory();
            department.setId(prescription.getDepartmentId());
            department.setName(prescription.getDepartmentName());
            prescriptionViewModel.setDepartment(department);
        }
        if (prescription.getCapturedFrom() != null) {
            Department capturedFrom = Department.findByName(prescription.getCapturedFrom());
            prescriptionViewModel.setCapturedFrom(capturedFrom);
        }
        if (prescription.getPrescriptionTypeId() != null) {
            Area type = new Area();
            type.setId(prescription.getPrescriptionTypeId());
            type.setName(prescription.getPrescriptionTypeName());
            prescriptionViewModel.setPrescriptionType(type);
        }
        prescriptionViewModel.setImageId(prescription.getImageId());
        // emptyToNull makes an empty stored path count as no image.
        prescriptionViewModel.setImagePath(CommonUtils.emptyToNull(prescription.getImagePath()));
        prescriptionViewModel.setCompressedImagePath(CommonUtils.emptyToNull(prescription.getCompressedImagePath()));
        prescriptionViewModel.setImageCaptured(prescription.getCaptured());
        prescriptionViewModel.setProductIds(prescription.getProductIdList());
        prescriptionViewModel.setCompetitorProductIds(prescription.getCompetitorProductIdList());
    }

    /**
     * Loads a server prescription for editing. Unlike the draft path, every field is set even when
     * null, through the mappers. Details are split into products and competitor products by the
     * reference they carry, and a detail with neither is dropped. The image id is not set here.
     */
    private void applyPrescriptionDto(PrescriptionDTO prescription) {
        if (prescription == null) {
            return;
        }
        prescriptionViewModel.setPrescriptionId(prescription.getId());
        prescriptionViewModel.setCapturedAt(DateUtils.parseDate(prescription.getCapturedAt()));
        if (prescription.getDoctor() != null) {
            prescriptionViewModel.setDoctorId(prescription.getDoctor().getId());
            prescriptionViewModel.setChamber(ChamberMapper.toChamber(prescription.getChamber()));
        }
        prescriptionViewModel.setInstitute(InstituteDetailMapper.toModel(prescription.getInstitute()));
        prescriptionViewModel.setDepartment(InstituteDepartmentMapper.toDepartment(prescription.getDepartment()));
        prescriptionViewModel.setCapturedFrom(Department.findByName(prescription.getCapturedFrom()));
        prescriptionViewModel.setPrescriptionType(PrescriptionTypeMapper.toPrescriptionType(prescription.getPrescriptionType()));
        // The server's image field becomes the image path, which loadImage hands to Picasso when
        // ImagePicker.isRemoteUrl accepts it.
        prescriptionViewModel.setImagePath(CommonUtils.emptyToNull(prescription.getImage()));
        // Set to false so that discarding or sending does not delete the file behind a server
        // image.
        prescriptionViewModel.setImageCaptured(false);
        List<PrescriptionDetailDTO> detailList = prescription.getDetailList();
        List<PrescriptionDetailDTO> productDetails = new ArrayList<>();
        List<PrescriptionDetailDTO> competitorDetails = new ArrayList<>();
        if (CommonUtils.isNotEmpty(detailList)) {
            for (PrescriptionDetailDTO detail : detailList) {
                if (detail == null) {
                    continue;
                }
                if (detail.getProduct() != null) {
                    productDetails.add(detail);
                } else if (detail.getCompetitorProduct() != null) {
                    competitorDetails.add(detail);
                }
            }
        }
        prescriptionViewModel.setSelectedProducts(PrescriptionHelper.toPrescriptionItems(productDetails));
        prescriptionViewModel.setSelectedCompetitorProducts(PrescriptionHelper.toPrescriptionItems(competitorDetails));
        // The stored coordinates are put back, so an edit can pass the location rule without a new
        // reading.
        prescriptionViewModel.setLatitude(prescription.getLatitude());
        prescriptionViewModel.setLongitude(prescription.getLongitude());
    }

    private void onSaveDraft() {
        // Writes the draft before the dialog shows and the screen is left.
        saveDraftLocally();
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.prescription_save_successful);
    }

    private void onDiscardConfirmed() {
        // The draft is deleted as soon as the discard button is pressed, with no confirmation step
        // in between.
        refreshPrescriptionData();
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.prescription_discard_successful);
    }

    /**
     * Runs after a successful send and on discard. It removes the local draft by its local id, and
     * deletes the image files only when the image was captured by camera or the view model reports
     * the gallery image as deletable. Otherwise the file is left in place.
     */
    private void refreshPrescriptionData() {
        boolean shouldDeleteImages = CommonUtils.isTrue(prescriptionViewModel.getImageCaptured().getValue()) || prescriptionViewModel.isGalleryImageDeletable();
        if (shouldDeleteImages) {
            deleteImageFile(prescriptionViewModel.getImagePath().getValue());
            deleteImageFile(prescriptionViewModel.getCompressedImagePath());
        }
        WorkplaceCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .deleteWorkplace(prescriptionViewModel.getLocalId());
    }

    /**
     * Deletes the file and, only if that succeeded, tells the media scanner about it, both through
     * MediaScannerConnection and through the scan-file broadcast. Scanner errors are swallowed,
     * and a blank path does nothing.
     */
    private void deleteImageFile(String imagePath) {
        if (!CommonUtils.isNotBlank(imagePath)) {
            return;
        }
        try {
            File image = new File(imagePath);
            boolean result = image.delete();
            Logger.log("File deleted (" + result + "):" + imagePath);
            if (!result) {
                return;
            }
            try {
                MediaScannerConnection.scanFile(context,
                        new String[]{imagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Logger.log("Scanned path: %s", path);
                                Logger.log("Scanned uri: %s", uri);
                            }
                        });
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(image);
                mediaScanIntent.setData(contentUri);
                requireActivity().sendBroadcast(mediaScanIntent);
            } catch (Exception ex) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the quantity dialog with the full product list and the current selection. Confirming
     * replaces the whole selected list, and the observer then redraws the rows.
     */
    private void openProductPicker() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trn = fm.beginTransaction();
        ProductQuantityDialogFragment dialog = ProductQuantityDialogFragment.newInstance(prescriptionViewModel.getProductList().getValue(),
                prescriptionViewModel.getSelectedProducts().getValue());
        dialog.show(trn, "product");
        dialog.setConfirmListener(new ProductQuantityDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(List<PricingInfo> productResults, int searchType) {
                prescriptionViewModel.setSelectedProducts(productResults);
            }
        });
    }

    /**
     * Rows already saved on the server, which have a detail id, are only marked, so
     * buildPrescriptionDto sends them as deleted and renderProducts hides them. Unsaved rows are
     * removed from the list in place, which does not notify LiveData observers, so the rows are
     * redrawn directly. Example: with [A with id 5, B with no id], removing index 1 drops B, while
     * removing index 0 marks A.
     */
    private void removeProductAt(PricingInfo item, int index, DialogInterface dialog, int which) {
        if (item.getChemistId() != null) {
            item.setApproved(true);
        } else {
            prescriptionViewModel.getSelectedProducts().getValue().remove(index);
        }
        renderProducts(prescriptionViewModel.getSelectedProducts().getValue());
    }

    /**
     * Same rule as removeProductAt, applied to the selected competitor list.
     */
    private void removeCompetitorAt(PricingInfo item, int index, DialogInterface dialog, int which) {
        if (item.getChemistId() != null) {
            item.setApproved(true);
        } else {
            prescriptionViewModel.getSelectedCompetitorProducts().getValue().remove(index);
        }
        renderCompetitorProducts(prescriptionViewModel.getSelectedCompetitorProducts().getValue());
    }

    /**
     * Mirrors openProductPicker, using the competitor list and a different dialog tag.
     */
    private void openCompetitorPicker() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trn = fm.beginTransaction();
        ProductQuantityDialogFragment dialog = ProductQuantityDialogFragment.newInstance(prescriptionViewModel.getCompetitorProductList().getValue(),
                prescriptionViewModel.getSelectedCompetitorProducts().getValue());
        dialog.show(trn, "competitor_product");
        dialog.setConfirmListener(new ProductQuantityDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(List<PricingInfo> competitorResults, int searchType) {
                prescriptionViewModel.setSelectedCompetitorProducts(competitorResults);
            }
        });
    }

    /**
     * A null product throws before the dialog is built; the exception is only logged, so no dialog
     * shows.
     */
    private void showProductMenu(int index, PricingInfo item) {
        try {
            UiUtils.showDeleteWarning(context, item.getMarket().getName(), (dialog, which) -> {
                removeProductAt(item, index, dialog, which);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showCompetitorMenu(int index, PricingInfo item) {
        try {
            UiUtils.showDeleteWarning(context, item.getMarket().getName(), (dialog, which) -> {
                removeCompetitorAt(item, index, dialog, which);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void pickVisitDate() {
        Calendar selectedDate = prescriptionViewModel.getCapturedAt().getValue();
        showDatePicker(selectedDate);
    }

    /**
     * Only year, month and day are copied onto a fresh Calendar, so the stored time of day is the
     * moment of picking. Months are zero-based in both Calendar and DatePickerDialog, so the month
     * passes through unchanged.
     */
    private void showDatePicker(Calendar initialDate) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, month);
                selectedDate.set(Calendar.DATE, dayOfMonth);
                prescriptionViewModel.setCapturedAt(selectedDate);
            }
        };
        Calendar calendar = initialDate;
        // Without a stored date, the picker opens on today.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener, year, month, day);
        dialog.show();
    }

    private void openImagePicker() {
        // On Android 11+ all-files access is needed before picking an image
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            requestFileAccess();
        } else {
            launchImagePicker();
        }
    }

    /**
     * Opens this app's all-files access settings page. The answer comes back to onActivityResult
     * under request code 1286, which opens the gallery if access was granted.
     */
    private void requestFileAccess() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(String.format("package:%s", context.getApplicationContext().getPackageName())));
        startActivityForResult(intent, 1286);
    }

    private void captureImage() {
        // A fresh picker is created per capture, so the camera result goes to the picker that
        // started it.
        imagePicker = new ImagePicker(context, this, imagePickerCallback);
        imagePicker.openCamera();
    }

    private void launchImagePicker() {
        imagePicker = new ImagePicker(context, this, imagePickerCallback);
        imagePicker.openGallery();
    }

    /**
     * Shared by every ImagePicker created here. The name is always stored. A different URI
     * replaces the path and sets imageChanged, while the same URI again changes nothing, so
     * re-picking the stored image does not cause an upload. The null check guards against a
     * missing LiveData, not a missing value.
     */
    private ImageResultListener imagePickerCallback = new ImageResultListener() {
        @Override
        public void onImageInfo(String imageName, String imageSize, String imageUri) {
            prescriptionViewModel.setImageName(imageName);
            if (prescriptionViewModel.getImagePath() != null) {
                if (!CommonUtils.isEqual(prescriptionViewModel.getImagePath().getValue(), imageUri)) {
                    prescriptionViewModel.setImagePath(imageUri);
                    imageChanged = true;
                }
            }
        }

        @Override
        public void onImageLoaded(Bitmap bitmap) {
            // Shows the decoded bitmap directly; this is how a local path from loadImage ends up
            // on screen.
            binding.imageView.setImageBitmap(bitmap);
        }
    };

    private void viewImage() {
        // A blank or null path opens nothing.
        if (prescriptionViewModel.getImagePath() != null
                && CommonUtils.isNotBlank(prescriptionViewModel.getImagePath().getValue())) {
            ImageViewerLauncher.openLocalImageViewer(context, prescriptionViewModel.getImagePath().getValue());
        }
    }

    /**
     * Runs on each image path change. Remote URLs go to Picasso, which shows a sync-problem icon
     * if loading fails; anything else goes to ImagePicker.loadLocal, whose bitmap arrives through
     * onImageLoaded.
     */
    private void loadImage(String filePath) {
        imagePicker = new ImagePicker(context, this, imagePickerCallback);
        if (ImagePicker.isRemoteUrl(filePath)) {
            Picasso.get()
                    .load(CommonUtils.emptyToNull(filePath))
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(binding.imageView);
        } else {
            imagePicker.loadLocal(filePath);
        }
    }

    private void clearImage() {
        // Name and path are cleared, but the server image id and the files on disk are left as
        // they are.
        prescriptionViewModel.setImageName(null);
        prescriptionViewModel.setImagePath(null);
        binding.imageView.setImageResource(R.drawable.baseline_image_24);
    }

    private void openDoctorPicker() {
        // Nothing opens unless the attached context is an Activity.
        if (!(context instanceof Activity)) {
            return;
        }
        SelectedItemViewModel viewModel = new ViewModelProvider(requireActivity()).get(SelectedItemViewModel.class);
        // The activity-scoped selection is reset to null before the dialog is shown.
        viewModel.setSelection(null);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trn = fm.beginTransaction();
        DoctorPickerDialogFragment dialog = DoctorPickerDialogFragment.newInstance();
        dialog.show(trn, "doctor");
        dialog.setListener((person) -> {
            onDoctorPicked(dialog, person);
        });
    }

    private void clearDoctor() {
        // Clearing goes through the id, the same route that picking a doctor uses.
        prescriptionViewModel.setDoctorId(null);
    }

    private void openDesignationPicker() {
        // Multiple selection is enabled with no preselected entries, though handleDoctorSelection
        // uses only the first chosen entry.
        openSearchDialog("doctor_designation",
                true,
                JalleZaMapper.toOptionList(prescriptionViewModel.getDesignationList().getValue()),
                null,
                this::onDesignationPicked);
    }

    private void openSpecialityPicker() {
        // Unlike designations, the current speciality selection is passed in as preselected.
        openSearchDialog("speciality",
                true,
                SpecialityMapper.toOptionList(prescriptionViewModel.getSpecialityList().getValue()),
                prescriptionViewModel.getSelectedSpecialities().getValue(),
                this::onSpecialityPicked);
    }

    /**
     * Shared by both pickers; the tag names the dialog in the child fragment manager.
     */
    private void openSearchDialog(
            String tag,
            boolean multiSelection,
            List<AccompanyEntry> options,
            List<AccompanyEntry> selectedOptions,
            SingleSelectDialog.OnSelectedCallback callback
    ) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trn = fm.beginTransaction();
        SingleSelectDialog dialog = SingleSelectDialog.newInstance(options, selectedOptions, multiSelection);
        dialog.show(trn, tag);
        dialog.setListener(callback);
    }

    /**
     * Routes every task result by its tag, and each branch treats an EmptyResult as a failure by
     * throwing into its catch. A successful add clears the draft and images, then in mode 5 shows
     * a dialog that cannot be cancelled and whose OK opens the dashboard; in other modes it shows
     * success and navigates up. A failed add saves a local draft quietly, while a failed edit is
     * only logged.
     */
    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }
        if (CommonUtils.isEqual(taskResult.getTag(), PrescriptionAddTask.resultCode)) {
            try {
                if (taskResult.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                refreshPrescriptionData();
                if (prescriptionViewModel.getMode() == 5) {
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setTitle(R.string.dialog_title_success)
                            .setMessage(R.string.prescription_submit_successful)
                            .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> {
                                onSubmitConfirmed(dialog, which);
                            })
                            .create()
                            .show();
                } else {
                    UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.prescription_submit_successful);
                }

            } catch (Exception ex) {
                // The draft is saved without any message, and the screen stays open.
                saveDraftLocally();
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(taskResult.getTag(), PrescriptionSaveTask.resultCode)) {
            try {
                if (taskResult.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                refreshPrescriptionData();
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.edit_successful);
                // The activity-scoped flag is set after the success dialog starts.
                activityViewModel.setApplyRequest(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(taskResult.getTag(), DoctorSpecialityTask.taskId)) {
            try {
                if (taskResult.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Builds a display string of names and a JSON list of DoctorSpecialityDTO from the
                // pending selection, then stores both for the current doctor in DoctorCache. The
                // selection is cleared afterwards, and null entries are skipped.
                List<String> specialities = new ArrayList<>();
                List<DoctorSpecialityDTO> specialityList = new ArrayList<>();
                if (CommonUtils.isNotEmpty(prescriptionViewModel.getSelectedSpecialities().getValue())) {
                    for (AccompanyEntry speciality : prescriptionViewModel.getSelectedSpecialities().getValue()) {
                        if (speciality == null) {
                            continue;
                        }
                        specialities.add(speciality.getName());
                        SpecialityDTO specialityDto = new SpecialityDTO();
                        specialityDto.setId(speciality.getId());
                        specialityDto.setName(speciality.getName());
                        DoctorSpecialityDTO doctorSpecialityDto = new DoctorSpecialityDTO();
                        doctorSpecialityDto.setSpeciality(specialityDto);
                        specialityList.add(doctorSpecialityDto);
                    }
                }
                if (prescriptionViewModel.getDoctor().getValue() != null) {
                    Gson gson = new Gson();
                    DoctorCache doctorCache = DoctorCache.getInstance(DalveNoApplication.getInstance().getDatabase());
                    doctorCache.updateStatus(prescriptionViewModel.getDoctor().getValue().getId(),
                            CommonUtils.joinNames(specialities), gson.toJson(specialityList));
                    prescriptionViewModel.setSelectedSpecialities(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(taskResult.getTag(), JalleZaTask.taskId)) {
            {
                try {
                    if (taskResult.getData() instanceof EmptyResult) {
                        throw new Exception();
                    }
                    // With no pending designation the result is ignored. Only the first selected
                    // entry is stored, the same one whose id handleDoctorSelection sent.
                    if (!CommonUtils.isNotEmpty(prescriptionViewModel.getSelectedDesignations().getValue())) {
                        return;
                    }
                    DoctorDesignation designation = JalleZaMapper.fromOption(prescriptionViewModel.getSelectedDesignations().getValue().get(0));
                    if (designation != null && prescriptionViewModel.getDoctor().getValue() != null) {
                        DoctorCache doctorCache = DoctorCache.getInstance(DalveNoApplication.getInstance().getDatabase());
                        doctorCache.updateCategory(prescriptionViewModel.getDoctor().getValue().getId(),
                                designation.getId(), designation.getName());
                        prescriptionViewModel.setSelectedDesignations(null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        // Navigates through the activity's nav host to the dashboard, which assumes context is
        // that activity.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_dashboard);
    }

    /**
     * The spinner lists share one pattern: a null placeholder sits at index 0 so spinner positions
     * equal list indexes, the saved choice is matched by id, and choosing the placeholder stores
     * null. The isEmpty and get(0) test stops a list that already starts with null from being
     * padded again. The LiveData list itself is changed in place. Example: [C7, C9] becomes [null,
     * C7, C9], and a saved chamber 9 gives position 2.
     */
    private void renderChambers(List<Chamber> institutes) {
        if (institutes == null) {
            institutes = new ArrayList<>();
        }
        if (institutes.isEmpty() || institutes.get(0) != null) {
            institutes.add(0, null);
        }
        List<String> names = new ArrayList<>();
        for (Chamber item : institutes) {
            if (item == null) {
                names.add(this.getResources().getString(R.string.doctor_visit_chamber_select));
            } else {
                names.add(UiUtils.dummyIfEmpty(context, item.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.chamberSpinner.setAdapter(adapter);
        Chamber userGivenItem = prescriptionViewModel.getChamber().getValue();
        int position = 0;
        if (userGivenItem != null) {
            for (int i = 0; i < institutes.size(); i++) {
                Chamber item = institutes.get(i);
                if (item == null) {
                    continue;
                }
                // If several entries share the saved id, the last match wins.
                if (CommonUtils.isEqual(userGivenItem.getId(), item.getId())) {
                    position = i;
                }
            }
        }
        binding.chamberSpinner.setSelection(position);
        List<Chamber> chambers = institutes;
        binding.chamberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder at position 0 stores null as the chamber.
                prescriptionViewModel.setChamber(chambers.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Shows the doctor's designation in the designation layout, or a not-available text; a null
     * doctor leaves the layout empty.
     */
    private void renderDoctor(Doctor doctor) {
        binding.designationLayout.container.removeAllViews();
        if (doctor == null) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText(UiUtils.notAvailableIfEmpty(context, doctor.getDesignation()));
        this.binding.designationLayout.container.addView(textView);
    }

    /**
     * Shows the doctor's speciality in the speciality layout, or a not-available text; a null
     * doctor leaves the layout empty.
     */
    private void renderDoctorDetail(Doctor doctor) {
        binding.specialityLayout.container.removeAllViews();
        if (doctor == null) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText(UiUtils.notAvailableIfEmpty(context, doctor.getSpeciality()));
        this.binding.specialityLayout.container.addView(textView);
    }

    /**
     * Draws one row per live selected product. Rows whose getApproved is true are hidden but still
     * counted. For example, with [A, B marked, C], the screen shows A and C, and a long click on C
     * removes index 2.
     */
    private void renderProducts(List<PricingInfo> productResults) {
        binding.productContainer.removeAllViews();
        if (!CommonUtils.isNotEmpty(productResults)) {
            return;
        }
        int index = 0;
        for (PricingInfo result : productResults) {
            // the index is the position in the full list, as removal works on that list
            int currentIndex = index;
            index++;
            // Skips null rows and rows already marked for deletion.
            if (result == null || !CommonUtils.isNotTrue(result.getApproved())) {
                continue;
            }
            Product product = result.getMarket();
            if (product == null) {
                continue;
            }

            TextView textView = new TextView(context);
            textView.setText(UiUtils.dummyIfEmpty(context, product.getName()));
            this.binding.productContainer.addView(textView);
            textView.setOnLongClickListener((v) -> onProductLongClick(currentIndex, result, v));
        }
    }

    private void renderCompetitorProducts(List<PricingInfo> competitors) {
        binding.competitorContainer.removeAllViews();
        if (!CommonUtils.isNotEmpty(competitors)) {
            return;
        }
        int index = 0;
        for (PricingInfo result : competitors) {
            // the index is the position in the full list, as removal works on that list
            int currentIndex = index;
            index++;
            if (result == null || !CommonUtils.isNotTrue(result.getApproved())) {
                continue;
            }
            Product product = result.getMarket();
            if (product == null) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(UiUtils.dummyIfEmpty(context, product.getName()));
            this.binding.competitorContainer.addView(textView);
            textView.setOnLongClickListener((v) -> onCompetitorLongClick(currentIndex, result, v));
        }
    }

    /**
     * Auto-selects the only real option: with exactly one market the list is [placeholder, market]
     * and position 1 is chosen; otherwise the placeholder is chosen. A previously stored market is
     * not matched here.
     */
    private void renderMarkets(List<DataHolder> options) {
        if (options == null) {
            options = new ArrayList<>();
        }
        if (options.isEmpty() || options.get(0) != null) {
            options.add(0, null);
        }
        List<String> names = new ArrayList<>();
        for (DataHolder item : options) {
            if (item == null) {
                names.add(this.getResources().getString(R.string.market_select));
            } else {
                names.add(UiUtils.dummyIfEmpty(context, item.getLabel()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.marketSpinner.setAdapter(adapter);
        int position = options.size() == 2 ? 1 : 0;
        binding.marketSpinner.setSelection(position);
        List<DataHolder> markets = options;
        binding.marketSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prescriptionViewModel.setMarket(markets.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Matches the saved institute through a parallel id list, with null standing for the
     * placeholder, so indexOfId works on the same indexes as the spinner.
     */
    private void renderInstitutes(List<DepartmentFilter> institutes) {
        if (institutes == null) {
            institutes = new ArrayList<>();
        }
        if (institutes.isEmpty() || institutes.get(0) != null) {
            institutes.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (DepartmentFilter item : institutes) {
            if (item == null) {
                ids.add(null);
                names.add(this.getResources().getString(R.string.institute_select));
            } else {
                ids.add(item.getId());
                names.add(UiUtils.dummyIfEmpty(context, item.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.instituteSpinner.setAdapter(adapter);
        int position = 0;
        DepartmentFilter userGivenItem = prescriptionViewModel.getInstitute().getValue();
        if (userGivenItem != null) {
            position = UiUtils.indexOfId(ids, userGivenItem.getId());
        }
        binding.instituteSpinner.setSelection(position);
        List<DepartmentFilter> items = institutes;
        binding.instituteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prescriptionViewModel.setInstitute(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A saved value is matched by display name, but a single-option list forces position 1 even
     * over a saved value. For example, [placeholder, X] always selects X.
     */
    private void renderCapturedFrom(List<Department> departments) {
        if (departments == null) {
            departments = new ArrayList<>();
        }
        if (departments.isEmpty() || departments.get(0) != null) {
            departments.add(0, null);
        }
        List<String> names = new ArrayList<>();
        for (Department item : departments) {
            if (item == null) {
                names.add(this.getResources().getString(R.string.common_please_select));
            } else {
                names.add(UiUtils.dummyIfEmpty(context, item.getDisplayName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.capturedFromLayout.spinner.setAdapter(adapter);
        int position = 0;
        if (prescriptionViewModel.getCapturedFrom().getValue() != null) {
            position = UiUtils.indexOfString(names, prescriptionViewModel.getCapturedFrom().getValue().getDisplayName());
        }
        if (departments.size() == 2) {
            position = 1;
        }
        binding.capturedFromLayout.spinner.setSelection(position);
        List<Department> items = departments;
        binding.capturedFromLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prescriptionViewModel.setCapturedFrom(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Works like renderCapturedFrom, except that the saved department is matched by id; a single
     * real option still overrides the saved choice.
     */
    private void renderDepartments(List<InstituteCategory> departments) {
        if (departments == null) {
            departments = new ArrayList<>();
        }
        if (departments.isEmpty() || departments.get(0) != null) {
            departments.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (InstituteCategory item : departments) {
            if (item == null) {
                ids.add(null);
                names.add(this.getResources().getString(R.string.common_please_select));
            } else {
                ids.add(item.getId());
                names.add(UiUtils.dummyIfEmpty(context, item.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.departmentLayout.spinner.setAdapter(adapter);
        int position = 0;
        if (prescriptionViewModel.getDepartment().getValue() != null) {
            position = UiUtils.indexOfId(ids, prescriptionViewModel.getDepartment().getValue().getId());
        }
        if (departments.size() == 2) {
            position = 1;
        }
        binding.departmentLayout.spinner.setSelection(position);
        List<InstituteCategory> items = departments;
        binding.departmentLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prescriptionViewModel.setDepartment(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Here the order is reversed: the single-option default is applied first, and a saved type
     * with a matching id overrides it.
     */
    private void renderPrescriptionTypes(List<Area> options) {
        if (options == null) {
            options = new ArrayList<>();
        }
        if (options.isEmpty() || options.get(0) != null) {
            options.add(0, null);
        }
        List<String> names = new ArrayList<>();
        for (Area item : options) {
            if (item == null) {
                names.add(this.getResources().getString(R.string.prescription_type_select));
            } else {
                names.add(UiUtils.dummyIfEmpty(context, item.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.typeSpinner.setAdapter(adapter);
        int position = 0;
        if (options.size() == 2) {
            position = 1;
        }
        Area userGivenItem = prescriptionViewModel.getPrescriptionType().getValue();
        if (userGivenItem != null) {
            for (int i = 0; i < options.size(); i++) {
                Area item = options.get(i);
                if (item == null) {
                    continue;
                }
                if (CommonUtils.isEqual(userGivenItem.getId(), item.getId())) {
                    position = i;
                }
            }
        }
        binding.typeSpinner.setSelection(position);
        List<Area> types = options;
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prescriptionViewModel.setPrescriptionType(types.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

}
