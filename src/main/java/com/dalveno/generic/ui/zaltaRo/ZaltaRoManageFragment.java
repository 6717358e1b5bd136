/*
 * Edits one tour plan for the day selected in the activity-scoped ZaltaRoDayViewModel: either a
 * new plan or the plan passed in the arguments. The fragment's own ZaltaRoFormViewModel holds the
 * chosen market, shift, tour type, purpose and note. An embedded MarketLevelFragment writes the
 * market, and three spinners are filled from the form model's option lists and write the chosen
 * item back. Saving first validates the market and, when there is a real choice, the tour type. It
 * then builds a fresh ZaltaRoDTO, puts it into the selected day's plan list and navigates back.
 */
package com.dalveno.generic.ui.zaltaRo;

import entity.DailyShiftEntity;
import entity.TourPurposeEntity;
import app.data.entity.TourType;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.mapper.IxvoTixMapper;
import app.mapper.MarketMapper;
import app.mapper.TourPurposeMapper;
import app.mapper.TourTypeMapper;

import app.ui.binding.TourPlanManageFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;
import app.viewmodel2.ZaltaRoDayViewModel;
import app.viewmodel2.ZaltaRoFormViewModel;
import app.viewmodel2.ZaltaRoListViewModel;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Form for adding or editing one tour plan of the day selected in the activity-scoped
 * ZaltaRoDayViewModel. Saving writes into that day's list and navigates back.
 */
public class ZaltaRoManageFragment extends Fragment {

    /**
     * Scoped to this fragment, so each new instance of the form starts from its own state while
     * the day and list models are shared.
     */
    private ZaltaRoFormViewModel formViewModel;
    private ZaltaRoDayViewModel dayViewModel;
    private ZaltaRoListViewModel listViewModel;
    private TourPlanManageFragmentBinding binding;
    /**
     * Context captured in onAttach and used for toasts, spinner adapters and strings.
     */
    private Context context;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The form state belongs to this screen alone. The day and list view models are
        // activity-scoped, and the list one is shared with ZaltaRoFragment.
        formViewModel = new ViewModelProvider(this)
                .get(ZaltaRoFormViewModel.class);
        // The binding already exists here because onCreateView runs before onActivityCreated.
        binding.setFormViewModel(formViewModel);
        dayViewModel = new ViewModelProvider(requireActivity())
                .get(ZaltaRoDayViewModel.class);

        binding.setDayViewModel(dayViewModel);

        listViewModel = new ViewModelProvider(requireActivity())
                .get(ZaltaRoListViewModel.class);

        binding.setListViewModel(listViewModel);

