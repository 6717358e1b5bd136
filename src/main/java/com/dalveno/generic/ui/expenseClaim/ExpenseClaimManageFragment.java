/*
 * Runs the form for adding a new expense claim or editing an existing one. The TYPE argument picks
 * the mode: 0 or 1 mean add, 2 means edit with the claim loaded from the arguments, and the same
 * value chooses the title and whether submit saves or updates. Observers tie the form to the view
 * model: the expense type list fills a spinner, the chosen type makes the view model load its info
 * fields, and those fields become text inputs that write each edit back. Submitting validates the
 * fields in order, builds a DTO and sends it; the answer comes back through onResult, which shows
 * a dialog and navigates up, and an edit also asks the list screen to reload. Photos are picked
 * through ImagePicker, whose results arrive via onActivityResult and the image callback.
 */
package com.dalveno.generic.ui.expenseClaim;

import entity.ExpenseField;
import entity.ExpenseType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.ExpenseFieldMapper;
import app.mapper.ExpenseTypeMapper;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import app.expense.ExpenseClaimFormViewModel;
import app.expense.ExpenseClaimListFilterStateViewModel;
import app.expense2.ExpenseClaimSaver;
import app.expense2.ExpenseClaimUpdater;
import app.menu.DatePickerHelper;
import image.ImagePicker;
import app.menu.ImageResultListener;
import app.model.ClaimSearchFilter;
import app.ui.binding.ExpenseClaimManageFragmentBinding;
import app.ui.binding.TextInputLayoutBinding;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseInfoDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class ExpenseClaimManageFragment extends Fragment implements TaskListener {

    private ExpenseClaimManageFragmentBinding binding;
    private ExpenseClaimFormViewModel viewModel;
    private ExpenseClaimListFilterStateViewModel sharedViewModel;
    private Context context;
    /**
     * Generated once in onCreate and sent with every submission from this fragment instance, so
     * retries carry the same value.
     */
    private String guid;

    /**
     * Created in onActivityCreated, after the view model exists; onActivityResult and the image
     * callback check it for null.
     */
    private ImagePicker imageHelper;

    /**
     * Does nothing; the claim date is observed but no view reacts to it here.
     */
    private static void onDateChanged(Calendar calendar) {
    }

    private void showInfoFields(List<ExpenseField> fields) {
        // Rebuilt on each emission; each input starts from the value the view model holds for its
        // field, and null fields are skipped.
        binding.infoContainer.removeAllViews();
        if (CommonUtils.isNotEmpty(fields)) {
            for (ExpenseField field : fields) {
                if (field == null) continue;
                TextInputLayoutBinding infoBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.text_input_layout,
                        binding.infoContainer,
                        false
                );
                infoBinding.setLabel(field.getFieldName());
                infoBinding.setValue(viewModel.getInfoValue(field));
                // Every edit writes the full text back to the view model, which is where validate
                // and buildDto read values from.
                infoBinding.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            viewModel.setInfoValue(field, s.toString());
                        }
                    }
                });
                binding.infoContainer.addView(infoBinding.getRoot());
            }
        }
    }

    private void showExpenseTypes(List<ExpenseType> list) {
        // A null list becomes an empty list, which ends up holding only the placeholder.
        if (list == null) {
            list = new ArrayList<>();
        }
        // A leading null entry stands for the "please select" option
        if (list.isEmpty() || list.get(0) != null) {
            // The list passed in is changed in place, so the check keeps a second placeholder from
            // being added if the same list arrives again.
            list.add(0, null);
        }

        // The id and name lists line up with the type list index for index, so a spinner position
        // indexes all three; the placeholder's id is null.
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ExpenseType expenseType : list) {
            String name;
            if (expenseType == null) {
                ids.add(null);
                name = getResources().getString(R.string.common_please_select);
            } else {
                ids.add(expenseType.getId());
                name = UiUtils.dummyIfEmpty(context, expenseType.getName());
            }
            names.add(name);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                names
        );
        binding.typeSection.typeSpinner.setAdapter(arrayAdapter);
        // Defaults to the placeholder, or to the position of the view model's current type id when
        // one is set, as in edit mode.
        int position = 0;
        if (viewModel.getExpenseType().getValue() != null) {
            position = UiUtils.indexOfId(ids, viewModel.getExpenseType().getValue().getId());
        }
        // With exactly one real type, for example [null, Travel], position 1 is chosen even over a
        // type already set.
        if (list.size() == 2) {
            position = 1;
        }
        binding.typeSection.typeSpinner.setSelection(position);
        final List<ExpenseType> types = list;
        binding.typeSection.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The position indexes the type list, so picking the placeholder stores a null
                // type, which validate then rejects.
                viewModel.setExpenseType(types.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showImage() {
        ClaimSearchFilter attachment = viewModel.getAttachment();
        // Shows an attachment already held by the view model, such as one from a loaded claim; a
        // freshly picked bitmap is drawn by the image callback.
        if (attachment != null && CommonUtils.isNotEmpty(attachment.getImage())) {
            Picasso.get()
                    .load(CommonUtils.emptyToNull(attachment.getImage()))
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(binding.imageSection.imageView);
        }
    }

    private void setTitle() {
        // Positions 0 and 1 get the add title and 2 the edit title; any other value leaves the
        // title as it was.
        if (viewModel.getSelectedPosition() == 1 ||
                viewModel.getSelectedPosition() == 0) {
            ((HomeActivity) requireActivity())
                    .setActionBarTitleRes(R.string.navigation_expense_claim_add);
        } else if (viewModel.getSelectedPosition() == 2) {
            ((HomeActivity) requireActivity())
                    .setActionBarTitleRes(R.string.navigation_expense_claim_edit);
        }
    }

    private void updateUi() {
        setTitle();
        showImage();
    }

    private void submitNew() {
        // The saver's result arrives in onResult under ExpenseClaimSaver.requestTag.
        ExpenseClaimDTO dto = buildDto();
        new ExpenseClaimSaver(context, this).save(dto);
    }

    private void submitEdit() {
        ExpenseClaimDTO dto = buildDto();
        new ExpenseClaimUpdater(context, this).update(dto);
    }

    private void observeViewModel() {
        observeDate(viewModel.getClaimDate());
        observeExpenseTypes(viewModel.getExpenseTypes());
        observeSelectedType(viewModel.getExpenseType());
        observeInfoFields(viewModel.getInfoItems());
    }

    private void observeDate(LiveData<Calendar> data) {
        data.observe(getViewLifecycleOwner(), ExpenseClaimManageFragment::onDateChanged);
    }

    private void observeInfoFields(LiveData<List<ExpenseField>> data) {
        data.observe(getViewLifecycleOwner(), this::showInfoFields);
    }

    private void observeExpenseTypes(LiveData<List<ExpenseType>> data) {
        data.observe(getViewLifecycleOwner(), this::showExpenseTypes);
    }

    private void observeSelectedType(LiveData<ExpenseType> data) {
        // Every change of selected type, including the null placeholder, asks the view model to
        // load that type's info fields, which feeds observeInfoFields.
        data.observe(getViewLifecycleOwner(), viewModel::loadInfoFields);
    }

    private boolean validate() {
        // Checks run in a fixed order and stop at the first failure with a single toast.
        if (viewModel.getClaimDate().getValue() == null) {
            UiUtils.toastResource(context, R.string.validation_date);
            return false;
        }
        if (viewModel.getExpenseType().getValue() == null) {
            UiUtils.toastResource(context, R.string.validation_expense_type);
            return false;
        }
        if (CommonUtils.isEmpty(viewModel.getExpenseAmount().get())) {
            UiUtils.toastResource(context, R.string.validation_expense_amount);
            return false;
        }
        List<ExpenseField> fields = viewModel.getInfoItems().getValue();
        if (CommonUtils.isNotEmpty(fields)) {
            for (ExpenseField field : fields) {
                // Only fields marked required are checked; null fields and optional ones are
                // passed over.
                if (field == null || !CommonUtils.isTrue(field.isRequired())) {
                    continue;
                }
                if (CommonUtils.isEmpty(viewModel.getInfoValue(field))) {
                    UiUtils.showToast(
                            context,
                            UiUtils.formatResourceWithString(
                                    context,
                                    R.string.validation_please_set_tv,
                                    field.getFieldName()
                            )
                    );
                    return false;
                }
            }
        }
        // When the chosen type needs an image, an attachment must exist with either a non-empty
        // image or a bitmap; this reads the type without a null check because the type check above
        // has already passed.
        if (CommonUtils.isTrue(viewModel.getExpenseType().getValue().isImageMandatory())
                && (viewModel.getAttachment() == null
                || (CommonUtils.isEmpty(viewModel.getAttachment().getImage())
                && viewModel.getAttachment().getBitmap() == null))) {
            UiUtils.toastResource(context, R.string.image_validation);
            return false;
        }
        return true;
    }

    /**
     * Empty info values and an empty note are sent as null. The info list is set only when there
     * are fields. From the attachment, only its image (the picked bitmap as Base64) goes into the
     * request.
     */
    private ExpenseClaimDTO buildDto() {
        ExpenseClaimDTO dto = new ExpenseClaimDTO();
        // The same guid goes with every save or update from this screen.
        dto.setGuid(guid);
        dto.setId(viewModel.getExpenseClaimId());
        dto.setClaimDate(DateUtils.formatDate(viewModel.getClaimDate().getValue()));
        dto.setExpenseType(ExpenseTypeMapper.toDto(viewModel.getExpenseType().getValue()));
        dto.setExpense(CommonUtils.toDouble(viewModel.getExpenseAmount().get()));
        List<ExpenseField> fields = viewModel.getInfoItems().getValue();
        if (CommonUtils.isNotEmpty(fields)) {
            List<ExpenseInfoDTO> infoList = new ArrayList<>();
            for (ExpenseField field : fields) {
                ExpenseInfoDTO info = new ExpenseInfoDTO();
                // Each info entry carries the id the view model holds for its field along with the
                // field and its value.
                info.setId(viewModel.getInfoId(field));
                info.setField(ExpenseFieldMapper.toFieldDto(field));
                info.setValue(CommonUtils.emptyToNull(viewModel.getInfoValue(field)));
                infoList.add(info);
            }
            dto.setInfoList(infoList);
        }
        dto.setNote(CommonUtils.emptyToNull(viewModel.getNote().get()));
        // With no attachment the DTO's image is left unset.
        if (viewModel.getAttachment() != null) {
            dto.setImage(viewModel.getAttachment().getImage());
        }
        return dto;
    }

    private void openCamera() {
        imageHelper.openCamera();
    }

    private void openGallery() {
        imageHelper.openGallery();
    }

    private void save() {
        // Positions 0 and 1 validate and save a new claim, 2 validates and updates; any other
        // value does nothing.
        if (viewModel.getSelectedPosition() == 1
                || viewModel.getSelectedPosition() == 0) {
            if (validate()) {
                submitNew();
            }
        } else if (viewModel.getSelectedPosition() == 2) {
            if (validate()) {
                submitEdit();
            }
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing TYPE gives 0, the add mode.
            int type = args.getInt("TYPE", 0);
            viewModel.setSelectedPosition(type);
            if (type == 2) {
                ExpenseClaimDTO claim =
                        (ExpenseClaimDTO) args.getSerializable(
                                "EXPENSE_CLAIM_DETAILS_KEY"
                        );
                // Only edit mode loads a claim, taken from the key the details screen writes.
                viewModel.loadClaim(claim);
            }
        }
    }

    private void setListeners() {
        binding.dateSection.dateButton.setOnClickListener(this::onDateClicked);
        binding.imageSection.cameraButton.setOnClickListener(this::onCameraClicked);
        binding.imageSection.galleryButton.setOnClickListener(this::onGalleryClicked);
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is ignored unless it is OK, and the gallery case also needs the returned intent.
        if (requestCode == ImagePicker.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK && imageHelper != null) {
                imageHelper.onCameraResult();
            }
        } else if (requestCode == ImagePicker.REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK && imageHelper != null && data != null) {
                imageHelper.onGalleryResult(data);
            }
        }
    }

    private void createImageHelper() {
        imageHelper = new ImagePicker(context, this, imageCallback);
    }

    /**
     * onImageLoaded is ignored; the attachment is built in onImageInfo from the helper's current
     * bitmap and the reported file name.
     */
    private ImageResultListener imageCallback = new ImageResultListener() {
        @Override
        public void onImageLoaded(Bitmap bitmap) {
        }

        @Override
        public void onImageInfo(String fileName, String absolutePath, String mediaType) {
            try {
                if (imageHelper != null) {
                    Bitmap bitmap = imageHelper.getBitmap();
                    if (bitmap != null) {
                        ClaimSearchFilter attachment = new ClaimSearchFilter();
                        attachment.setBitmap(bitmap);
                        // The attachment keeps both the file name as its image and the bitmap, and
                        // validate accepts either one.
                        attachment.setImage(fileName);
                        viewModel.setAttachment(attachment);
                        binding.imageSection.imageView.setImageBitmap(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void onDateClicked(View view) {
        // The picker opens on the current claim date, which may be null, and hands the chosen date
        // straight to the view model.
        DatePickerHelper.showDatePicker(
                context,
                viewModel.getClaimDate().getValue(),
                viewModel::setClaimDate
        );
    }

    private void onCameraClicked(View view) {
        openCamera();
    }

    private void onGalleryClicked(View view) {
        openGallery();
    }

    private void onSubmitClicked(View view) {
        save();
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        try {
            // Both branches send an EmptyResult to the catch block, which only prints it, so the
            // form stays open with no message.
            if (CommonUtils.isEqual(taskResult.getTag(), ExpenseClaimSaver.requestTag)) {
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                UiUtils.showDialogAndNavigateUp(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.submit_successful
                );
            } else if (CommonUtils.isEqual(taskResult.getTag(), ExpenseClaimUpdater.requestTag)) {
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                UiUtils.showDialogAndNavigateUp(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.edit_successful
                );
                // Only an edit sets the reset flag, so the details and list screens behind this
                // one see the change; a new claim only shows the dialog.
                sharedViewModel.setResetRequested(Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ExpenseClaimFormViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(ExpenseClaimListFilterStateViewModel.class);
        // Arguments set the mode and the loaded claim before the observers attach, so their first
        // emissions reflect the edited claim, and updateUi reads that mode for the title.
        readArguments();
        createImageHelper();
        setListeners();
        observeViewModel();
        updateUi();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate in the fragment lifecycle, so the context is already set
        // here.
        guid = CommonUtils.generateGuid(context);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.expense_claim_manage_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Hides the bottom bar while the form is shown; the details screen shows it again on its
        // own resume.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }
}
