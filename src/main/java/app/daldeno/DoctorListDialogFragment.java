/*
 * Shows a searchable list of doctors as a dialog. newInstance stores the calendar date in the
 * arguments, and onActivityCreated hands it to a fragment-scoped DatabaseViewModel. It also wires
 * the search box to the adapter's filter and observes the view model's items, which refill the
 * adapter and the total line. A tap goes first to the view model, then to the listener set by
 * setOnDoctorSelectedListener, or closes the dialog when no listener is set.
 */
package app.daldeno;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.entity.Doctor;
import app.ui.binding.RouteAddBinding;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

/**
 * Searchable doctor picker of the tour plan calendar (new_doctor_list_dialog_fragment), the
 * doctor side of ChemistListDialogFragment: the doctors of DatabaseViewModel in a
 * DoctorListAdapter; a tap informs the view model, then the listener.
 */
public class DoctorListDialogFragment extends DialogFragment {

    /**
     * Kept from onAttach to build the layout manager, the adapter and the count text.
     */
    private Context context;
    private DatabaseViewModel viewModel;
    private RouteAddBinding binding;
    private DoctorListAdapter adapter;
    private DoctorSelectListener listener;

    /**
     * The Calendar travels as a Serializable under "FILTER_DATE", as for the chemist picker.
     */
    public static DoctorListDialogFragment newInstance(Calendar selectedDate) {
        DoctorListDialogFragment fragment = new DoctorListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("FILTER_DATE", selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDoctorSelectedListener(DoctorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_doctor_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Window features can only be requested before the dialog's content is set, so the
            // request is made here, before the view is returned.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model outlives a configuration change but is not
        // shared with the host.
        viewModel = new ViewModelProvider(this).get(DatabaseViewModel.class);
        binding.setViewModel(viewModel);
        Bundle bundle = getArguments();
        if (bundle != null) viewModel.onCalendarChanged((Calendar) bundle.getSerializable("FILTER_DATE"));
        binding.searchView.onActionViewExpanded();
        // The search field is shown open but without focus, so it does not take input as soon as
        // the dialog opens.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The query listener is set before the adapter exists, hence the null check; each
                // keystroke filters the list again.
                if (adapter != null) adapter.getFilter().filter(s);
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new DoctorListAdapter(context, this::handleDoctorSelected);
        binding.recyclerView.setAdapter(adapter);
        // Bound to the view's lifecycle, so updates stop once the dialog's view is destroyed.
        viewModel.getItems().observe(getViewLifecycleOwner(), this::updateDoctors);
        binding.cpCancel.setOnClickListener(v -> dismiss());
    }

    private void updateDoctors(List<Doctor> doctors) {
        // A null list leaves the total text unchanged but is still passed on to the adapter.
        if (doctors != null) {
            binding.tvTotalDoctors.setText(UiUtils.formatResource(context,
                    R.string.tour_plan_total_doctor_tv, doctors.size()));
        }
        adapter.setDoctors(doctors);
    }

    /**
     * The caller dismisses the dialog. Its listener is not kept when the fragment is recreated;
     * without one the dialog dismisses itself.
     */
    private void handleDoctorSelected(Doctor doctor) {
        // The view model learns of the choice before the listener runs.
        viewModel.onItemSelected(doctor);
        if (listener != null) {
            listener.onDoctorSelected(doctor);
        } else {
            dismiss();
        }
    }

    /** Receives the doctor tapped in the list. */
    public interface DoctorSelectListener {
        void onDoctorSelected(Doctor doctor);
    }
}
