/*
 * Runs the check-in and check-out screen as a loop of two tasks that both report to onResult, told
 * apart only by their request tags. Loading today's own attendance fills the view model and
 * recomputes the button state, which the two buttons observe. A button press submits one record
 * and, once the add succeeds, starts the load again. The shift spinner is rebuilt whenever the
 * view model's shift list changes, and its stored position is both the shift sent with a
 * submission and the index the button state is recomputed for.
 */
package attendance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.enums.AttendanceType;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.AttendanceAddFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import entity.DailyShiftEntity;

/**
 * Attendance check-in / check-out (dest_attendance_add): loads today's own attendance with
 * AttendanceListTask, offers the synced shifts to pick from, shows the check-in or check-out
 * button that AttendanceViewModel's shift rules allow for the picked shift and submits the choice
 * with AttendanceAddTask, then reloads.
 */
public class AttendanceAddFragment extends Fragment implements TaskListener {
    private Context context;
    private AttendanceAddFragmentBinding binding;
    private AttendanceViewModel viewModel;

    /**
     * Asks only for the user's own records (mode 1), with both range ends set to the current time.
     */
    private void loadTodayAttendance() {
        AttendanceListTask task = new AttendanceListTask(context, this);
        task.setMode(1);
        task.setFromDate(Calendar.getInstance());
        task.setToDate(Calendar.getInstance());
        task.execute();
    }

    /** The shift is the one at the view model's position, when the shifts are loaded. */
    private void submit(AttendanceType type) {
        UserAttendanceDTO attendance = new UserAttendanceDTO();
        attendance.setAttendanceType(type.getName());
        List<DailyShiftEntity> shifts = viewModel.getShifts().getValue();
        // The shift is left out when the shifts haven't loaded or the stored position is past the
        // end of the list, for example position 2 with two shifts; the record is still sent, just
        // without a shift.
        if (shifts != null && viewModel.getPosition() < shifts.size()) {
            IxvoTixDTO shift = new IxvoTixDTO();
            shift.setId(shifts.get(viewModel.getPosition()).getId());
            attendance.setShift(shift);
        }
        // Set before the request starts; onResult clears it when the add task reports back under
        // its tag, whether it succeeded or failed.
        viewModel.setSubmitting(true);
        new AttendanceAddTask(context, this).add(attendance);
    }

    /** Lists the shifts by name; the picked one's position is the view model's position. */
    private void setupShiftSpinner(List<DailyShiftEntity> shifts) {
        List<String> names = new ArrayList<>();
        if (shifts != null) {
            for (DailyShiftEntity shift : shifts) names.add(shift.getName());
        }
        binding.shiftSpinner.setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, names));
        // The stored position is restored only if it still fits the new list; otherwise the
        // spinner keeps its own default selection while the view model keeps the old position.
        if (viewModel.getPosition() < names.size()) binding.shiftSpinner.setSelection(viewModel.getPosition());
        binding.shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each pick stores the position first, so later submissions and reloads use it,
                // and then recomputes the button state for it.
                viewModel.setPosition(position);
                viewModel.updateAttendanceState(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Recomputed at once for the stored position, since a new shift list can change what the
        // buttons allow before any pick is made.
        viewModel.updateAttendanceState(viewModel.getPosition());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // A list reply is stored and saved, then the button state is recomputed because it depends
        // on today's records; an EmptyResult from a failed load is not a List and is ignored.
        if (CommonUtils.isEqual(result.getTag(), AttendanceListTask.requestTag)
                && result.getData() instanceof List) {
            List<UserAttendanceDTO> list = (List<UserAttendanceDTO>) result.getData();
            viewModel.setAttendanceList(list);
            viewModel.saveAttendanceList(list);
            viewModel.updateAttendanceState(viewModel.getPosition());
        } else if (CommonUtils.isEqual(result.getTag(), AttendanceAddTask.requestTag)) {
            viewModel.setSubmitting(false);
            // Only a successful add, whose data is a BaseAddResponseData, reloads today's records;
            // an EmptyResult just ends the submitting state.
            if (result.getData() instanceof BaseAddResponseData) loadTodayAttendance();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the position and the records are not shared with other
        // screens.
        viewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        viewModel.getShowCheckIn().observe(getViewLifecycleOwner(),
                show -> binding.btnCheckIn.setVisibility(CommonUtils.isTrue(show) ? View.VISIBLE : View.GONE));
        viewModel.getShowCheckOut().observe(getViewLifecycleOwner(),
                show -> binding.btnCheckOut.setVisibility(CommonUtils.isTrue(show) ? View.VISIBLE : View.GONE));
        viewModel.getShifts().observe(getViewLifecycleOwner(), this::setupShiftSpinner);
        binding.btnCheckIn.setOnClickListener(v -> submit(AttendanceType.IN));
        binding.btnCheckOut.setOnClickListener(v -> submit(AttendanceType.OUT));
        // The first load starts only after the observers and click listeners are in place, so its
        // result reaches them.
        loadTodayAttendance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_add_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
