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

import databinding.UserLeaveReportFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.Legend;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import task.EmptyResult;
import task.TaskListener;
import task.TaskResult;

import chart.CustomMarkerView;

import userleave.UserLeaveAccountLoader;

import app.util.CommonUtils;

/**
 * Bar chart of allocated versus consumed leave per leave type. Data comes from
 * UserLeaveAccountLoader through onResult into the view model, and the chart redraws on every
 * change.
 */
public class LeaveReportFragment extends Fragment implements TaskListener {

  /**
   * Colour of the consumed bars. Allocated bars are blue.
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

  private void renderChart(List<LeaveAccountDTO> leaveAccounts) {
    binding.barChart.getDescription().g(false);
    binding.barChart.setPinchZoom(false);
    binding.barChart.setDrawBarShadow(false);
    binding.barChart.setDrawGridBackground(false);
    CustomMarkerView mv = new CustomMarkerView(context, R.layout.custom_marker_view);
    // Set the marker to the chart
    mv.setChartView(binding.barChart);
    binding.barChart.setMarker(mv);
    List<String> leaveTypeNames = new ArrayList<>();
    // The blank label fills x position 0 because bars start at x = 1, so label i + 1 names account
    // i. With accounts A and B the labels are [" ", A, B] and the bars sit at 1 and 2.
    leaveTypeNames.add(" ");
    List<Integer> allocated = new ArrayList<>();
    List<Integer> consumed = new ArrayList<>();
    for (LeaveAccountDTO account : leaveAccounts) {
      // A null leave type throws here. A null name shows as the text "null".
      leaveTypeNames.add(String.valueOf(account.getLeaveType().getName()));
      allocated.add(account.getAllocated());
      consumed.add(account.getLeaveConsumed());
    }
    Legend legend = binding.barChart.getLegend();
    legend.L(Legend.LegendVerticalAlignment.TOP);
    legend.J(Legend.LegendHorizontalAlignment.RIGHT);
    legend.K(Legend.LegendOrientation.VERTICAL);
    legend.H(true);
    legend.j(0f);
    legend.i(10f);
    legend.N(0f);
    legend.h(8f);
    legend.g(false);
    com.github.mikephil.charting.components.XAxis xAxis = binding.barChart.getXAxis();
    xAxis.N(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(leaveTypeNames));
    xAxis.G(true);
    xAxis.R(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
    xAxis.H(true);
    xAxis.I(false);
    xAxis.J(1f);
    xAxis.F(1f + 0.1f);
    xAxis.E(leaveTypeNames.size());
    xAxis.G(true);
    com.github.mikephil.charting.components.YAxis yAxis = binding.barChart.getAxisLeft();
    yAxis.N(new com.github.mikephil.charting.formatter.LargeValueFormatter());
    yAxis.I(false);
    yAxis.e0(35f);
    yAxis.F(0f);
    yAxis.E(35f);
    yAxis.h(13f);
    yAxis.d0(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    com.github.mikephil.charting.components.YAxis rightAxis = binding.barChart.getAxisRight();
    rightAxis.g(false);
    List<BarEntry> allocatedEntries = new ArrayList<>();
    List<BarEntry> consumedEntries = new ArrayList<>();
    // Entries start at x = 1 to line up with the blank first label.
    for (int i = 0; i < allocated.size(); i++) {
      allocatedEntries.add(new BarEntry(i + 1, allocated.get(i)));
    }
    for (int i = 0; i < consumed.size(); i++) {
      consumedEntries.add(new BarEntry(i + 1, consumed.get(i)));
    }
    BarDataSet setComp1 = new BarDataSet(allocatedEntries, "Bar1");
    setComp1.c(new com.github.mikephil.charting.formatter.LargeValueFormatter());
    setComp1.s0(Color.BLUE);
    setComp1.s(13f);
    BarDataSet setComp2 = new BarDataSet(consumedEntries, "Bar2");
    setComp2.c(new com.github.mikephil.charting.formatter.LargeValueFormatter());
    setComp2.s0(chartColors);
    setComp2.s(13f);
    BarData data = new BarData(setComp1, setComp2);
    data.z(0.3f);
    binding.barChart.setData(data);
    binding.barChart.getAxisLeft().F(0f);
    binding.barChart.setDrawValueAboveBar(true);
    binding.barChart.setScaleEnabled(false);
    binding.barChart.T(1, 0.4f, 0);
    binding.barChart.invalidate();
  }

  private void fetchLeaveAccounts() {
    new UserLeaveAccountLoader(context, this).load();
  }

  private void observeAccounts(LiveData<List<LeaveAccountDTO>> data) {
    // Tied to the view lifecycle, so updates stop once the view is destroyed.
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
    // The load result arrives later through onResult. The observer registered next still receives
    // it, because LiveData delivers the latest value on observe.
    loadData();
    observeLeaveAccounts();
  }

  @Override
  public void onResult(TaskResult result) {
    // Only results carrying the loader's key are handled. An EmptyResult is sent to the catch, so
    // the view model and chart keep their previous data.
    if (result == null) return;
    String key = result.getKey();
    if (CommonUtils.matches(key, UserLeaveAccountLoader.requestKey)) {
      try {
        if (result.getContent() instanceof EmptyResult) throw new Exception();
        // Unchecked cast that assumes the loader delivers a List of LeaveAccountDTO.
        List<LeaveAccountDTO> data = (List<LeaveAccountDTO>) result.getContent();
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
