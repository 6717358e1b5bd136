/*
 * Collects and sends a leave request. onActivityCreated wires the view models' LiveData, the
 * spinner, both date labels and the submit button, then shows a prompt-only spinner and starts
 * LeaveTypePresenter. Loaded types come back through onResult into LeaveRequestViewModel, and its
 * observer rebuilds the spinner. A chosen date goes into the same view model; its observers redraw
 * both date labels and pass a dates-only UserLeaveDTO to LeaveDurationViewModel, whose duration
 * feeds the duration label. submit checks the form and hands the completed DTO to UserLeaveSaver,
 * and a Long result from it closes the screen. context (from onAttach) and binding (from
 * onCreateView) are both set before onActivityCreated uses them.
 */
package leave;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.leavetype.LeaveTypePresenter;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.LeaveRequestFragmentBinding;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.LeaveTypeDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import userleave.UserLeaveSaver;

/**
 * Leave request form (dest_leave_request): the leave types of LeaveTypePresenter, the from and to
 * dates with the duration LeaveDurationViewModel computes from them, and the description that
 * LeaveRequestViewModel may require; a complete request goes out with UserLeaveSaver.
 */
public class LeaveRequestFragment extends Fragment implements TaskListener {
    /**
     * Assigned in onAttach and used for the adapter, the date dialog, the toasts and both tasks.
     */
    private Context context;
    /**
     * Set in onCreateView; every UI access below goes through it.
     */
    private LeaveRequestFragmentBinding binding;
    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this fragment and
     * survive a view rebuilt after a configuration change.
     */
    private LeaveRequestViewModel viewModel;
    private LeaveDurationViewModel durationViewModel;

