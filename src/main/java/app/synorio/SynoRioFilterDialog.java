/*
 * Bottom sheet for editing a list filter: a status from a spinner, two dates from date pickers,
 * and a market from a child fragment. Edits go into a working filter held by a dialog-scoped view
 * model. The activity-scoped state view model receives it only when Apply is pressed, so Cancel
 * discards edits. onActivityCreated does its setup in a fixed order: view models, then seeding the
 * working filter, then the spinner, market fragment, buttons, and finally observation. Each edit
 * handler creates an empty filter first if none exists yet, then mutates it in place.
 */
package app.synorio;

import model.Market;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.FilterDialogBinding;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.filter.GuestModel;

import java.util.Calendar;

public class SynoRioFilterDialog extends BottomSheetDialogFragment {

  /**
   * Stored in onAttach. The spinner adapter and the date picker use it.
   */
  private Context context;
  private FilterDialogBinding binding;
  private SynoRioFilterViewModel filterViewModel;
  private FilterStateViewModel stateViewModel;

  private void setupSpinner() {
    ArrayAdapter<String> adapter = new ArrayAdapter<>(
        context, android.R.layout.simple_spinner_dropdown_item, filterViewModel.getDisplayNames());
    binding.statusLayout.statusSpinner.setAdapter(adapter);
    binding.statusLayout.statusSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The filter is mutated in place rather than set again, so observers of selectedFilter
            // are not notified of this edit.
            if (filterViewModel.getSelectedFilter().getValue() == null) {
              filterViewModel.setSelectedFilter(new GuestModel());
            }
            // position indexes getStatuses() directly, because the adapter's display names were
            // built from that same list in the same order.
            filterViewModel.getSelectedFilter().getValue().setName(filterViewModel.getStatuses().get(position).name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void setupClickListeners() {
    binding.buttonLayout.cancelButton.setOnClickListener(this::onCancelClicked);

    binding.buttonLayout.applyButton.setOnClickListener(this::onApplyClicked);

    binding.dateLayout.startDate.setOnClickListener(this::onStartDateClicked);

    binding.dateLayout.endDate.setOnClickListener(this::onEndDateClicked);
  }

  private void onCancelClicked(View view) {
    dismiss();
  }

  private void onApplyClicked(View view) {
    // Hands over the working object itself, not a copy. The dialog only ever edits a copy, which
    // is seeded in onActivityCreated.
    stateViewModel.setFilter(filterViewModel.getSelectedFilter().getValue());
    // Posted after the filter is stored, so an observer of the event that reads getFilter() sees
    // the new filter.
    stateViewModel.setApplyEvent(true);
    dismiss();
  }

  private void onStartDateClicked(View view) {
    pickDate(view.getId());
  }

  private void onEndDateClicked(View view) {
    pickDate(view.getId());
  }

  private void onMarketSelected(Market market) {
    if (filterViewModel.getSelectedFilter().getValue() == null) {
      filterViewModel.setSelectedFilter(new GuestModel());
    }
    filterViewModel.getSelectedFilter().getValue().setStatus(market);
  }

  /**
   * The start button edits the birth date and the end button edits the check-in date. The picker
   * opens on the stored date, or on today when no filter or date exists.
   */
  private void pickDate(int id) {
    Calendar calendar;
    if (filterViewModel.getSelectedFilter().getValue() != null) {
      if (id == binding.dateLayout.startDate.getId()) {
        calendar = filterViewModel.getSelectedFilter().getValue().getBirthDate();
      } else if (id == binding.dateLayout.endDate.getId()) {
        calendar = filterViewModel.getSelectedFilter().getValue().getCheckInDate();
      } else {
        calendar = null;
      }
    } else {
      calendar = null;
    }
    showDatePicker(id, calendar);
  }

  private void showDatePicker(int id, Calendar calendar) {
    DatePickerDialog.OnDateSetListener listener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Starts from the current time and overwrites only the date fields, so the stored time
            // of day is the moment of picking.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // DatePicker and Calendar both number months from zero, so no offset is needed.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            if (filterViewModel.getSelectedFilter().getValue() == null) {
              filterViewModel.setSelectedFilter(new GuestModel());
            }

            if (id == binding.dateLayout.startDate.getId()) {
              filterViewModel.getSelectedFilter().getValue().setBirthDate(calendar);

            } else if (id == binding.dateLayout.endDate.getId()) {
              filterViewModel.getSelectedFilter().getValue().setCheckInDate(calendar);
            }
          }
        };
    // A missing stored date opens the picker on today's date.
    if (calendar == null) {
      calendar = Calendar.getInstance();
    }
    DatePickerDialog dialog =
        new DatePickerDialog(
            context,
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));
    dialog.show();
  }

  private static void expandSheet(DialogInterface dialogInterface) {
    BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
    // This is the material library's id for the sheet container. Setting the behavior to expanded
    // makes the sheet open at full height instead of its peek height.
    FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
    if (frameLayout != null) {
      BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(frameLayout);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }


  private void observeFilter(LiveData<GuestModel> selectedFilter) {
    // Tied to the view lifecycle, so the observer is removed when the dialog's view is destroyed.
    selectedFilter.observe(getViewLifecycleOwner(), this::selectSpinnerItem);
  }

  private void selectSpinnerItem(GuestModel guestModel) {
    if (guestModel != null) {
      // The names list shares its order with the display names in the adapter, so the index found
      // there selects the matching spinner row.
      binding.statusLayout.statusSpinner.setSelection(
          UiUtils.indexOfString(filterViewModel.getNames(), guestModel.getName()));
    }
  }

  private void showMarketFragment() {
    GuestModel guestModel = filterViewModel.getSelectedFilter().getValue();
    MarketLevelFragment marketLevelFragment = MarketLevelFragment
        .newInstanceForMarket(guestModel != null ? guestModel.getStatus() : null);
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.market_fragment_container, marketLevelFragment);
    ft.commit();
    // The listener is set on the instance right after the transaction is committed. The child
    // fragment calls it back through onMarketSelected.
    marketLevelFragment.setOnMarketLevelSelectListener(this::onMarketSelected);
  }

  public static SynoRioFilterDialog newInstance() {
    return new SynoRioFilterDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Expands the sheet each time it is shown.
    dialog.setOnShowListener(dialogInterface -> expandSheet(dialogInterface));
    return dialog;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_list_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this dialog, so the working filter survives configuration changes but is dropped
    // when the dialog is dismissed.
    filterViewModel = new ViewModelProvider(this).get(SynoRioFilterViewModel.class);
    binding.setViewModel(filterViewModel);
    // Scoped to the activity, so the host screen sees the same instance.
    stateViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
    // Seeds the working filter on first creation, or after recreation if no working filter
    // survived. When a retained working filter exists, the user's unapplied edits are kept.
    if (savedInstanceState == null || filterViewModel.getSelectedFilter().getValue() == null) {
      filterViewModel.setSelectedFilter(GuestModel.copy(stateViewModel.getFilter()));
    }
    setupSpinner();
    showMarketFragment();
    setupClickListeners();
    // Observation starts last, after the spinner has its adapter, so the initial selection can be
    // applied to it.
    observeFilter(filterViewModel.getSelectedFilter());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }
}
