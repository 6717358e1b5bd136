/*
 * Shows the user's leave accounts as a grouped bar chart with allocated and consumed days per
 * leave type. onActivityCreated gets LeaveReportViewModel, starts UserLeaveAccountLoader with this
 * fragment as listener, and observes the view model's accounts. The loader reports back through
 * onResult, which puts the list into the view model, whose observer calls renderChart on the main
 * thread. Results with another tag, an EmptyResult or a failing cast are printed and dropped, so
 * the chart keeps its last data.
 */
package leave;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.LeaveAccountDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.UserLeaveReportFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.Legend;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import chart.CustomMarkerView;

import userleave.UserLeaveAccountLoader;

import app.util.CommonUtils;

public class LeaveReportFragment extends Fragment implements TaskListener {

  /**
   * Colour of the consumed bars; the allocated bars are drawn blue.
   */
  public static final int[] chartColors = new int[] {Color.rgb(30, 186, 78)};

  private Context context;
  private UserLeaveReportFragmentBinding binding;
  private LeaveReportViewModel viewModel;

  private void loadData() {
    fetchLeaveAccounts();
  }

  public static LeaveReportFragment newInstance() {
    return new LeaveReportFragment();
  }

  /**
   * Rebuilds the whole chart on each emission of the accounts list.
   */
  private void renderChart(List<LeaveAccountDTO> leaveAccounts) {
    binding.barChart.getDescription().setEnabled(false);
    binding.barChart.setPinchZoom(false);
    binding.barChart.setDrawBarShadow(false);
    binding.barChart.setDrawGridBackground(false);
    CustomMarkerView mv = new CustomMarkerView(context, R.layout.custom_marker_view);
    // Set the marker to the chart
    mv.setChartView(binding.barChart);
    binding.barChart.setMarker(mv);
    List<String> leaveTypeNames = new ArrayList<>();
    // A blank label at index 0 aligns the names with bar x values that start at 1: the first
    // account is labelled by index 1.
    leaveTypeNames.add(" ");
    List<Integer> allocated = new ArrayList<>();
    List<Integer> consumed = new ArrayList<>();
    for (LeaveAccountDTO account : leaveAccounts) {
      // String.valueOf turns a null name into the text "null" rather than failing.
      leaveTypeNames.add(String.valueOf(account.getLeaveType().getName()));
      allocated.add(account.getAllocated());
      consumed.add(account.getLeaveConsumed());
    }
    Legend legend = binding.barChart.getLegend();
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
    legend.setDrawInside(true);
    legend.setYOffset(0f);
    legend.setXOffset(10f);
    legend.setYEntrySpace(0f);
    legend.setTextSize(8f);
    legend.setEnabled(false);
    com.github.mikephil.charting.components.XAxis xAxis = binding.barChart.getXAxis();
    xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(leaveTypeNames));
    xAxis.setCenterAxisLabels(true);
    xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawAxisLine(true);
    xAxis.setDrawGridLines(false);
    xAxis.setGranularity(1f);
    // Groups start at x = 1; the extra 0.1 trims the left edge of the first group from view.
    xAxis.setAxisMinimum(1f + 0.1f);
    // The axis ends at the count of accounts plus one; with 3 accounts it spans 1.1 to 4, covering
    // groups at 1, 2 and 3.
    xAxis.setAxisMaximum(leaveTypeNames.size());
    xAxis.setCenterAxisLabels(true);
    com.github.mikephil.charting.components.YAxis yAxis = binding.barChart.getAxisLeft();
    yAxis.setValueFormatter(new com.github.mikephil.charting.formatter.LargeValueFormatter());
    yAxis.setDrawGridLines(false);
    yAxis.setSpaceTop(35f);
    yAxis.setAxisMinimum(0f);
    yAxis.resetAxisMaximum();
    yAxis.setTextSize(13f);
    yAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    com.github.mikephil.charting.components.YAxis rightAxis = binding.barChart.getAxisRight();
    rightAxis.setEnabled(false);
    List<BarEntry> allocatedEntries = new ArrayList<>();
    List<BarEntry> consumedEntries = new ArrayList<>();
    // Entries start at x = 1 to match the label offset; groupBars below moves them into their
    // group slots.
    for (int i = 0; i < allocated.size(); i++) {
      allocatedEntries.add(new BarEntry(i + 1, allocated.get(i)));
    }
    for (int i = 0; i < consumed.size(); i++) {
      consumedEntries.add(new BarEntry(i + 1, consumed.get(i)));
    }
    BarDataSet setComp1 = new BarDataSet(allocatedEntries, "Bar1");
    setComp1.setValueFormatter(new com.github.mikephil.charting.formatter.LargeValueFormatter());
    setComp1.setColor(Color.BLUE);
    setComp1.setValueTextSize(13f);
    BarDataSet setComp2 = new BarDataSet(consumedEntries, "Bar2");
    setComp2.setValueFormatter(new com.github.mikephil.charting.formatter.LargeValueFormatter());
    setComp2.setColors(chartColors);
    setComp2.setValueTextSize(13f);
    // With two data sets, bar width 0.3, bar space 0 and group space 0.4, each group is 0.3 + 0.3
    // + 0.4 = 1.0 wide, one x unit per leave type.
    BarData data = new BarData(setComp1, setComp2);
    data.setBarWidth(0.3f);
    binding.barChart.setData(data);
    binding.barChart.getAxisLeft().setAxisMinimum(0f);
    binding.barChart.setDrawValueAboveBar(true);
    binding.barChart.setScaleEnabled(false);
    // groupBars runs after setData, since it repositions the bars of the data already set,
    // starting the first group at x = 1.
    binding.barChart.groupBars(1, 0.4f, 0);
    binding.barChart.invalidate();
  }

  private void fetchLeaveAccounts() {
    new UserLeaveAccountLoader(context, this).execute();
  }

  private void observeAccounts(LiveData<List<LeaveAccountDTO>> data) {
    data.observe(getViewLifecycleOwner(), accounts -> renderChart(accounts));
  }

  private void observeLeaveAccounts() {
    LiveData<List<LeaveAccountDTO>> data = viewModel.getLeaveAccounts();
    observeAccounts(data);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(LeaveReportViewModel.class);
    loadData();
    observeLeaveAccounts();
  }

  @Override
  public void onResult(TaskResult result) {
    // A null result is ignored; results for other requests fail the tag check below and are
    // dropped.
    if (result == null) return;
    Integer key = result.getTag();
    if (CommonUtils.isEqual(key, UserLeaveAccountLoader.requestKey)) {
      try {
        // Throwing sends an empty result to the catch block, so the view model keeps its previous
        // list.
        if (result.getData() instanceof EmptyResult) throw new Exception();
        // The cast is unchecked; a mismatched element type would only fail later when renderChart
        // reads an element.
        List<LeaveAccountDTO> data = (List<LeaveAccountDTO>) result.getData();
        viewModel.setLeaveAccounts(data);
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.user_leave_report_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