        // These run after formViewModel is created because each one reads or writes it.
        // openMarketPicker passes the market the form model currently holds.
        readArguments();
        bindClickListeners();
        observeSpinners();
        openMarketPicker();
    }

    /**
     * Used to get the {@link Context} for this
     * {@link androidx.fragment.app.Fragment}
     *
     * @param context is the {@link Context} for this {@link androidx.fragment.app.Fragment}
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * @param inflater           is the {@link LayoutInflater} for this
     *                           {@link androidx.fragment.app.Fragment}
     * @param container          is the container of this
     *                           {@link androidx.fragment.app.Fragment}
     * @param savedInstanceState is the saved instance state
     * @return the inflated view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_manage_fragment, container, false);
        // Lets the layout's LiveData-bound fields refresh while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();

    }


    @SuppressWarnings("ConstantConditions")
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // TYPE 2 means an existing plan is being edited. The same value becomes the tab index,
            // which later decides whether a lone shift is preselected.
            int type = bundle.getInt("TYPE", 0);
            formViewModel.setTabIndex(type);
            if (type == 2) {
                ZaltaRoDTO zaltaRoDTO = (ZaltaRoDTO) bundle.getSerializable("tour_plan");
                // Without POSITION_KEY the position is -1, which saveZaltaRo treats as appending
                // rather than replacing.
                int selectedPosition = bundle.getInt("POSITION_KEY", -1);
                formViewModel.setSelectedZaltaRo(zaltaRoDTO);
                formViewModel.setSelectedPosition(selectedPosition);
            }
        }
    }

    private void bindClickListeners() {
        binding.saveButton.setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View v) {
        saveIfValid();
    }

    private void saveIfValid() {
        if (validateForm()) saveZaltaRo();
    }

    /**
     * Market is always required. Tour type is required only when there are at least two real
     * types: a single real type needs no choice, but two or more do. The first rule that fails
     * shows its toast and stops the save.
     */
    private boolean validateForm() {
        if (formViewModel.getMarket().getValue() == null) {
            UiUtils.toastResource(context, R.string.market_select_warning);
            return false;
        } else {
            if (
                    hasMultipleOptions(formViewModel.getTourTypes().getValue())
                            && formViewModel.getTourType().getValue() == null
            ) {
                UiUtils.toastResource(context, R.string.validation_tour_plan_type);
                return false;
            }
        }
        return true;
    }

    /**
     * Counts only real options, so the "please select" placeholder is not taken as an item.
     */
    private static boolean hasMultipleOptions(List<?> options) {
        // Nulls are skipped, so [null, A, B] counts 2 and returns true, [null, A] counts 1 and
        // returns false, and a null list counts 0.
        int count = 0;
        if (options != null) {
            for (Object option : options) {
                if (option != null) count++;
            }
        }
        return count > 1;
    }

    private void saveZaltaRo() {
        // A new DTO is built on every save. Only the id is carried over from an edited plan, so
        // the replacement keeps that plan's id.
        ZaltaRoDTO zaltaRoDTO = new ZaltaRoDTO();
        if (formViewModel.getSelectedZaltaRo() != null)
            zaltaRoDTO.setId(formViewModel.getSelectedZaltaRo().getId());

        zaltaRoDTO.setMarket(MarketMapper.toDto(formViewModel.getMarket().getValue()));
        zaltaRoDTO.setShift(IxvoTixMapper.toDto(formViewModel.getShift().getValue()));
        zaltaRoDTO.setTourType(TourTypeMapper.toDto(formViewModel.getTourType().getValue()));
        zaltaRoDTO.setTourPurpose(TourPurposeMapper.toDto(formViewModel.getTourPurpose().getValue()));
        // An empty note is stored as null.
        zaltaRoDTO.setNote(CommonUtils.emptyToNull(formViewModel.getNote().get()));
        // Any failure while updating the day's list is logged and shown, and the form stays open.
        try {
            // The singleton list is copied into an ArrayList because Collections.singletonList
            // cannot be added to or set, and later saves on this day need both. A replace uses the
            // position from the arguments; an out-of-range position, or a missing selected day,
            // throws and is caught below.
            if (dayViewModel.getSelectedDay().getTourPlans() == null)
                dayViewModel.getSelectedDay().setTourPlans(new ArrayList<>(Collections.singletonList(zaltaRoDTO)));
            else {
                // a position of -1 means a new plan is appended
                if (formViewModel.getSelectedPosition() == -1)
                    dayViewModel.getSelectedDay().getTourPlans().add(zaltaRoDTO);
                else
                    dayViewModel.getSelectedDay().getTourPlans().set(formViewModel.getSelectedPosition(), zaltaRoDTO);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only after the day's list was updated.
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    private void observeSpinners() {
        observeShifts(formViewModel.getShifts());
        observeTourTypes(formViewModel.getTourTypes());
        observePurposes(formViewModel.getTourPurposes());
    }

    private void observeShifts(LiveData<List<DailyShiftEntity>> ixvoTixList) {
        ixvoTixList.observe(
                getViewLifecycleOwner(),
                this::populateShiftSpinner
        );
    }

    private void observePurposes(LiveData<List<TourPurposeEntity>> tourPurposeList) {
        tourPurposeList.observe(
                getViewLifecycleOwner(),
                this::populatePurposeSpinner
        );
    }

    private void observeTourTypes(LiveData<List<TourType>> tourTypeList) {
        tourTypeList.observe(
                getViewLifecycleOwner(),
                this::populateTourTypeSpinner
        );
    }

    /**
     * Replaces whatever is in fragment_container, so running this again for a recreated view
     * leaves a single picker, seeded with the current market. Its selection callback writes
     * straight into the form model, which validateForm later checks.
     */
    private void openMarketPicker() {
        MarketLevelFragment fragment = MarketLevelFragment.newInstanceForMarket(formViewModel.getMarket().getValue());
        fragment.setOnMarketLevelSelectListener(formViewModel::setMarket);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    private void populateShiftSpinner(List<DailyShiftEntity> dailyShifts) {
        // The list from the LiveData is changed in place. The check avoids adding a second
        // placeholder when the same list, already starting with null, is delivered again: [A, B]
        // becomes [null, A, B] only once. idList and names stay index-aligned with this list, and
        // the listener relies on that.
        if (dailyShifts == null) dailyShifts = new ArrayList<>();
        // a leading null entry stands for the "please select" option
        if (dailyShifts.isEmpty() || dailyShifts.get(0) != null)
            dailyShifts.add(0, null);
        List<Long> idList = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (DailyShiftEntity ixvoTix : dailyShifts) {
            if (ixvoTix == null) {
                idList.add(null);
                names.add(getResources().getString(R.string.common_please_select));
            } else {
                idList.add(ixvoTix.getId());
                names.add(UiUtils.dummyIfEmpty(context, ixvoTix.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, names);
        binding.shiftField.spinner.setAdapter(adapter);
        DailyShiftEntity selectedShift = formViewModel.getShift().getValue();
        int selectedIndex = 0;
        if (selectedShift != null) {
            Long selectedId = selectedShift.getId();
            selectedIndex = UiUtils.indexOfId(idList, selectedId);
        }
        // outside of an update, a single available shift is preselected
        if (formViewModel.getTabIndex() != 2 && dailyShifts.size() == 2) {
            selectedIndex = 1;
        }
        binding.shiftField.spinner.setSelection(selectedIndex);
        List<DailyShiftEntity> shiftOptions = dailyShifts;
        binding.shiftField.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 maps to the null placeholder, which clears the shift.
                formViewModel.setShift(shiftOptions.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });
    }

    private void populateTourTypeSpinner(List<TourType> tourTypeList) {
        if (tourTypeList == null) tourTypeList = new ArrayList<>();
        // Same placeholder handling as the shift spinner. Unlike shifts, a single tour type is not
        // preselected, and validateForm does not require a type in that case.
        if (tourTypeList.isEmpty() || tourTypeList.get(0) != null)
            tourTypeList.add(0, null);
        List<Long> idList = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (TourType tourType : tourTypeList) {
            if (tourType == null) {
                idList.add(null);
                names.add(getResources().getString(R.string.common_please_select));
            } else {
                idList.add(tourType.getId());
                names.add(UiUtils.dummyIfEmpty(context, tourType.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, names);
        binding.tourTypeField.spinner.setAdapter(adapter);
        TourType selectedType = formViewModel.getTourType().getValue();
        int selectedIndex = 0;
        if (selectedType != null) {
            Long selectedId = selectedType.getId();
            selectedIndex = UiUtils.indexOfId(idList, selectedId);
        }
        binding.tourTypeField.spinner.setSelection(selectedIndex);
        List<TourType> tourTypeOptions = tourTypeList;
        binding.tourTypeField.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the placeholder sets the type back to null, which fails validation when
                // two or more types exist.
                formViewModel.setTourType(tourTypeOptions.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });
    }

    /**
     * Same placeholder and id-based preselection as the other spinners. validateForm does not
     * check purpose, so it may stay null and is saved as whatever TourPurposeMapper makes of null.
     */
    private void populatePurposeSpinner(List<TourPurposeEntity> purposeList) {
        if (purposeList == null) purposeList = new ArrayList<>();
        if (purposeList.isEmpty() || purposeList.get(0) != null)
            purposeList.add(0, null);
        List<Long> idList = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (TourPurposeEntity purpose : purposeList) {
            if (purpose == null) {
                idList.add(null);
                names.add(getResources().getString(R.string.common_please_select));
            } else {
                idList.add(purpose.getId());
                names.add(UiUtils.dummyIfEmpty(context, purpose.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, names);
        binding.purposeField.spinner.setAdapter(adapter);
        TourPurposeEntity selectedPurpose = formViewModel.getTourPurpose().getValue();
        int selectedIndex = 0;
        if (selectedPurpose != null) {
            Long selectedId = selectedPurpose.getId();
            selectedIndex = UiUtils.indexOfId(idList, selectedId);
        }
        binding.purposeField.spinner.setSelection(selectedIndex);
        List<TourPurposeEntity> purposeOptions = purposeList;
        binding.purposeField.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                formViewModel.setTourPurpose(purposeOptions.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });
    }
}
