/*
 * Shows a bottom sheet where the user edits a site filter draft (approval status, market, group
 * and category) and hands it back to the opening screen on Apply. The draft lives in a
 * fragment-scoped SiteFilterOptionsViewModel and is seeded in onActivityCreated from the
 * activity-scoped SiteSelectionViewModel. Every spinner listener and the market child fragment
 * write into that draft, first creating a new ReservationModel when it is null. The group and
 * category spinners are rebuilt each time their lookup LiveData emits, with an 'All' entry at
 * position 0 that maps to null. Apply stores the draft in SiteSelectionViewModel and posts a save
 * flag; Cancel only dismisses.
 */
package app.site;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.ReservationModel;
import model.Market;
import app.model.Rate;
import app.model.Room;
import app.ui.binding.SiteFilterDialogBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Site filter dialog fragment
 */
public class SiteFilterDialogFragment extends BottomSheetDialogFragment {
    /**
     * Captured in onAttach and used for the spinner adapters and UiUtils.dummyIfEmpty, so that
     * code must not run before the fragment is attached.
     */
    private Context context;
    /**
     * Created in onCreateView; all view access in this class goes through it.
     */
    private SiteFilterDialogBinding binding;
    /**
     * Fragment-scoped holder of the draft filter and of the status, group and category option
     * lists.
     */
    private SiteFilterOptionsViewModel filterViewModel;
    /**
     * Activity-scoped, so it is shared with the screen that opened this sheet; it receives the
     * draft only on Apply.
     */
    private SiteSelectionViewModel siteViewModel;

    /**
     * Observes site categories
     *
     * @param categoryListLiveData site category LiveData
     */
    private void observeCategories(LiveData<List<Room>> categoryListLiveData) {
        // Bound to the view lifecycle, so emissions stop once the sheet's view is destroyed, and a
        // recreated view registers afresh.
        categoryListLiveData.observe(
                getViewLifecycleOwner(), siteOwnerTypes -> populateCategories(siteOwnerTypes));
    }

    /**
     * Observes groups
     *
     * @param groupListLiveData group LiveData
     */
    private void observeGroups(LiveData<List<Rate>> groupListLiveData) {
        groupListLiveData.observe(
                getViewLifecycleOwner(), siteGroupList -> populateGroups(siteGroupList));
    }

