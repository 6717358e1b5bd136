/*
 * A bottom sheet lets the user edit the list's search criteria (a market level and two dates) on a
 * working selection, then hand that selection to the list screen. onAttach keeps the context,
 * onCreateDialog makes the sheet open expanded, and onCreateView inflates the binding that
 * onActivityCreated needs. onActivityCreated seeds the selection from the activity-scoped filter,
 * embeds the market fragment and wires the buttons. The market and date callbacks write into the
 * selection, and only Apply passes it back.
 */
package app.ixtebex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.filter.TripModel;
import model.Market;
import app.ui.binding.IxteBexListFilterDialogBinding;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/** 搜索条件 */
public class IxteBexListFilterDialog extends BottomSheetDialogFragment {
  /**
   * Set in onAttach and used as the host of the date picker dialog.
   */
  private Context context;
  /**
   * Activity-scoped, so it is shared with the list screen that reads the applied filter.
   */
  private IxteBexListFilterViewModel listViewModel;
  /**
   * Scoped to this dialog; it holds the working selection until Apply.
   */
  private IxteBexListSelectionViewModel filterViewModel;
  private IxteBexListFilterDialogBinding binding;

  /**
   * Called last in onActivityCreated, once binding exists. Both date views route to pickDate,
   * which tells them apart by view id.
   */
  private void bindListeners() {
    // 按钮
    binding.layoutButtons.btnCancel.setOnClickListener(v -> onCancelClick(v));
    binding.layoutButtons.btnApply.setOnClickListener(v -> onApplyClick(v));
    // 日期
    binding.layoutDate.startDate.setOnClickListener(v -> onStartDateClick(v));
    binding.layoutDate.endDate.setOnClickListener(v -> onEndDateClick(v));
  }

  /**
   * 取消事件
   *
   * @param view 视图
   */
  private void onCancelClick(View view) {
    // Dismissing without setFilter leaves the list's filter as it was, so any edits are dropped.
    this.dismiss();
  }

  /**
   * 申请点击事件
   *
   * @param view 视图
   */
  private void onApplyClick(View view) {
    // The filter is stored synchronously before applyRequest is posted, so an observer reacting to
    // the request already finds the new filter in getFilter.
    listViewModel.setFilter(filterViewModel.getSelection().getValue());
    listViewModel.setApplyRequest(true);
    this.dismiss();
  }

  /**
   * 开始日期点击事件
   *
   * @param view 视图
   */
  private void onStartDateClick(View view) {
    this.pickDate(view.getId());
  }

  /**
   * 结束日期点击事件
   *
   * @param view 视图
   */
  private void onEndDateClick(View view) {
    this.pickDate(view.getId());
  }

  /**
   * 底部表格
   *
   * @param dialog 对话框
   */
  private static void expandBottomSheet(DialogInterface dialog) {
    // The cast holds because onCreateDialog returns a BottomSheetDialog. The sheet is found by the
    // material library's design_bottom_sheet id and forced to STATE_EXPANDED, so it opens at full
    // height instead of peeking.
    BottomSheetDialog d = (BottomSheetDialog) dialog;
    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  /**
   * 回调：市场选择
   *
   * @param market 市场
   */
  private void onMarketSelected(Market market) {
    // A missing selection is replaced by a new TripModel so that the market has somewhere to go.
    // The market is then set on that object in place, without a new setValue, so selection
    // observers get no event for this change.
    if (filterViewModel.getSelection().getValue() == null) {
      filterViewModel.setSelection(new TripModel());
    }
    filterViewModel.getSelection().getValue().setStatus(market);
  }

  // region public 函数.
  /**
   * 新实例
   *
   * @return IxteBexListFilterDialog
   */
  public static IxteBexListFilterDialog newInstance() {
    return new IxteBexListFilterDialog();
  }
  // endregion public 函数.

  // region
  private void setupMarketFragment() {
    // The child fragment preselects the current market, or null when there is no selection yet.
    // Using replace keeps a single market fragment in the container.
    TripModel tripModel = filterViewModel.getSelection().getValue();
    MarketLevelFragment marketFragment =
        MarketLevelFragment.newInstanceForMarket(tripModel != null ? tripModel.getStatus() : null);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.market_fragment_container, marketFragment);
    transaction.commit();
    // 监听器
    marketFragment.setOnMarketLevelSelectListener(m -> onMarketSelected(m));
  }
  // endregion

  // region
  /**
   * 日期选取器
   *
   * @param viewId 视图 ID
   */
  private void pickDate(final int viewId) {
    // The start view reads getCreatedDate and the end view reads getFromDate. When there is no
    // selection, date stays null and the picker falls back to today.
    Calendar date = null;
    if (filterViewModel.getSelection().getValue() != null) {
      if (viewId == binding.layoutDate.startDate.getId()) {
        date = filterViewModel.getSelection().getValue().getCreatedDate();
      } else if (viewId == binding.layoutDate.endDate.getId()) {
        date = filterViewModel.getSelection().getValue().getFromDate();
      }
    }
    showDatePicker(viewId, date);
  }

  /**
   * @param viewId 视图 ID
   * @param date 日期
   */
  private void showDatePicker(final int viewId, Calendar date) {
    DatePickerDialog.OnDateSetListener listener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // getInstance starts at the current moment, so only the year, month and day are
            // replaced and the time of day is kept. The month is zero-based in both DatePicker and
            // Calendar: picking 5 March gives monthOfYear 2, which is stored as it is.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (filterViewModel.getSelection().getValue() == null) {
              filterViewModel.setSelection(new TripModel());
            }
            // 检查
            if (viewId == binding.layoutDate.startDate.getId()) {
              filterViewModel.getSelection().getValue().setCreatedDate(calendar);
            } else if (viewId == binding.layoutDate.endDate.getId()) {
              filterViewModel.getSelection().getValue().setFromDate(calendar);
            }
          }
        };
    if (date == null) date = Calendar.getInstance();
    int year = date.get(Calendar.YEAR);
    int month = date.get(Calendar.MONTH);
    int day = date.get(Calendar.DAY_OF_MONTH);
    // 日期选择器
    DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
    dialog.show();
  }
  // endregion

  // region 重写 .
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // 视图模型
    filterViewModel =
        new ViewModelProvider(IxteBexListFilterDialog.this)
            .get(IxteBexListSelectionViewModel.class);
    binding.setViewModel(filterViewModel);
    listViewModel =
        new ViewModelProvider(requireActivity()).get(IxteBexListFilterViewModel.class);
    // 值
    filterViewModel.setSelection(TripModel.copy(listViewModel.getFilter()));
    // 界面 Fragment
    setupMarketFragment();
    // 数据监听器
    bindListeners();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(d -> expandBottomSheet(d));
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater i, ViewGroup v, Bundle s) {
    // Setting the lifecycle owner lets LiveData bound in the layout update the views while this
    // fragment is active.
    binding = DataBindingUtil.inflate(i, R.layout.doctor_order_list_filter_dialog_fragment, v, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
  // endregion 重写 .
}
