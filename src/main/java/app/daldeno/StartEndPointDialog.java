/*
 * Lets the user set one start or end point of the selected tour day, either a doctor or a chemist,
 * in a dialog. An argument fixes the side, and it is stored in StartEndPointViewModel. The
 * selected day from the shared ZaltaRoViewModel seeds that side's doctor and chemist; the pickers
 * and the clear button change them. Each change to any of the four point values redraws the single
 * point row. Save writes only this side back into the day's ZaltaRoStartEndPointDTO, leaving the
 * other side as it was, and reposts the day.
 */
package app.daldeno;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.ChemistMapper;
import app.mapper.DoctorEntityMapper;

import app.entity.Customer;
import app.entity.Doctor;

import app.model.TourDay;

import app.ui.binding.NameAndDeleteBinding;
import app.ui.binding.StartOrEndPointManageDialogBinding;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;

/**
 * Edits either the start or the end point of the selected day, chosen by IS_START. Each instance
 * touches only its own side of ZaltaRoStartEndPointDTO.
 */
public class StartEndPointDialog extends DialogFragment {
    private StartOrEndPointManageDialogBinding binding;

    /**
     * Stored in onAttach and used for strings, for inflation and for the Activity check before
     * opening pickers.
     */
    private Context context;
    private ZaltaRoViewModel sharedViewModel;

    private StartEndPointViewModel viewModel;

    // True while the view model kept from an earlier view still holds the unsaved point.
    private boolean keepViewModelPoint;

    public StartEndPointDialog() { }

