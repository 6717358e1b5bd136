/*
 * Shows a bottom sheet that edits a working filter for the expense claim summary and passes it
 * back through a view model scoped to the activity. onActivityCreated fetches the dialog's own
 * view model and the shared one, and seeds the working filter from AppointmentModel.copy of the
 * shared filter unless a restored one exists. It then wires the status spinner, the month and year
 * spinners and the market picker, each reading its starting selection from that filter. Selections
 * write into the working filter at once; Apply stamps the chosen month and year into its date,
 * publishes it and raises the apply request, and Cancel only dismisses.
 */
package app.expense;

import model.Market;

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
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ExpenseClaimSummaryFilterDialogFragmentBinding;
import app.filter.AppointmentModel;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class ExpenseClaimSummaryFilterDialog extends BottomSheetDialogFragment {
  private Context context;
  /**
   * Set in onCreateView, which runs before onActivityCreated uses it.
   */
  private ExpenseClaimSummaryFilterDialogFragmentBinding binding;
  private ExpenseClaimSummaryFilterViewModel viewModel;
  /**
   * Activity-scoped, so the summary screen keeps the applied filter and apply request after this
   * dialog closes.
   */
  private ExpenseClaimSummaryStateViewModel sharedModel;

  /** bind click listeners */
  private void bindClickListeners() {
    binding.buttons.cancelButton.setOnClickListener(view -> onCancelClick(view));
    binding.buttons.applyButton.setOnClickListener(view -> onApplyClick(view));
  }

  /** Triggered when the user clicks cancel button */
  private void onCancelClick(View view) {
    dismiss();
  }

  /** Triggered when the user clicks apply button */
  private void onApplyClick(View view) {
    // Status and market picks are already in the working filter; only the date comes from the
    // spinners here.
    AppointmentModel model = viewModel.getFilter().getValue();
    if (model == null) model = new AppointmentModel();
    // date filter
    Calendar date = model.getDate();
    // With no date the current time is the base, and its day, month and year are then replaced.
    if (date == null) date = Calendar.getInstance();
    // Setting the day to 1 first stops month overflow: from 31 January, choosing April would
    // otherwise resolve to 1 May.
    date.set(Calendar.DATE, 1);
    date.set(Calendar.MONTH, binding.monthYear.month.spinner.getSelectedItemPosition());
    // Rows 0, 1 and 2 become currentYear - 1, currentYear and currentYear + 1; with currentYear
    // 2024, row 0 gives 2023.
    date.set(
        Calendar.YEAR,
        binding.monthYear.year.spinner.getSelectedItemPosition() - 1 + viewModel.getCurrentYear());
    model.setDate(date);

    // update shared view model
    sharedModel.setFilter(model);
    // postValue delivers the apply flag on a later main-thread pass, after setFilter has stored
    // the filter.
    sharedModel.setApplyRequested(true);

    dismiss();
  }

  private static void expandBottomSheet(DialogInterface dialogInterface) {
    // The cast holds because onCreateDialog returns the BottomSheetDialog built by the superclass.
    BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
    // get the bottom sheet view
    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
    // expand
    if (bottomSheet != null) {
      BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
      // Opens the sheet to full height so every control is visible; skipped when the container is
      // not found.
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  private void onMarketSelected(Market market) {
    // Guards against a missing filter before the Market is stored through setStatus.
    if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new AppointmentModel());
    viewModel.getFilter().getValue().setStatus(market);
  }

  /**
   * Creates new instance
   *
   * @return instance
   */
  public static ExpenseClaimSummaryFilterDialog newInstance() {
    return new ExpenseClaimSummaryFilterDialog();
  }

  /** Setup status spinner */
  private void setupTypeSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getStatusDisplayNames());
    // Display names fill the rows while statusNames is used for matching; both derive from
    // statusList in one order, so their indices agree.
    binding.status.spinner.setAdapter(adapter);
    AppointmentModel filter = viewModel.getFilter().getValue();
    int statusIndex = 0;
    if (filter != null) {
      // Finds the row whose status name equals the stored name; without a filter, row 0, ALL, is
      // selected.
      statusIndex = UiUtils.indexOfString(viewModel.getStatusNames(), filter.getName());
    }
    binding.status.spinner.setSelection(statusIndex);
    binding.status.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new AppointmentModel());
            }
            // The enum name() of the statusList entry at the chosen row is stored, so row 0 stores
            // the ALL name.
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
    AppointmentModel filter = viewModel.getFilter().getValue();
    Market status = null;
    if (filter != null) {
      status = filter.getStatus();
    }
    // The picker starts on the filter's current Market, or on null if there is none.
    MarketLevelFragment fragment = MarketLevelFragment.newInstanceForMarket(status);
    // Committed through the child fragment manager so the picker lives inside this dialog; replace
    // drops any earlier picker in the container.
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
    AppointmentModel filter = viewModel.getFilter().getValue();
    int monthIndex = 0;
    if (filter != null) {
      Calendar date = filter.getDate();
      if (date != null) {
        // Calendar.MONTH counts from 0 as the rows do, so it is used directly; onApplyClick reads
        // the row back the same way.
        monthIndex = date.get(Calendar.MONTH);
      }
    }
    binding.monthYear.month.spinner.setSelection(monthIndex);
  }

  /** Setup year spinner */
  private void setupYearSpinner() {

    ArrayAdapter<String> yearAdapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearNames());
    binding.monthYear.year.spinner.setAdapter(yearAdapter);
    AppointmentModel filter = viewModel.getFilter().getValue();
    int defaultYearIndex = 0;
    if (filter != null) {
      Calendar date = filter.getDate();
      if (date != null) {
        // Inverse of onApplyClick's mapping: with currentYear 2024, a filter year of 2025 selects
        // row 2.
        defaultYearIndex = date.get(Calendar.YEAR) - viewModel.getCurrentYear() + 1;
      }
    }
    binding.monthYear.year.spinner.setSelection(defaultYearIndex);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ViewModelProvider provider = new ViewModelProvider(this);
    // Scoped to this fragment, so unapplied edits survive configuration changes.
    viewModel = provider.get(ExpenseClaimSummaryFilterViewModel.class);
    sharedModel = new ViewModelProvider(requireActivity()).get(ExpenseClaimSummaryStateViewModel.class);
    // A first open, or a missing restored filter, seeds the working filter from the shared one;
    // otherwise the edits in progress are kept.
    if (savedInstanceState == null || viewModel.getFilter().getValue() == null) {
      viewModel.setFilter(AppointmentModel.copy(sharedModel.getFilter().getValue()));
    }

    // Run after seeding because each setup reads the filter for its starting selection.
    setupTypeSpinner();
    setupMonthSpinner();
    setupYearSpinner();
    setupMarketFragment();

    // bind click listeners
    bindClickListeners();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Stored for building the spinner adapters.
    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog bottomSheet =
        (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // expandBottomSheet runs each time the dialog is shown.
    bottomSheet.setOnShowListener(
        dialogInterface -> {
          expandBottomSheet(dialogInterface);
        });
    return bottomSheet;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_summary_filter_dialog_fragment, container, false);
    // Lets data-bound LiveData in the layout refresh the views while this fragment is active.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
