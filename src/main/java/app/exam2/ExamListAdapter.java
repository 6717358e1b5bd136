/*
 * Shows a filterable list of exams in two row styles: a plain row with duration and start-end
 * times, and an active row with a live countdown for exams that start within 30 minutes or are
 * already running. setExams supplies the full list, which also becomes the visible one. ExamFilter
 * narrows the visible list by title and swaps it in through updateVisibleExams. getItemViewType
 * picks the style by comparing the live window with the date given to setCurrentDate, so that date
 * and the time offset should be set before rows bind. Rows open the result summary unless
 * navigation is blocked, and the active row's start button opens the exam editor.
 */
package app.exam2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.ExamActiveItemBinding;
import app.ui.binding.ExamListItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Rows currently shown: the same list object as allExams after setExams, or the filter's
     * result list after a search.
     */
    private List<ExamInfoDTO> visibleExams = new ArrayList<>();
    /**
     * Full unfiltered list that ExamFilter searches; it is never null after setExams.
     */
    private List<ExamInfoDTO> allExams = new ArrayList<>();
    private ExamFilter filter;
    /**
     * Current time as text parsed by DateUtils.toDate; while it is null or unparseable, every row
     * uses the plain style.
     */
    private String currentDate = null;
    /**
     * Milliseconds subtracted from the device clock when timing active rows. bindTimer unboxes it,
     * so it must be non-null before any active row binds.
     */
    private Long serverTimeOffset;
    private Context context;
    /**
     * When true, row clicks do not open the result summary.
     */
    private boolean navigationBlocked;
    /**
     * Compares calendar days as yyyy-MM-dd text in the device's default time zone, using the
     * device clock rather than currentDate.
     */
    private boolean isToday(Date date) {
        Date today = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date).equals(fmt.format(today));
    }

    /**
     * True when the start is at most 30 whole minutes away, including any start already past,
     * because a negative difference is also <= 30. toMinutes truncates toward zero, so 30 min 59 s
     * gives 30 (true) and 31 min gives 31 (false).
     */
    private boolean isStartingSoon(Date startDate, Date currentDate) {
        if (startDate == null) {
            return false;
        }
        long diff = startDate.getTime() - currentDate.getTime();
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        return minutes <= 30;
    }

    public ExamListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Opens the result summary through the activity's navigation host, passing the whole exam
     * under "EXAM_INFO". It does nothing if the context is not an Activity, navigation is blocked
     * or the item is null.
     */
    private void openResultSummary(ExamInfoDTO item, View view) {
        if (context instanceof Activity && !navigationBlocked) {
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXAM_INFO", item);
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_exam_result_summary, bundle);
            }
        }
    }

    /**
     * Navigates to dest_exam_v2_add with the exam id under "POSITION_KEY"; it acts only when the
     * context is an Activity.
     */
    private void openExamEditor(ExamInfoDTO item, View view) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putLong("POSITION_KEY", item.getId());
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_exam_v2_add, bundle);
        }
    }

    /**
     * Gives only the last visible row the extra bottom margin from
     * margin_bottom_above_floating_add_button. Other rows are reset to 0 because holders are
     * reused and would otherwise keep the margin they had as an earlier last row.
     */
    private void applyBottomMargin(int position, LinearLayout container) {
        boolean isLastItem = visibleExams.size() - 1 == position;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
        if (isLastItem) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            layoutParams.bottomMargin = 0;
        }
        container.setLayoutParams(layoutParams);
    }

    /**
     * A null list becomes empty so that getItemCount and get never fail; every row is then
     * redrawn.
     */
    private void updateVisibleExams(List<ExamInfoDTO> newItems) {
        this.visibleExams = newItems;
        if (this.visibleExams == null) {
            this.visibleExams = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused for every query.
        if (filter == null) {
            filter = new ExamFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return visibleExams.size();
    }

    /**
     * Returns type 1 (active row) only when all three dates parse, the exam starts today by the
     * device clock, it starts within 30 minutes of currentDate or has already started, and it ends
     * after currentDate. Example: with currentDate 10:00 and a live window of 10:20 to 11:00
     * today, the start is 20 minutes away and the end is later, so 1. A window of 09:00 to 09:50
     * ends before 10:00, so 0.
     */
    @Override
    public int getItemViewType(int position) {
        ExamInfoDTO item = visibleExams.get(position);
        Date liveFrom = DateUtils.toDate(item.getLiveFrom());
        Date liveTo = DateUtils.toDate(item.getLiveTo());
        Date currentDateObj = DateUtils.toDate(currentDate);
        if (liveFrom == null || liveTo == null || currentDateObj == null) {
            return 0;
        }
        long diff = liveTo.getTime() - currentDateObj.getTime();
        boolean isUpcomingToday = isToday(liveFrom) && isStartingSoon(liveFrom, currentDateObj) && diff > 0;
        return isUpcomingToday ? 1 : 0;
    }

    public void setServerTimeOffset(Long serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
    }
    /**
     * Rebinds all rows; the flag itself is checked at click time in openResultSummary.
     */
    public void setNavigationBlocked(boolean blocked) {
        this.navigationBlocked = blocked;
        notifyDataSetChanged();
    }

    /**
     * Stores the full list for filtering and shows it unfiltered, so any search text in effect is
     * not reapplied until the filter runs again. When the argument is non-null, both lists refer
     * to the same object.
     */
    public void setExams(List<ExamInfoDTO> items) {
        this.allExams = items;
        if (this.allExams == null) {
            this.allExams = new ArrayList<>();
        }
        updateVisibleExams(items);
    }

    /**
     * Does not redraw; the new date takes effect on the next bind, such as after setExams or
     * setNavigationBlocked.
     */
    public void setCurrentDate(String dateString) {
        this.currentDate = dateString;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own type, which matches the layout made in onCreateViewHolder, instead
        // of recomputing it.
        int viewType = holder.getItemViewType();
        ExamInfoDTO item = visibleExams.get(position);
        // The item is captured at each bind, so a reused holder always opens the exam it currently
        // shows.
        holder.itemView.setOnClickListener(view -> openResultSummary(item, view));

        LinearLayout editButton;

        if (viewType == 0) {
            ExamViewHolder examViewHolder = (ExamViewHolder) holder;
            ExamListItemBinding binding = examViewHolder.binding;
            editButton = binding.container;

            binding.setItem(item);

            // Splits the duration, taken as minutes, into hours and the remainder. 135 gives 2 and
            // 15 with the hour-and-minute text, 120 gives the hour-only text, and 45 or 0 give the
            // minutes-only text.
            long durationHours = item.getDuration() / 60;
            long durationMinutes = item.getDuration() % 60;
            String durationText = "";

            if (durationHours > 0) {
                if (durationMinutes > 0) {
                    durationText = UiUtils.formatResourceWithStrings(context, R.string.exam_duration_hour_min, CommonUtils.toText(durationHours), CommonUtils.toText(durationMinutes));
                } else {
                    durationText = UiUtils.formatResourceWithString(context, R.string.exam_duration_hour, CommonUtils.toText(durationHours));
                }
            } else {
                durationText = UiUtils.formatResourceWithString(context, R.string.exam_duration_minutes, CommonUtils.toText(durationMinutes));
            }

            String startTime = DateUtils.formatDateTime(item.getLiveFrom());
            String endTime = DateUtils.formatDateTime(item.getLiveTo());

            binding.tvDateTime.setText(UiUtils.formatResourceWithStrings(context, R.string.exam_start_end_date_time, startTime, endTime));
            binding.tvDuration.setText(durationText);
        } else {
            ExamActiveViewHolder activeHolder = (ExamActiveViewHolder) holder;
            activeHolder.binding.setItem(item);
            editButton = activeHolder.binding.container;

            Date currentTime = DateUtils.toDate(currentDate);
            Date startTime = DateUtils.toDate(item.getLiveFrom());
            Date endTime = DateUtils.toDate(item.getLiveTo());

            // Unless all three dates parse, no timer starts and the row keeps its layout text.
            if (currentTime != null && startTime != null && endTime != null) {
                activeHolder.bindTimer(startTime, endTime, currentTime, serverTimeOffset);
            }

            // Only the active row's start button opens the exam editor; tapping the row itself
            // still opens the summary.
            activeHolder.binding.btnStart.setOnClickListener(view -> openExamEditor(item, view));
        }

        // editButton is the row container in both layouts, and its margin depends on the position.
        applyBottomMargin(position, editButton);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            ExamListItemBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.exam_list_v2_item, parent, false);
            return new ExamViewHolder(binding);
        } else {
            ExamActiveItemBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.exam_list_v2_active_item, parent, false);
            return new ExamActiveViewHolder(binding);
        }
    }

    /**
     * Stops an active row's countdown so it cannot keep writing to a view that is reused for
     * another exam.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ExamActiveViewHolder) {
            ((ExamActiveViewHolder) holder).cancelTimer();
        }
    }
    /**
     * Active row that holds the countdown. countDownTimer always refers to the latest timer
     * started, including the one chained after the start, so cancelTimer stops whichever one is
     * running.
     */
    public static class ExamActiveViewHolder extends RecyclerView.ViewHolder {
        CountDownTimer countDownTimer;
        ExamActiveItemBinding binding;
        /**
         * Label text from the layout, saved because the end countdown overwrites it with
         * exam_ends_in, and a reused holder counting to the start must show the original again.
         */
        private final CharSequence initialTimerLabel;

        public ExamActiveViewHolder(ExamActiveItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.initialTimerLabel = binding.tvTimerLabel.getText();
        }

        /**
         * Splits milliseconds into minutes and seconds plus hours that do not wrap. 3,725,000 ms
         * shows 01 Hour :02 min :05 sec, and 90,000,000 ms shows 25 hours.
         */
        private void showRemaining(long millisUntilFinished) {
            long seconds = (millisUntilFinished / 1000) % 60;
            long minutes = (millisUntilFinished / (1000 * 60)) % 60;
            long hours = millisUntilFinished / (1000 * 60 * 60);
            binding.tvTimer.setText(String.format("%02d Hour :%02d min :%02d sec", hours, minutes, seconds));
        }

        public void cancelTimer() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        /**
         * Both spans are taken from the device clock minus serverTimeDiff, not from the now
         * argument. Example: start 10:30 and end 11:30, device 10:00, offset 0 gives 30 and 90
         * minutes, so the first branch runs.
         */
        public void bindTimer(Date startDate, Date endDate, Date now, Long serverTimeDiff) {
            Date currentTime = new Date();
            long millisUntilStart = startDate.getTime() - currentTime.getTime() - serverTimeDiff;
            long millisUntilEnd = endDate.getTime() - currentTime.getTime() - serverTimeDiff;

            // Before the start, hide the start button and count down to the start, then chain a
            // second countdown to the end.
            if (millisUntilStart > 0) {
                binding.btnStart.setVisibility(View.GONE);
                binding.tvTimerLabel.setVisibility(View.VISIBLE);
                binding.tvTimerLabel.setText(initialTimerLabel);
                countDownTimer = new CountDownTimer(millisUntilStart, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        showRemaining(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        // At the start, show the start button and switch the label to the end
                        // countdown.
                        binding.btnStart.setVisibility(View.VISIBLE);
                        binding.tvTimerLabel.setText(itemView.getContext().getResources().getString(R.string.exam_ends_in));
                        binding.btnStart.setVisibility(View.VISIBLE);

                        // Time left once the exam has started
                        countDownTimer = new CountDownTimer(millisUntilEnd - millisUntilStart, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                showRemaining(millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                                binding.tvTimerLabel.setVisibility(View.INVISIBLE);
                                binding.tvTimer.setText(itemView.getContext().getResources().getString(R.string.exam_ended));
                            }
                        };
                        countDownTimer.start();
                    }
                };
                countDownTimer.start();
            } else if (millisUntilEnd > 0) {
                binding.tvTimerLabel.setVisibility(View.VISIBLE);
                binding.tvTimerLabel.setText(itemView.getContext().getResources().getString(R.string.exam_ends_in));
                binding.btnStart.setVisibility(View.VISIBLE);

                countDownTimer = new CountDownTimer(millisUntilEnd, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        showRemaining(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        binding.btnStart.setVisibility(View.GONE);
                        binding.tvTimerLabel.setVisibility(View.INVISIBLE);
                        binding.tvTimer.setText(itemView.getContext().getResources().getString(R.string.exam_ended));
                    }
                };
                countDownTimer.start();
            } else {
                binding.btnStart.setVisibility(View.GONE);
                binding.tvTimerLabel.setVisibility(View.INVISIBLE);
                binding.tvTimer.setText(itemView.getResources().getString(R.string.exam_ended));
            }
        }
    }

    public static class ExamViewHolder extends RecyclerView.ViewHolder {
        ExamListItemBinding binding;

        public ExamViewHolder(ExamListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Filtering runs on a worker thread and publishing runs on the main thread, replacing
     * visibleExams while allExams stays unchanged.
     */
    public class ExamFilter extends Filter {

        /**
         * Null entries never match; the text comparison itself is left to CommonUtils.contains.
         */
        private boolean matchesTitle(ExamInfoDTO examDto, String query) {
            if(examDto==null) return false;
            return CommonUtils.contains(examDto.getTitle(), query);
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            // A null or empty query returns allExams itself, which restores the full list.
            if (constraint == null || constraint.length() == 0) {
                filteredResults.values = allExams;
                filteredResults.count = allExams.size();
            } else {
                List<ExamInfoDTO> matchedList = new ArrayList<>();
                String queryString = constraint.toString();
                for (ExamInfoDTO examDto: allExams) {
                    if (matchesTitle(examDto, queryString)) {
                        matchedList.add(examDto);
                    }
                }
                filteredResults.values = matchedList;
                filteredResults.count = matchedList.size();
            }
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores a list of ExamInfoDTO in
            // values.
            updateVisibleExams((List<ExamInfoDTO>) results.values);
        }
    }
}
