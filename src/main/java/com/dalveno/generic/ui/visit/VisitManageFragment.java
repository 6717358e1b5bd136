/*
 * Runs a form for adding or editing one visit: the arguments pick a mode and a source, the
 * visit-type spinner picks which dynamic fields are drawn, and location fixes plus a chronometer
 * supply check-in, check-out and duration. Modes 0 and 1 both add a visit and track location; mode
 * 2 edits a visit passed in the arguments and never starts location tracking. All form state lives
 * in VisitFormViewModel, and views write field values into it through text watchers and picker
 * callbacks. Start sets the loaded flag, and its observer starts the timer. Submit stops the
 * timer, validates, uploads pending attachments one at a time through FileUploader callbacks that
 * re-enter the upload step, and then passes the built VisitDTO to VisitSubmitter (add) or
 * VisitCreator (edit); their results return through onResult.
 */
package com.dalveno.generic.ui.visit;

import app.entity.VisitTypeEntity;
import app.entity.VisitTypeSyncEntity;

import app.menu.AttachmentCallback;
import app.menu.FilePicker;
import image.ImagePicker;
import app.menu.ImageResultListener;

import app.mapper.ChemistMapper;
import app.mapper.SiteMapper;
import app.mapper.VisitTypeMapper;
import app.mapper.VisitTypeSyncMapper;

import app.ui.binding.FileLayoutBinding;
import app.ui.binding.ImageAddLayoutBinding;
import app.ui.binding.TextInputLayoutBinding;
import app.ui.binding.ViewDataBindingBase;

import app.connectivity.FileUploader;

import app.util.CommonUtils;
import app.util.UiUtils;

import app.visit.SharedFilterViewModel;
import app.visit.VisitFormViewModel;

import app.visit3.VisitCreator;
import app.visit3.VisitSubmitter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.enums.FieldType;

import app.model.Attachment;
import app.model.ClaimSearchFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the TaskListener that receives submit and edit results, and as the GoogleApiClient
 * callback target whose onConnected starts location updates.
 */
