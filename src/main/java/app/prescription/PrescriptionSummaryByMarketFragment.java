/*
 * Renders the activity-scoped ReportViewModel's market calendar as one bound row per market.
 * Chamber rx counts are merged in by market id, and a bold total row is appended. Changes to
 * either the calendar list or the count map trigger a full re-render that reads the current values
 * of both, so the two can arrive in any order. The total row is added only when the report status
 * carries a market level with an id.
 */
package app.prescription;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.QueryMarketLevelFilter;
import app.ui.binding.PrescriptionSummaryByMarketBinding;
import app.ui.binding.PrescriptionSummaryByMarketItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Prescription summary by market fragment
 */
public class PrescriptionSummaryByMarketFragment extends Fragment {
    /**
     * Obtained from the activity, so it is shared with the other summary fragments and the host
     * screen.
     */
    private ReportViewModel viewModel;
    private PrescriptionSummaryByMarketBinding binding;
    private Context context;

    /**
     * observe PrescriptionSummary
     */
    private void observeData() {
        // Both observers call the same renderSummary, which always reads the latest values of both
        // sources.
        LiveData<List<MarketRxCalendarDTO>> marketLiveData = viewModel.getMarketCalendar();
        observeMarkets(marketLiveData);
        LiveData<Map<Long, Integer>> marketRxCountLiveData = viewModel.getMarketRxCounts();
        observeChamberRxCounts(marketRxCountLiveData);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MarketSummaryViewModel marketViewModel = new ViewModelProvider(this).get(MarketSummaryViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        binding.setViewModel(viewModel);
        observeData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_summary_by_market_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * On market list changed
     *
     * @param list market list
     */
    private void onMarketsChanged(List<MarketRxCalendarDTO> list) {
        renderSummary();
    }

    /**
     * On chamber rx count list changed
     *
     * @param list chamber rx count list
     */
    private void onChamberRxCountsChanged(Map<Long, Integer> list) {
        renderSummary();
    }


    /**
     * render market summary list with a total row
     */
    private void renderSummary() {
        // The latest list is read from the view model, not from the callback argument, so a
        // count-map change re-renders with the current list.
        List<MarketRxCalendarDTO> summaryList = viewModel.getMarketCalendar().getValue();
        // The container is cleared first so each re-render replaces the rows instead of appending
        // duplicates. An empty or null list leaves it empty, with no total row.
        binding.container.removeAllViews();
        if (CommonUtils.isNotEmpty(summaryList)) {
            // count total
            int totalCount = 0;
            int totalPrescriberCount = 0;
            int totalChambrSummaryCount = 0;
            for (MarketRxCalendarDTO iSummary : summaryList) {
                if (iSummary != null) {
                    PrescriptionSummaryByMarketItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prescription_summary_by_market_list_item, null, false);
                    Map<Long, Integer> chamberRxCountList = viewModel.getMarketRxCounts().getValue();
                    if (iSummary != null && iSummary.getMarket() != null && chamberRxCountList != null) {
                        // Writes the count into the DTO itself. A market missing from the map gets
                        // null, because Map.get returns null for an absent key, which then counts
                        // as 0 in the total.
                        iSummary.setTotalChamberRxCount(chamberRxCountList.get(iSummary.getMarket().getId()));
                    }
                    // The chamber rx column shows only when both the count and the market report
                    // features are enabled, and the total row below uses the same condition.
                    itemBinding.setShowChamberRx(viewModel.isChamberRxCountEnabled() && viewModel.isMarketReportEnabled());
                    itemBinding.setItem(iSummary);
                    binding.container.addView(itemBinding.getRoot());
                    // Only non-null values are summed. For example, rx counts 4, null and 6 give a
                    // total of 10.
                    if (iSummary.getTotalRxCount() != null)
                        totalCount += iSummary.getTotalRxCount();
                    if (iSummary.getTotalPrescriberCount() != null)
                        totalPrescriberCount += iSummary.getTotalPrescriberCount();
                    if (iSummary.getTotalChamberRxCount() != null)
                        totalChambrSummaryCount += iSummary.getTotalChamberRxCount();
                }
            }
            QueryMarketLevelFilter levelFilter = viewModel.getReportStatus().getValue();
            if (levelFilter != null) {
                final BaseEntityDTO level = levelFilter.getMarketLevel();
                if (level != null && level.getId() != null) {
                    // The total row is inflated from the item layout without a binding, so its
                    // text views are filled by hand.
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.prescription_summary_by_market_list_item, null);
                    TextView tvName = layout.findViewById(R.id.tv_name);
                    TextView tvLevel = layout.findViewById(R.id.tv_market_level);
                    TextView tvCount = layout.findViewById(R.id.tv_count);
                    TextView tvPrescriberCount = layout.findViewById(R.id.tv_prescriber_count);
                    View borderChamberRxCount = layout.findViewById(R.id.border_chamber_rx_count);
                    TextView tvChamberRxCount = layout.findViewById(R.id.tv_market_chamber_rx_count);
                    if (viewModel.isChamberRxCountEnabled() && viewModel.isMarketReportEnabled()) {
                        tvChamberRxCount.setVisibility(View.VISIBLE);
                        borderChamberRxCount.setVisibility(View.VISIBLE);
                    } else {
                        tvChamberRxCount.setVisibility(View.GONE);
                        borderChamberRxCount.setVisibility(View.GONE);
                    }
                    tvName.setText(R.string.common_total);
                    tvLevel.setText(R.string.dummy_string);
                    // Locale.US keeps the digits ASCII regardless of the device locale.
                    tvCount.setText(String.format(Locale.US, "%d", totalCount));
                    tvPrescriberCount.setText(String.format(Locale.US, "%d", totalPrescriberCount));
                    tvChamberRxCount.setText(String.format(Locale.US, "%d", totalChambrSummaryCount));
                    tvName.setTypeface(tvName.getTypeface(), Typeface.BOLD);
                    tvCount.setTypeface(tvCount.getTypeface(), Typeface.BOLD);
                    tvPrescriberCount.setTypeface(tvCount.getTypeface(), Typeface.BOLD);
                    tvChamberRxCount.setTypeface(tvCount.getTypeface(), Typeface.BOLD);
                    binding.container.addView(layout);
                }
            }
        }
    }


    /********************
     ******************** Live observe
     ********************/

    /**
     * observe market list
     *
     * @param liveData live data
     */
    private void observeMarkets(LiveData<List<MarketRxCalendarDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onMarketsChanged);
    }

    /**
     * observe chamber rx count list
     *
     * @param liveData live data
     */
    private void observeChamberRxCounts(LiveData<Map<Long, Integer>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onChamberRxCountsChanged);
    }
}
