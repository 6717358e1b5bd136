/*
 * Bottom-sheet filter for the leave list with a status spinner, a leave-type spinner and a start
 * and end date. onActivityCreated copies the shared filter into LeaveFilterViewModel, builds the
 * status spinner, wires the buttons, then observes the filter and the leave types; spinner and
 * date choices write into that copy, creating an empty filter first if none exists. Apply hands
 * the copy to the activity-scoped SharedViewModel and sets its applied flag, while Close leaves
 * the shared model untouched. The binding from onCreateView must exist before onActivityCreated
 * runs.
 */
package leave;

import model.MarketAmount;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.QueryDateProductFilter;
import app.ui.binding.LeaveListFilterDialogFragmentBinding;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeaveListFilterDialog extends BottomSheetDialogFragment {

  private Context context;
  private LeaveListFilterDialogFragmentBinding binding;
  private LeaveFilterViewModel viewModel;
  private SharedViewModel sharedModel;

  private void bindListeners() {
    binding.layoutButtons.btnClose.setOnClickListener(this::onCloseClick);
    binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
    binding.layoutDateRange.btnStartDate.setOnClickListener(this::onStartDateClick);
    binding.layoutDateRange.btnEndDate.setOnClickListener(this::onEndDateClick);
  }

  private void onCloseClick(View view) {
    this.dismiss();
  }

  /**
   * The filter is handed over before the applied flag is set, so a watcher of the flag finds the
   * new filter in place.
   */
  private void onApplyClick(View view) {
    sharedModel.setFilter(viewModel.getFilter().getValue());
    sharedModel.setApplied(true);
    this.dismiss();
  }

  private void onStartDateClick(View view) {
    pickDate(view.getId());
  }

  private void onEndDateClick(View view) {
    pickDate(view.getId());
  }

  /**
   * Turns the filter's stored query into a position in the status names list and selects it; a
   * null filter leaves the spinner as it is.
   */
  private void updateFilterSelection(QueryDateProductFilter filter) {
    if (filter != null) {
      int pos = UiUtils.indexOfString(viewModel.getStatusNames(), filter.getQuery());
      binding.layoutStatus.spinner.setSelection(pos);
    }
  }

  public static LeaveListFilterDialog newInstance() {
    return new LeaveListFilterDialog();
  }

  /**
   * Spinner positions equal indices in the view model's status list, because the display names
   * come from that list in the same order.
   */
  private void setupStatusSpinner() {
    List<String> statusNames = viewModel.getStatusDisplayNames();
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, statusNames);
    binding.layoutStatus.spinner.setAdapter(adapter);
    binding.layoutStatus.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
            if (viewModel.getFilter().getValue() == null)
              viewModel.setFilter(new QueryDateProductFilter());
            // Stores the enum constant's name, so position 2 stores "PENDING" as the query.
            viewModel.getFilter().getValue().setQuery(viewModel.getStatusList().get(position).name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Called each time the leave types LiveData emits; the list passed in is the emitted one and is
   * changed in place.
   */
  private void setupLeaveTypeSpinner(List<MarketAmount> paramTypes) {
    if (paramTypes == null) {
      paramTypes = new ArrayList<>();
    }
    // a null first entry stands for "all"
    if (paramTypes.isEmpty() || paramTypes.get(0) != null) {
      paramTypes.add(0, null);
    }
    // Ids and names are kept index-aligned with paramTypes. Example: [A id 5, B id 9] becomes
    // [null, A, B], ids [null, 5, 9] and names [all, A, B].
    List<Long> paramTypeIds = new ArrayList<>();
    List<String> paramTypeNames = new ArrayList<>();
    for (MarketAmount pt : paramTypes) {
      String name;
      if (pt == null) {
        name = getResources().getString(R.string.all);
        paramTypeIds.add(null);
      } else {
        name = UiUtils.dummyIfEmpty(context, pt.getName());
        paramTypeIds.add(pt.getId());
      }
      paramTypeNames.add(name);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, paramTypeNames);
    binding.layoutLeaveType.spinner.setAdapter(adapter);
    QueryDateProductFilter filter = viewModel.getFilter().getValue();
    // The initial selection is taken from the filter's product by id; with product id 9 in the
    // example above the position is 2, and without a product it stays 0.
    int pos = 0;
    if (filter != null) {
      MarketAmount paramType = filter.getProduct();
      if (paramType != null) pos = UiUtils.indexOfId(paramTypeIds, paramType.getId());
    }
    binding.layoutLeaveType.spinner.setSelection(pos);
    // The inner listener needs an effectively final reference to the list that was extended above.
    List<MarketAmount> finalParamTypes = paramTypes;
    binding.layoutLeaveType.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

            if (viewModel.getFilter().getValue() == null)
              viewModel.setFilter(new QueryDateProductFilter());
            // Position 0 stores a null product, which the list treats as every leave type.
            viewModel.getFilter().getValue().setProduct(finalParamTypes.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Start reads the filter's from date and end its to date, the same fields the listener below
   * writes, so reopening the picker starts on the last chosen date.
   */
  private void pickDate(int viewId) {
    Calendar calendar = null;
    if (viewModel.getFilter().getValue() != null) {
      if (viewId == binding.layoutDateRange.btnStartDate.getId())
        calendar = viewModel.getFilter().getValue().getFromDate();
      else if (viewId == binding.layoutDateRange.btnEndDate.getId())
        calendar = viewModel.getFilter().getValue().getToDate();
    }
    showDatePickerDialog(viewId, calendar);
  }

  private void showDatePickerDialog(int viewId, Calendar calendar) {
    DatePickerDialog.OnDateSetListener onDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Only year, month and day are set on a Calendar taken at the current time; zero-based
            // months pass through unchanged, as DatePicker and Calendar share that convention.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (viewModel.getFilter().getValue() == null)
              viewModel.setFilter(new QueryDateProductFilter());
            if (viewId == binding.layoutDateRange.btnStartDate.getId())
              viewModel.getFilter().getValue().setFromDate(cal);
            else if (viewId == binding.layoutDateRange.btnEndDate.getId())
              viewModel.getFilter().getValue().setToDate(cal);
          }
        };
    // With no stored date the picker opens on today.
    if (calendar == null) calendar = Calendar.getInstance();
    DatePickerDialog dialog =
        new DatePickerDialog(
            context,
            onDateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE));
    dialog.show();
  }

  private void observeFilter(LiveData<QueryDateProductFilter> filter) {
    // Bound to the view lifecycle so the observer is removed when the view is destroyed; it also
    // fires once at start with the current filter.
    filter.observe(getViewLifecycleOwner(), f -> updateFilterSelection(f));
  }

  private void observeLeaveTypes(LiveData<List<MarketAmount>> leaveTypes) {
    leaveTypes.observe(getViewLifecycleOwner(), l -> setupLeaveTypeSpinner(l));
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(LeaveFilterViewModel.class);
    binding.setViewModel(viewModel);
    sharedModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    binding.setSharedViewModel(sharedModel);
    // Always copies from the shared filter, so the dialog reopens on the filter last applied.
    viewModel.setFilter(QueryDateProductFilter.copy(sharedModel.getFilter()));
    // The status spinner gets its adapter before observeFilter, whose first callback selects a
    // position in it.
    setupStatusSpinner();
    bindListeners();
    observeFilter(viewModel.getFilter());
    observeLeaveTypes(viewModel.getLeaveTypes());
  }

  @NonNull
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.leave_list_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