    /** The spinner's first entry asks for a type; the others are the loaded types. */
    private void showLeaveTypes(List<LeaveTypeDTO> types) {
        // Index 0 holds the prompt, so spinner position p matches types index p - 1;
        // onLeaveTypeSelected relies on this offset.
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.leave_type_select));
        // A null list, as in the first call from onActivityCreated, leaves a prompt-only spinner.
        if (types != null) {
            for (LeaveTypeDTO type : types) names.add(type.getName());
        }
        binding.spinnerLeaveType.setAdapter(
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void onLeaveTypeSelected(int position) {
        List<LeaveTypeDTO> types = viewModel.getLeaveTypes().getValue();
        // Example: with three types, position 2 gives types.get(1). Position 0, a null list, or a
        // position past the end of the list gives null, which clears the selection.
        LeaveTypeDTO type = position > 0 && types != null && position <= types.size() ? types.get(position - 1) : null;
        viewModel.setSelectedLeaveType(type);
        // The id is stored on its own because submit tests the id, not the type object, to refuse
        // a missing type.
        viewModel.setSelectedLeaveTypeId(type != null ? type.getId() : null);
    }

    private void pickDate(boolean from) {
        Calendar held = from ? viewModel.getFromDate().getValue() : viewModel.getToDate().getValue();
        // The dialog opens on the date already held, or on today when none is set yet.
        Calendar calendar = held != null ? held : Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, day) -> {
            // The dialog's month is zero-based like Calendar's, so it passes straight to set; the
            // time of day stays at the current time.
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            // Setting the LiveData triggers the date observer, which calls onDatesChanged.
            if (from) viewModel.setFromDate(picked);
            else viewModel.setToDate(picked);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Shows the dates and hands them to the duration view model. */
    private void onDatesChanged() {
        Calendar fromDate = viewModel.getFromDate().getValue();
        Calendar toDate = viewModel.getToDate().getValue();
        // A null date clears its label.
        binding.tvFromDate.setText(fromDate != null ? DateUtils.formatDate(fromDate) : null);
        binding.tvToDate.setText(toDate != null ? DateUtils.formatDate(toDate) : null);
        // Runs on either date change, even while the other date is still null; buildLeave then
        // leaves that date unset.
        durationViewModel.setUserLeave(buildLeave());
    }

    /**
     * Only the formatted dates are filled. The same builder serves the duration view model and,
     * once type and reason are added, the saved request.
     */
    private UserLeaveDTO buildLeave() {
        UserLeaveDTO leave = new UserLeaveDTO();
        Calendar fromDate = viewModel.getFromDate().getValue();
        Calendar toDate = viewModel.getToDate().getValue();
        if (fromDate != null) leave.setFromDate(DateUtils.formatDate(fromDate));
        if (toDate != null) leave.setToDate(DateUtils.formatDate(toDate));
        return leave;
    }

    /** Refuses a request without both dates, without a type, or without a required description. */
    private void submit() {
        // Stored trimmed, so a description made only of spaces counts as empty below.
        viewModel.setDescriptionNote(binding.etDescription.getText().toString().trim());
        // The checks run in this order: dates, type, description. The first failure shows its own
        // toast and stops the submit.
        if (viewModel.getFromDate().getValue() == null || viewModel.getToDate().getValue() == null) {
            Toast.makeText(context, R.string.leave_date_required, Toast.LENGTH_SHORT).show();
            return;
        }
        if (viewModel.getSelectedLeaveTypeId() == null) {
            Toast.makeText(context, R.string.leave_type_required, Toast.LENGTH_SHORT).show();
            return;
        }
        String description = viewModel.getDescriptionNote().get();
        if (viewModel.isDescriptionRequired() && TextUtils.isEmpty(description)) {
            Toast.makeText(context, R.string.leave_description_required, Toast.LENGTH_SHORT).show();
            return;
        }
        UserLeaveDTO leave = buildLeave();
        // The id check above ensures a type was chosen, so the type object is set too.
        leave.setLeaveType(viewModel.getSelectedLeaveType().getValue());
        leave.setReason(description);
        // The outcome returns through onResult, tagged with UserLeaveSaver.requestKey.
        new UserLeaveSaver(context, this).save(leave);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Results are told apart by tag and by data type; a matching tag carrying other data
        // changes nothing.
        if (CommonUtils.isEqual(result.getTag(), LeaveTypePresenter.requestId) && result.getData() instanceof List) {
            viewModel.setLeaveTypes((List<LeaveTypeDTO>) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), UserLeaveSaver.requestKey) && result.getData() instanceof Long) {
            Toast.makeText(context, R.string.leave_request_saved, Toast.LENGTH_SHORT).show();
            // Leaves the form once the save returns a Long.
            Navigation.findNavController(binding.getRoot()).popBackStack();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LeaveRequestViewModel.class);
        durationViewModel = new ViewModelProvider(this).get(LeaveDurationViewModel.class);
        // The observers use the view lifecycle, so LiveData drops them when the view is destroyed.
        viewModel.getLeaveTypes().observe(getViewLifecycleOwner(), this::showLeaveTypes);
        viewModel.getFromDate().observe(getViewLifecycleOwner(), date -> onDatesChanged());
        viewModel.getToDate().observe(getViewLifecycleOwner(), date -> onDatesChanged());
        durationViewModel.getDuration().observe(getViewLifecycleOwner(),
                days -> binding.tvDuration.setText(getString(R.string.leave_duration_days, days)));
        binding.spinnerLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onLeaveTypeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Handled like the prompt: the selected type and id are cleared.
                onLeaveTypeSelected(0);
            }
        });
        binding.tvFromDate.setOnClickListener(v -> pickDate(true));
        binding.tvToDate.setOnClickListener(v -> pickDate(false));
        binding.btnSubmit.setOnClickListener(v -> submit());
        // Gives the spinner its prompt before the types arrive.
        showLeaveTypes(null);
        // Loads the types asynchronously; they come back through onResult.
        new LeaveTypePresenter(context, this).execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_request_fragment, container, false);
        // Lets the layout's binding expressions observe LiveData with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
