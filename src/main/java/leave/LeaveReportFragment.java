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

import ka.e_2;

import la.a_2;
import la.b_2;
import la.c_2;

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
    e_2 legend = binding.barChart.getLegend();
    legend.L(e_2.g_2.TOP);
    legend.J(e_2.d_2.RIGHT);
    legend.K(e_2.e_3.VERTICAL);
    legend.H(true);
    legend.j(0f);
    legend.i(10f);
    legend.N(0f);
    legend.h(8f);
    legend.g(false);
    ka.i_2 xAxis = binding.barChart.getXAxis();
    xAxis.N(new ma.e_2(leaveTypeNames));
    xAxis.G(true);
    xAxis.R(ka.i_2.a_2.BOTTOM);
    xAxis.H(true);
    xAxis.I(false);
    xAxis.J(1f);
    xAxis.F(1f + 0.1f);
    xAxis.E(leaveTypeNames.size());
    xAxis.G(true);
    ka.j_2 yAxis = binding.barChart.getAxisLeft();
    yAxis.N(new ma.f_2());
    yAxis.I(false);
    yAxis.e0(35f);
    yAxis.F(0f);
    yAxis.E(35f);
    yAxis.h(13f);
    yAxis.d0(ka.j_2.b_2.OUTSIDE_CHART);
    ka.j_2 rightAxis = binding.barChart.getAxisRight();
    rightAxis.g(false);
    List<c_2> allocatedEntries = new ArrayList<>();
    List<c_2> consumedEntries = new ArrayList<>();
    // Entries start at x = 1 to line up with the blank first label.
    for (int i = 0; i < allocated.size(); i++) {
      allocatedEntries.add(new c_2(i + 1, allocated.get(i)));
    }
    for (int i = 0; i < consumed.size(); i++) {
      consumedEntries.add(new c_2(i + 1, consumed.get(i)));
    }
    b_2 setComp1 = new b_2(allocatedEntries, "Bar1");
    setComp1.c(new ma.f_2());
    setComp1.s0(Color.BLUE);
    setComp1.s(13f);
    b_2 setComp2 = new b_2(consumedEntries, "Bar2");
    setComp2.c(new ma.f_2());
    setComp2.s0(chartColors);
    setComp2.s(13f);
    a_2 data = new a_2(setComp1, setComp2);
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