public class VisitManageFragment extends Fragment implements TaskListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set in onAttach, which runs before onCreate, so the guid generation in onCreate can use it.
     */
    private Context context;
    private VisitFormViewModel viewModel;
    private SharedFilterViewModel activityViewModel;

    /**
     * Layout binding that holds the timer, spinner, buttons and the container that dynamic field
     * views are added to.
     */
    private ViewDataBindingBase binding;

    /**
     * Only one image picker is shared by every image field, so the image listeners read the picked
     * bitmap and file name back from it.
     */
    private ImagePicker imagePicker;
    private FilePicker filePicker;

    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    /**
     * Generated once in onCreate and copied into every VisitDTO this fragment builds, so repeated
     * submit attempts carry the same guid.
     */
    private String guid;

    /**
     * Elapsed-realtime base of the add-mode timer, null until the timer first starts; saved in the
     * instance state so a recreated fragment keeps counting from the same moment.
     */
    private Long timerBase;

    private void initToolbar() {
        updateToolbarTitle();
    }
    private void updateToolbarTitle() {
        // Modes 0 and 1 share the add title and mode 2 gets the edit title; any other mode leaves
        // the title unchanged.
        if (viewModel.getMode() == 1 || viewModel.getMode() == 0) {
            ((HomeActivity)requireActivity()).setActionBarTitleRes(R.string.navigation_visit_add);
        }
        else if (viewModel.getMode() == 2) {
            ((HomeActivity)requireActivity()).setActionBarTitleRes(R.string.navigation_visit_edit);
        }
    }

    private void setupClickListeners() {
        binding.startButton.setOnClickListener(this::onStartClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }
    private void setupLocationClient() {
        // A recreated view keeps the client built the first time; onDestroy releases it.
        if (googleApiClient != null) return;
        // Asks for high-accuracy fixes every 10000 ms, and the fastest interval is also 10000 ms,
        // so updates are not delivered faster than every 10 seconds.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);

        // With no attached context no client is built, and the null check below then skips
        // connect.
        if (context != null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        }
        if (googleApiClient != null) {
            // Connecting is asynchronous; location updates begin only once onConnected is called
            // back.
            googleApiClient.connect();
        }
    }
    private void initPickers() {
        // The fragment is passed to both pickers, and their activity results come back through
        // onActivityResult below.
        imagePicker = new ImagePicker(context, this, null);
        filePicker = new FilePicker(context, this, null);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing TYPE gives 0, which is handled like add mode 1. A missing visit_for gives 0,
        // which loads neither a chemist nor a site and skips both checks in validateInput.
        int mode = args.getInt("TYPE", 0);
        viewModel.setMode(mode);
        int sourceType = args.getInt("visit_for", 0);
        viewModel.setSourceType(sourceType);
        if (mode == 1 || mode == 0) {
            Long chemistId = null;
            if (sourceType == 1) {
                // containsKey keeps the id null when the key is absent, rather than taking the 0
                // that getLong returns by default.
                if (args.containsKey("CHEMIST_ID")) {
                    chemistId = args.getLong("CHEMIST_ID");
                }
                viewModel.setChemistId(chemistId);
            }
            else if (sourceType == 2) {
                Long siteId = null;
                if (args.containsKey("site_id")) {
                    siteId = args.getLong("site_id");
                }
                viewModel.setSiteId(siteId);
            }
        }
        else if (mode == 2) {
            // Edit mode expects the full visit as a Serializable under "visit" and copies it into
            // the view model.
            VisitDTO visit = (VisitDTO) args.getSerializable("visit");
            viewModel.populate(visit);
        }
    }

    private void observeViewModel() {
        // Called after readArguments, so the observed LiveData already hold the ids and visit type
        // from the arguments. Each observer is bound to the view lifecycle and is dropped when the
        // view is destroyed.
        observeChemistId(viewModel.getChemistId());
        observeSiteId(viewModel.getSiteId());
        observeTimerState(viewModel.getLoaded());
        observeVisitTypes(viewModel.getVisitTypes());
        observeVisitType(viewModel.getVisitType());
        observeFields(viewModel.getFieldList());
    }
    private void observeChemistId(LiveData<Long> data) {
        data.observe(getViewLifecycleOwner(), viewModel::loadChemist);
    }

    private void observeVisitType(LiveData<VisitTypeSyncEntity> data) {
        data.observe(getViewLifecycleOwner(), viewModel::loadFields);
    }

    private void observeSiteId(LiveData<Long> data) {
        data.observe(getViewLifecycleOwner(), viewModel::loadSite);
    }

    private void observeTimerState(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onTimerStateChanged);
    }

    /**
     * Only a true value starts the timer; false or null does nothing, and nothing here stops it.
     */
    private void onTimerStateChanged(Boolean b) {
        if (CommonUtils.isTrue(b)) {
            startTimer();
        }
    }

    private void observeFields(LiveData<List<VisitTypeEntity>> data) {
        data.observe(getViewLifecycleOwner(), this::renderFields);
    }
    private void renderFields(List<VisitTypeEntity> fieldList) {
        // Clearing first makes each new field list replace the old views instead of adding to
        // them; values typed earlier survive because each new view reads its value back from the
        // view model.
        binding.fieldsContainer.removeAllViews();
        if (CommonUtils.isNotEmpty(fieldList)) {
            for (VisitTypeEntity field : fieldList) {
                if (field == null) {
                    continue;
                }
                // Any type other than IMAGE or FILE, including LONG, DOUBLE and unknown names, is
                // drawn as a text field.
                boolean isTypeImage = CommonUtils.isEqual(field.getType(), FieldType.IMAGE.getName());
                boolean isTypeFile = CommonUtils.isEqual(field.getType(), FieldType.FILE.getName());
                if (isTypeImage) {
                    addImageField(field);
                }
                else if (isTypeFile) {
                    addFileField(field);
                }
                else {
                    addTextField(field);
                }
            }
        }
    }

    private void addTextField(VisitTypeEntity field) {
        if (field == null) {
            return;
        }
        TextInputLayoutBinding fieldBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.text_input_layout, binding.fieldsContainer, false);
        fieldBinding.setLabel(field.getLabel());
        // Text field values are stored as Strings, so the cast holds; a value of another type
        // under the same field would throw ClassCastException here.
        fieldBinding.setValue((String)viewModel.getFieldValue(field));
        // LONG allows digits only and DOUBLE adds a decimal point; every other type keeps the
        // input type from the layout.
        if (CommonUtils.isEqual(field.getType(), FieldType.LONG.getName())) {
            fieldBinding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if (CommonUtils.isEqual(field.getType(), FieldType.DOUBLE.getName())) {
            fieldBinding.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        fieldBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is stored, including the empty string left after clearing the box.
                if (editable != null) {
                    viewModel.putFieldValue(field, editable.toString());
                }
            }
        });

        binding.fieldsContainer.addView(fieldBinding.getRoot());
    }

    private void addFileField(VisitTypeEntity field) {
        if (field == null) {
            return;
        }
        FileLayoutBinding fileBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.file_layout, binding.fieldsContainer, false);
        fileBinding.setLabel(field.getLabel());
        fileBinding.setEnabled(true);
        // An Attachment already stored for this field, for example after the field list is drawn
        // again, is shown with its path and name.
        Object oFieldValue = viewModel.getFieldValue(field);
        if (oFieldValue instanceof Attachment) {
            Attachment attachment = (Attachment) oFieldValue;
            fileBinding.setFileName(attachment.getPath());
            fileBinding.setHasFile(true);
            fileBinding.setDisplayName(attachment.getName());
        }

        AttachmentCallback callback = new AttachmentCallback() {
            @Override
            public void onFileAttached(Attachment attachment) {
                // The picked attachment is stored before the null check, so a null result also
                // replaces the stored value. A new attachment has no id yet, so uploadAndSubmit
                // will upload it from its path.
                viewModel.putFieldValue(field, attachment);
                if (attachment != null) {
                    fileBinding.setFileName(attachment.getUrl());
                    fileBinding.setHasFile(true);
                }
            }
        };
        fileBinding.attachButton.setOnClickListener(view -> onFileClick(callback, view));
        fileBinding.inputLayout.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // The description is written into the stored Attachment and put back. Text
                    // typed before any file is attached is not kept, because there is nothing to
                    // write it into.
                    Object oFieldValue = viewModel.getFieldValue(field);
                    if (oFieldValue instanceof Attachment) {
                        ((Attachment)oFieldValue).setDescription(editable.toString());
                        viewModel.putFieldValue(field, oFieldValue);
                    }
                }
            }
        });

        binding.fieldsContainer.addView(fileBinding.getRoot());
    }

    private void addImageField(VisitTypeEntity field) {
        if (field == null) {
            return;
        }
        ImageAddLayoutBinding imageBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_add_layout, binding.fieldsContainer, false);
        imageBinding.setTitle(field.getLabel());
        imageBinding.setEnabled(true);
        imageBinding.setRemovable(true);

        Object oFieldValue = viewModel.getFieldValue(field);
        // Image field values are ClaimSearchFilter objects. A stored remote url is loaded first;
        // without one, the local file name is loaded as a file: URI, for example "file:" plus
        // "/pics/a.jpg" gives "file:/pics/a.jpg". A failed load shows the sync-problem drawable.
        if (oFieldValue instanceof ClaimSearchFilter) {
            ClaimSearchFilter clm = (ClaimSearchFilter) oFieldValue;
            String url = clm.getUrl();
            if (CommonUtils.isEmpty(url)) {
                url = "file:" + clm.getFileName();
            }
            if (CommonUtils.isNotEmpty(url)) {
                Picasso.get()
                    .load(CommonUtils.safeString(url))
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(imageBinding.imageView);
            }
        }

        ImageResultListener listener = new ImageResultListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {

            }

            @Override
            public void onImageInfo(String description, String fileName, String imageType) {
                // The picked bitmap and file name are read from the shared imagePicker, not from
                // the parameters. The new ClaimSearchFilter has no id, so it is uploaded on the
                // next submit. Any exception is only printed.
                try {
                    if (imagePicker != null) {
                        Bitmap bitmap = imagePicker.getBitmap();
                        if (bitmap != null) {
                            ClaimSearchFilter clmSearchFilter = new ClaimSearchFilter();
                            clmSearchFilter.setBitmap(bitmap);
                            clmSearchFilter.setDescription(description);
                            clmSearchFilter.setFileName(imagePicker.getFileName());
                            viewModel.putFieldValue(field, clmSearchFilter);
                            imageBinding.imageView.setImageBitmap(bitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        imageBinding.selectButton.setOnClickListener(view -> onImageClick(listener, view));
        // Removal is handed to the shared picker together with this field's listener.
        imageBinding.removeButton.setOnClickListener(view -> onImageRemoveClick(listener, view));
        binding.fieldsContainer.addView(imageBinding.getRoot());
    }


    private void observeVisitTypes(LiveData<List<VisitTypeSyncEntity>> data) {
        data.observe(getViewLifecycleOwner(), this::populateVisitTypes);
    }
    private void populateVisitTypes(List<VisitTypeSyncEntity> visitTypeList) {
        if (visitTypeList == null) {
            visitTypeList = new ArrayList<>();
        }
        // The first entry is the "please select" placeholder
        if (visitTypeList.isEmpty() || visitTypeList.get(0) != null) {
            visitTypeList.add(0, null);
        }
        // idList and titleList run parallel to the spinner positions, so position 0 is always the
        // null placeholder id.
        List<Long> idList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (VisitTypeSyncEntity visitType : visitTypeList) {
            if (visitType == null) {
                idList.add(null);
                titleList.add(getResources().getString(R.string.common_please_select));
            }
            else {
                idList.add(visitType.getId());
                titleList.add(UiUtils.dummyIfEmpty(context, visitType.getName()));
            }
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, titleList);
        binding.layoutSpinner.spinner.setAdapter(spinnerArrayAdapter);
        // The selection starts on the placeholder and moves to the position whose id matches the
        // current visit type. When exactly one real type exists, for example [null, A] with size
        // 2, position 1 is chosen even over a matching id.
        int selected = 0;
        if (viewModel.getVisitType().getValue() != null) {
            selected = UiUtils.indexOfId(idList, viewModel.getVisitType().getValue().getId());
        }
        if (visitTypeList.size() == 2) {
            selected = 1;
        }
        binding.layoutSpinner.spinner.setSelection(selected);

        List<VisitTypeSyncEntity> visitTypes = visitTypeList;
        binding.layoutSpinner.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into visitTypes, so choosing the placeholder sets a
                // null visit type, which validateInput rejects.
                viewModel.setVisitType(visitTypes.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //region Timer Functions
    private void startTimer() {
        if (viewModel.getMode() == 1 || viewModel.getMode() == 0) {
            // In add modes counting starts now, and check-in is taken from the latest known fix at
            // that moment. A timer that was already running keeps its base and check-in.
            boolean running = timerBase != null;
            if (!running) {
                // elapsedRealtime keeps counting through deep sleep, so a base saved and restored
                // within one boot still measures the real elapsed time.
                timerBase = SystemClock.elapsedRealtime();
            }
            binding.timer.setBase(timerBase);
            binding.timer.start();
            if (!running) {
                // These are the latest fix values and may still be missing if no fix has arrived;
                // onConnected fills check-in from the first good fix while it is missing.
                viewModel.setCheckInLatitude(viewModel.getLatitude());
                viewModel.setCheckInLongitude(viewModel.getLongitude());
            }
        }
        else if (viewModel.getMode() == 2) {
            // Edit mode only shows the stored duration and never calls start, so the display does
            // not tick. For example, a duration of 90 gives a base of now minus 90000 ms, which
            // shows 01:30.
            int duration = 0;
            if (viewModel.getDuration() != null) {
                duration = viewModel.getDuration();
            }
            binding.timer.setBase(SystemClock.elapsedRealtime() - 1000*duration);
        }
    }
    /**
     * The chronometer is not stopped; this only records the state. Check-out is the latest fix,
     * and duration is whole seconds since the base, for example a base set 125500 ms earlier gives
     * 125. Edit mode keeps the stored duration and coordinates.
     */
    private void stopTimer() {
        if (viewModel.getMode() == 1 || viewModel.getMode() == 0) {
            viewModel.setCheckOutLatitude(viewModel.getLatitude());
            viewModel.setCheckOutLongitude(viewModel.getLongitude());
            viewModel.setDuration((int) ((SystemClock.elapsedRealtime() - binding.timer.getBase())/1000));
        }
    }
    //endregion


    //region View Model Functions
    private boolean validateInput() {
        // Checks run in order and only the first failure is toasted; check-in and check-out use
        // the same message.
        if (CommonUtils.isLocationMissing(viewModel.getCheckInLatitude(), viewModel.getCheckInLongitude())) {
            UiUtils.toastResource(context, R.string.location_validation);
            return false;
        }
        if (CommonUtils.isLocationMissing(viewModel.getCheckOutLatitude(), viewModel.getCheckOutLongitude())) {
            UiUtils.toastResource(context, R.string.location_validation);
            return false;
        }
        if (viewModel.getVisitType().getValue() == null) {
            UiUtils.toastResource(context, R.string.validation_visit_type);
            return false;
        }
        // Source 1 needs a loaded chemist with an id and source 2 a loaded site with an id; any
        // other source needs neither.
        if (viewModel.getSourceType() == 1 && (viewModel.getChemistDetail().getValue() == null || viewModel.getChemistDetail().getValue().getId() == null)) {
            UiUtils.toastResource(context, R.string.validation_chemist);
            return false;
        }
        if (viewModel.getSourceType() == 2 && (viewModel.getSiteDetail().getValue() == null || viewModel.getSiteDetail().getValue().getId() == null)) {
            UiUtils.toastResource(context, R.string.validation_site);
            return false;
        }

        List<VisitTypeEntity> fieldList = viewModel.getFieldList().getValue();
        if (CommonUtils.isNotEmpty(fieldList)) {
            for (VisitTypeEntity field : fieldList) {
                if (field == null) {
                    continue;
                }
                // Required fields must hold a value. A text field that was typed into and then
                // cleared holds an empty string and fails.
                if (CommonUtils.isTrue(field.isRequired()) && (viewModel.getFieldValue(field) == null || "".equals(viewModel.getFieldValue(field)))) {
                    UiUtils.showToast(context, UiUtils.formatResourceWithString(context, R.string.validation_please_set_tv, field.getLabel()));
                    return false;
                }
            }
        }
        return true;
    }
    private VisitDTO buildVisitDto() {
        VisitDTO dto = new VisitDTO();
        dto.setGuid(guid);
        dto.setId(viewModel.getVisitId());
        // Chemist and site are both mapped whatever the source type, from whatever the view model
        // currently holds.
        dto.setChemist(ChemistMapper.toChemistDto(viewModel.getChemistDetail().getValue()));
        dto.setSite(SiteMapper.toDto(viewModel.getSiteDetail().getValue()));
        dto.setNote(CommonUtils.safeString(viewModel.getNote().get()));
        dto.setVisitType(VisitTypeSyncMapper.toDto(viewModel.getVisitType().getValue()));
        dto.setDuration(viewModel.getDuration());
        dto.setCheckInLatitude(viewModel.getCheckInLatitude());
        dto.setCheckInLongitude(viewModel.getCheckInLongitude());
        dto.setCheckOutLatitude(viewModel.getCheckOutLatitude());
        dto.setCheckOutLongitude(viewModel.getCheckOutLongitude());
        List<VisitTypeEntity> fieldList = viewModel.getFieldList().getValue();
        if (CommonUtils.isNotEmpty(fieldList)) {
            List<VisitFieldDTO> fieldDTOList = new ArrayList<>();
            for (VisitTypeEntity visitTypeEntity : fieldList) {
                if (visitTypeEntity == null) {
                    continue;
                }
                // Fields that were never given a value are left out of the list entirely, unlike
                // uploaded fields that lack an id.
                Object oFieldValue = viewModel.getFieldValue(visitTypeEntity);
                if (oFieldValue == null) {
                    continue;
                }
                VisitFieldDTO fieldDTO = new VisitFieldDTO();
                fieldDTO.setId(viewModel.getFieldId(visitTypeEntity));
                fieldDTO.setField(VisitTypeMapper.toFieldDto(visitTypeEntity));
                String value = null;
                String description = null;
                // File fields send the uploaded id as the value and the typed description. Image
                // fields send only the id. If no id was set, the value stays
                // null but the field entry is still sent.
                if (CommonUtils.isEqual(visitTypeEntity.getType(), FieldType.FILE.getName()) && oFieldValue instanceof Attachment) {
                    Attachment attachment = (Attachment) oFieldValue;
                    if (attachment.getId() != null) {
                        value = attachment.getId().toString();
                        description = attachment.getDescription();
                    }
                }
                else if (CommonUtils.isEqual(visitTypeEntity.getType(), FieldType.IMAGE.getName()) && oFieldValue instanceof ClaimSearchFilter) {
                    ClaimSearchFilter attachment = (ClaimSearchFilter) oFieldValue;
                    if (attachment.getId() != null) {
                        value = attachment.getId().toString();
                    }
                }
                else {
                    // Text, number and other types send the stored value's toString, which is the
                    // typed string for text fields.
                    value = oFieldValue.toString();
                }
                fieldDTO.setValue(value);
                fieldDTO.setFieldDescription(CommonUtils.safeString(description));
                fieldDTOList.add(fieldDTO);
            }
            dto.setFieldList(fieldDTOList);
        }
        return dto;
    }
    private void submitAddVisit() {
        VisitDTO visit = buildVisitDto();
        new VisitSubmitter(context, this).submitVisit(visit);
    }

    private void submitEditVisit() {
        VisitDTO visit = buildVisitDto();
        new VisitCreator(context, this).createVisit(visit);
    }

    // Uploads pending attachments one at a time; the visit is submitted once none is left
    private void uploadAndSubmit() {
        // Each pass looks for the first image or file value that has no id yet and a non-empty
        // local path, starts its upload and stops the loop. The upload callback stores the
        // returned id and calls this method again, so that value is skipped next time. For
        // example, two new files are uploaded A, then B, and only then is the visit submitted.
        List<VisitTypeEntity> fieldList = viewModel.getFieldList().getValue();
        if (CommonUtils.isNotEmpty(fieldList)) {
            boolean toUpload = false;
            for (VisitTypeEntity field : fieldList) {
                if (field == null) {
                    continue;
                }
                boolean isTypeImage = CommonUtils.isEqual(field.getType(), FieldType.IMAGE.getName());
                boolean isTypeFile = CommonUtils.isEqual(field.getType(), FieldType.FILE.getName());
                if (isTypeImage || isTypeFile) {
                    Object oFieldValue = viewModel.getFieldValue(field);
                    if (oFieldValue != null) {
                        String path = null;
                        if (isTypeFile && oFieldValue instanceof Attachment) {
                            Attachment attachment = (Attachment) oFieldValue;
                            if (attachment.getId() == null) {
                                path = attachment.getPath();
                            }
                        }
                        else if (isTypeImage && oFieldValue instanceof ClaimSearchFilter) {
                            ClaimSearchFilter phc = (ClaimSearchFilter) oFieldValue;
                            if (phc.getId() == null) {
                                path = phc.getFileName();
                            }
                        }
                        // Values that already carry an id, or that have no path, need no upload
                        // and are passed over.
                        if (CommonUtils.isEmpty(path)) {
                            continue;
                        }
                        toUpload = true;
                        // The lambda captures this field and its value object, so each result is
                        // stored against the field that started the upload.
                        new FileUploader(context, result -> this.onUploadResult(isTypeFile, oFieldValue, field, isTypeImage, result))
                                .uploadFromPath(path);
                        break;
                    }
                }
            }
            // The submit happens in the last callback of the chain, not in this call.
            if (toUpload) {
                return;
            }
        }
        // A mode other than 0, 1 or 2 submits nothing.
        if (viewModel.getMode() == 1 || viewModel.getMode() == 0) {
            submitAddVisit();
        }
        else if (viewModel.getMode() == 2) {
            submitEditVisit();
        }
    }

    private void onUploadResult(boolean isTypeFile, Object oFieldValue, VisitTypeEntity field, boolean isTypeImage,
                                TaskResult result) {
        try {
            // An EmptyResult means the upload failed; throwing leads to the catch below, so the
            // chain ends without submitting and no message is shown here.
            if (result.getData() instanceof EmptyResult) {
                throw new Exception();
            }
            // A result of any other type fails this cast and ends in the same catch.
            Long id = (Long) result.getData();
            Object value = null;
            if (isTypeFile && oFieldValue instanceof Attachment) {
                Attachment attachment = (Attachment) oFieldValue;
                // The id is set on the stored object itself and the object is put back, so later
                // passes and buildVisitDto see it.
                attachment.setId(id);
                value = attachment;
                viewModel.putFieldValue(field, value);
            }
            else if (isTypeImage && oFieldValue instanceof ClaimSearchFilter) {
                ClaimSearchFilter attachment = (ClaimSearchFilter) oFieldValue;
                attachment.setId(id);
                value = attachment;
                viewModel.putFieldValue(field, value);
            }
            // Re-entering picks up the next pending attachment, or submits the visit once none is
            // left.
            uploadAndSubmit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        // The timer is stopped before validation so that check-out coordinates and the duration
        // exist when they are checked. Each press records them again, and the duration keeps
        // growing because the chronometer base is unchanged.
        stopTimer();
        if (validateInput()) {
            uploadAndSubmit();
        }
    }
    //endregion

    //region Click Functions
    private void onStartClick(View v) {
        // The observer of the loaded flag starts the timer. Pressing again keeps the original base
        // and check-in because timerBase is already set.
        viewModel.setLoaded(true);
    }
    private void onSubmitClick(View v) {
        submit();
    }
    private void onFileClick(AttachmentCallback callback, View v) {
        filePicker.pickSingleFile(callback);
    }
    private void onImageClick(ImageResultListener listener, View v) {
        imagePicker.pickImage(listener);
    }

    private void onImageRemoveClick(ImageResultListener listener, View v) {
        imagePicker.removeImage(listener);
    }
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_manage_fragment, container, false);
        // Lets the layout's LiveData bindings follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The form view model is scoped to this fragment, while the filter view model is shared
        // with the activity and is used to report that an edit finished.
        viewModel = new ViewModelProvider(this).get(VisitFormViewModel.class);
        binding.setViewModel(viewModel);
        activityViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        // Arguments are read first because the mode they set decides whether location tracking
        // starts, which title is shown and which submit path runs.
        readArguments();
        initPickers();
        if (viewModel.getMode() == 0 || viewModel.getMode() == 1) {
            setupLocationClient();
        }
        setupClickListeners();
        initToolbar();
        observeViewModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result needs only RESULT_OK; a gallery result also needs the returned intent,
        // which carries the picked image.
        if (requestCode == ImagePicker.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    imagePicker.onCameraResult();
                }
            }
        }
        else if (requestCode == ImagePicker.REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null && data != null) {
                    imagePicker.onGalleryResult(data);
                }
            }
        }
        else if (requestCode == 951) {
            if (resultCode == Activity.RESULT_OK) {
                if (filePicker != null) {
                    filePicker.handleSingleResult(data);
                }
            }
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }
        // Results are routed by tag, and the tags match the request codes of the submit and edit
        // tasks.
        if (CommonUtils.isEqual(result.getTag(), VisitSubmitter.requestCode)) {
            try {
                // An EmptyResult counts as failure. It is only logged here; VisitSubmitter shows the
                // error of a reply it refuses.
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The success dialog also navigates up, which leaves the form.
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (CommonUtils.isEqual(result.getTag(), VisitCreator.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.edit_successful);
                // Only a successful edit sets the dismissed flag on the activity-scoped view
                // model; a successful add does not.
                activityViewModel.setDismissed(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Location updates need either fine or coarse location permission
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // A result can carry several fixes; they are applied in order, so the last usable
                // one becomes the latest position.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // A fix with a latitude or a longitude of exactly 0 is ignored as
                        // unusable.
                        if (CommonUtils.isNotEqual(latitude, 0D) && CommonUtils.isNotEqual(longitude, 0D)) {
                            viewModel.setLatitude(latitude);
                            viewModel.setLongitude(longitude);
                            // Check-in is filled only while it is still missing, for example when
                            // Start was pressed before the first fix. After that only the latest
                            // position moves.
                            if (CommonUtils.isLocationMissing(viewModel.getCheckInLatitude(), viewModel.getCheckInLongitude())) {
                                viewModel.setCheckInLatitude(latitude);
                                viewModel.setCheckInLongitude(longitude);
                            }
                        }
                    }
                }
            }
        };
        // Updates keep arriving until onDestroy removes this callback.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so context is already set here.
        guid = CommonUtils.generateGuid(context);
        // Restoring the base lets startTimer continue an already running timer without taking a
        // new check-in.
        if (savedInstanceState != null && savedInstanceState.containsKey("timer_base")) {
            timerBase = savedInstanceState.getLong("timer_base");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a started timer is saved, so an unstarted one stays null after recreation.
        if (timerBase != null) {
            outState.putLong("timer_base", timerBase);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)requireActivity()).hideBottomBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup happens in onDestroy, not onDestroyView, which matches the guard in
        // setupLocationClient that keeps one client for the life of this fragment instance.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Disconnect is called only on a client that is still connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }
}
