/*
 * Shows a searchable list of chemists in a dialog and reports the one the user taps. Chemists flow
 * from a fragment-scoped ChemistViewModel through LiveData into ChemistListAdapter, and each
 * change of the search text is handed to the adapter's filter. A tap goes first to the view model,
 * then to an optional ChemistSelectListener, and then closes the dialog. The date passed to
 * newInstance is read back from the arguments and given to the view model before the list is
 * observed.
 */
package app.daldeno;

import app.entity.Customer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.ChemistListDialogBinding;

import app.util.UiUtils;

import java.util.Calendar;
import java.util.List;

public class ChemistListDialogFragment extends DialogFragment {

    /**
     * Set in onAttach. It is used for the layout manager, the adapter's colors and the total text.
     */
    private Context context;
    private ChemistViewModel viewModel;
    private ChemistListDialogBinding binding;
    private ChemistListAdapter adapter;
    private ChemistSelectListener listener;

    private void applyFilterDate() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Calendar filterDate =
                    (Calendar) bundle.getSerializable("FILTER_DATE");
            // The date is passed on as stored, including null when newInstance was given null.
            viewModel.filterByDate(filterDate);
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Keeps the date in the arguments Bundle, so it is still there when the fragment is recreated.
     */
    public static ChemistListDialogFragment newInstance(Calendar selectedDate) {
        ChemistListDialogFragment fragment = new ChemistListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("FILTER_DATE", selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvChemists.setLayoutManager(linearLayoutManager);
        // The method reference sends every row tap to handleChemistSelected.
        adapter = new ChemistListAdapter(context, this::handleChemistSelected);
        binding.rvChemists.setAdapter(adapter);
    }

    /**
     * The listener set through setOnChemistSelectedListener is not kept when the fragment is
     * recreated, so it may be null here. Dismissing comes last so both callbacks run first.
     */
    private void handleChemistSelected(Customer chemist) {
        viewModel.selectChemist(chemist);
        if (listener != null) listener.onChemistSelected(chemist);
        dismiss();
    }

    public void setOnChemistSelectedListener(ChemistSelectListener listener) {
        this.listener = listener;
    }

    private void initList() {
        setupRecyclerView();
    }

    private void observeData() {
        observeChemists(viewModel.getChemists());
    }

    private void observeChemists(LiveData<List<Customer>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::updateChemists);
    }

    private void updateChemists(List<Customer> chemists) {
        if (chemists != null) {
            // The total is only updated for a non-null list. The adapter still receives null and
            // then shows an empty list, so in that case the total keeps its older count.
            binding.tvTotal.setText(UiUtils.formatResource(context,
                    R.string.tour_plan_total_chemist_tv,
                    chemists.size()));
        }
        if (adapter != null) adapter.setChemists(chemists);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the model and its loaded list last across configuration
        // changes but not beyond the dialog.
        viewModel = new ViewModelProvider(this)
                .get(ChemistViewModel.class);
        binding.setViewModel(viewModel);
        // Expands the search field so its text box shows at once, then drops the focus it takes,
        // so the field does not start focused.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke filters. The null check covers text changes that arrive before
                // initList creates the adapter.
                if (adapter != null) adapter.getFilter().filter(s);
                return false;
            }
        });
        // The order matters. viewModel must exist before applyFilterDate, and the adapter must
        // exist before observeData; otherwise updateChemists would skip the first list.
        applyFilterDate();
        initList();
        observeData();
        setupListeners();
    }

    protected void setupListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_chemist_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature must come before the dialog's content is set, which
                // DialogFragment does after onCreateView returns.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    public interface ChemistSelectListener {
        void onChemistSelected(Customer chemist);
    }
}
