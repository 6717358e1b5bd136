/*
 * Lists attendance totals per market from the activity-scoped AttendanceSummaryViewModel. Each
 * time the summaries LiveData delivers, renderSummaries clears the container, inflates one bound
 * row per summary and ends with a bold total row summing the user and attended counts. Because the
 * view model is scoped to the activity, the list follows whatever other components of that
 * activity load into it.
 */
package attendance;

import app.ui.binding.MarketSummaryBinding;
import app.ui.binding.MarketSummaryItemBinding;
import app.util.CommonUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class MarketSummaryFragment extends Fragment {
    private AttendanceSummaryViewModel viewModel;
    private Context context;
    private MarketSummaryBinding binding;

    /**
     * A null or empty list leaves the container cleared with no total row. Null summaries are
     * skipped and null counts add nothing: counts 3 and 2, then null and 1, then 4 and null total
     * 7 users and 3 attended.
     */
    private void renderSummaries(List<AttendanceSummaryByMarketDTO> summaries) {
        // Clearing first keeps repeated deliveries from stacking rows.
        binding.layoutSummaryList.removeAllViews();
        if (CommonUtils.isNotEmpty(summaries)) {
            int userCount = 0;
            int attendedCount = 0;
            for (AttendanceSummaryByMarketDTO summary : summaries) {
                if (summary == null) continue;
                MarketSummaryItemBinding marketSummaryItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.attendance_summary_by_market_list_item, null, false);
                marketSummaryItemBinding.setSummary(summary);
                binding.layoutSummaryList.addView(marketSummaryItemBinding.getRoot());
                if (summary.getUserCount() != null) userCount += summary.getUserCount();
                if (summary.getAttendedCount() != null) attendedCount += summary.getAttendedCount();
            }
            // The total row reuses the item layout without binding, so its text views are filled
            // by id.
            LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.attendance_summary_by_market_list_item, null);
            TextView tvName = row.findViewById(R.id.tv_name);
            TextView tvUserCount = row.findViewById(R.id.tv_user_count);
            TextView tvAttendedCount = row.findViewById(R.id.tv_attended_count);
            tvName.setText(R.string.common_total);
            tvUserCount.setText(String.format(Locale.US,"%d", userCount));
            tvAttendedCount.setText(String.format(Locale.US, "%d", attendedCount));
            // Passing the current typeface keeps its family and only adds bold.
            tvName.setTypeface(tvName.getTypeface(), Typeface.BOLD);
            tvUserCount.setTypeface(tvUserCount.getTypeface(), Typeface.BOLD);
            tvAttendedCount.setTypeface(tvAttendedCount.getTypeface(), Typeface.BOLD);
            binding.layoutSummaryList.addView(row);
        }
    }

    private void loadSummaries() {
        observeSummaries(viewModel.getSummaries());
    }

    private void observeSummaries(LiveData<List<AttendanceSummaryByMarketDTO>> summaries) {
        // Observing with the view lifecycle removes the observer when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        summaries.observe(getViewLifecycleOwner(), data -> renderSummaries(data));
    }

    public MarketSummaryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SummaryViewModel setupViewModel = new ViewModelProvider(this).get(SummaryViewModel.class);
        // Activity scope gives this fragment the same instance as any other caller using the same
        // activity.
        viewModel = new ViewModelProvider(requireActivity()).get(AttendanceSummaryViewModel.class);
        binding.setViewModel(viewModel);
        loadSummaries();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_summary_by_market_fragment, container, false);
        // Binding expressions in the layout observe LiveData with this fragment as owner.
        binding.setLifecycleOwner(this);
        return binding.getRoot();

    }

}
