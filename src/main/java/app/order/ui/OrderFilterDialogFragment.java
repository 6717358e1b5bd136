/*
 * Edits a working filter in a bottom sheet and hands it to the activity only when Apply is
 * pressed. The working InvoiceModel sits in a fragment-scoped OrderFilterViewModel and is seeded
 * from the activity-scoped SharedFilterViewModel. Two spinners, two date pickers and a child
 * MarketLevelFragment write into that working object. Apply copies the reference into the shared
 * model and raises its applied flag, while Close just dismisses. The lifecycle order matters:
 * onAttach stores the context, onCreateView creates the binding, and onActivityCreated then needs
 * both to build the view models, adapters and listeners.
 */
package app.order.ui;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.InvoiceModel;
import app.ui.binding.DmsOrderListFilterDialogBinding;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class OrderFilterDialogFragment extends BottomSheetDialogFragment {

    private DmsOrderListFilterDialogBinding binding;
    private Context context;
    private OrderFilterViewModel viewModel;
    private SharedFilterViewModel sharedViewModel;

    /**
     * Picks the date the picker opens on. The from field reads createdDate and the to field reads
     * dueDate. With no filter yet, or an id matching neither field, date stays null and
     * showDatePicker falls back to today.
     */
    private void selectDateFor(int id){
        Calendar date = null;
        if(viewModel.getFilter().getValue() != null){
            if(id == binding.dateRange.fromDate.getId())
                date = viewModel.getFilter().getValue().getCreatedDate();
            else if (id == binding.dateRange.toDate.getId())
                date = viewModel.getFilter().getValue().getDueDate();
        }
        showDatePicker(id, date);
    }

    private void showDatePicker(int targetViewId, Calendar date) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // getInstance keeps the current time of day, and only year, month and day are
                // replaced. DatePicker months and Calendar.MONTH are both zero-based, so picking
                // March gives month 2, which is stored unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // The filter is created on first use so the setter below never runs on null. Later
                // edits change the held object in place, which does not by itself notify LiveData
                // observers.
                if(viewModel.getFilter().getValue() == null)
                    viewModel.setFilter(new InvoiceModel());

                // The same id test as in selectDateFor decides which field the chosen date lands
                // in. Any other id leaves the filter unchanged.
                if(targetViewId == binding.dateRange.fromDate.getId())
                    viewModel.getFilter().getValue().setCreatedDate(calendar);
                else if (targetViewId == binding.dateRange.toDate.getId())
                    viewModel.getFilter().getValue().setDueDate(calendar);
            }
        };
        // With no stored date, the picker opens on today.
        if(date == null) date = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(
                context,
                listener,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }

    private void observeFilter(LiveData<InvoiceModel> filter) {
        // Tying the observer to the view lifecycle stops bindFilter from touching a destroyed
        // binding once the sheet's view is gone.
        filter.observe(getViewLifecycleOwner(), this::bindFilter);
    }

    private void bindListeners(){
        binding.buttonBar.closeButton.setOnClickListener(view -> onCloseClick(view));
        binding.buttonBar.applyButton.setOnClickListener(view -> onApplyClick(view));
        binding.dateRange.fromDate.setOnClickListener(view -> onFromDateClick(view));
        binding.dateRange.toDate.setOnClickListener(view -> onToDateClick(view));
    }

    private void onCloseClick(View view) { dismiss(); }

    private void onApplyClick(View view) {
        // The working object itself is handed over. It is stored before the applied flag is
        // posted, so anything reacting to the flag can already read the new filter.
        sharedViewModel.setFilter(viewModel.getFilter().getValue());
        sharedViewModel.setApplied(true);
        dismiss();
    }

    private void onFromDateClick(View view){
        int id = view.getId();
        selectDateFor(id);
    }

    private void onToDateClick(View view){
        int id = view.getId();
        selectDateFor(id);
    }

    /**
     * Opens the sheet fully expanded instead of at its peek height. design_bottom_sheet is the
     * Material container id, and the null check leaves the default state if it is not found.
     */
    private static void expandSheet(DialogInterface dialog){
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout sheet =
                d.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);}
    }

    /**
     * Called from the child market fragment. Like the other writers, it creates the filter if none
     * exists and then stores the market through setStatus.
     */
    private void onMarketSelected(Market market) {
        if(viewModel.getFilter().getValue() == null)
            viewModel.setFilter(new InvoiceModel());
        viewModel.getFilter().getValue().setStatus(market);
    }

    /**
     * Turns stored values back into spinner positions. It looks up the value-name lists, not the
     * display lists, because getName and getNotes hold the enum name() strings that the spinner
     * listeners write.
     */
    private void bindFilter(InvoiceModel filter) {
        if(filter != null) {
            // Status
            binding.statusRow.statusSpinner.setSelection(
                    UiUtils.indexOfString(
                            viewModel.getStatusNames(),
                            filter.getName()
                    )
            );
            // Approval Status
            binding.typeRow.typeSpinner.setSelection(
                    UiUtils.indexOfString(
                            viewModel.getTypeNames(),
                            filter.getNotes()
                    )
            );

        }
    }

    public static OrderFilterDialogFragment newInstance() {
        OrderFilterDialogFragment fragment = new OrderFilterDialogFragment();
        return fragment;
    }

    /**
     * The adapter shows display names. On a pick, the position indexes getStatuses in the same
     * order, so position 1 gives PENDING and "PENDING" is stored via setName.
     */
    private void setupStatusSpinner() {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        viewModel.getStatusDisplayNames()
                );
        binding.statusRow.statusSpinner.setAdapter(adapter);
        binding.statusRow.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(viewModel.getFilter().getValue() == null)
                    viewModel.setFilter(new InvoiceModel());
                viewModel.getFilter().getValue().setName(
                        viewModel.getStatuses().get(position).name());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Passes the current status to the child fragment as its preselection, or null when there is
     * no filter. The child fragment manager ties the child to this dialog, and replace keeps a
     * single market fragment in the container.
     */
    private void showMarketFragment() {
        InvoiceModel filter = viewModel.getFilter().getValue();
        Market selectedItem = null;
        if(filter != null) selectedItem = filter.getStatus();
        MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstanceForMarket(selectedItem);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketLevelFragment);
        transaction.commit();
        marketLevelFragment.setOnMarketLevelSelectListener(market -> onMarketSelected(market));
    }

    /**
     * Works like the status spinner over the approval types. For example, position 3 gives
     * REJECTED, and its name is stored via setNotes.
     */
    private void setupTypeSpinner() {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        viewModel.getTypeDisplayNames()
                );
        binding.typeRow.typeSpinner.setAdapter(adapter);
        binding.typeRow.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(viewModel.getFilter().getValue() == null)
                    viewModel.setFilter(new InvoiceModel());
                viewModel.getFilter().getValue().setNotes(
                        viewModel.getTypes().get(position).name()
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The working model is scoped to this fragment so it survives recreation. The shared model
        // is scoped to the activity so it outlives the dialog.
        viewModel = new ViewModelProvider(this).get(OrderFilterViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(this.requireActivity()).get(SharedFilterViewModel.class);
        // The working filter is seeded only on first creation, or when no retained value exists.
        // On recreation the retained working filter is kept, so unapplied edits are not
        // overwritten from the shared model.
        if (savedInstanceState == null || viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(InvoiceModel.copy(sharedViewModel.getFilter()));
        }
        // The adapters must be set before observeFilter runs, because bindFilter calls
        // setSelection on these spinners.
        setupStatusSpinner();
        setupTypeSpinner();
        showMarketFragment();
        this.bindListeners();
        this.observeFilter(viewModel.getFilter());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the date picker and the spinner adapters, which are created after attach.
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // expandSheet runs each time the dialog is shown.
        dialog.setOnShowListener(d -> expandSheet(d));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_list_filter_dialog, container,false);
        // Needed so binding expressions that read LiveData from the view model update.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