    /** Binds clicks */
    private void bindClicks() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClicked);
    }

    /**
     * Callback function when Cancel button is clicked
     *
     * @param view view
     */
    private void onCancelClicked(View view) {
        // Leaves siteViewModel untouched, so the edits made to the draft are dropped.
        dismiss();
    }

    /**
     * Callback function when Apply button is clicked
     *
     * @param view view
     */
    private void onApplyClicked(View view) {
        // This is the draft that the spinners and the market fragment have been editing; it can be
        // null if the seed was null and no control has written to it.
        ReservationModel selectedFilter = filterViewModel.getSelectedFilter().getValue();
        siteViewModel.setSelectedSite(selectedFilter);
        // postValue delivers the flag to observers on the main thread later, after this dismiss
        // has been requested.
        siteViewModel.postSave(true);
        dismiss();
    }

    /**
     * Expands sheet
     *
     * @param dialogInterface dialog interface
     */
    private static void expandSheet(DialogInterface dialogInterface) {
        // The cast holds because onCreateDialog returns the BottomSheetDialog built by the
        // superclass.
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material container that carries the BottomSheetBehavior.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            // Opens the sheet fully instead of at its peek height, so all filter controls are
            // visible at once.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Sets market on the selected filter
     *
     * @param region market
     */
    private void setRegion(Market region) {
        // The draft can still be null before a first selection, so one is created before the write
        // below.
        if (filterViewModel.getSelectedFilter().getValue() == null) {
            filterViewModel.postSelectedFilter(new ReservationModel());
        }
        // setStatus receives the Market here; SiteListViewModel later reads it back through
        // getStatus as the region id.
        filterViewModel
                .getSelectedFilter()
                .getValue()
                .setStatus(region);
    }

    /**
     * Applies status selection
     *
     * @param siteFilter selected filter
     */
    private void applySelection(ReservationModel siteFilter) {
        // A null filter leaves the status spinner at its current position.
        if (siteFilter != null) {
            // Finds the stored status name in getNameList and uses its index as the spinner
            // position, so getNameList and the spinner's display list must share one order.
            binding
                    .layoutStatus
                    .spinner
                    .setSelection(
                            UiUtils.indexOfString(
                                    filterViewModel.getNameList(), siteFilter.getName()));
        }
    }

    /**
     * Creates new instance of SiteFilterDialogFragment
     *
     * @return new instance of SiteFilterDialogFragment
     * @see SiteFilterDialogFragment
     */
    public static SiteFilterDialogFragment newInstance() {
        return new SiteFilterDialogFragment();
    }

    /** Sets up spinners */
    private void setupSpinners() {
        // The display strings here and getStatusOptions are both indexed by the same spinner
        // position, so the two lists must stay in step.
        ArrayAdapter<String> statusAdapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        filterViewModel.getDisplayList());
        binding.layoutStatus.spinner.setAdapter(statusAdapter);
        binding
                .layoutStatus
                .spinner
                .setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view, int position, long id) {
                                if (filterViewModel.getSelectedFilter().getValue() == null) {
                                    filterViewModel.postSelectedFilter(new ReservationModel());
                                }
                                // Stores the enum constant's name(), which is the same string that
                                // applySelection later looks up in getNameList.
                                filterViewModel
                                        .getSelectedFilter()
                                        .getValue()
                                        .setName(
                                                filterViewModel.getStatusOptions().get(position).name());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
    }

    /** Sets up market fragment */
    private void setupMarketFragment() {
        // Seeds the child picker with the draft's current market, or with null when there is no
        // draft.
        ReservationModel selectedFilter = filterViewModel.getSelectedFilter().getValue();
        Market selectedRegion = selectedFilter != null ? selectedFilter.getStatus() : null;
        MarketLevelFragment marketFragment =
                MarketLevelFragment.newInstanceForMarket(selectedRegion);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace, not add, so running this again does not stack a second picker in the container.
        transaction.replace(R.id.market_fragment_container, marketFragment);
        transaction.commit();
        // The listener is set on the instance right after commit; the transaction runs later, so
        // the listener is in place before the child can report a pick.
        marketFragment.setOnMarketLevelSelectListener(
                region -> {
                    SiteFilterDialogFragment.this.setRegion(region);
                });
    }

    /**
     * Populates category spinner
     *
     * @param siteOwnerTypes list of site owner types
     */
    private void populateCategories(List<Room> siteOwnerTypes) {
        // A null list is treated as empty. The null entry inserted at index 0 stands for 'All',
        // and the check on the first element stops a second placeholder from being added when the
        // same list object is delivered again, since the insert changes that list.
        List<Room> options = siteOwnerTypes;
        int selectedIndex = 0;
        if (options == null) {
            options = new ArrayList<>();
        }
        // Add default 'All' option at the top of the list
        if (options.isEmpty() || (options.get(0) != null)) {
            options.add(0, null);
        }
        // idList runs parallel to options, so a position maps to an id. For example, [A(id 5),
        // B(id 7)] becomes [null, A, B] with ids [null, 5, 7], and a saved room with id 7 is
        // looked up against that list.
        List<Long> idList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (Room option : options) {
            String display;
            if (option == null) {
                idList.add(null);
                display = getResources().getString(R.string.all);
            } else {
                idList.add(option.getId());
                display = UiUtils.dummyIfEmpty(context, option.getName());
            }
            nameList.add(display);
        }
        // Set adapter
        ArrayAdapter<String> groupAdapter =
                new ArrayAdapter<>(
                        context, android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.layoutCategory.spinner.setAdapter(groupAdapter);
        // Set selection
        ReservationModel selectedFilter = filterViewModel.getSelectedFilter().getValue();
        if (selectedFilter != null) {
            Room selectedCategory = selectedFilter.getRoom();
            if (selectedCategory != null) {
                selectedIndex = UiUtils.indexOfId(idList, selectedCategory.getId());
            }
        }
        // selectedIndex stays 0 ('All') when there is no draft or the draft has no room.
        binding.layoutCategory.spinner.setSelection(selectedIndex);
        // An effectively final copy is needed for the anonymous listener, because options was
        // reassigned above.
        List<Room> surveyList = options;
        binding
                .layoutCategory
                .spinner
                .setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view, int position, long id) {
                                if (filterViewModel.getSelectedFilter().getValue() == null) {
                                    filterViewModel.postSelectedFilter(new ReservationModel());
                                }
                                // Position 0 stores null, which clears the room from the draft.
                                filterViewModel.getSelectedFilter().getValue().setRoom(surveyList.get(position));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
    }

    /**
     * Populates group spinner
     *
     * @param siteGroupList list of site groups
     */
    private void populateGroups(List<Rate> siteGroupList) {
        List<Rate> options = siteGroupList;
        int selectedIndex = 0;
        if (options == null) {
            options = new ArrayList<>();
        }
        // Add default 'All' option to group list
        if (options.isEmpty() || (options.get(0) != null)) {
            options.add(0, null);
        }
        List<String> nameList = new ArrayList<>();
        for (Rate option : options) {
            String display;
            if (option == null) {
                display = getResources().getString(R.string.all);
            } else {
                display = UiUtils.dummyIfEmpty(context, option.getName());
            }
            nameList.add(display);
        }
        // Set adapter
        ArrayAdapter<String> groupAdapter =
                new ArrayAdapter<>(
                        context, android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.layoutGroup.spinner.setAdapter(groupAdapter);
        // Set selection
        ReservationModel selectedFilter = filterViewModel.getSelectedFilter().getValue();
        if (selectedFilter != null) {
            Rate selectedItem = selectedFilter.getRate();
            if (selectedItem != null){
                Long selectedId = selectedItem.getId();
                if (selectedId != null) {
                    // A linear search by id that skips the null 'All' entry; with no match,
                    // selectedIndex stays 0. For example, options [null, X(3), Y(9)] with a saved
                    // rate id of 9 give index 2.
                    for (int i = 0; (i < options.size()); i++) {
                        Rate siteGroup = options.get(i);
                        if ((siteGroup != null) && (CommonUtils.isEqual(selectedId, siteGroup.getId()))) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
            }
        }
        binding.layoutGroup.spinner.setSelection(selectedIndex);
        // An effectively final copy for the listener, as with the category list.
        List<Rate> groupList = options;
        binding.layoutGroup.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (filterViewModel.getSelectedFilter().getValue() == null) {
                            filterViewModel.postSelectedFilter(new ReservationModel());
                        }
                        // Position 0 stores null, which clears the rate from the draft.
                        filterViewModel.getSelectedFilter().getValue().setRate(groupList.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }

    /** Observes data */
    private void observeData() {
        // Observed after setupSpinners has run, so the status spinner already has its adapter when
        // applySelection sets a position on it.
        observeSelection(filterViewModel.getSelectedFilter());
        observeGroups(filterViewModel.getGroupLiveData());
        observeCategories(filterViewModel.getCategoryLiveData());
    }

    /**
     * Observes filter selection
     *
     * @param selectedFilterLiveData selected filter
     */
    private void observeSelection(LiveData<ReservationModel> selectedFilterLiveData) {
        selectedFilterLiveData
                .observe(getViewLifecycleOwner(), siteFilter -> applySelection(siteFilter));
    }

    /**
     * @see BottomSheetDialogFragment #onActivityCreated(Bundle)
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment rather than to the activity, so the draft survives a
        // configuration change without touching the shared selection.
        filterViewModel = new ViewModelProvider(this).get(SiteFilterOptionsViewModel.class);
        siteViewModel = new ViewModelProvider(requireActivity()).get(SiteSelectionViewModel.class);
        // On a fresh open, or when a restored draft is missing, the draft is seeded from the
        // activity's current selection through ReservationModel.copy; a restored non-null draft is
        // kept as it is.
        if (savedInstanceState == null || filterViewModel.getSelectedFilter().getValue() == null) {
            filterViewModel.postSelectedFilter(ReservationModel.copy(siteViewModel.getSelectedSite()));
        }
        // The order matters: spinners and the picker are set up before observeData starts
        // delivering selections to them.
        setupSpinners();
        setupMarketFragment();
        bindClicks();
        observeData();
    }

    /**
     * Callback function on attaching to context
     *
     * @param context context
     * @see BottomSheetDialogFragment #onAttach(Context)
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Creates bottom sheet dialog
     *
     * @param savedInstanceState saved instance state
     * @return Bottom sheet dialog
     * @see BottomSheetDialogFragment #onCreateDialog(Bundle)
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expanding waits until the dialog is shown, when the sheet container exists inside it.
        dialog.setOnShowListener(
                d -> {
                    expandSheet(d);
                });
        return dialog;
    }

    /** @see BottomSheetDialogFragment #onCreateView(LayoutInflater, ViewGroup, Bundle) */
    @Nullable @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.site_list_filter_dialog_fragment, container, false);
        // Lets data-binding expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
