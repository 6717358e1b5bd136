/*
 * Bottom-sheet dialog that lets the user choose a from date and a to date for the invoice and due
 * report. The layout is inflated in onCreateView, and in onActivityCreated the fragment gets the
 * activity-scoped FilterViewModel, binds it to the layout and wires the buttons. Each date picker
 * opens on the date already stored in the model's filter, or on today, and writes the picked date
 * back at once. Apply posts true on the dismiss signal before closing; cancel only closes.
 */
package ui.report;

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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.filter.DateMarketFilter;
import app.ui.binding.InvoiceAndDueReportByUserFilterDialogFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class InvoiceDueFilterDialog extends BottomSheetDialogFragment {

    private InvoiceAndDueReportByUserFilterDialogFragmentBinding binding;
    private FilterViewModel viewModel;
    private Context context;

    /**
     * Needs both binding and viewModel set, so it must run after onCreateView and after the model
     * is fetched.
     */
    private void bindListeners() {
        binding.buttons.cancel.setOnClickListener(this::onCancelClick);
        binding.buttons.apply.setOnClickListener(this::onApplyClick);
        binding.dateRange.fromDate.setOnClickListener(this::onStartDateClick);
        binding.dateRange.toDate.setOnClickListener(this::onEndDateClick);
    }

    /**
     * Dates already picked stay in the shared filter, because the picker writes them when chosen,
     * not when Apply is pressed.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    private void onApplyClick(View view) {
        // Posted before dismiss so the host can observe the signal even though this fragment is
        // closing.
        viewModel.postDismiss(true);
        dismiss();
    }

    private void onStartDateClick(View view) {
        // Both date fields use pickDate, which tells them apart by view id.
        pickDate(view.getId());
    }

    private void onEndDateClick(View view) {
        pickDate(view.getId());
    }

    @SuppressWarnings("ConstantConditions")
    private void expandBottomSheet(DialogInterface dialog) {
        // The sheet is found by the Material library's own container id; when absent the sheet
        // keeps its default state.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public static InvoiceDueFilterDialog newInstance() {
        return new InvoiceDueFilterDialog();
    }

    /**
     * The preset date stays null when there is no filter yet or the id matches neither field, and
     * the picker then falls back to today.
     */
    private void pickDate(final int viewId) {
        Calendar date = null;
        if (viewModel.getFilter() != null) {
            if (viewId == binding.dateRange.fromDate.getId()) {
                date = viewModel.getFilter().getFromDate();
            } else if (viewId == binding.dateRange.toDate.getId()) {
                date = viewModel.getFilter().getToDate();
            }
        }
        showDatePickerDialog(viewId, date);
    }

    private void showDatePickerDialog(final int viewId, Calendar date) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Starts from now and overwrites only year, month and day, so the hour and minute
                // of the moment of picking are kept.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                // The filter is created lazily on the first picked date, so the other date may
                // still be null.
                if(viewModel.getFilter() == null) {
                    viewModel.setFilter(new DateMarketFilter());
                }
                if (viewId == binding.dateRange.fromDate.getId()) {
                    viewModel.getFilter().setFromDate(c);
                } else if (viewId == binding.dateRange.toDate.getId()) {
                    viewModel.getFilter().setToDate(c);
                }
            }
        };
        // Calendar months are zero-based, as the picker expects: a stored 15 March gives month 2,
        // and today is used when nothing is stored.
        if (date == null) {
            date = Calendar.getInstance();
        }
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(context,
                dateSetListener, year, month, dayOfMonth);
        dialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so the host screen that asks the same provider receives this
        // same model and its filter.
        viewModel = new ViewModelProvider(activity).get(FilterViewModel.class);
        binding.setViewModel(viewModel);
        bindListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the date picker, which needs a Context to build its dialog.
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        // Expands the sheet fully each time it is shown instead of leaving it in its default
        // state.
        bottomSheetDialog.setOnShowListener(this::expandBottomSheet);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.invoice_and_due_report_by_user_filter_dialog_fragment, container, false
        );
        // Lets LiveData bound in the layout update while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
