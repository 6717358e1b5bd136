/*
 * Edits a working filter in a bottom sheet and writes it back to the activity-scoped
 * FilterStateViewModel only on Apply. onActivityCreated seeds the dialog-scoped
 * DoctorFilterViewModel with ProfileModel.copy of the shared filter. The setup methods then wire
 * each control (status, market, active toggle, segments, designation, category, buttons) to set
 * fields on that same ProfileModel in place. Every listener first creates an empty ProfileModel if
 * the value is null. Cancel dismisses and leaves the shared filter untouched. Apply hands over the
 * edited object and turns on the reset flag.
 */
package app.doctor.filter;

import model.DoctorCategory;
import model.Market;
import model.Segment;
import model.SubSegment;
import app.filter.ProfileModel;
import app.ui.binding.DoctorListFilterDialogFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import segment.SegmentPickerDialog;

import enums.Customer;

import java.util.ArrayList;
import java.util.List;

public class DoctorFilterDialog extends BottomSheetDialogFragment {

    /**
     * Captured in onAttach and used to build the spinner adapters and display names, so the setup
     * methods must run after attachment, as onActivityCreated does.
     */
    private Context context;
    private DoctorListFilterDialogFragmentBinding binding;
    private DoctorFilterViewModel filterViewModel;
    private FilterStateViewModel sharedViewModel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener runs once the sheet view exists, which findViewById in
        // expandBottomSheet needs.
        dialog.setOnShowListener(DoctorFilterDialog::expandBottomSheet);
        return dialog;
    }

    // Opens the bottom sheet fully once the dialog is shown
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        // design_bottom_sheet is the Material library's container id for the sheet. If it is not
        // found, the sheet keeps its default state.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // STATE_EXPANDED skips the partly open peek state, so the sheet opens at full height.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_list_filter_dialog_fragment, container, false);
        // A lifecycle owner is needed so that binding expressions reading LiveData from
        // filterViewModel refresh when it changes.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public static DoctorFilterDialog newInstance() {
        return new DoctorFilterDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // -- Get ViewModels --
        filterViewModel = new ViewModelProvider(this).get(DoctorFilterViewModel.class);
        // Activity scope makes this the same instance the list screen uses, and it outlives the
        // dialog. filterViewModel is scoped to this fragment and is discarded with it.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        // -- Copy Filter --
        if (savedInstanceState == null || filterViewModel.getFilter().getValue() == null) {
            // After recreation, the retained dialog-scoped model already holds the user's
            // unapplied edits. It is reseeded only when there is no saved state or no value, so
            // rotation does not throw those edits away.
            filterViewModel.setFilter(ProfileModel.copy(sharedViewModel.getFilter()));
        }
        // -- Bind ViewModel --
        binding.setFilterViewModel(filterViewModel);
        // -- Setup UI --
        setUpStatusSpinner();
        // The market and segment fragments read the filter value when they are created, so these
        // calls must follow the seeding above.
        setUpMarketFragment();
        setUpCheckListener();
        setUpSegmentFragment();
        populateDesignationSpinner();
        setUpClickListeners();
        // Observers are registered last. The category spinner is only filled when the categories
        // LiveData emits, and the status spinner is re-selected on each filter emission.
        observeFilters();
    }

    private void setUpStatusSpinner() {
        // Display names come from the same statuses list the ViewModel builds, so spinner
        // positions line up with getStatuses().
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getStatusDisplayNames());
        binding.layoutStatus.spinner.setAdapter(adapter);
        binding.layoutStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new ProfileModel());
                }
                // The chosen position is mapped back through getStatuses() and stored as the enum
                // constant's name(). Android spinners also report the initially shown item after
                // layout, so this can write the first status unless updateStatusSpinner has
                // already moved the selection.
                filterViewModel.getFilter().getValue().setName(filterViewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setUpMarketFragment() {
        ProfileModel profileModel = filterViewModel.getFilter().getValue();
        MarketLevelFragment marketLevelFragment = MarketLevelFragment
                .newInstanceForMarket(profileModel != null ? profileModel.getStatus() : null);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The child fragment manager keeps the market fragment's lifecycle tied to this dialog.
        // replace swaps out any fragment already in the container.
        transaction.replace(R.id.market_fragment_container, marketLevelFragment);
        transaction.commit();
        // Market choices flow to onMarketSelected, which stores them as the filter's status.
        marketLevelFragment.setOnMarketLevelSelectListener(this::onMarketSelected);
    }

    private void setUpSegmentFragment() {
        ProfileModel profileModel = filterViewModel.getFilter().getValue();
        List<SubSegment> subSegments = profileModel != null ? profileModel.getGuests() : null;
        // The picker is embedded as a child fragment inside a container instead of being shown as
        // a separate dialog. The filter's current guests are passed in as the starting sub-segment
        // selection.
        SegmentPickerDialog dialog = SegmentPickerDialog
                .newInstance(true, false, subSegments);
        dialog.setSelectionCallback(new SegmentPickerDialog.SelectionCallback() {
            @Override
            public void onSegmentsSelected(List<Segment> segments) {

            }

            @Override
            public void onSubSegmentsSelected(List<SubSegment> subSegments) {
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new ProfileModel());
                }
                // The sub-segment selection is stored in the filter's guests field, which
                // applyFilter later passes to the doctor search.
                filterViewModel.getFilter().getValue().setGuests(subSegments);
            }
        });
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.segment_sub_segment_fragment_container, dialog);
        transaction.commit();
    }

    private void populateDesignationSpinner() {
        List<Customer> designations = filterViewModel.getAllDesignations();
        List<String> designationDisplayNames = new ArrayList<>();
        for (Customer designation : designations) {
            // A null entry from Customer.getAll() is shown with the common "select" label. Other
            // entries use their display name through dummyIfEmpty.
            String name = designation == null ? getResources().getString(R.string.common_select)
                    : UiUtils.dummyIfEmpty(context, designation.getDisplayName());
            designationDisplayNames.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                designationDisplayNames);
        binding.layoutDesignation.spinner.setAdapter(adapter);
        ProfileModel profileModel = filterViewModel.getFilter().getValue();
        // Index 0 is the fallback when there is no filter, no customer, or no entry with an equal
        // value.
        int index = 0;
        if (profileModel != null) {
            Customer customer = profileModel.getCustomer();
            if (customer != null) {
                int i = 0;
                for (Customer designation : designations) {
                    // Matching is by getValue() equality, not object identity. For example, if the
                    // saved customer's value equals the third entry's, i stops at 2 and that row
                    // is selected.
                    if (designation.getValue() != null && designation.getValue().equals(customer.getValue())) {
                        index = i;
                        break;
                    }
                    i++;
                }
            }
        }
        binding.layoutDesignation.spinner.setSelection(index);
        binding.layoutDesignation.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new ProfileModel());
                }
                // The position indexes the same designations list the adapter was built from, so
                // the spinner row and the stored Customer stay in step.
                filterViewModel.getFilter().getValue().setCustomer(designations.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Runs on every emission of the categories LiveData and rebuilds the whole spinner each time.
     */
    private void populateSegmentSpinner(List<DoctorCategory> segments) {
        // A null emission becomes an empty list, so the spinner still shows the "All" row.
        if (segments == null)
            segments = new ArrayList<>();
        // -- Add Option --
        if (segments.isEmpty() || segments.get(0) != null) {
            // A null "All" entry is inserted at the front of the received list itself. The check
            // on the first element stops a second insert if the same list instance is delivered
            // again. For example, [A, B] becomes [null, A, B], a repeat pass leaves it as it is,
            // and an empty list becomes [null].
            segments.add(0, null);
        }
        // -- Display Names --
        List<String> displayNames = new ArrayList<>();
        for (DoctorCategory segment : segments) {
            // The null entry is labelled "All". Categories use their name through dummyIfEmpty.
            String displayName = segment == null ? getResources().getString(R.string.all)
                    : UiUtils.dummyIfEmpty(context, segment.getName());
            displayNames.add(displayName);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                displayNames);
        binding.layoutCategory.spinner.setAdapter(adapter);
        int index = 0;
        ProfileModel profileModel = filterViewModel.getFilter().getValue();
        if (profileModel != null) {
            // The filter's number field holds the selected category id. The first category whose
            // id matches sets the index, and otherwise index 0 ("All") stays selected.
            Long number = profileModel.getNumber();
            for (int i = 0; i < segments.size(); i++) {
                DoctorCategory category = segments.get(i);
                if (category != null && CommonUtils.isEqual(number, category.getId())) {
                    index = i;
                    break;
                }
            }
        }
        binding.layoutCategory.spinner.setSelection(index);
        // segments is reassigned above, so the anonymous listener cannot capture it. This
        // unchanged local is captured instead.
        List<DoctorCategory> categories = segments;
        binding.layoutCategory.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Long categoryId = null;
                try {
                    if (filterViewModel.getFilter().getValue() == null) {
                        filterViewModel.setFilter(new ProfileModel());
                    }
                    // Choosing the leading "All" row leaves categoryId null, which clears the
                    // category constraint. Any exception here is printed and the filter is left as
                    // it was.
                    DoctorCategory category = categories.get(position);
                    if (category != null) {
                        categoryId = category.getId();
                    }
                    filterViewModel.getFilter().getValue().setNumber(categoryId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setUpCheckListener() {
        // Toggle changes are routed through onToggleChanged, which only acts on user presses.
        binding.layoutActive.toggle.setOnCheckedChangeListener(this::onToggleChanged);
    }

    private void setUpClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancel);
        // Apply is the only path that writes the working filter back to the shared model.
        binding.layoutButtons.btnApply.setOnClickListener(this::onApply);
    }

    private void onMarketSelected(Market marketItem) {
        if (filterViewModel.getFilter().getValue() == null) {
            filterViewModel.setFilter(new ProfileModel());
        }
        // The chosen Market is stored in the filter's status field. applyFilter reads it from
        // there as the market id.
        filterViewModel.getFilter().getValue().setStatus(marketItem);
    }

    private void onCancel(View v) {
        // Dismissing without writing leaves the shared filter exactly as it was before the dialog
        // opened.
        dismiss();
    }

    private void onApply(View v) {
        // The edited ProfileModel object itself is handed over, so the shared filter and this
        // dialog's value refer to the same instance.
        sharedViewModel.setFilter(filterViewModel.getFilter().getValue());
        // The reset flag is posted before dismiss, so the list screen can show its reset control
        // for the applied filter.
        sharedViewModel.setResetVisible(true);
        dismiss();
    }

    private void observeFilters() {
        observeFilter(filterViewModel.getFilter());
        observeSegments(filterViewModel.getSegments());
    }

    private void observeFilter(LiveData<ProfileModel> liveData) {
        // The observer is tied to the view lifecycle, so it stops when the dialog's view is
        // destroyed. It only fires when setFilter is called, not for in-place field changes.
        liveData.observe(getViewLifecycleOwner(), this::updateStatusSpinner);
    }

    private void updateStatusSpinner(ProfileModel profileModel) {
        if (profileModel != null) {
            // Status names and display names are both derived from the same statuses list, so the
            // index found among the names is also the spinner position.
            int index = UiUtils.indexOfString(filterViewModel.getStatusNames(), profileModel.getName());
            binding.layoutStatus.spinner.setSelection(index);
        }
    }

    private void onToggleChanged(CompoundButton view, boolean isChecked) {
        // isPressed is true only during a user touch, so programmatic setChecked calls do not
        // write into the filter.
        if (view.isPressed()) {
            if (filterViewModel.getFilter().getValue() == null) {
                filterViewModel.setFilter(new ProfileModel());
            }
            filterViewModel.getFilter().getValue().setActive(isChecked);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void observeSegments(LiveData<List<DoctorCategory>> liveData) {
        // Each categories emission rebuilds the category spinner and restores the selection from
        // the filter's number.
        liveData.observe(getViewLifecycleOwner(), this::populateSegmentSpinner);
    }
}
