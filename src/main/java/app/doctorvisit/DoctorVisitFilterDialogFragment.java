/*
 * Bottom-sheet dialog that edits a visit filter held in its own DoctorVisitFilterViewModel and
 * passes it to the activity-scoped DoctorVisitFilterSharedViewModel on Apply. In onActivityCreated
 * the local filter is seeded from the shared one, and then the status spinner, market-level
 * fragment, product spinner and market spinner are wired up. Each widget writes its choice
 * straight into the current TransferModel, creating one first if none is set. These edits change
 * the object in place, so observers of the filter are notified only through setFilter. Cancel
 * dismisses the dialog without touching the shared model.
 */
package app.doctorvisit;

import model.Market;
import model.MarketAmount;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.TransferModel;
import common.ProductOption;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.DoctorVisitListFilterDialogFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The lifecycle callbacks run in a fixed order: onAttach stores the context, onCreateView inflates
 * the binding, and onActivityCreated wires everything. Every private helper relies on binding,
 * context and viewModel already being set.
 */
public class DoctorVisitFilterDialogFragment extends BottomSheetDialogFragment {

  private DoctorVisitListFilterDialogFragmentBinding binding;
  private DoctorVisitFilterSharedViewModel sharedViewModel;
  /**
   * Fragment-scoped model that holds the filter being edited; it is assigned in onActivityCreated
   * before any helper runs.
   */
  private DoctorVisitFilterViewModel viewModel;
  /**
   * Set in onAttach and used for adapters, string lookups and the date picker.
   */
  private Context context;

