/*
 * Lets the user edit the accompanying users of one tour day in a dialog, with a shift chosen for
 * each row. On creation the dialog copies the selected day's rows from the activity-scoped
 * ZaltaRoViewModel into its own AccompanyWithViewModel. Any change to that list, to the edit lock
 * or to day editability rebuilds all row views. Rows are edited in place through a user picker, a
 * shift spinner and a long-press delete. Save validates the rows, writes them into the selected
 * TourDay and reposts that day before the dialog closes.
 */
package app.daldeno;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.IxvoTixMapper;
import app.mapper.UserMapper;

import app.entity.AccompanyDoctorItem;
import entity.DailyShiftEntity;

import app.model.RouteFilterArgs;
import app.model.TourDay;

import app.ui.binding.AccompanyWithAddListItemBinding;
import app.ui.binding.AccompanyWithManageDialogBinding;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Edits the accompany-with rows of the selected tour day. Changes stay in this dialog's own view
 * model and reach the activity-scoped ZaltaRoViewModel only on save.
 */
public class AccompanyWithDialog extends DialogFragment {

    /**
     * Inflated in onCreateView; every other method reaches the layout through it, so none of them
     * may run before the view exists.
     */
    private AccompanyWithManageDialogBinding binding;

    /**
     * Stored in onAttach and used to inflate rows, read strings, build spinner adapters, show
     * toasts and check for an Activity before opening the picker.
     */
    private Context context;
    private ZaltaRoViewModel sharedViewModel;

    private AccompanyWithViewModel viewModel;

    /**
     * Removal actions for the per-row shift observers. renderAccompanyList runs and clears them
     * before drawing again, so spinners of discarded rows stop getting shift updates and observers
     * do not pile up with each re-render.
     */
    private final List<Runnable> shiftObserverRemovals = new ArrayList<>();

    // True while the view model kept from an earlier view still holds the unsaved rows.
    private boolean keepViewModelRows;

    public AccompanyWithDialog() { }

