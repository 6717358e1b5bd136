/*
 * Shows a bottom-sheet form for picking a status, a category and a check-in/check-out date range.
 * Edits go into a StayModel held by a fragment-scoped SurveyFilterViewModel, which is seeded from
 * the activity-scoped DialogStateViewModel when the dialog starts without saved state. Nothing
 * reaches DialogStateViewModel until Apply, which stores the edited filter there and posts an
 * apply request before dismissing. The spinners and date pickers all write into that one
 * StayModel, creating one if none is held, and the status spinner is re-selected whenever the
 * selected filter changes.
 */
package app.survey;

import model.Payment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.StayModel;
import app.ui.binding.SurveyAnswerListFilterDialogFragmentBinding;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SurveyFilterDialog extends BottomSheetDialogFragment {

    // region variable
    private SurveyFilterViewModel filterViewModel;
    private DialogStateViewModel dialogState;
    private SurveyAnswerListFilterDialogFragmentBinding binding;
    private Context context;
    // endregion variable

    // region Dialog-Override
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The sheet is expanded once it is shown, so the whole form is visible instead of only the
        // part that fits the sheet's peek height.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(
                SurveyFilterDialog::expandBottomSheet);
        return dialog;
    }
    // endregion Dialog-Override

    // region Fragment-Override
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the spinner adapters and the DatePickerDialog created later.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate layout using your binding
        binding = DataBindingUtil.inflate(inflater,
                R.layout.survey_answer_list_filter_dialog_fragment, container, false);
        // Set lifecycle owner for LiveData bindings
        binding.setLifecycleOwner(this);
        // Return layout root view
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding exists here. The status spinner gets its adapter
        // before the observers are registered, because selectStatus sets a position on that
        // spinner.
        super.onActivityCreated(savedInstanceState);
        // get view-model for this fragment
        filterViewModel =
                new ViewModelProvider(this).get(SurveyFilterViewModel.class);
        // bind view-model
        binding.setViewModel(filterViewModel);
        // get view-model for dialog-state
        dialogState =
                new ViewModelProvider(requireActivity()).get(DialogStateViewModel.class);
        // copy the selected filter to form view
        if (savedInstanceState == null || filterViewModel.getSelectedFilter().getValue() == null) {
            // Seeding only on a fresh start or an empty filter keeps unapplied edits after a
            // configuration change, since the fragment-scoped view model survives it. For example,
            // after a rotation with a changed status, the saved state and the value are both
            // non-null, so the edited filter stays.
            filterViewModel.setSelectedFilter(StayModel.copy(dialogState.getSelectedFilter()));
        }
        // setup UX
        setupStatusSpinner();
        // setup events management
        setupClickListeners();
        // observe view-model
        observeSelectedFilter(filterViewModel.getSelectedFilter());
        observeCategories(filterViewModel.getCategories());
    }
    // endregion Fragment-Override

    // region CallBack
    private void onCancelClicked(View view) {
        // Dismisses without writing to DialogStateViewModel, so the edits made in this dialog are
        // dropped.
        dismiss();
    }

    private void onApplyClicked(View view) {
        // The filter is stored before the apply request is posted, so whatever reacts to the
        // request reads the new filter. requestApply uses postValue, so its observer runs later on
        // the main thread.
        dialogState.setSelectedFilter(filterViewModel.getSelectedFilter().getValue());
        dialogState.requestApply(true);
        dismiss();
    }

    private void onStartDateClicked(View view) {
        // Both date fields share showDatePickerFor, which tells start from end by the clicked
        // view's id.
        showDatePickerFor(view.getId());
    }

    private void onEndDateClicked(View view) {
        showDatePickerFor(view.getId());
    }
    // endregion CallBack

    // region observe
    private void observeSelectedFilter(LiveData<StayModel> selectedFilter) {
        // Observed with the view lifecycle, so the observer is removed when the view is destroyed
        // even if the fragment itself lives on.
        selectedFilter.observe(getViewLifecycleOwner(), this::selectStatus);
    }

    private void observeCategories(LiveData<List<Payment>> categories) {
        // Every category list delivered rebuilds the category spinner, including its adapter,
        // selection and listener.
        categories.observe(getViewLifecycleOwner(), this::populateCategorySpinner);
    }
    // endregion observe

    // region UI
    private static void expandBottomSheet(DialogInterface d) {
        // design_bottom_sheet is the container BottomSheetDialog puts the content in. If it is not
        // found, the sheet keeps the state it opened in.
        FrameLayout bottomSheet = ((BottomSheetDialog) d).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void selectStatus(StayModel selectedFilter) {
        if (selectedFilter != null) {
            // This round trip with the listener in setupStatusSpinner holds only while nameList
            // lists the names of statuses in the same order as getDisplayNames.
            binding.layoutStatus.spinner.setSelection(
                    UiUtils.indexOfString(
                            filterViewModel.getNameList(),
                            selectedFilter.getName()));
        }
    }
    // endregion UI

    // region Helpers
    public static SurveyFilterDialog newInstance() {
        // Takes no arguments, because the filter to edit comes from DialogStateViewModel rather
        // than fragment arguments.
        return new SurveyFilterDialog();
    }

    private void setupStatusSpinner() {
        // The adapter shows display names, but the listener below maps each position back through
        // getStatuses().
        ArrayAdapter<String> statuses = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, filterViewModel.getDisplayNames());
        binding.layoutStatus.spinner.setAdapter(statuses);
        binding.layoutStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view, final int position, final long id) {
                // A StayModel is created first if none is held, so a selection made before any
                // filter exists is still recorded.
                if (filterViewModel.getSelectedFilter().getValue() == null) {
                    filterViewModel.setSelectedFilter(new StayModel());
                }
                // Stores the enum name of the status at this position, not the displayed text, so
                // position i of the adapter must match statuses.get(i).
                filterViewModel.getSelectedFilter().getValue()
                        .setName(filterViewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // DO NOTHING
            }
        });
    }

    private void setupClickListeners() {
        // filter navigation
        binding.layoutFilterNavigation.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.layoutFilterNavigation.btnApply.setOnClickListener(this::onApplyClicked);
        // date range
        binding.layoutDateRange.tvStartDate.setOnClickListener(this::onStartDateClicked);
        binding.layoutDateRange.tvEndDate.setOnClickListener(this::onEndDateClicked);
    }

    private void populateCategorySpinner(List<Payment> categories) {
        // A null list is treated as empty, so the spinner still offers the All entry.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        // A null entry at index 0 stands for All. It is inserted only when missing, which also
        // stops a repeated delivery of the same list from gaining a second null. For example, [A,
        // B] becomes [null, A, B], while [null, A] is left as it is. The insertion changes the
        // list passed in.
        if (categories.isEmpty() || !(categories.get(0) == null)) {
            categories.add(0, null);
        }
        // Built in parallel with categories, so index i of ids, names and categories always refers
        // to one entry.
        List<Long> categoryIds = new ArrayList<>();
        List<String> categoryNames = new ArrayList<>();
        for (Payment category : categories) {
            String name;
            if (category == null) {
                categoryIds.add(null);
                // The null entry gets the All label and a null id.
                name = getResources().getString(R.string.all);
            } else {
                categoryIds.add(category.getId());
                name = UiUtils.dummyIfEmpty(context, category.getName());
            }
            categoryNames.add(name);
        }

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, categoryNames);
        binding.layoutCategory.spinner.setAdapter(categoryAdapter);
        // Defaults to 0, the All entry, when there is no filter or no category. Otherwise
        // indexOfId looks up the category's id in categoryIds; for example, ids [null, 7, 9] with
        // a selected id of 9 give index 2.
        int selectedIndex = 0;
        StayModel selectedFilter = filterViewModel.getSelectedFilter().getValue();
        if (selectedFilter != null) {
            Payment selectedCategory = selectedFilter.getPayment();
            if (selectedCategory != null) {
                selectedIndex = UiUtils.indexOfId(categoryIds, selectedCategory.getId());
            }
        }
        binding.layoutCategory.spinner.setSelection(selectedIndex);
        // categories is reassigned above, so the anonymous listener cannot capture it. This
        // effectively final alias is captured instead.
        List<Payment> selectableCategories = categories;
        binding.layoutCategory.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view, final int position, final long id) {
                if (filterViewModel.getSelectedFilter().getValue() == null) {
                    filterViewModel.setSelectedFilter(new StayModel());
                }
                // Positions map straight into selectableCategories, so choosing position 0 stores
                // a null payment, meaning All.
                filterViewModel.getSelectedFilter().getValue()
                        .setPayment(selectableCategories.get(position));
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // DO NOTHING
            }
        });
    }

    private void showDatePickerFor(int viewId) {
        Calendar oldValue = null;
        if (filterViewModel.getSelectedFilter().getValue() != null) {
            // The start field edits the check-in date and the end field edits the check-out date.
            // Any other id leaves oldValue null.
            if (viewId == binding.layoutDateRange.tvStartDate.getId()) {
                oldValue = filterViewModel.getSelectedFilter().getValue().getCheckInDate();
            } else if (viewId == binding.layoutDateRange.tvEndDate.getId()) {
                oldValue = filterViewModel.getSelectedFilter().getValue().getCheckOutDate();
            }
        }
        showDatePickerDialog(viewId, oldValue);
    }

    private void showDatePickerDialog(int viewId, Calendar initialCalendar) {
        DatePickerDialog.OnDateSetListener dsl = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                // Starts from the current time, so only the year, month and day come from the
                // picker. DatePicker and Calendar both count months from 0, so month is passed
                // through unchanged.
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.YEAR, year);
                selectedCalendar.set(Calendar.MONTH, month);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
                // Creating a StayModel here lets a date be chosen before any filter exists.
                if (filterViewModel.getSelectedFilter().getValue() == null) {
                    filterViewModel.setSelectedFilter(new StayModel());
                }
                if (viewId == binding.layoutDateRange.tvStartDate.getId()) {
                    filterViewModel.getSelectedFilter().getValue()
                            .setCheckInDate(selectedCalendar);
                } else if (viewId == binding.layoutDateRange.tvEndDate.getId()) {
                    filterViewModel.getSelectedFilter().getValue()
                            .setCheckOutDate(selectedCalendar);
                }
            }
        };
        // A null start value, which comes from having no filter or no stored date, opens the
        // picker on today's date.
        if (initialCalendar == null) {
            initialCalendar = Calendar.getInstance();
        }
        // show date picker dialog
        DatePickerDialog dpd = new DatePickerDialog(context, dsl,
                initialCalendar.get(Calendar.YEAR), initialCalendar.get(Calendar.MONTH),
                initialCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }
    // endregion Helpers
}