  /**
   * Rebuilds the market spinner each time the markets LiveData emits. Positions in marketItems,
   * idList and nameList match, and position 0 is a null placeholder shown as the "all" string.
   * Choosing the placeholder stores a null price, and a stored price is mapped back to a position
   * through its id.
   */
  private void populateMarketSpinner(List<MarketAmount> marketList) {
    if (marketList == null) {
      marketList = new ArrayList<>();
    }
    // The list is changed in place, so the placeholder goes in only when the list is empty or does
    // not already begin with null. If the same list is delivered again, it keeps a single leading
    // null.
    if (marketList.isEmpty() || marketList.get(0) != null) {
      // adding a dummy option
      marketList.add(0, null);
    }
    // Effectively final alias, so the listener below indexes the same list the adapter was built
    // from.
    final List<MarketAmount> marketItems = marketList;
    List<Long> idList = new ArrayList<>();
    List<String> nameList = new ArrayList<>();
    for (MarketAmount market : marketList) {
      String name;
      if (market == null) {
        idList.add(null);
        name = getResources().getString(R.string.all);
      } else {
        idList.add(market.getId());
        name = UiUtils.dummyIfEmpty(context, market.getName());
      }

      nameList.add(name);
    }
    ArrayAdapter<String> spinnerAdapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, nameList);
    binding.marketLayout.spinner.setAdapter(spinnerAdapter);
    TransferModel filter = viewModel.getFilter().getValue();
    // restoring selection
    int selectedIndex = 0;
    if (filter != null) {
      MarketAmount selectedItem = filter.getPrice();
      if (selectedItem != null) {
        // With markets [null, id 7, id 9] and a stored price with id 9, idList is [null, 7, 9] and
        // the lookup gives position 2.
        selectedIndex = UiUtils.indexOfId(idList, selectedItem.getId());
      }
    }
    binding.marketLayout.spinner.setSelection(selectedIndex);
    // handling selection changed
    binding.marketLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new TransferModel());
            }
            // Mutates the current filter without calling setFilter, so this choice does not re-run
            // the filter observers.
            viewModel.getFilter().getValue().setPrice(marketItems.get(i));
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {
            // Left empty intentionally
          }
        });
  }

  /**
   * Fills the product spinner from loadProductOptions and shows a null option with the common
   * "select" string. A stored vehicle is matched by getValue equality rather than by identity;
   * when nothing matches, position 0 stays selected.
   */
  private void populateProductSpinner() {
    final List<ProductOption> vehicles = viewModel.loadProductOptions();
    List<String> vehicleNameList = new ArrayList<>();
    for (ProductOption vehicle : vehicles) {
      String name;
      if (vehicle == null) {
        name = getResources().getString(R.string.common_select);
      } else {
        name = UiUtils.dummyIfEmpty(context, vehicle.getDisplayName());
      }
      vehicleNameList.add(name);
    }
    ArrayAdapter<String> spinnerAdapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, vehicleNameList);
    binding.productLayout.spinner.setAdapter(spinnerAdapter);
    TransferModel filter = viewModel.getFilter().getValue();
    // restoring selection
    int selectedIndex = 0;
    if (filter != null) {
      ProductOption selectedItem = filter.getVehicle();
      if (selectedItem != null) {
        int i = 0;
        for (ProductOption item : vehicles) {
          if (item.getValue() != null && item.getValue().equals(selectedItem.getValue())) {
            selectedIndex = i;
            break;
          }
          i++;
        }
      }
    }
    binding.productLayout.spinner.setSelection(selectedIndex);

    // handling selection change
    binding.productLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new TransferModel());
            }
            // Stores the option at the chosen position, which is null when a null entry is picked.
            viewModel.getFilter().getValue().setVehicle(vehicles.get(i));
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {
            // Left empty intentionally
          }
        });
  }

  /**
   * Uses the stored departure date for the from field and the arrival date for the to field. It
   * passes null when there is no filter or the id matches neither field, and the picker then opens
   * on today.
   */
  private void onDateFieldClicked(int fieldId) {
    Calendar date = null;
    TransferModel filter = viewModel.getFilter().getValue();
    if (filter != null) {
      if (fieldId == binding.dateLayout.fromDateView.getId()) {
        date = filter.getDepartureDate();
      } else if (fieldId == binding.dateLayout.toDateView.getId()) {
        date = filter.getArrivalDate();
      }
    }
    showDatePicker(fieldId, date);
  }

  /**
   * Opens a picker at the given date, or today when it is null. Once a day is set, the day is
   * written to the departure or arrival date, chosen by comparing fieldId with the two view ids.
   */
  private void showDatePicker(int fieldId, Calendar date) {
    DatePickerDialog.OnDateSetListener dateSetListener =
        new DatePickerDialog.OnDateSetListener() {

          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Starts from the current instant, so only year, month and day come from the picker
            // and the time of day is that of the moment of choosing.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // DatePicker months are zero-based like Calendar.MONTH, so picking 5 March arrives as
            // month 2 and is stored unchanged.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // initializing the filter if not set
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new TransferModel());
            }
            if (fieldId == binding.dateLayout.fromDateView.getId()) {
              viewModel.getFilter().getValue().setDepartureDate(calendar);
            } else if (fieldId == binding.dateLayout.toDateView.getId()) {
              viewModel.getFilter().getValue().setArrivalDate(calendar);
            }
          }
        };
    if (date == null) {
      date = Calendar.getInstance();
    }
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(
            context,
            dateSetListener,
            date.get(Calendar.YEAR),
            date.get(Calendar.MONTH),
            date.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.show();
  }

  private void observeFilter(LiveData<TransferModel> liveData) {
    // Bound to the view lifecycle; each emitted filter re-selects the matching entry in the status
    // spinner.
    liveData.observe(getViewLifecycleOwner(), filter -> selectStatus(filter));
  }

  private void observeMarkets(LiveData<List<MarketAmount>> liveData) {
    // Each emission of the market list rebuilds the market spinner from scratch.
    liveData.observe(getViewLifecycleOwner(), markets -> populateMarketSpinner(markets));
  }

  private void bindListeners() {
    binding.buttonLayout.cancelButton.setOnClickListener(view -> onCancelClicked(view));
    binding.buttonLayout.applyButton.setOnClickListener(view -> onApplyClicked(view));
    binding.dateLayout.fromDateView.setOnClickListener(view -> onFromDateClicked(view));
    binding.dateLayout.toDateView.setOnClickListener(view -> onToDateClicked(view));
  }

  private void onCancelClicked(View view) {
    this.dismiss();
  }

  private void onApplyClicked(View view) {
    // The filter is written before the apply event is raised, so anything reacting to the event
    // can already read the new filter.
    sharedViewModel.setFilter(viewModel.getFilter().getValue());
    sharedViewModel.setApplyEvent(true);
    this.dismiss();
  }

  private void onFromDateClicked(View view) {
    // Both date fields pass their own view id, which onDateFieldClicked compares against the from
    // and to ids.
    onDateFieldClicked(view.getId());
  }

  private void onToDateClicked(View view) {
    onDateFieldClicked(view.getId());
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Expands the sheet once it is shown, so the whole form is visible instead of stopping at the
    // collapsed height.
    dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
    return dialog;
  }

  private static void expandBottomSheet(DialogInterface dialogInterface) {
    BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
    // design_bottom_sheet is the Material container that holds the content; if it is not found,
    // the sheet keeps its default state.
    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  /**
   * Called through the MarketLevelFragment listener; the chosen Market is stored with setStatus on
   * the filter.
   */
  private void onMarketSelected(Market market) {
    // initializing the filter if not set
    if (viewModel.getFilter().getValue() == null) {
      viewModel.setFilter(new TransferModel());
    }
    viewModel.getFilter().getValue().setStatus(market);
  }

  private void selectStatus(TransferModel filter) {
    if (filter != null) {
      // Maps the filter's name back to a position in statusNames. This matches the adapter built
      // from getStatusDisplayNames as long as both lists keep the order of statuses.
      int selectedIndex = UiUtils.indexOfString(viewModel.getStatusNames(), filter.getName());
      binding.statusLayout.spinner.setSelection(selectedIndex);
    }
  }

  public static DoctorVisitFilterDialogFragment newInstance() {
    return new DoctorVisitFilterDialogFragment();
  }

  /**
   * A spinner position i is resolved through getStatuses, and the enum's name() is stored, which
   * is the form that selectStatus later looks up.
   */
  private void setupStatusSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
    binding.statusLayout.spinner.setAdapter(adapter);
    binding.statusLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new TransferModel());
            }
            viewModel.getFilter().getValue().setName(viewModel.getStatuses().get(i).name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {
            // Left empty intentionally
          }
        });
  }

  /**
   * Replaces the content of market_fragment_container with a MarketLevelFragment seeded with the
   * filter's current status, or null when there is no filter, and routes its selections to
   * onMarketSelected.
   */
  private void setupMarketFragment() {
    TransferModel filter = viewModel.getFilter().getValue();
    MarketLevelFragment marketLevelFragment =
        MarketLevelFragment.newInstanceForMarket((filter != null) ? filter.getStatus() : null);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.market_fragment_container, marketLevelFragment);
    transaction.commit();
    marketLevelFragment.setOnMarketLevelSelectListener(market -> onMarketSelected(market));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The local filter must exist before the spinners and the market fragment read it to restore
    // selections, so the view models and seeding come first.
    viewModel = new ViewModelProvider(this).get(DoctorVisitFilterViewModel.class);
    binding.setViewModel(viewModel);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitFilterSharedViewModel.class);
    binding.setSharedViewModel(sharedViewModel);
    // Seeds the filter with TransferModel.copy of the shared filter on a fresh start, or when a
    // restored fragment has no filter. A filter still held by a retained view model is kept.
    if (savedInstanceState == null || viewModel.getFilter().getValue() == null) {
      viewModel.setFilter(TransferModel.copy(sharedViewModel.getFilter()));
    }
    setupStatusSpinner();
    setupMarketFragment();
    bindListeners();
    observeFilter(viewModel.getFilter());
    populateProductSpinner();
    observeMarkets(viewModel.getMarkets());
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.doctor_visit_list_filter_dialog_fragment, container, false);
    // Lets binding expressions that read LiveData update while the fragment is active.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