    /**
     * The Calendar itself is stored under FRAGMENT_DATA_HOLDER; IS_START picks which side this
     * instance edits.
     */
    public static StartEndPointDialog newInstance(Calendar calendar, boolean isStart){
        StartEndPointDialog fragment = new StartEndPointDialog();
        Bundle args = new Bundle();
        args.putSerializable("FRAGMENT_DATA_HOLDER", calendar);
        args.putBoolean("IS_START", isStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.start_or_end_point_manage_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped, so the chosen point survives a recreation of the view.
        viewModel = new ViewModelProvider(this).get(StartEndPointViewModel.class);
        // Read before readArguments sets the calendar. A non-null value means this view model came
        // from an earlier view, so the first selected-day emission must not overwrite the point it
        // holds.
        keepViewModelPoint = viewModel.getCalendar() != null;
        binding.setViewModel(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        binding.setZaltaRoViewModel(sharedViewModel);

        readArguments();
        initViews();
        observeViewModel();
        bindClickListeners();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Calendar calendar = (Calendar) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
            boolean isStart = bundle.getBoolean("IS_START");
            viewModel.setCalendar(calendar);
            viewModel.setStart(isStart);
            // The title follows the side: the starting point when IS_START is true, the ending
            // point otherwise. A missing IS_START reads as false.
            binding.tvTitle.setText(isStart
                    ? this.context.getResources().getString(R.string.tour_plan_starting_point)
                    : this.context.getResources().getString(R.string.tour_plan_ending_point));
        }
    }

    private void initViews() {
    }

    private void bindClickListeners() {
        binding.btnDoctor.setOnClickListener(this::onDoctorClicked);
        binding.btnChemist.setOnClickListener(this::onChemistClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
    }

    private void onDoctorClicked(View v) { openDoctorPicker(); }
    private void onChemistClicked(View v) { openChemistPicker(); }
    private void onSaveClicked(View v) { saveAndDismiss(); }

    /**
     * All four point observers call renderPoint, which reads the side itself, so a change on the
     * other side only redraws the same row.
     */
    private void observeViewModel() {
        observeSelectedDay(sharedViewModel.getSelectedDay());
        observeStartDoctor(viewModel.getStartDoctor());
        observeStartChemist(viewModel.getStartChemist());
        observeEndDoctor(viewModel.getEndDoctor());
        observeEndChemist(viewModel.getEndChemist());
        observeLocked(sharedViewModel.getEditEnabled());
        observeCanEdit(sharedViewModel.getDayEditable());
    }

    private void observeCanEdit(LiveData<Boolean> editable) {
        editable.observe(this.getViewLifecycleOwner(), StartEndPointDialog::onCanEditChanged);
    }

    private void observeLocked(LiveData<Boolean> locked) {
        locked.observe(this.getViewLifecycleOwner(), StartEndPointDialog::onValidationChanged);
    }

    private void observeEndChemist(LiveData<Customer> endChemistData) {
        endChemistData.observe(this.getViewLifecycleOwner(),
                StartEndPointDialog.this::onEndChemistChanged);
    }

    private void observeEndDoctor(LiveData<Doctor> endDoctorData) {
        endDoctorData.observe(this.getViewLifecycleOwner(),
                StartEndPointDialog.this::onEndDoctorChanged);
    }

    private void observeSelectedDay(LiveData<TourDay> selectedDayData) {
        selectedDayData.observe(this.getViewLifecycleOwner(), StartEndPointDialog.this::onZaltaRoChanged);
    }

    private void observeStartChemist(LiveData<Customer> startChemistData) {
        startChemistData.observe(this.getViewLifecycleOwner(),
                StartEndPointDialog.this::onStartChemistChanged);
    }

    private void observeStartDoctor(LiveData<Doctor> startDoctorData) {
        startDoctorData.observe(this.getViewLifecycleOwner(),
                StartEndPointDialog.this::onStartDoctorChanged);
    }

    private void onStartDoctorChanged(Doctor doctor) {
        renderPoint();
    }

    private void onStartChemistChanged(Customer chemist) {
        renderPoint();
    }

    /**
     * Copies this side's doctor and chemist from the day into the view model; the posted values
     * then redraw through the point observers. A day with no start/end object has nothing to copy,
     * so the validation error is set directly.
     */
    private void onZaltaRoChanged(TourDay tourDay) {
        if (keepViewModelPoint) {
            keepViewModelPoint = false;
            return;
        }
        ZaltaRoStartEndPointDTO startEndPoint = tourDay.getStartEndPoint();
        DoctorDTO doctor = null;
        ChemistDTO chemist = null;
        if (startEndPoint != null) {
            doctor = viewModel.isStart()
                    ? startEndPoint.getStartDoctor() : startEndPoint.getEndDoctor();
            chemist = viewModel.isStart()
                    ? startEndPoint.getStartChemist() : startEndPoint.getEndChemist();
            savePoint(DoctorEntityMapper.toModel(doctor), ChemistMapper.toChemist(chemist));
        } else {
            viewModel.setValidationError(true);
        }
    }

    private void onEndDoctorChanged(Doctor doctor) {
        renderPoint();
    }

    private void onEndChemistChanged(Customer chemist) {
        renderPoint();
    }

    private static void onValidationChanged(Boolean locked) {
    }

    private static void onCanEditChanged(Boolean locked) {
    }

    /**
     * Draws at most one row: the doctor of the current side if set, otherwise its chemist. With
     * neither, the name stays empty, validationError is set true and the container stays empty.
     * Otherwise the flag is cleared and the row is added, with its delete button wired to clear
     * this side.
     */
    private void renderPoint() {
        binding.layoutPoint.removeAllViews();
        // The row is editable only when both the plan edit flag and the day's own flag are true.
        boolean isViewEnabled = CommonUtils.isTrue(sharedViewModel.getEditEnabled().getValue())
                && CommonUtils.isTrue(sharedViewModel.getDayEditable().getValue());
        boolean isStart = viewModel.isStart();
        Doctor doctor = isStart ? viewModel.getStartDoctor().getValue() : viewModel.getEndDoctor().getValue();
        Customer chemist = isStart ? viewModel.getStartChemist().getValue() : viewModel.getEndChemist().getValue();
        NameAndDeleteBinding rb = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.name_and_delete_layout,
                null,
                false
        );
        // A doctor takes precedence over a chemist
        String name = "";
        if (doctor != null) name = UiUtils.formatResourceWithString(
                this.context,
                R.string.doctor_tv,
                doctor.getName()
        );
        else if (chemist != null) name = UiUtils.formatResourceWithString(
                this.context,
                R.string.chemist_tv,
                chemist.getName()
        );

        boolean errorFound = CommonUtils.isEmpty(name);
        viewModel.setValidationError(errorFound);
        if (errorFound) return;

        rb.setName(name);
        rb.setEditable(isViewEnabled);
        rb.btnDelete.setOnClickListener(v -> onClearClicked(isStart, v));

        binding.layoutPoint.addView(rb.getRoot());
    }

    private void onClearClicked(boolean isStart, View v) { clearPoint(isStart); }

    /**
     * Nulls both values of one side; the posted nulls later trigger renderPoint, which then sets
     * the validation error. The row is removed right away so the old point is not shown in the
     * meantime.
     */
    private void clearPoint(boolean isStart) {
        if (isStart) {
            viewModel.setStartDoctor(null);
            viewModel.setStartChemist(null);
        } else {
            viewModel.setEndDoctor(null);
            viewModel.setEndChemist(null);
        }
        binding.layoutPoint.removeAllViews();
    }

    /**
     * Always writes both values of the current side, so choosing a doctor clears the chemist and
     * choosing a chemist clears the doctor. The values are posted, so observers run after this
     * returns.
     */
    private void savePoint(Doctor doctor, Customer chemist) {
        if (viewModel.isStart()) {
            viewModel.setStartDoctor(doctor);
            viewModel.setStartChemist(chemist);
        } else {
            viewModel.setEndDoctor(doctor);
            viewModel.setEndChemist(chemist);
        }
    }

    /**
     * Opens the doctor list as a child of this dialog with the day's calendar; a picked doctor
     * becomes the point.
     */
    private void openDoctorPicker() {
        if (this.context instanceof Activity) {
            FragmentTransaction fm = this.getChildFragmentManager().beginTransaction();
            DoctorListDialogFragment dialogFragment = DoctorListDialogFragment
                    .newInstance(viewModel.getCalendar());
            dialogFragment.show(fm, "Doctor List");
            dialogFragment.setOnDoctorSelectedListener(
                    doctor -> onDoctorPicked(dialogFragment, doctor));
        }
    }

    private void openChemistPicker() {
        if (this.context instanceof Activity) {
            FragmentTransaction fm = this.getChildFragmentManager().beginTransaction();
            ChemistListDialogFragment dialogFragment = ChemistListDialogFragment
                    .newInstance(viewModel.getCalendar());
            dialogFragment.show(fm, "Chemist List");
            dialogFragment.setOnChemistSelectedListener(
                    chemist -> onChemistPicked(dialogFragment, chemist));
        }
    }

    /**
     * A null pick leaves the point unchanged but still closes the picker.
     */
    private void onDoctorPicked(
            DoctorListDialogFragment dialogFragment,
            Doctor doctor
    ) {
        if (doctor != null) savePoint(doctor, null);
        dialogFragment.dismiss();
    }

    private void onChemistPicked(
            ChemistListDialogFragment dialogFragment,
            Customer chemist
    ) {
        if (chemist != null) savePoint(null, chemist);
        dialogFragment.dismiss();
    }

    /**
     * Updates the day object held by the shared view model in place. When the day has no start/end
     * object yet, a new one is created. Only this side's two fields are written, so the other side
     * keeps what the day already had, and a cleared side is written from null values.
     */
    private TourDay buildZaltaRoData() {
        TourDay selectedDay = sharedViewModel.getSelectedDay().getValue();
        if (selectedDay != null) {
            ZaltaRoStartEndPointDTO startEndPoint = selectedDay.getStartEndPoint();
            boolean isStart = viewModel.isStart();
            startEndPoint = startEndPoint == null ? new ZaltaRoStartEndPointDTO() : startEndPoint;
            if (isStart) {
                startEndPoint.setStartDoctor(DoctorEntityMapper.toDto(viewModel.getStartDoctor().getValue()));
                startEndPoint.setStartChemist(
                        ChemistMapper.toChemistDto(viewModel.getStartChemist().getValue()));
            } else {
                startEndPoint.setEndDoctor(DoctorEntityMapper.toDto(viewModel.getEndDoctor().getValue()));
                startEndPoint.setEndChemist(
                        ChemistMapper.toChemistDto(viewModel.getEndChemist().getValue()));
            }
            selectedDay.setStartEndPoint(startEndPoint);
        }

        return selectedDay;
    }

    /**
     * Saves without consulting validationError. It then reposts the day so shared observers see
     * the change, and closes the dialog.
     */
    private void saveAndDismiss() {
        sharedViewModel.setSelectedDay(buildZaltaRoData());
        this.dismiss();
    }

}
