/*
 * Bottom-sheet filter for an attendance summary: the user edits a working ScheduleModel held in
 * AttendanceSummaryViewModel and, on Apply, hands it to the activity-scoped SharedViewModel with
 * its applied flag set. onCreateView inflates the binding, and onActivityCreated then fetches both
 * view models, seeds the working model from the shared schedule, embeds MarketLevelFragment and
 * wires the buttons, so the binding must exist before that callback runs. Market choices from the
 * child fragment and dates from DatePickerDialog are written into the working model, which is
 * created empty first if none is set. Cancel dismisses without touching the shared model.
 */
package attendance;

import model.Market;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.ScheduleModel;
import app.ui.binding.AttendanceSummaryFilterDialogFragmentBinding;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class AttendanceSummaryFilterDialog extends BottomSheetDialogFragment {
  private Context context;
  private AttendanceSummaryFilterDialogFragmentBinding binding;
  private AttendanceSummaryViewModel summaryModel;
  private SharedViewModel sharedModel;

  private void bindListeners() {
    binding.layoutButtons.btnCancel.setOnClickListener(this::onCloseClick);
    binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
    binding.layoutDateRange.startDate.setOnClickListener(this::onStartDateClick);
    binding.layoutDateRange.endDate.setOnClickListener(this::onEndDateClick);
  }

  private void onCloseClick(View view) {
    this.dismiss();
  }

  /**
   * Only Apply copies the working model into the shared model; the applied flag is set after the
   * schedule so anything watching it finds the new schedule already in place.
   */
  private void onApplyClick(View view) {
    sharedModel.setSchedule(summaryModel.getSummary().getValue());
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
   * Runs as the dialog's show listener so the sheet opens fully expanded instead of at its peek
   * height; if the framework's sheet container is not found, the default state is kept.
   */
  private static void expandBottomSheet(DialogInterface dialog) {
    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
    FrameLayout bottomSheet =
        bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  private void applyMarket(Market market) {
    // Creates an empty ScheduleModel first so the setter on the next line always has a target,
    // even when the shared schedule was empty.
    if (summaryModel.getSummary().getValue() == null) summaryModel.setSummary(new ScheduleModel());
    summaryModel.getSummary().getValue().setStatus(market);
  }

  public static AttendanceSummaryFilterDialog newInstance() {
    return new AttendanceSummaryFilterDialog();
  }

  /**
   * The child fragment starts from the market already in the working model, or from null when
   * there is none.
   */
  private void showMarketFragment() {
    // load market fragment
    ScheduleModel model = summaryModel.getSummary().getValue();
    Market market = (model != null) ? model.getStatus() : null;
    MarketLevelFragment marketFragment =
        MarketLevelFragment.newInstanceForMarket(market);
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.market_fragment_container, marketFragment);
    fragmentTransaction.commit();
    // The listener is set on the instance directly, after the transaction is queued; each market
    // the child reports goes through applyMarket into the working model.
    marketFragment.setOnMarketLevelSelectListener(this::applyMarket);
  }

  /**
   * The start-date view reads the model's created date and the end-date view its from date, the
   * same two fields the date listener below writes, so a reopened picker starts on the last date
   * chosen for that view.
   */
  private void pickDate(int viewId) {
    Calendar calendar = null;
    if (summaryModel.getSummary().getValue() != null) {
      if (viewId == binding.layoutDateRange.startDate.getId())
        calendar = summaryModel.getSummary().getValue().getCreatedDate();
      else if (viewId == binding.layoutDateRange.endDate.getId())
        calendar = summaryModel.getSummary().getValue().getFromDate();
    }
    showDatePickerDialog(viewId, calendar);
  }

  private void observeSummary(LiveData<ScheduleModel> summary) {}

  private void showDatePickerDialog(int viewId, Calendar calendar) {
    DatePickerDialog.OnDateSetListener onDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The new Calendar starts at the current time, and only year, month and day are
            // replaced, so the time of day is whatever it was when the date was picked.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
            // unchanged: March arrives as 2 and is stored as 2.
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (summaryModel.getSummary().getValue() == null)
              summaryModel.setSummary(new ScheduleModel());
            if (viewId == binding.layoutDateRange.startDate.getId())
              summaryModel.getSummary().getValue().setCreatedDate(cal);
            else if (viewId == binding.layoutDateRange.endDate.getId())
              summaryModel.getSummary().getValue().setFromDate(cal);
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

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The summary view model is scoped to this dialog, so it survives a configuration change while
    // the shared one lives as long as the activity.
    summaryModel = new ViewModelProvider(this).get(AttendanceSummaryViewModel.class);
    binding.setViewModel(summaryModel);
    sharedModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    // A fresh open always reseeds from the shared schedule; after recreation the edits kept in the
    // view model are reused unless it holds nothing.
    if (savedInstanceState == null || summaryModel.getSummary().getValue() == null) {
      summaryModel.setSummary(ScheduleModel.copy(sharedModel.getSchedule().getValue()));
    }
    showMarketFragment();
    bindListeners();
    observeSummary(summaryModel.getSummary());
  }

  @NonNull
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.attendance_summary_filter_dialog_fragment,
            container,
            false);
    // Lets data-binding expressions observe LiveData such as the summary while this fragment is
    // alive.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Installs the expand step before the dialog is returned, so it applies on the first show.
    dialog.setOnShowListener(AttendanceSummaryFilterDialog::expandBottomSheet);
    return dialog;
  }
}
