/*
 * Builds and submits a claim from a form: a date, a transport type, mileage and meter reading
 * fields, a meter photo from camera or gallery, a market picked in a child MarketLevelFragment,
 * and a note. Form values live in SyveZaViewModel. Submit validates, uploads the photo if it has
 * no server id yet, then sends a SyveZaDTO through SyveZaAdd. onResult separates submit results
 * from list results by tag. Each date change also runs a SyveZaList query, and its result is
 * stored in the view model.
 */
package com.dalveno.generic.ui.syveZa;

import model.Transport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.MarketMapper;
import app.mapper.TransportMapper;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SyveZaDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import syveza.SyveZaAdd;
import syveza.SyveZaList;

import app.ui.binding.MileageClaimAddFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import image.ImagePicker;
import app.menu.ImageResultListener;
import app.menu.DatePickerHelper;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.connectivity.FileUploader;

import app.filter.QueryCalendarDivisionFilter;

import app.model.ClaimSearchFilter;

import ui.mileagefilter.SyveZaViewModel;

public class SyveZaAddFragment extends Fragment implements TaskListener {

    private SyveZaViewModel viewModel;
    private MileageClaimAddFragmentBinding binding;
    private Context context;
    /**
     * Generated once per fragment instance in onCreate, so a resubmit after a failure sends the
     * same value.
     */
    private String guid;
    /**
     * Created in onActivityCreated; camera and gallery results reach it through onActivityResult.
     */
    private ImagePicker imagePicker;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mileage_claim_add_fragment, container, false);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SyveZaViewModel.class);
        binding.setViewModel(viewModel);
        createImagePicker();
        setClickListeners();
        observeData();
        showMarketSelector();
        onInitDone();
    }

    private void ignoreList(List<SyveZaDTO> syveZaDTOS){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is already set here because onAttach runs before onCreate.
        guid = CommonUtils.generateGuid(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Results are passed on only for RESULT_OK, so a cancelled pick leaves the current image
        // and filter unchanged. Gallery results also need the returned intent, which carries the
        // chosen image.
        if (requestCode == ImagePicker.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if(imagePicker != null) {
                    imagePicker.onCameraResult();
                }
            }
        } else if (requestCode == ImagePicker.REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                if(imagePicker != null && imageReturnedIntent != null) {
                    imagePicker.onGalleryResult(imageReturnedIntent);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The bottom bar is hidden on every resume; the cast requires HomeActivity as the host.
        super.onResume();
        ((HomeActivity)requireActivity()).hideBottomBar();
    }

    private void createImagePicker(){
        this.imagePicker = new ImagePicker(this.context, this, imageCallback);
    }

    /**
     * Initialized with the instance, so it already exists when createImagePicker passes it on.
     */
    private final ImageResultListener imageCallback = new ImageResultListener() {
        @Override
        public void onImageInfo(String fileName, String fileMimeType, String imagePath) {
            try{
                if(imagePicker != null) {
                    Bitmap bitmap = imagePicker.getBitmap();
                    if(bitmap != null){
                        // A fresh filter holds only the new path and drops any earlier uploaded
                        // image id, so a new photo is uploaded again on submit. Errors in this
                        // callback are only logged.
                        ClaimSearchFilter filter = new ClaimSearchFilter();
                        filter.setImagePath(imagePath);
                        viewModel.setFilter(filter);
                        binding.layoutMeterImage.ivMeterImage.setImageBitmap(bitmap);
                    }
                }
            }catch(Exception e){e.printStackTrace();}
        }

        @Override
        public void onImageLoaded(Bitmap bitmap) {}
    };

    private void setClickListeners() {
        binding.layoutClaimDate.tvClaimDate.setOnClickListener(this::onDateClick);
        binding.layoutMeterImage.btnCamera.setOnClickListener(this::onCameraClick);
        binding.layoutMeterImage.btnGallery.setOnClickListener(this::onGalleryClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitButtonClick);
    }

    private void onInitDone(){
    }

    private void onDateClick(View view) {
        // Opens on the current date and writes the chosen one back, which also fires the date
        // observer.
        DatePickerHelper.showDatePicker(context, viewModel.getDate().getValue(), viewModel::setDate);
    }

    private void onCameraClick(View view) {
        pickImageFromCamera();
    }

    private void onGalleryClick(View view) {
        pickImageFromGallery();
    }

    private void onSubmitButtonClick(View view) {
        validateAndSubmit();
    }

    private boolean validateForm() {
        // Checks run in this order: transport, mileage, meter reading, photo, market. The first
        // failure shows its toast and stops.
        if (viewModel.getClaimType().getValue() == null) {
            UiUtils.toastResource(context, R.string.validation_transport);
            return false;
        }

        if (CommonUtils.isEmpty(viewModel.getNameFilter().get())) {
            UiUtils.toastResource(context, R.string.validation_mileage);
            return false;
        }

        if (CommonUtils.isEmpty(viewModel.getCodeFilter().get())) {
            UiUtils.toastResource(context, R.string.validation_meter_reading);
            return false;
        }

        // A photo counts if there is a local path or an already uploaded id.
        if (
                viewModel.getFilter() == null
                        || (
                        CommonUtils.isEmpty(viewModel.getFilter().getImagePath())
                                && viewModel.getFilter().getMeterImageId() == null
                )
        ) {
            UiUtils.toastResource(context, R.string.validation_meter_image);
            return false;
        }

        // The status LiveData holds the market picked in the child fragment.
        if(viewModel.getStatus().getValue() == null){
            UiUtils.toastResource(context, R.string.market_select_warning);
            return false;
        }

        return true;
    }

    private void pickImageFromCamera() {
        imagePicker.openCamera();
    }

    private void pickImageFromGallery() {
        imagePicker.openGallery();
    }


    private void submitClaim(){
        SyveZaDTO syveZa = new SyveZaDTO();
        syveZa.setGuid(this.guid);
        // Date, transport and market are mapped from the view model values that validateForm has
        // checked.
        syveZa.setClaimDate(DateUtils.formatDate(viewModel.getDate().getValue()));

        syveZa.setTransport(
                TransportMapper.toDto(viewModel.getClaimType().getValue())
        );
        syveZa.setMileage(CommonUtils.toDouble(viewModel.getNameFilter().get()));
        syveZa.setMeterReading(CommonUtils.toDouble(viewModel.getCodeFilter().get()));

        ClaimSearchFilter filter = viewModel.getFilter();
        // The image id exists only after a successful upload in handleOcrResult.
        if(filter != null && filter.getMeterImageId() != null) {
            syveZa.setMeterImage(filter.getMeterImageId().toString());
        }

        syveZa.setMarket(
                MarketMapper.toDto(viewModel.getStatus().getValue())
        );

        syveZa.setNote(CommonUtils.trim(viewModel.getDescriptionFilter().get()));
        // The result arrives in onResult under SyveZaAdd.requestCode.
        SyveZaAdd task = new SyveZaAdd(context, SyveZaAddFragment.this);
        task.submitClaim(syveZa);
    }

    private void openMarketDialog(){

        // The current market is passed in so the child starts with it selected; new choices go to
        // viewModel.setStatus.
        MarketLevelFragment fragment =
                MarketLevelFragment.newInstanceForMarket(this.viewModel.getStatus().getValue());

        fragment.setOnMarketLevelSelectListener(viewModel::setStatus);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
    }

    private void populateTransportSpinner(List<Transport> types) {

        if (types == null) {
            types = new ArrayList<>();
        }

        // Null is inserted at index 0 unless one is already there, so the same list arriving again
        // is not prefixed twice.
        if (types.isEmpty() || types.get(0) != null) {
            types.add(0, null);
        }

        final List<Transport> items = types;

        List<String> displayList = new ArrayList<>();

        for (Transport type : items) {

            String label = (type == null)
                    ? getResources().getString(R.string.common_please_select)
                    : UiUtils.dummyIfEmpty(
                    context,
                    type.getName()
            );

            displayList.add(label);
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        displayList
                );

        binding.layoutTransport.spinner.setAdapter(adapter);

        // With one real type, as in [null, Car], size is 2 and Car is preselected; otherwise the
        // placeholder shows. The selection fires onItemSelected, which sets the claim type.
        int defaultPosition = (items.size() == 2) ? 1 : 0;
        binding.layoutTransport.spinner.setSelection(defaultPosition);

        binding.layoutTransport.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores null, which validateForm rejects.
                viewModel.setClaimType(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void showMarketSelector() {
        // Called from onActivityCreated, so the market picker is in the form from the start.
        openMarketDialog();
    }


    private void startOcrOrSubmit(){
        ClaimSearchFilter filter = viewModel.getFilter();

        // An upload is needed only when there is a local path and no id yet. After a successful
        // upload the id is kept, so a resubmit skips the upload.
        boolean isOcrScanRequired = filter != null
                && filter.getMeterImageId() == null
                && CommonUtils.isNotEmpty(filter.getImagePath());

        if(isOcrScanRequired){
            // The upload callback goes to handleOcrResult, which submits the claim; submitClaim
            // runs directly only when no upload is needed.
            FileUploader uploader = new FileUploader(context, result -> {
                this.handleOcrResult(filter, result);
            });
            uploader.uploadFromPath(filter.getImagePath());
        }

        if (!isOcrScanRequired) {
            submitClaim();
        }
    }

    private void handleOcrResult(ClaimSearchFilter filter, TaskResult result){
        try {
            // EmptyResult counts as a failed upload: the claim is not sent and a toast is shown.
            if(result.getData() instanceof EmptyResult)
                throw new Exception();
            // A Long result is the uploaded image id. Any other data leaves the id unset, and the
            // claim is still submitted with no meter image value.
            if(result.getData() instanceof Long) {
                Long id = (Long) result.getData();
                filter.setMeterImageId(id);
            }
            // submit claim now
            submitClaim();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Meter image upload failed. The claim was not submitted.", Toast.LENGTH_LONG).show();
        }
    }

    private void validateAndSubmit() {
        if (validateForm()) {
            startOcrOrSubmit();
        }
    }

    private void observeData() {
        observeClaimDate(viewModel.getDate());
        observeRecords(viewModel.getClaims());
        observeTransport(viewModel.getClaimTypes());
    }

    private void observeClaimDate(LiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showCalendarPicker);
    }

    private void observeRecords(LiveData<List<SyveZaDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::ignoreList);
    }

    private void observeTransport(LiveData<List<Transport>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::populateTransportSpinner);
    }

    private void showCalendarPicker(Calendar calendar){
        // Each date change queries claims from that date, with role type 1.
        QueryCalendarDivisionFilter filter = new QueryCalendarDivisionFilter();
        filter.setFromDate(calendar);
        SyveZaList task = new SyveZaList(context, this);
        task.setRoleType(1);
        task.setFilter(filter);
        task.execute();
    }


    @Override
    public void onResult(TaskResult result) {
        if(result == null) return;

        // The tag separates the add result from the list result.
        if (CommonUtils.isEqual(result.getTag(), SyveZaAdd.requestCode)) {
            try{
                if(result.getData() instanceof EmptyResult)
                    throw new Exception();

                // On success a dialog is shown and the screen navigates up.
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            }catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "The claim could not be submitted.", Toast.LENGTH_LONG).show();
            }
        }
        else if(CommonUtils.isEqual(result.getTag(), SyveZaList.requestCode)){
            try{
                if(result.getData() instanceof EmptyResult)
                    throw new Exception();

                // The cast is unchecked. The list task is relied on to return SyveZaDTO
                // items.
                List<SyveZaDTO> claims = (List<SyveZaDTO>) result.getData();

                // Stored in the view model for observers of getClaims.
                viewModel.setClaims(claims);
            } catch(Exception e) {e.printStackTrace();}
        }
    }
}
