/*
 * Builds the form on WeekendRequestEditViewModel, which holds the id, the chosen days and the
 * effective date, so they outlive the view. onActivityCreated fills the view model from the
 * arguments, adds the day boxes and binds the date text to the view model's date, which pickDate
 * writes back. submit reads the boxes into the view model, validates them, and chooses add or save
 * depending on whether the view model has an id. onResult leaves the screen once either task
 * reports a Long.
 */
package app.viewmodel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.WeekendManageFragmentBinding;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.weekend.WeekendAddTask;
import app.weekend.WeekendSaveTask;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Weekend request form (dest_weekend_manage): the weekend days and the effective-from date of
 * WeekendRequestEditViewModel. A new request goes out with WeekendAddTask; the
 * WEEKEND_REQUEST_DETAILS request, when given, is edited with WeekendSaveTask.
 */
public class WeekendManageFragment extends Fragment implements TaskListener {
    private Context context;
    private WeekendManageFragmentBinding binding;
    private WeekendRequestEditViewModel viewModel;
    private final List<CheckBox> dayBoxes = new ArrayList<>();

    /** One box a weekday, labelled with its English name; its tag is the name sent (e.g. FRIDAY). */
    private void addDayBoxes() {
        Calendar day = Calendar.getInstance();
        // Calendar.SUNDAY to Calendar.SATURDAY runs from 1 to 7, giving seven boxes in
        // Sunday-first order.
        for (int weekday = Calendar.SUNDAY; weekday <= Calendar.SATURDAY; weekday++) {
            day.set(Calendar.DAY_OF_WEEK, weekday);
            // Locale.US keeps both labels and tags in English whatever the device language is.
            String name = day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
            CheckBox box = new CheckBox(context);
            box.setText(name);
            box.setTag(name.toUpperCase(Locale.US));
            // A box is ticked when the held day list contains its tag, so held days must be
            // upper-case English names, such as FRIDAY, to match.
            box.setChecked(viewModel.getDayList() != null && viewModel.getDayList().contains(box.getTag()));
            binding.llDays.addView(box);
            dayBoxes.add(box);
        }
    }

    private void pickDate() {
        Calendar held = viewModel.getEffectiveFrom().getValue();
        // The dialog opens on the held date when there is one, otherwise on today.
        Calendar calendar = held != null ? held : Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // Only year, month and day are set, so the time of day stays the current one. The
            // picker's month is zero-based like Calendar's, so 2 means March in both.
            picked.set(year, month, dayOfMonth);
            viewModel.setEffectiveFrom(picked);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Refuses a request without an effective date or without a day. */
    private void submit() {
        List<String> days = new ArrayList<>();
        for (CheckBox box : dayBoxes) {
            if (box.isChecked()) days.add((String) box.getTag());
        }
        // Stored before the checks, so the ticked days stay in the view model even when the
        // request is refused.
        viewModel.setDayList(days);
        Calendar effectiveFrom = viewModel.getEffectiveFrom().getValue();
        // The date is checked first, so with neither a date nor a day only the date message shows.
        if (effectiveFrom == null) {
            Toast.makeText(context, R.string.weekend_date_required, Toast.LENGTH_SHORT).show();
            return;
        }
        if (days.isEmpty()) {
            Toast.makeText(context, R.string.weekend_day_required, Toast.LENGTH_SHORT).show();
            return;
        }
        WeekendRequestDTO request = new WeekendRequestDTO();
        request.setId(viewModel.getId());
        request.setDayList(days);
        request.setEffectiveFrom(DateUtils.formatDate(effectiveFrom));
        // A null id means a new request; an id loaded from the arguments sends an edit instead.
        if (viewModel.getId() == null) new WeekendAddTask(context, this).addWeekendRequest(request);
        else new WeekendSaveTask(context, this).saveWeekendRequest(request);
    }

    @Override
    public void onResult(TaskResult result) {
        // Only a Long result from either task closes the form. Any other data, such as an
        // EmptyResult, leaves it open with the user's input.
        if (result != null && (CommonUtils.isEqual(result.getTag(), WeekendAddTask.taskId)
                || CommonUtils.isEqual(result.getTag(), WeekendSaveTask.taskId)) && result.getData() instanceof Long) {
            Navigation.findNavController(binding.getRoot()).popBackStack();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(WeekendRequestEditViewModel.class);
        // Arguments are read only while the view model has no id, so after the view is rebuilt an
        // edit in progress is not overwritten by the original request.
        if (getArguments() != null && viewModel.getId() == null) {
            viewModel.loadRequest((WeekendRequestDTO) getArguments().getSerializable("WEEKEND_REQUEST_DETAILS"));
        }
        addDayBoxes();
        // Tied to the view's lifecycle, so this observer goes away with the view while the view
        // model keeps the date.
        viewModel.getEffectiveFrom().observe(getViewLifecycleOwner(),
                date -> binding.tvEffectiveFrom.setText(date != null ? DateUtils.formatDate(date) : null));
        binding.tvEffectiveFrom.setOnClickListener(v -> pickDate());
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
