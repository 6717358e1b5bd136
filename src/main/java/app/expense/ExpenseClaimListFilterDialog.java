/*
 * Shows a bottom sheet that edits a working filter for the expense claim list and hands it back
 * through a view model scoped to the activity. onActivityCreated fetches the dialog's own view
 * model and the shared one, and seeds the dialog's filter from OrderModel.copy of the shared
 * filter unless a restored one exists. It then wires the status, month and year spinners and the
 * market picker, and builds the employee spinner each time the employee LiveData emits. Every
 * selection writes straight into the working filter; Apply stamps the chosen month and year into
 * its date, publishes it and raises the apply request, while Cancel only dismisses.
 */
package app.expense;

import model.Market;
import model.MarketAmount;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ExpenseClaimListFilterDialogFragmentBinding;
import app.filter.OrderModel;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpenseClaimListFilterDialog extends BottomSheetDialogFragment {
  private Context context;
  /**
   * Inflated in onCreateView, which runs before onActivityCreated, so the setup methods can use
   * it.
   */
  private ExpenseClaimListFilterDialogFragmentBinding binding;
  private ExpenseClaimListFilterViewModel viewModel;
  /**
   * Scoped to the activity, so the screen that opened the dialog still holds the filter and the
   * apply request after this fragment is gone.
   */
  private ExpenseClaimListFilterStateViewModel sharedModel;

  /** bind click listeners */
  private void bindClickListeners() {
    // Wired last in onActivityCreated, after the spinners hold their starting selections.
    binding.buttons.cancelButton.setOnClickListener(view -> onCancelClick(view));
    binding.buttons.applyButton.setOnClickListener(view -> onApplyClick(view));
  }

  /** Triggered when the user clicks cancel button */
  private void onCancelClick(View view) {
    dismiss();
  }

  /** Triggered when the user clicks apply button */
  private void onApplyClick(View view) {
    // The working filter already holds the status, market and employee picks; only the date is
    // built here from the two spinners.
    OrderModel model = viewModel.getFilter().getValue();
    if (model == null) model = new OrderModel();
    // date filter
    Calendar date = model.getDate();
    // A filter without a date starts from the current time; its day, month and year are then all
    // overwritten.
    if (date == null) date = Calendar.getInstance();
    // The day is forced to 1 before the month is set so a lenient Calendar cannot roll over: a
    // date on 31 January set to February would otherwise resolve to early March.
    date.set(Calendar.DATE, 1);
    date.set(Calendar.MONTH, binding.monthYear.month.spinner.getSelectedItemPosition());
    // Year rows map to currentYear - 1, currentYear and currentYear + 1, matching the view model's
    // yearNames order; with currentYear 2024, row 2 gives 2025.
    date.set(
        Calendar.YEAR,
        binding.monthYear.year.spinner.getSelectedItemPosition() - 1 + viewModel.getCurrentYear());
    // The Calendar may be the same object the filter already held, so it is changed in place as
    // well as set back.
    model.setDate(date);

    // update shared view model
    sharedModel.setFilter(model);
    // The apply flag goes through postValue, so observers get it on a later main-thread pass,
    // after setFilter has already stored the filter with setValue.
    sharedModel.setApplyRequested(true);

    dismiss();
  }

  private static void expandBottomSheet(DialogInterface dialogInterface) {
    // Called from the show listener set in onCreateDialog, whose dialog comes from the bottom
    // sheet superclass.
    BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
    // get the bottom sheet view
    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
    // expand
    if (bottomSheet != null) {
      // Expanding shows the whole form at once instead of the collapsed peek height; the null
      // check skips this when the Material container view is absent.
      BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  private void onMarketSelected(Market market) {
    // Guards against a filter that is still null before the pick is stored.
    if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new OrderModel());
    // The chosen Market is kept through setStatus on the working filter.
    viewModel.getFilter().getValue().setStatus(market);
  }

  /**
   * Creates new instance
   *
   * @return instance
   */
  public static ExpenseClaimListFilterDialog newInstance() {
    return new ExpenseClaimListFilterDialog();
  }

  /** Setup status spinner */
  private void setupStatusSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getStatusDisplayNames());
    // The adapter shows display names while matching uses statusNames; both come from the same
    // statusList in the same order, so an index in one names the same status in the other.
    binding.status.spinner.setAdapter(adapter);
    OrderModel filter = viewModel.getFilter().getValue();
    int statusIndex = 0;
    if (filter != null) {
      // The stored name is looked up in statusNames to find the row to preselect; with no filter
      // the first row, ALL, is used.
      statusIndex = UiUtils.indexOfString(viewModel.getStatusNames(), filter.getName());
    }
    binding.status.spinner.setSelection(statusIndex);
    binding.status.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new OrderModel());
            }
            // The row position indexes statusList and the enum constant's name() is what the
            // filter keeps; choosing the first row stores the ALL name.
            viewModel.getFilter().getValue()
                .setName(viewModel.getStatusList().get(position).name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing
          }
        });
  }

  /** Setup market fragment */
  private void setupMarketFragment() {
    OrderModel filter = viewModel.getFilter().getValue();
    Market status = null;
    if (filter != null) {
      status = filter.getStatus();
    }
    // The picker opens on the market already in the filter, or with null when none is set.
    MarketLevelFragment fragment = MarketLevelFragment.newInstanceForMarket(status);
    // The child fragment manager ties the picker to this dialog; replace swaps out any picker
    // placed in the container earlier.
    FragmentTransaction tx = getChildFragmentManager().beginTransaction();
    tx.replace(R.id.market_fragment_container, fragment);
    tx.commit();

    // handle market selection
    fragment.setOnMarketLevelSelectListener(market -> onMarketSelected(market));
  }

  /** Setup month spinner */
  private void setupMonthSpinner() {
    ArrayAdapter<String> monthAdapter =
        new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getMonthNames());
    binding.monthYear.month.spinner.setAdapter(monthAdapter);
    OrderModel filter = viewModel.getFilter().getValue();
    int monthIndex = 0;
    if (filter != null) {
      Calendar date = filter.getDate();
      if (date != null) {
        // Calendar.MONTH is zero-based like the spinner rows, so January is row 0 and the value is
        // used directly as the position; onApplyClick reads the row back the same way.
        monthIndex = date.get(Calendar.MONTH);
      }
    }
    binding.monthYear.month.spinner.setSelection(monthIndex);
  }

  /** Setup employee spinner */
  private void setupEmployeeSpinner(List<MarketAmount> employees) {
    // A null emission is treated as an empty list so the spinner still gets its All row.
    if (employees == null) employees = new ArrayList<>();
    // a leading null entry stands for "all"
    if (employees.isEmpty() || employees.get(0) != null) employees.add(0, null);

    // After the leading null is added (only when the first entry is not already null), ids and
    // names are built in step: for [A with id 7, B with id 9] they become ids [null, 7, 9] and
    // names [All, A's name, B's name].
    List<Long> idList = new ArrayList<>();
    List<String> nameList = new ArrayList<>();
    for (MarketAmount employee : employees) {
      if (employee == null) {
        idList.add(null);
        // The null entry is shown with the localized all string.
        nameList.add(getResources().getString(R.string.all));
      } else {
        idList.add(employee.getId());
        nameList.add(UiUtils.dummyIfEmpty(context, employee.getName()));
      }
    }

    ArrayAdapter<String> employeeAdapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, nameList);
    binding.employee.spinner.setAdapter(employeeAdapter);
    OrderModel filter = viewModel.getFilter().getValue();
    int selectedIndex = 0;
    if (filter != null) {
      MarketAmount employee = filter.getPrice();
      // The filter's employee is matched by id, so another MarketAmount object with the same id
      // still selects its row; with no employee set, row 0 stays selected.
      if (employee != null) selectedIndex = UiUtils.indexOfId(idList, employee.getId());
    }
    binding.employee.spinner.setSelection(selectedIndex);
    // employees is reassigned above, so it is not effectively final and the anonymous listener
    // needs this final copy to capture it.
    final List<MarketAmount> employees2 = employees;
    binding.employee.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new OrderModel());
            }
            // Row positions line up with employees2, so row 0 stores null and clears the employee
            // choice.
            viewModel.getFilter().getValue()
                .setPrice(employees2.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing
          }
        });
  }

  /** Setup year spinner */
  private void setupYearSpinner() {

    ArrayAdapter<String> yearAdapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearNames());
    binding.monthYear.year.spinner.setAdapter(yearAdapter);
    OrderModel filter = viewModel.getFilter().getValue();
    int defaultYearIndex = 0;
    if (filter != null) {
      Calendar date = filter.getDate();
      if (date != null) {
        // Inverse of the mapping in onApplyClick: a year of currentYear - 1 gives row 0,
        // currentYear row 1, currentYear + 1 row 2.
        defaultYearIndex = date.get(Calendar.YEAR) - viewModel.getCurrentYear() + 1;
      }
    }
    binding.monthYear.year.spinner.setSelection(defaultYearIndex);
  }

  /** Observe employee list */
  private void observeEmployees(LiveData<List<MarketAmount>> liveData) {
    // Observing with the view's lifecycle stops updates once the dialog's view is destroyed; every
    // emission rebuilds the adapter and restores the selection from the filter.
    liveData.observe(getViewLifecycleOwner(), list -> setupEmployeeSpinner(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ViewModelProvider provider = new ViewModelProvider(this);
    // Fragment-scoped, so it outlives configuration changes together with the user's unapplied
    // edits.
    viewModel = provider.get(ExpenseClaimListFilterViewModel.class);
    sharedModel = new ViewModelProvider(requireActivity()).get(ExpenseClaimListFilterStateViewModel.class);
    // Exposes the shared model to the layout's data binding expressions.
    binding.setSharedViewModel(sharedModel);
    // On a first open, or when no filter survived, the working filter is seeded from the shared
    // one; after recreation with a surviving view model the edits in progress are kept.
    if (savedInstanceState == null || viewModel.getFilter().getValue() == null) {
      viewModel.setFilter(OrderModel.copy(sharedModel.getFilter().getValue()));
    }
    // The setup calls run after the filter is seeded because each reads it for its starting
    // selection.
    setupStatusSpinner();
    setupMonthSpinner();
    setupYearSpinner();
    setupMarketFragment();
    bindClickListeners();
    // Employees arrive through LiveData, so their spinner is built from the observer rather than
    // here.
    observeEmployees(viewModel.getEmployees());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for building the spinner adapters.
    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog bottomSheet =
        (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Each time the dialog is shown, expandBottomSheet opens the sheet fully.
    bottomSheet.setOnShowListener(
        dialogInterface -> {
          expandBottomSheet(dialogInterface);
        });
    return bottomSheet;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_list_filter_dialog_fragment, container, false);
    // Lets bound LiveData in the layout, such as the shared view model's values, update the views
    // while this fragment is active.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