    /**
     * The date travels inside a serializable RouteFilterArgs under FRAGMENT_DATA_HOLDER.
     * readArguments unpacks it into the view model, and from there it is handed to the user
     * picker.
     */
    public static AccompanyWithDialog newInstance(Calendar calendar){
        AccompanyWithDialog fragment = new AccompanyWithDialog();
        Bundle args = new Bundle();
        RouteFilterArgs filterArgs = new RouteFilterArgs();
        filterArgs.setDate(calendar);
        args.putSerializable("FRAGMENT_DATA_HOLDER", filterArgs);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.accompany_with_manage_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Removes the title bar here because requestFeature has to be called before the
                // dialog's content is set.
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
            // Widens the dialog to the screen width once its window exists; the height follows the
            // content, so added rows make it grow.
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
        // Scoped to this fragment, so the edited rows outlive a recreation of the view, while the
        // ZaltaRoViewModel below is shared through the activity.
        viewModel = new ViewModelProvider(this).get(AccompanyWithViewModel.class);
        // Must be read before readArguments sets the calendar. A non-null calendar here means an
        // earlier view already set up this view model, so the first selected-day emission is
        // skipped and the unsaved rows stay.
        keepViewModelRows = viewModel.getCalendar() != null;
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        binding.setViewModel(viewModel);
        binding.setZaltaRoViewModel(sharedViewModel);
        readArguments();
        initViews();
        observeViewModel();
        bindClickListeners();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            RouteFilterArgs args = (RouteFilterArgs) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
            if (args != null) {
                viewModel.setCalendar(args.getDate());
            }
        }
    }

    private void initViews() {
    }

    private void bindClickListeners() {
        binding.btnAdd.setOnClickListener(this::onAddClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
    }

    private void onAddClicked(View v) { addAccompanyRow();}

    private void onSaveClicked(View v) {
        saveAccompanyWith();
    }

    /**
     * The selected day seeds the local list, and the local list drives rendering. The two flags
     * only trigger a re-render, so that the delete permission captured for each row is refreshed.
     */
    private void observeViewModel() {
        observeSelectedDay(sharedViewModel.getSelectedDay());
        observeAccompanyList(viewModel.getAccompanyWithList());
        observeLocked(sharedViewModel.getEditEnabled());
        observeEditing(sharedViewModel.getDayEditable());
    }

    private void observeEditing(LiveData<Boolean> editable) {
        editable.observe(this.getViewLifecycleOwner(), this::onEditingChanged);
    }

    private void observeLocked(LiveData<Boolean> locked) {
        locked.observe(this.getViewLifecycleOwner(), this::onLockChanged);
    }

    private void observeAccompanyList(LiveData<List<ZaltaRoAccompanyWithDTO>> accompanyList) {
        accompanyList.observe(this.getViewLifecycleOwner(), this::onAccompanyListUpdated);
    }

    private void observeSelectedDay(LiveData<TourDay> selectedDayData) {
        selectedDayData.observe(this.getViewLifecycleOwner(), this::onZaltaRoChanged);
    }

    /**
     * Appends a blank row to the current list instance and reposts it; the post later reaches
     * onAccompanyListUpdated, which redraws all rows including the new one. With no list yet a new
     * one is started, so the first click yields a single row.
     */
    private void addAccompanyRow() {
        List<ZaltaRoAccompanyWithDTO> accompanyList = viewModel.getAccompanyWithList().getValue();
        if (accompanyList == null) {
            accompanyList = new ArrayList<>();
        }
        accompanyList.add(new ZaltaRoAccompanyWithDTO());
        viewModel.setAccompanyWithList(accompanyList);
    }

    /**
     * Replaces the local rows with a fresh copy from the day each time the shared day changes. The
     * one exception is the first emission after the view is recreated over a kept view model.
     */
    private void onZaltaRoChanged(TourDay tourDay) {
        if (keepViewModelRows) {
            keepViewModelRows = false;
            return;
        }
        List<ZaltaRoAccompanyWithDTO> accompanyList = buildAccompanyList(tourDay);
        viewModel.setAccompanyWithList(accompanyList);
    }

    private void onAccompanyListUpdated(List<ZaltaRoAccompanyWithDTO> accompanyList) {
        renderAccompanyList(accompanyList);
    }

    /**
     * The argument is unused; renderAccompanyList reads both flags again itself.
     */
    private void onLockChanged(Boolean locked) {
        renderAccompanyList(viewModel.getAccompanyWithList().getValue());
    }

    /**
     * The argument is unused; the redraw picks up the new value from the shared view model.
     */
    private void onEditingChanged(Boolean editing) {
        renderAccompanyList(viewModel.getAccompanyWithList().getValue());
    }

    /**
     * Copies the day's list and its rows so that editing, adding or removing rows does not touch the
     * TourDay until save.
     * A day with no list at all starts with one blank row.
     */
    private List<ZaltaRoAccompanyWithDTO> buildAccompanyList(TourDay tourDay) {
        List<ZaltaRoAccompanyWithDTO> accompanyList;
        if (tourDay.getAccompanyWithList() != null) {
            accompanyList = CommonUtils.copyOf(tourDay.getAccompanyWithList());
        } else {
            // Start with one empty row to fill in
            accompanyList = new ArrayList<>();
            accompanyList.add(new ZaltaRoAccompanyWithDTO());
        }
        return accompanyList;
    }

    /**
     * Rebuilds the list from scratch. Old shift observers are detached and all row views are
     * removed first, then one row is inflated for each visible entry. A null or empty list leaves
     * the container empty.
     */
    private void renderAccompanyList(List<ZaltaRoAccompanyWithDTO> accompanyList) {
        for (Runnable removal : shiftObserverRemovals) removal.run();
        shiftObserverRemovals.clear();
        binding.layoutAccompanyList.removeAllViews();
        if (!CommonUtils.isNotEmpty(accompanyList)) return;

        // index walks the full list, hidden deleted rows included, so each row keeps its real
        // position for deletion. For example, with a deleted saved row at 0 and a new row at 1,
        // the only visible row is deleted with index 1.
        int itemCount = accompanyList.size();
        for (int index = 0; index < itemCount; index++) {
            ZaltaRoAccompanyWithDTO accompany = accompanyList.get(index);
            // Rows marked as deleted are not shown
            if (accompany == null || CommonUtils.isTrue(accompany.getDeleted())) continue;

            AccompanyWithAddListItemBinding rb = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.accompany_with_add_list_item,
                    null,
                    false
            );
            rb.setAccompanyWith(accompany);

            String userRoleName;
            // A row without a user shows the select prompt. Otherwise the name gets its role in
            // parentheses when a role is set, so user A with role B shows as "A ( B ) ".
            if (accompany.getAccompanyWith() == null) {
                userRoleName = context.getResources().getString(R.string.tour_plan_select_accompany);
            } else {
                String roleSuffix = accompany.getAccompanyWith().getUserRole() == null
                        ? ""
                        : " ( " + accompany.getAccompanyWith().getUserRole().getName() + " ) ";
                userRoleName = accompany.getAccompanyWith().getName() + roleSuffix;
            }
            rb.tvName.setText(userRoleName);

            // Each row registers its own observer on the shared shift list. Its spinner is filled
            // as soon as shifts are available and again whenever they change.
            observeShiftOptions(index, rb.spShift, accompanyList);

            rb.tvName.setOnClickListener(v -> onAccompanyNameClicked(accompany, rb, v));

            // Rows can only be deleted while both the plan and the day are editable
            boolean editable = CommonUtils.isTrue(sharedViewModel.getEditEnabled().getValue())
                    && CommonUtils.isTrue(sharedViewModel.getDayEditable().getValue());
            // Copied into a final local so the long-click lambda can capture this row's position.
            int rowIndex = index;
            // The editable flag is captured when the row is drawn. onLockChanged and
            // onEditingChanged redraw, which is how a changed flag reaches the listener.
            rb.layoutItem.setOnLongClickListener(v -> onLongClickAccompany(editable, accompany, accompanyList, rowIndex, v));

            binding.layoutAccompanyList.addView(rb.getRoot());
        }
    }

    private void onAccompanyNameClicked(
            ZaltaRoAccompanyWithDTO accompany,
            AccompanyWithAddListItemBinding rowBinding,
            View v
    ) {
        showUserWithRolePicker(accompany, rowBinding.tvName);
    }

    private void showUserWithRolePicker(
            ZaltaRoAccompanyWithDTO accompany,
            TextView textView
    ) {
        // The picker is only shown while attached to an Activity context; it opens as a child of
        // this dialog with the day's calendar.
        if (this.context instanceof Activity) {
            FragmentTransaction fm = this.getChildFragmentManager().beginTransaction();
            UserFilterDialogFragment dialogFragment = UserFilterDialogFragment
                    .newInstance(viewModel.getCalendar());
            dialogFragment.show(fm, "User With Role Add");
            // show only commits a transaction that runs later, so a listener set right after it is
            // already in place when the user can pick someone.
            dialogFragment.setUserSelectListener(
                    user -> onUserWithRoleSelected(accompany, textView, dialogFragment, user)
            );
        }
    }

    /**
     * Fills the spinner with shift names in list order and keeps a parallel list of ids, so the
     * row's current shift can be found by id.
     */
    private void setupShiftSpinner(
            List<DailyShiftEntity> shiftList,
            ZaltaRoAccompanyWithDTO accompany,
            Spinner shiftSpinner
    ) {
        // A null shift list yields an empty spinner.
        shiftList = shiftList == null ? new ArrayList<>() : shiftList;
        List<Long> shiftIds = new ArrayList<>();
        List<String> shiftNames = new ArrayList<>();
        for (DailyShiftEntity shift : shiftList) {
            shiftIds.add(shift.getId());
            shiftNames.add(UiUtils.dummyIfEmpty(context, shift.getName()));
        }
        shiftSpinner.setAdapter(new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                shiftNames
        ));

        DailyShiftEntity selectedShift = null;
        try {
            if (accompany != null) {
                // The row's shift is mapped to the entity. When none is set, the first shift is
                // taken and written back to the row, so a newly shown row already passes the shift
                // check in validateAccompanyList. With an empty shift list get(0) throws and the
                // catch swallows it; the row's shift stays unset and the spinner is set to
                // position 0.
                selectedShift = IxvoTixMapper.toModel(accompany.getShift());
                // Fall back to the first shift when none is set
                if (selectedShift == null) {
                    selectedShift = shiftList.get(0);
                }
                accompany.setShift(IxvoTixMapper.toDto(selectedShift));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        shiftSpinner.setSelection(selectedShift != null ? UiUtils.indexOfId(shiftIds, selectedShift.getId()) : 0);

        List<DailyShiftEntity> finalList = shiftList;
        // Each selection writes the chosen shift straight into the row object held in the view
        // model's list. Nothing is reposted, so the rows are not redrawn.
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (accompany != null) {
                    accompany.setShift(IxvoTixMapper.toDto(finalList.get(position)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Takes the row by its position in the full list and observes shifts for the view's lifetime.
     * It also records how to remove the observer, so the next render can drop it.
     */
    private void observeShiftOptions(
            int index,
            Spinner shiftSpinner,
            List<ZaltaRoAccompanyWithDTO> accompanyList
    ) {
        LiveData<List<DailyShiftEntity>> shiftsData = viewModel.getShifts();
        ZaltaRoAccompanyWithDTO accompany = null;
        if (accompanyList != null) {
            accompany = accompanyList.get(index);
        }
        ZaltaRoAccompanyWithDTO finalAccompany = accompany;
        Observer<List<DailyShiftEntity>> observer = shiftList ->
            refreshShiftSpinner(finalAccompany, shiftSpinner, shiftList);
        shiftsData.observe(this.getViewLifecycleOwner(), observer);
        shiftObserverRemovals.add(() -> shiftsData.removeObserver(observer));
    }

    private void refreshShiftSpinner(
            ZaltaRoAccompanyWithDTO accompany,
            Spinner shiftSpinner,
            List<DailyShiftEntity> shiftList
    ) {
        setupShiftSpinner(shiftList, accompany, shiftSpinner);
    }

    /**
     * Always returns true and so consumes the long press, even when editing is off and no
     * confirmation is shown.
     */
    private boolean onLongClickAccompany(
            boolean isViewEnabled,
            ZaltaRoAccompanyWithDTO accompany,
            List<ZaltaRoAccompanyWithDTO> accompanies,
            int index,
            View v
    ) {
        if (isViewEnabled) {
            UiUtils.showDeleteConfirmation(
                    context,
                    (d, i) ->  deleteAccompanyWith(
                            accompany, accompanies, index, d, i
                    )
            );
        }
        return true;
    }

    /**
     * index comes from the full list, so removal drops exactly this entry. A saved row is only
     * marked instead: it stays in the list to be saved and is merely hidden by
     * renderAccompanyList. The same list is then reposted to redraw.
     */
    private void deleteAccompanyWith(
            ZaltaRoAccompanyWithDTO accompany,
            List<ZaltaRoAccompanyWithDTO> accompanies,
            int index,
            DialogInterface dialog,
            int which
    ) {
        // Unsaved rows are dropped, saved ones are only marked as deleted
        if (accompany.getId() == null) {
            accompanies.remove(index);
        } else {
            accompany.setDeleted(true);
        }
        viewModel.setAccompanyWithList(accompanies);
    }

    /**
     * Writes the local rows into the TourDay object held by the shared view model, in place, and
     * returns that object. With no selected day, null is returned and later posted as is.
     */
    private TourDay buildZaltaRoData() {
        TourDay selectedDay = sharedViewModel.getSelectedDay().getValue();
        if (selectedDay != null) {
            selectedDay.setAccompanyWithList(viewModel.getAccompanyWithList().getValue());
        }
        return selectedDay;
    }

    /**
     * A failed validation leaves the dialog open with a toast. On success the updated day is
     * reposted so observers of the shared day are notified, then the dialog closes.
     */
    private void saveAccompanyWith() {
        if (!validateAccompanyList()) return;
        sharedViewModel.setSelectedDay(buildZaltaRoData());
        this.dismiss();
    }

    /**
     * Checks rows in list order, including those marked as deleted. It stops at the first row
     * lacking a user or a shift and shows the matching message. A null or empty list passes.
     */
    private boolean validateAccompanyList() {
        List<ZaltaRoAccompanyWithDTO> accompanyList = viewModel.getAccompanyWithList().getValue();
        if (accompanyList != null) {
            for (ZaltaRoAccompanyWithDTO accompany : accompanyList) {
                if (accompany == null) continue;
                if (accompany.getAccompanyWith() == null) {
                    UiUtils.toastResource(this.context, R.string.validation_accompany);
                    return false;
                }
                if (accompany.getShift() == null) {
                    UiUtils.toastResource(this.context, R.string.validation_shift);
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Sets the chosen user on the row object and updates only that row's name view, without
     * reposting the list. The picker is dismissed whether or not a user was delivered.
     */
    private static void onUserWithRoleSelected(
            ZaltaRoAccompanyWithDTO accompanyWithDTO,
            TextView nameTextView,
            UserFilterDialogFragment dialogFragment,
            AccompanyDoctorItem selectedUserWithRole
    ) {
        if (selectedUserWithRole != null && accompanyWithDTO != null) {
            accompanyWithDTO.setAccompanyWith(
                    UserMapper.toDto(selectedUserWithRole)
            );

            // The role suffix is left off when the role name is empty.
            String userRoleName = CommonUtils.isEmpty(selectedUserWithRole.getRoleName())
                    ? ""
                    : " ( " + selectedUserWithRole.getRoleName() + " ) ";
            nameTextView.setText(selectedUserWithRole.getName() + userRoleName);
        }
        dialogFragment.dismiss();
    }
}
