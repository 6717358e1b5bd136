/*
 * Builds the data-binding object for a layout from that layout's id and its root view. A static
 * SparseIntArray gives each of 380 layouts a local number from 1 to 380. getDataBinder looks up
 * that number, picks one of eight blocks of 50, checks the root view's tag against the exact
 * string "layout/<name>_0", and constructs the binding class chosen for that layout. getLayoutId
 * goes the other way, turning a tag back into a layout id, but only for layouts the table holds.
 * The table is filled once in a static initializer and only read afterwards; convertBrIdToString
 * scans BR by reflection, and collectDependencies returns one further mapper.
 */
package com.dalveno.generic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.AccompanyWithAddListItemBinding;
import app.ui.binding.AccompanyWithListItemBinding;
import app.ui.binding.AccompanyWithManageDialogBinding;
import app.ui.binding.RadioDialogBinding;
import app.ui.binding.AnsweringQuestionLayoutBinding;
import app.ui.binding.ApproveLayoutBinding;
import app.ui.binding.AttendanceAddFragmentBinding;
import app.ui.binding.AttendanceDetailsFragmentBinding;
import app.ui.binding.AttendanceListFragmentBinding;
import app.ui.binding.AttendanceListItemBinding;
import app.ui.binding.MonthlyReportFilterBinding;
import app.ui.binding.AttendanceMonthlyReportFragmentBinding;
import app.ui.binding.MarketSummaryBinding;
import app.ui.binding.MarketSummaryItemBinding;
import app.ui.binding.AttendanceSummaryFilterDialogFragmentBinding;
import app.ui.binding.AttendanceSummaryFragmentBinding;
import app.ui.binding.BarChartItemLayoutBinding;
import app.ui.binding.BreadCrumbListItemBinding;
import app.ui.binding.CampaignListFragmentBinding;
import app.ui.binding.CampaignListItemBinding;
import app.ui.binding.CampaignSelectionDialogBinding;
import app.ui.binding.ChamberDetailsFragmentBinding;
import app.ui.binding.ChamberListFragmentBinding;
import app.ui.binding.ChamberListItemBinding;
import app.ui.binding.ChamberListItemAtDoctorDetailsBinding;
import app.ui.binding.ChamberManageFragmentBinding;
import app.ui.binding.ChamberWithAddressListItemBinding;
import app.ui.binding.ChangePasswordFragmentBinding;
import app.ui.binding.ChemistDetailsFragmentBinding;
import app.ui.binding.ChemistDetailsLayoutBinding;
import app.ui.binding.ChemistLayoutBinding;
import app.ui.binding.ChemistListDialogFragmentBinding;
import app.ui.binding.ChemistFilterDialogBinding;
import app.ui.binding.ChemistListFragmentBinding;
import app.ui.binding.ChemistListItemBinding;
import app.ui.binding.ChemistManageBinding;
import app.ui.binding.ChemistSubSegmentListItemBinding;
import app.ui.binding.ChemistSubSegmentManageFragmentBinding;
import app.ui.binding.MultiSelectDialogBinding;
import app.ui.binding.MultiSelectListItemBinding;
import app.ui.binding.SingleSelectDialogBinding;
import app.ui.binding.SingleSelectListItemBinding;
import app.ui.binding.CustomCheckBoxBinding;
import app.ui.binding.CustomRadioButtonBinding;
import app.ui.binding.CustomTextForExamResultBinding;
import app.ui.binding.DailySalesTargetAchievementFragmentBinding;
import app.ui.binding.DailySalesTargetListItemBinding;
import app.ui.binding.HeaderLayoutBinding;
import app.ui.binding.DashboardFeaturesListItemBinding;
import app.ui.binding.DashboardFragmentDialogFragmentBinding;
import app.ui.binding.DashboardListItemBinding;
import app.ui.binding.DashboardMenuFragmentBinding;
import app.ui.binding.DashboardOrderCountItemBinding;
import app.ui.binding.DashboardPrescriberCountItemBinding;
import app.ui.binding.DashboardTodaysTaskItemBinding;
import app.ui.binding.DateLayoutBinding;
import app.ui.binding.DcrProductDialogFragmentBinding;
import app.ui.binding.DiscountItemBinding;
import app.ui.binding.DeliveryDateLayoutBinding;
import app.ui.binding.DialogTopLayoutBinding;
import app.ui.binding.DmsEntryPaymentFragmentBinding;
import app.ui.binding.InvoiceItemBinding;
import app.ui.binding.AmountBinding;
import app.ui.binding.DmsOrderDetailsFragmentBinding;
import app.ui.binding.DmsOrderDetailsListItemBinding;
import app.ui.binding.DmsOrderItemDetailsListBinding;
import app.ui.binding.DmsOrderListFilterDialogBinding;
import app.ui.binding.DmsOrderListFragmentBinding;
import app.ui.binding.DmsOrderListItemLayoutBinding;
import app.ui.binding.OrderManageBinding;
import app.ui.binding.ProductLayoutBinding;
import app.ui.binding.DmsOrderPreviewDialogFragmentBinding;
import app.ui.binding.OrderProductDialogBinding;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.PaymentDetailsBinding;
import app.ui.binding.MarketFilterBinding;
import app.ui.binding.DmsPaymentListFragmentBinding;
import app.ui.binding.DmsSavedOrderListFragmentBinding;
import app.ui.binding.DmsSavedOrderListItemBinding;
import app.ui.binding.DoctorDetailsFragmentBinding;
import app.ui.binding.DoctorListAddChamberLayoutBinding;
import app.ui.binding.DoctorChamberItemBinding;
import app.ui.binding.DoctorListDialogFragmentBinding;
import app.ui.binding.DoctorListFilterDialogFragmentBinding;
import app.ui.binding.DoctorListFragmentBinding;
import app.ui.binding.DoctorCardBinding;
import app.ui.binding.DoctorManageFragmentBinding;
import app.ui.binding.IxteBexDetailsFragmentBinding;
import app.ui.binding.IxteBexDetailsListItemBinding;
import app.ui.binding.IxteBexListFilterDialogBinding;
import app.ui.binding.IxteBexListFragmentBinding;
import app.ui.binding.IxteBexListItemBinding;
import app.ui.binding.IxteBexSummaryByDoctorFragmentBinding;
import app.ui.binding.IxteBexSummaryByDoctorListItemBinding;
import app.ui.binding.ProductSummaryReportBinding;
import app.ui.binding.IxteBexSummaryByProductListItemBinding;
import app.ui.binding.IxteBexSummaryFilterDialogBinding;
import app.ui.binding.IxteBexSummaryFragmentBinding;
import app.ui.binding.DoctorVisitCreateFragmentBinding;
import app.ui.binding.DoctorVisitDetailsFragmentBinding;
import app.ui.binding.DoctorVisitDetailsListItemBinding;
import app.ui.binding.DoctorVisitListFilterDialogFragmentBinding;
import app.ui.binding.DoctorVisitListFragmentBinding;
import app.ui.binding.DoctorVisitListGroupByUserItemBinding;
import app.ui.binding.DoctorVisitListItemBinding;
import app.ui.binding.DoctorVisitPlanDetailsFragmentBinding;
import app.ui.binding.DoctorVisitPlanDetailsItemBinding;
import app.ui.binding.DoctorVisitPlanFilterDialogFragmentBinding;
import app.ui.binding.DoctorVisitPlanFragmentBinding;
import app.ui.binding.DoctorVisitPlanItemBinding;
import app.ui.binding.DoctorVisitPlanManageFragmentBinding;
import app.ui.binding.DoctorVisitSummaryByBrandFragmentBinding;
import app.ui.binding.DoctorVisitSummaryItemBinding;
import app.ui.binding.DoctorVisitSummaryByDoctorFragmentBinding;
import app.ui.binding.DoctorVisitSummaryByDoctorListItemBinding;
import app.ui.binding.DoctorVisitSummaryByProductFragmentBinding;
import app.ui.binding.DoctorVisitSummaryByProductListItemBinding;
import app.ui.binding.DoctorVisitSummaryFilterDialogFragmentBinding;
import app.ui.binding.DoctorVisitSummaryFragmentBinding;
import app.ui.binding.ExamAnswerListFragmentBinding;
import app.ui.binding.ExamAnswerItemBinding;
import app.ui.binding.ExamDetailsFragmentBinding;
import app.ui.binding.ExamListFragmentBinding;
import app.ui.binding.ExamItemBinding;
import app.ui.binding.ExamActiveItemBinding;
import app.ui.binding.ExamListV2FilterDialogFragmentBinding;
import app.ui.binding.ExamListV2FragmentBinding;
import app.ui.binding.ExamListItemBinding;
import app.ui.binding.ExamProgressListFragmentBinding;
import app.ui.binding.ExamProgressItemBinding;
import app.ui.binding.ExamQuestionFragmentBinding;
import app.ui.binding.ExamQuestionLayoutBinding;
import app.ui.binding.ExamResultFragmentBinding;
import app.ui.binding.ExamResultSummaryFragmentBinding;
import app.ui.binding.ExamV2AddFragmentBinding;
import app.ui.binding.ExamV2AddSwipeItemBinding;
import app.ui.binding.ExpenseClaimDetailsFragmentBinding;
import app.ui.binding.ExpenseClaimListFilterDialogFragmentBinding;
import app.ui.binding.ExpenseClaimListFragmentBinding;
import app.ui.binding.ExpenseClaimListItemBinding;
import app.ui.binding.ExpenseClaimManageFragmentBinding;
import app.ui.binding.ExpenseClaimSummaryDailyItemBinding;
import app.ui.binding.ExpenseClaimSummaryDailyTotalBinding;
import app.ui.binding.ExpenseClaimSummaryFilterDialogFragmentBinding;
import app.ui.binding.ExpenseClaimSummaryFragmentBinding;
import app.ui.binding.ExpenseClaimSummaryMonthlyItemBinding;
import app.ui.binding.SyvaNorDetailsFragmentBinding;
import app.ui.binding.FieldForceListFilterDialogFragmentBinding;
import app.ui.binding.SyvaNorListFragmentBinding;
import app.ui.binding.FieldForceListItemBinding;
import app.ui.binding.FileDisplayLayoutBinding;
import app.ui.binding.FileLayoutBinding;
import app.ui.binding.FilterApprovalLayoutBinding;
import app.ui.binding.FilterCheckboxLayoutBinding;
import app.ui.binding.FilterDateRangeLayoutBinding;
import app.ui.binding.FilterMonthYearLayoutBinding;
import app.ui.binding.FilterSpinnerLayoutBinding;
import app.ui.binding.FilterStatusLayoutBinding;
import app.ui.binding.FilterTopLayoutBinding;
import app.ui.binding.HomeDashboardBinding;
import app.ui.binding.HorizontalCalendarListItemBinding;
import app.ui.binding.ImageAddLayoutBinding;
import app.ui.binding.ImageLayoutBinding;
import app.ui.binding.InstituteDetailsFragmentBinding;
import app.ui.binding.InstituteListFragmentBinding;
import app.ui.binding.InstituteItemBinding;
import app.ui.binding.InvoiceAndDueReportByUserFilterDialogFragmentBinding;
import app.ui.binding.InvoiceReportFragmentBinding;
import app.ui.binding.InvoiceReportItemBinding;
import app.ui.binding.InvoiceDetailsFragmentBinding;
import app.ui.binding.InvoiceListFilterDialogFragmentBinding;
import app.ui.binding.InvoiceListFragmentBinding;
import app.ui.binding.InvoiceListItemBinding;
import app.ui.binding.KeyValueTableItemBinding;
import app.ui.binding.LeafMarketListItemBinding;
import app.ui.binding.LeaveDetailsFragmentBinding;
import app.ui.binding.LeaveListFilterDialogFragmentBinding;
import app.ui.binding.LeaveListFragmentBinding;
import app.ui.binding.LeaveListItemBinding;
import app.ui.binding.LeaveRequestFragmentBinding;
import app.ui.binding.ListSummaryCountLayoutBinding;
import app.ui.binding.LockUnlockLayoutBinding;
import app.ui.binding.MapFragmentBinding;
import app.ui.binding.MarketDialogFragmentBinding;
import app.ui.binding.MarketFragmentBinding;
import app.ui.binding.MarketFilterDialogBinding;
import app.ui.binding.MarketListFragmentBinding;
import app.ui.binding.MarketListItemBinding;
import app.ui.binding.MarketManageFragmentBinding;
import app.ui.binding.MarketProductSalesOfQuarterTargetListItemBinding;
import app.ui.binding.MarketProductSalesTargetAchievementFragmentBinding;
import app.ui.binding.MarketProductSalesTargetAchievementOfQuarterFragmentBinding;
import app.ui.binding.MarketProductSalesTargetAchievementWithRemainingFragmentBinding;
import app.ui.binding.MarketProductSalesTargetListItemBinding;
import app.ui.binding.MarketProductSalesTargetWithRemainingListItemBinding;
import app.ui.binding.MarketSalesTargetAchievementFragmentBinding;
import app.ui.binding.MarketSalesTargetListItemBinding;
import app.ui.binding.MarketWithArrowListItemBinding;
import app.ui.binding.DoctorFilterBinding;
import app.ui.binding.MarketWithCategoryItemBinding;
import app.ui.binding.MileageClaimAddFragmentBinding;
import app.ui.binding.MileageClaimDetailsFragmentBinding;
import app.ui.binding.SyveZaFilterDialogBinding;
import app.ui.binding.SyveZaListFragmentBinding;
import app.ui.binding.SyveZaListItemBinding;
import app.ui.binding.MonthYearViewLayoutBinding;
import app.ui.binding.MultipleMarketFragmentBinding;
import app.ui.binding.MultipleMarketWithCategoryFragmentBinding;
import app.ui.binding.NameAndDeleteBinding;
import app.ui.binding.ChemistListDialogBinding;
import app.ui.binding.RouteAddBinding;
import app.ui.binding.DoctorListItemBinding;
import app.ui.binding.NoDataLayoutBinding;
import app.ui.binding.NoticeDetailsFragmentBinding;
import app.ui.binding.NoticeListFragmentBinding;
import app.ui.binding.NoticeListItemBinding;
import app.ui.binding.NotificationListFragmentBinding;
import app.ui.binding.OrderDetailsCampaignListItemBinding;
import app.ui.binding.OrderDetailBinding;
import app.ui.binding.OrderDetailsListItemBinding;
import app.ui.binding.OrderListFilterDialogFragmentBinding;
import app.ui.binding.OrderListFragmentBinding;
import app.ui.binding.OrderListItemBinding;
import app.ui.binding.OrderListItemLayoutBinding;
import app.ui.binding.OrderManageFragmentBinding;
import app.ui.binding.AmountInputBinding;
import app.ui.binding.OrderManageTotalCardLayoutBinding;
import app.ui.binding.OrderProductDialogFragmentBinding;
import app.ui.binding.CodeItemBinding;
import app.ui.binding.OrderSummaryByChemistFragmentBinding;
import app.ui.binding.OrderSummaryByChemistListItemBinding;
import app.ui.binding.OrderSummaryByOrderAmountFragmentBinding;
import app.ui.binding.OrderSummaryByProductFragmentBinding;
import app.ui.binding.OrderSummaryByProductListItemBinding;
import app.ui.binding.OrderSummaryFilterDialogFragmentBinding;
import app.ui.binding.OrderSummaryFragmentBinding;
import app.ui.binding.PaymentDetailBinding;
import app.ui.binding.PaymentListFilterDialogFragmentBinding;
import app.ui.binding.PaymentListFragmentBinding;
import app.ui.binding.PaymentListItemBinding;
import app.ui.binding.PaymentManageFragmentBinding;
import app.ui.binding.PrescriptionDetailBinding;
import app.ui.binding.PrescriptionListFilterDialogBinding;
import app.ui.binding.PrescriptionListFragmentBinding;
import app.ui.binding.PrescriptionListItemBinding;
import app.ui.binding.PrescriptionManageFragmentBinding;
import app.ui.binding.PrescriptionOptionFragmentBinding;
import app.ui.binding.PrescriptionSavedListFragmentBinding;
import app.ui.binding.PrescriptionSavedListItemBinding;
import app.ui.binding.MarketRxCalendarBinding;
import app.ui.binding.PrescriptionSummaryByMarketItemBinding;
import app.ui.binding.PrescriptionSummaryByProductBinding;
import app.ui.binding.PrescriptionSummaryByProductItemBinding;
import app.ui.binding.PrescriptionSummaryByTypeBinding;
import app.ui.binding.MarketCountBinding;
import app.ui.binding.SummaryFilterDialogBinding;
import app.ui.binding.PrescriptionSummaryBinding;
import app.ui.binding.ProductBrandDialogFragmentBinding;
import app.ui.binding.ProductBrandDialogListItemBinding;
import app.ui.binding.ProductBrandListItemBinding;
import app.ui.binding.ProductDetailsFragmentBinding;
import app.ui.binding.ProductListFragmentBinding;
import app.ui.binding.ProductItemBinding;
import app.ui.binding.ProductQuantityDialogFragmentBinding;
import app.ui.binding.ProductQuantityDialogListItemBinding;
import app.ui.binding.ProductQuantityListItemBinding;
import app.ui.binding.ProductTargetFragmentBinding;
import app.ui.binding.UserProfileBinding;
import app.ui.binding.QuarterTargetFilterDialogFragmentBinding;
import app.ui.binding.QuestionOrAnswerListItemBinding;
import app.ui.binding.RouteAddDialogBinding;
import app.ui.binding.RouteManageDialogBinding;
import app.ui.binding.VeldeTroAllocationListFilterDialogFragmentBinding;
import app.ui.binding.VeldeTroAllocationListFragmentBinding;
import app.ui.binding.VeldeTroAllocationListItemBinding;
import app.ui.binding.VeldeTroListFilterDialogFragmentBinding;
import app.ui.binding.VeldeTroListFragmentBinding;
import app.ui.binding.VeldeTroListItemBinding;
import app.ui.binding.VeldeTroUsageListFilterDialogFragmentBinding;
import app.ui.binding.VeldeTroUsageListFragmentBinding;
import app.ui.binding.VeldeTroUsageBinding;
import app.ui.binding.SavedDoctorVisitListFragmentBinding;
import app.ui.binding.SavedDoctorVisitListItemBinding;
import app.ui.binding.SavedOrderListFragmentBinding;
import app.ui.binding.SavedOrderListItemBinding;
import app.ui.binding.SavedPrescriptionGridListItemBinding;
import app.ui.binding.SavedSurveyListFragmentBinding;
import app.ui.binding.SavedSurveyItemBinding;
import app.ui.binding.SynoRioAddFragmentBinding;
import app.ui.binding.SynoRioDetailsFragmentBinding;
import app.ui.binding.SynoRioDetailsProductListItemBinding;
import app.ui.binding.FilterDialogBinding;
import app.ui.binding.SynoRioListFragmentBinding;
import app.ui.binding.SynoRioItemBinding;
import app.ui.binding.SegmentSubSegmentFragmentBinding;
import app.ui.binding.SelfDcrCountLayoutBinding;
import app.ui.binding.SelfDcrCountSectionLayoutBinding;
import app.ui.binding.SelfOrderCountLayoutBinding;
import app.ui.binding.SelfOrderCountSectionLayoutBinding;
import app.ui.binding.SelfPrescriberCountLayoutBinding;
import app.ui.binding.SelfPrescriberSectionLayoutBinding;
import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SiteAddFragmentBinding;
import app.ui.binding.SiteDetailsFragmentBinding;
import app.ui.binding.SiteLayoutBinding;
import app.ui.binding.SiteFilterDialogBinding;
import app.ui.binding.SiteListFragmentBinding;
import app.ui.binding.SiteListItemBinding;
import app.ui.binding.SiteUpdateLocationFragmentBinding;
import app.ui.binding.SpinnerLayoutBinding;
import app.ui.binding.StartOrEndPointManageDialogBinding;
import app.ui.binding.StartingOrEndPointListItemBinding;
import app.ui.binding.StockListFilterDialogFragmentBinding;
import app.ui.binding.StockListFragmentBinding;
import app.ui.binding.StockListItemBinding;
import app.ui.binding.SurveyAnswerListFilterDialogFragmentBinding;
import app.ui.binding.SurveyAnswerListFragmentBinding;
import app.ui.binding.SurveyAnswerListItemBinding;
import app.ui.binding.SurveyDetailsFragmentBinding;
import app.ui.binding.SurveyFileLayoutBinding;
import app.ui.binding.SurveyImageLayoutBinding;
import app.ui.binding.SurveyListFragmentBinding;
import app.ui.binding.SurveyItemBinding;
import app.ui.binding.SurveyQuestionFragmentBinding;
import app.ui.binding.SurveyQuestionLayoutBinding;
import app.ui.binding.SyncListItemBinding;
import app.ui.binding.PelreRaDetailsFragmentBinding;
import app.ui.binding.PelreRaFragmentBinding;
import app.ui.binding.PelreRaListFilterDialogFragmentBinding;
import app.ui.binding.PelreRaListFragmentBinding;
import app.ui.binding.PelreRaListItemBinding;
import app.ui.binding.TargetFilterDialogFragmentBinding;
import app.ui.binding.TargetFragmentBinding;
import app.ui.binding.TestDashboardBinding;
import app.ui.binding.TextInputDoubleLayoutBinding;
import app.ui.binding.TextInputIntLayoutBinding;
import app.ui.binding.TextInputLayoutBinding;
import app.ui.binding.TextLayoutBinding;
import app.ui.binding.TitleEditLayoutBinding;
import app.ui.binding.TitleListLayoutBinding;
import app.ui.binding.ToDoListItemBinding;
import app.ui.binding.TodaysTaskDoctorVisitPlanItemBinding;
import app.ui.binding.TodaysTaskFragmentBinding;
import app.ui.binding.TodaysTaskZaltaRoFragmentBinding;
import app.ui.binding.TodaysTaskZaltaRoItemBinding;
import app.ui.binding.ZaltaRoCalendarFragmentBinding;
import app.ui.binding.ZaltaRoDetailsBinding;
import app.ui.binding.ZaltaRoDetailsItemBinding;
import app.ui.binding.ZaltaRoDoctorOrChemistListItemBinding;
import app.ui.binding.ZaltaRoFilterDialogBinding;
import app.ui.binding.TourPlanFragmentBinding;
import app.ui.binding.ZaltaRoItemBinding;
import app.ui.binding.TourPlanManageFragmentBinding;
import app.ui.binding.ZaltaRoRouteItemBinding;
import app.ui.binding.TrainingActivityListItemBinding;
import app.ui.binding.TrainingDetailsFragmentBinding;
import app.ui.binding.TrainingListFragmentBinding;
import app.ui.binding.TrainingListItemBinding;
import app.ui.binding.UpdateAttendanceLocationFragmentBinding;
import app.ui.binding.UpdateLocationAndImageFragmentBinding;
import app.ui.binding.UserAttendanceReportFragmentBinding;
import app.ui.binding.UserLeaveReportFragmentBinding;
import app.ui.binding.UserWithRoleListDialogBinding;
import app.ui.binding.UserWithRoleListItemBinding;
import app.ui.binding.DateRangeLayoutBinding;
import app.ui.binding.VisitDetailsFragmentBinding;
import app.ui.binding.VisitListFilterDialogBinding;
import app.ui.binding.VisitListFragmentBinding;
import app.ui.binding.VisitListItemBinding;
import app.ui.binding.ChemistVisitBinding;
import app.ui.binding.VisitMapFragmentBinding;
import app.ui.binding.WeekdaysListItemBinding;
import app.ui.binding.WeekendRequestBinding;
import app.ui.binding.WeekendManageFragmentBinding;
import app.ui.binding.WeekendRequestFilterDialogBinding;
import app.ui.binding.WeekendRequestListFragmentBinding;
import app.ui.binding.WeekendRequestListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only state is the static layoutIds table and the int constants, with no instance fields, so
 * every instance of this mapper behaves the same and creating several changes nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder tests for a result above 0 and getLayoutId does the same, so a layout
   * numbered 0 could never be told apart from a layout this mapper doesn't know.
   */
  private static final int LAYOUT_ACCOMPANYWITHADDLISTITEM = 1;

  private static final int LAYOUT_ACCOMPANYWITHLISTITEM = 2;

  private static final int LAYOUT_ACCOMPANYWITHMANAGEDIALOGFRAGMENT = 3;

  /**
   * This layout's binding is RadioDialogBinding, not a class named after
   * alert_dialog_with_radio_button, so the constant's name matches the layout file and not the
   * class that getDataBinder builds for it.
   */
  private static final int LAYOUT_ALERTDIALOGWITHRADIOBUTTON = 4;

  private static final int LAYOUT_ANSWERINGQUESTIONLAYOUT = 5;

  private static final int LAYOUT_APPROVELAYOUT = 6;

  private static final int LAYOUT_ATTENDANCEADDFRAGMENT = 7;

  private static final int LAYOUT_ATTENDANCEDETAILSFRAGMENT = 8;

  private static final int LAYOUT_ATTENDANCELISTFRAGMENT = 9;

  private static final int LAYOUT_ATTENDANCELISTITEM = 10;

  /**
   * Number 11 is the filter dialog of the monthly attendance report; getDataBinder builds
   * MonthlyReportFilterBinding for it, a name that keeps neither the attendance nor the
   * dialog-fragment part of the layout name.
   */
  private static final int LAYOUT_ATTENDANCEMONTHLYREPORTFILTERDIALOGFRAGMENT = 11;

  private static final int LAYOUT_ATTENDANCEMONTHLYREPORTFRAGMENT = 12;

  private static final int LAYOUT_ATTENDANCESUMMARYBYMARKETFRAGMENT = 13;

  private static final int LAYOUT_ATTENDANCESUMMARYBYMARKETLISTITEM = 14;

  private static final int LAYOUT_ATTENDANCESUMMARYFILTERDIALOGFRAGMENT = 15;

  private static final int LAYOUT_ATTENDANCESUMMARYFRAGMENT = 16;

  private static final int LAYOUT_BARCHARTITEMLAYOUT = 17;

  private static final int LAYOUT_BREADCRUMBLISTITEM = 18;

  private static final int LAYOUT_CAMPAIGNLISTFRAGMENT = 19;

  private static final int LAYOUT_CAMPAIGNLISTITEM = 20;

  private static final int LAYOUT_CAMPAIGNSELECTIONDIALOG = 21;

  private static final int LAYOUT_CHAMBERDETAILSFRAGMENT = 22;

  private static final int LAYOUT_CHAMBERLISTFRAGMENT = 23;

  private static final int LAYOUT_CHAMBERLISTITEM = 24;

  private static final int LAYOUT_CHAMBERLISTITEMATDOCTORDETAILS = 25;

  private static final int LAYOUT_CHAMBERMANAGEFRAGMENT = 26;

  private static final int LAYOUT_CHAMBERWITHADDRESSLISTITEM = 27;

  private static final int LAYOUT_CHANGEPASSWORDFRAGMENT = 28;

  private static final int LAYOUT_CHEMISTDETAILSFRAGMENT = 29;

  private static final int LAYOUT_CHEMISTDETAILSLAYOUT = 30;

  private static final int LAYOUT_CHEMISTLAYOUT = 31;

  private static final int LAYOUT_CHEMISTLISTDIALOGFRAGMENT = 32;

  private static final int LAYOUT_CHEMISTLISTFILTERDIALOGFRAGMENT = 33;

  private static final int LAYOUT_CHEMISTLISTFRAGMENT = 34;

  /**
   * Number 35 and number 213 (new_chemist_list_dialog_item) both construct ChemistListItemBinding,
   * so a change to that class reaches both layouts.
   */
  private static final int LAYOUT_CHEMISTLISTITEM = 35;

  private static final int LAYOUT_CHEMISTMANAGEFRAGMENT = 36;

  private static final int LAYOUT_CHEMISTSUBSEGMENTLISTITEM = 37;

  private static final int LAYOUT_CHEMISTSUBSEGMENTMANAGEFRAGMENT = 38;

  /**
   * Numbers 39 to 42, the common dialog layouts, build MultiSelectDialogBinding,
   * MultiSelectListItemBinding, SingleSelectDialogBinding and SingleSelectListItemBinding, so none
   * of their binding classes starts with Common.
   */
  private static final int LAYOUT_COMMONDIALOGFRAGMENT = 39;

  private static final int LAYOUT_COMMONDIALOGLISTITEM = 40;

  private static final int LAYOUT_COMMONSINGLESELECTDIALOGFRAGMENT = 41;

  private static final int LAYOUT_COMMONSINGLESELECTDIALOGLISTITEM = 42;

  private static final int LAYOUT_CUSTOMCHECKBOX = 43;

  private static final int LAYOUT_CUSTOMRADIOBUTTON = 44;

  private static final int LAYOUT_CUSTOMTEXTFOREXAMRESULT = 45;

  private static final int LAYOUT_DAILYSALESTARGETACHIEVEMENTFRAGMENT = 46;

  private static final int LAYOUT_DAILYSALESTARGETLISTITEM = 47;

  private static final int LAYOUT_DASHBOARDDIALOGTOPLAYOUT = 48;

  private static final int LAYOUT_DASHBOARDFEATURESLISTITEM = 49;

  /**
   * Last number of block 0, since (50 - 1) / 50 = 0. Giving a new layout a number below this one
   * would push dashboard_fragment_dialog_fragment up to 51, and its case would then have to move
   * into the case 1 switch.
   */
  private static final int LAYOUT_DASHBOARDFRAGMENTDIALOGFRAGMENT = 50;

  /**
   * First number of block 1: (51 - 1) / 50 = 1. Block 1 runs from 51 to 100, dashboard_list_item
   * through doctor_order_summary_fragment.
   */
  private static final int LAYOUT_DASHBOARDLISTITEM = 51;

  private static final int LAYOUT_DASHBOARDMENUFRAGMENT = 52;

  private static final int LAYOUT_DASHBOARDORDERCOUNTITEM = 53;

  private static final int LAYOUT_DASHBOARDPRESCRIBERCOUNTITEM = 54;

  private static final int LAYOUT_DASHBOARDTODAYSTASKITEM = 55;

  private static final int LAYOUT_DATELAYOUT = 56;

  private static final int LAYOUT_DCRPRODUCTDIALOGFRAGMENT = 57;

  private static final int LAYOUT_DCRPRODUCTDIALOGLISTITEM = 58;

  private static final int LAYOUT_DELIVERYDATELAYOUT = 59;

  private static final int LAYOUT_DIALOGTOPLAYOUT = 60;

  private static final int LAYOUT_DMSENTRYPAYMENTFRAGMENT = 61;

  private static final int LAYOUT_DMSINVOICEITEMSLIST = 62;

  private static final int LAYOUT_DMSORDERADDITIONALDISCOUNTLISTITEM = 63;

  private static final int LAYOUT_DMSORDERDETAILSFRAGMENT = 64;

  private static final int LAYOUT_DMSORDERDETAILSLISTITEM = 65;

  private static final int LAYOUT_DMSORDERITEMDETAILSLIST = 66;

  private static final int LAYOUT_DMSORDERLISTFILTERDIALOG = 67;

  private static final int LAYOUT_DMSORDERLISTFRAGMENT = 68;

  /**
   * Number 69 (dms_order_list_item) and number 226 (order_list_item) both construct
   * OrderListItemBinding.
   */
  private static final int LAYOUT_DMSORDERLISTITEM = 69;

  private static final int LAYOUT_DMSORDERLISTITEMLAYOUT = 70;

  private static final int LAYOUT_DMSORDERMANAGEFRAGMENT = 71;

  private static final int LAYOUT_DMSORDERMANAGEPRODUCTLAYOUT = 72;

  private static final int LAYOUT_DMSORDERPREVIEWDIALOGFRAGMENT = 73;

  private static final int LAYOUT_DMSORDERPRODUCTDIALOGFRAGMENT = 74;

  private static final int LAYOUT_DMSORDERPRODUCTDIALOGLISTITEM = 75;

  private static final int LAYOUT_DMSPAYMENTDETAILSFRAGMENT = 76;

  private static final int LAYOUT_DMSPAYMENTLISTFILTERDIALOGFRAGMENT = 77;

  private static final int LAYOUT_DMSPAYMENTLISTFRAGMENT = 78;

  /**
   * Number 79 (dms_payment_list_item) and number 243 (payment_list_item) both construct
   * PaymentListItemBinding.
   */
  private static final int LAYOUT_DMSPAYMENTLISTITEM = 79;

  private static final int LAYOUT_DMSSAVEDORDERLISTFRAGMENT = 80;

  private static final int LAYOUT_DMSSAVEDORDERLISTITEM = 81;

  private static final int LAYOUT_DOCTORDETAILSFRAGMENT = 82;

  private static final int LAYOUT_DOCTORLISTADDCHAMBERLAYOUT = 83;

  private static final int LAYOUT_DOCTORLISTCHAMBERITEM = 84;

  private static final int LAYOUT_DOCTORLISTDIALOGFRAGMENT = 85;

  private static final int LAYOUT_DOCTORLISTFILTERDIALOGFRAGMENT = 86;

  private static final int LAYOUT_DOCTORLISTFRAGMENT = 87;

  private static final int LAYOUT_DOCTORLISTITEM = 88;

  private static final int LAYOUT_DOCTORMANAGEFRAGMENT = 89;

  /**
   * Numbers 90 to 100, the doctor_order layouts, build classes named IxteBex…, except 97, which
   * builds ProductSummaryReportBinding.
   */
  private static final int LAYOUT_DOCTORORDERDETAILSFRAGMENT = 90;

  private static final int LAYOUT_DOCTORORDERDETAILSLISTITEM = 91;

  private static final int LAYOUT_DOCTORORDERLISTFILTERDIALOGFRAGMENT = 92;

  private static final int LAYOUT_DOCTORORDERLISTFRAGMENT = 93;

  private static final int LAYOUT_DOCTORORDERLISTITEM = 94;

  private static final int LAYOUT_DOCTORORDERSUMMARYBYDOCTORFRAGMENT = 95;

  private static final int LAYOUT_DOCTORORDERSUMMARYBYDOCTORLISTITEM = 96;

  private static final int LAYOUT_DOCTORORDERSUMMARYBYPRODUCTFRAGMENT = 97;

  private static final int LAYOUT_DOCTORORDERSUMMARYBYPRODUCTLISTITEM = 98;

  private static final int LAYOUT_DOCTORORDERSUMMARYFILTERDIALOGFRAGMENT = 99;

  /**
   * Last number of block 1: (100 - 1) / 50 = 1, while 101 gives 100 / 50 = 2.
   */
  private static final int LAYOUT_DOCTORORDERSUMMARYFRAGMENT = 100;

  /**
   * First number of block 2, which runs from 101 (doctor_visit_create_fragment) to 150
   * (field_force_list_filter_dialog_fragment).
   */
  private static final int LAYOUT_DOCTORVISITCREATEFRAGMENT = 101;

  private static final int LAYOUT_DOCTORVISITDETAILSFRAGMENT = 102;

  private static final int LAYOUT_DOCTORVISITDETAILSLISTITEM = 103;

  private static final int LAYOUT_DOCTORVISITLISTFILTERDIALOGFRAGMENT = 104;

  private static final int LAYOUT_DOCTORVISITLISTFRAGMENT = 105;

  private static final int LAYOUT_DOCTORVISITLISTGROUPBYUSERITEM = 106;

  private static final int LAYOUT_DOCTORVISITLISTITEM = 107;

  private static final int LAYOUT_DOCTORVISITPLANDETAILSFRAGMENT = 108;

  private static final int LAYOUT_DOCTORVISITPLANDETAILSITEM = 109;

  private static final int LAYOUT_DOCTORVISITPLANFILTERDIALOGFRAGMENT = 110;

  private static final int LAYOUT_DOCTORVISITPLANFRAGMENT = 111;

  private static final int LAYOUT_DOCTORVISITPLANITEM = 112;

  private static final int LAYOUT_DOCTORVISITPLANMANAGEFRAGMENT = 113;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYBRANDFRAGMENT = 114;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYBRANDLISTITEM = 115;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYDOCTORFRAGMENT = 116;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYDOCTORLISTITEM = 117;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYPRODUCTFRAGMENT = 118;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYPRODUCTLISTITEM = 119;

  private static final int LAYOUT_DOCTORVISITSUMMARYFILTERDIALOGFRAGMENT = 120;

  private static final int LAYOUT_DOCTORVISITSUMMARYFRAGMENT = 121;

  private static final int LAYOUT_EXAMANSWERLISTFRAGMENT = 122;

  private static final int LAYOUT_EXAMANSWERLISTITEM = 123;

  private static final int LAYOUT_EXAMDETAILSFRAGMENT = 124;

  private static final int LAYOUT_EXAMLISTFRAGMENT = 125;

  private static final int LAYOUT_EXAMLISTITEM = 126;

  private static final int LAYOUT_EXAMLISTV2ACTIVEITEM = 127;

  private static final int LAYOUT_EXAMLISTV2FILTERDIALOGFRAGMENT = 128;

  private static final int LAYOUT_EXAMLISTV2FRAGMENT = 129;

  private static final int LAYOUT_EXAMLISTV2ITEM = 130;

  private static final int LAYOUT_EXAMPROGRESSLISTFRAGMENT = 131;

  private static final int LAYOUT_EXAMPROGRESSLISTITEM = 132;

  private static final int LAYOUT_EXAMQUESTIONFRAGMENT = 133;

  private static final int LAYOUT_EXAMQUESTIONLAYOUT = 134;

  private static final int LAYOUT_EXAMRESULTFRAGMENT = 135;

  private static final int LAYOUT_EXAMRESULTSUMMARYFRAGMENT = 136;

  private static final int LAYOUT_EXAMV2ADDFRAGMENT = 137;

  private static final int LAYOUT_EXAMV2ADDSWIPEITEM = 138;

  private static final int LAYOUT_EXPENSECLAIMDETAILSFRAGMENT = 139;

  private static final int LAYOUT_EXPENSECLAIMLISTFILTERDIALOGFRAGMENT = 140;

  private static final int LAYOUT_EXPENSECLAIMLISTFRAGMENT = 141;

  private static final int LAYOUT_EXPENSECLAIMLISTITEM = 142;

  private static final int LAYOUT_EXPENSECLAIMMANAGEFRAGMENT = 143;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYDAILYITEM = 144;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYDAILYTOTAL = 145;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYFILTERDIALOGFRAGMENT = 146;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYFRAGMENT = 147;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYMONTHLYITEM = 148;

  private static final int LAYOUT_FIELDFORCEDETAILSFRAGMENT = 149;

  /**
   * Last number of block 2: (150 - 1) / 50 = 2. The next field_force layout, numbered 151, is
   * therefore handled in block 3, so the field_force layouts are split across two inner switches.
   */
  private static final int LAYOUT_FIELDFORCELISTFILTERDIALOGFRAGMENT = 150;

  /**
   * First number of block 3: (151 - 1) / 50 = 3. Block 3 runs to 200
   * (market_with_arrow_list_item).
   */
  private static final int LAYOUT_FIELDFORCELISTFRAGMENT = 151;

  private static final int LAYOUT_FIELDFORCELISTITEM = 152;

  private static final int LAYOUT_FILEDISPLAYLAYOUT = 153;

  private static final int LAYOUT_FILELAYOUT = 154;

  private static final int LAYOUT_FILTERAPPROVALLAYOUT = 155;

  private static final int LAYOUT_FILTERCHECKBOXLAYOUT = 156;

  private static final int LAYOUT_FILTERDATERANGELAYOUT = 157;

  private static final int LAYOUT_FILTERMONTHYEARLAYOUT = 158;

  private static final int LAYOUT_FILTERSPINNERLAYOUT = 159;

  private static final int LAYOUT_FILTERSTATUSLAYOUT = 160;

  private static final int LAYOUT_FILTERTOPLAYOUT = 161;

  /**
   * Worked example: getLayoutId("layout/fragment_dashboard_0") finds this layout in the table at
   * 162, and getDataBinder sends 162 to block (162 - 1) / 50 = 3, where it builds
   * HomeDashboardBinding.
   */
  private static final int LAYOUT_FRAGMENTDASHBOARD = 162;

  private static final int LAYOUT_HORIZONTALCALENDARLISTITEM = 163;

  private static final int LAYOUT_IMAGEADDLAYOUT = 164;

  private static final int LAYOUT_IMAGELAYOUT = 165;

  private static final int LAYOUT_INSTITUTEDETAILSFRAGMENT = 166;

  private static final int LAYOUT_INSTITUTELISTFRAGMENT = 167;

  private static final int LAYOUT_INSTITUTELISTITEM = 168;

  private static final int LAYOUT_INVOICEANDDUEREPORTBYUSERFILTERDIALOGFRAGMENT = 169;

  private static final int LAYOUT_INVOICEANDDUEREPORTBYUSERFRAGMENT = 170;

  private static final int LAYOUT_INVOICEANDDUEREPORTBYUSERLISTITEM = 171;

  private static final int LAYOUT_INVOICEDETAILSFRAGMENT = 172;

  private static final int LAYOUT_INVOICELISTFILTERDIALOGFRAGMENT = 173;

  private static final int LAYOUT_INVOICELISTFRAGMENT = 174;

  private static final int LAYOUT_INVOICELISTITEM = 175;

  private static final int LAYOUT_KEYVALUETABLEITEM = 176;

  private static final int LAYOUT_LEAFMARKETLISTITEM = 177;

  private static final int LAYOUT_LEAVEDETAILSFRAGMENT = 178;

  private static final int LAYOUT_LEAVELISTFILTERDIALOGFRAGMENT = 179;

  private static final int LAYOUT_LEAVELISTFRAGMENT = 180;

  private static final int LAYOUT_LEAVELISTITEM = 181;

  private static final int LAYOUT_LEAVEREQUESTFRAGMENT = 182;

  private static final int LAYOUT_LISTSUMMARYCOUNTLAYOUT = 183;

  private static final int LAYOUT_LOCKUNLOCKLAYOUT = 184;

  private static final int LAYOUT_MAPFRAGMENT = 185;

  private static final int LAYOUT_MARKETDIALOGFRAGMENT = 186;

  private static final int LAYOUT_MARKETFRAGMENT = 187;

  private static final int LAYOUT_MARKETLISTFILTERDIALOGFRAGMENT = 188;

  private static final int LAYOUT_MARKETLISTFRAGMENT = 189;

  private static final int LAYOUT_MARKETLISTITEM = 190;

  private static final int LAYOUT_MARKETMANAGEFRAGMENT = 191;

  private static final int LAYOUT_MARKETPRODUCTSALESOFQUARTERTARGETLISTITEM = 192;

  private static final int LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTFRAGMENT = 193;

  private static final int LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTOFQUARTERFRAGMENT = 194;

  private static final int LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTWITHREMAININGFRAGMENT = 195;

  private static final int LAYOUT_MARKETPRODUCTSALESTARGETLISTITEM = 196;

  private static final int LAYOUT_MARKETPRODUCTSALESTARGETWITHREMAININGLISTITEM = 197;

  private static final int LAYOUT_MARKETSALESTARGETACHIEVEMENTFRAGMENT = 198;

  private static final int LAYOUT_MARKETSALESTARGETLISTITEM = 199;

  /**
   * Last number of block 3: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_MARKETWITHARROWLISTITEM = 200;

  /**
   * First number of block 4: (201 - 1) / 50 = 4. Block 4 runs from
   * market_with_category_dialog_fragment to prescription_option_fragment at 250.
   */
  private static final int LAYOUT_MARKETWITHCATEGORYDIALOGFRAGMENT = 201;

  private static final int LAYOUT_MARKETWITHCATEGORYLISTITEM = 202;

  private static final int LAYOUT_MILEAGECLAIMADDFRAGMENT = 203;

  private static final int LAYOUT_MILEAGECLAIMDETAILSFRAGMENT = 204;

  private static final int LAYOUT_MILEAGECLAIMLISTFILTERDIALOGFRAGMENT = 205;

  private static final int LAYOUT_MILEAGECLAIMLISTFRAGMENT = 206;

  private static final int LAYOUT_MILEAGECLAIMLISTITEM = 207;

  private static final int LAYOUT_MONTHYEARVIEWLAYOUT = 208;

  private static final int LAYOUT_MULTIPLEMARKETFRAGMENT = 209;

  private static final int LAYOUT_MULTIPLEMARKETWITHCATEGORYFRAGMENT = 210;

  private static final int LAYOUT_NAMEANDDELETELAYOUT = 211;

  private static final int LAYOUT_NEWCHEMISTLISTDIALOGFRAGMENT = 212;

  /**
   * Shares ChemistListItemBinding with number 35 (chemist_list_item); the layout file differs but
   * the constructed class is the same.
   */
  private static final int LAYOUT_NEWCHEMISTLISTDIALOGITEM = 213;

  private static final int LAYOUT_NEWDOCTORLISTDIALOGFRAGMENT = 214;

  private static final int LAYOUT_NEWDOCTORLISTDIALOGITEM = 215;

  private static final int LAYOUT_NODATALAYOUT = 216;

  private static final int LAYOUT_NOTICEDETAILSFRAGMENT = 217;

  private static final int LAYOUT_NOTICELISTFRAGMENT = 218;

  private static final int LAYOUT_NOTICELISTITEM = 219;

  private static final int LAYOUT_NOTIFICATIONLISTFRAGMENT = 220;

  private static final int LAYOUT_ORDERDETAILSCAMPAIGNLISTITEM = 221;

  private static final int LAYOUT_ORDERDETAILSFRAGMENT = 222;

  private static final int LAYOUT_ORDERDETAILSLISTITEM = 223;

  private static final int LAYOUT_ORDERLISTFILTERDIALOGFRAGMENT = 224;

  private static final int LAYOUT_ORDERLISTFRAGMENT = 225;

  /**
   * Shares OrderListItemBinding with number 69 (dms_order_list_item).
   */
  private static final int LAYOUT_ORDERLISTITEM = 226;

  private static final int LAYOUT_ORDERLISTITEMLAYOUT = 227;

  private static final int LAYOUT_ORDERMANAGEFRAGMENT = 228;

  private static final int LAYOUT_ORDERMANAGEPRODUCTLAYOUT = 229;

  private static final int LAYOUT_ORDERMANAGETOTALCARDLAYOUT = 230;

  private static final int LAYOUT_ORDERPRODUCTDIALOGFRAGMENT = 231;

  private static final int LAYOUT_ORDERPRODUCTDIALOGLISTITEM = 232;

  private static final int LAYOUT_ORDERSUMMARYBYCHEMISTFRAGMENT = 233;

  private static final int LAYOUT_ORDERSUMMARYBYCHEMISTLISTITEM = 234;

  private static final int LAYOUT_ORDERSUMMARYBYORDERAMOUNTFRAGMENT = 235;

  private static final int LAYOUT_ORDERSUMMARYBYPRODUCTFRAGMENT = 236;

  private static final int LAYOUT_ORDERSUMMARYBYPRODUCTLISTITEM = 237;

  private static final int LAYOUT_ORDERSUMMARYFILTERDIALOGFRAGMENT = 238;

  private static final int LAYOUT_ORDERSUMMARYFRAGMENT = 239;

  private static final int LAYOUT_PAYMENTDETAILSFRAGMENT = 240;

  private static final int LAYOUT_PAYMENTLISTFILTERDIALOGFRAGMENT = 241;

  private static final int LAYOUT_PAYMENTLISTFRAGMENT = 242;

  /**
   * Shares PaymentListItemBinding with number 79 (dms_payment_list_item).
   */
  private static final int LAYOUT_PAYMENTLISTITEM = 243;

  private static final int LAYOUT_PAYMENTMANAGEFRAGMENT = 244;

  private static final int LAYOUT_PRESCRIPTIONDETAILSFRAGMENT = 245;

  private static final int LAYOUT_PRESCRIPTIONLISTFILTERDIALOGFRAGMENT = 246;

  private static final int LAYOUT_PRESCRIPTIONLISTFRAGMENT = 247;

  private static final int LAYOUT_PRESCRIPTIONLISTITEM = 248;

  private static final int LAYOUT_PRESCRIPTIONMANAGEFRAGMENT = 249;

  /**
   * Last number of block 4: (250 - 1) / 50 = 4.
   */
  private static final int LAYOUT_PRESCRIPTIONOPTIONFRAGMENT = 250;

  /**
   * First number of block 5: (251 - 1) / 50 = 5. Block 5 runs to self_dcr_count_section_layout at
   * 300.
   */
  private static final int LAYOUT_PRESCRIPTIONSAVEDLISTFRAGMENT = 251;

  private static final int LAYOUT_PRESCRIPTIONSAVEDLISTITEM = 252;

  private static final int LAYOUT_PRESCRIPTIONSUMMARYBYMARKETFRAGMENT = 253;

  private static final int LAYOUT_PRESCRIPTIONSUMMARYBYMARKETLISTITEM = 254;

  private static final int LAYOUT_PRESCRIPTIONSUMMARYBYPRODUCTFRAGMENT = 255;

  private static final int LAYOUT_PRESCRIPTIONSUMMARYBYPRODUCTLISTITEM = 256;

  private static final int LAYOUT_PRESCRIPTIONSUMMARYBYTYPEFRAGMENT = 257;

  private static final int LAYOUT_PRESCRIPTIONSUMMARYBYTYPELISTITEM = 258;

  private static final int LAYOUT_PRESCRIPTIONSUMMARYFILTERDIALOGFRAGMENT = 259;

  private static final int LAYOUT_PRESCRIPTIONSUMMARYFRAGMENT = 260;

  private static final int LAYOUT_PRODUCTBRANDDIALOGFRAGMENT = 261;

  private static final int LAYOUT_PRODUCTBRANDDIALOGLISTITEM = 262;

  private static final int LAYOUT_PRODUCTBRANDLISTITEM = 263;

  private static final int LAYOUT_PRODUCTDETAILSFRAGMENT = 264;

  private static final int LAYOUT_PRODUCTLISTFRAGMENT = 265;

  private static final int LAYOUT_PRODUCTLISTITEM = 266;

  private static final int LAYOUT_PRODUCTQUANTITYDIALOGFRAGMENT = 267;

  private static final int LAYOUT_PRODUCTQUANTITYDIALOGLISTITEM = 268;

  private static final int LAYOUT_PRODUCTQUANTITYLISTITEM = 269;

  private static final int LAYOUT_PRODUCTTARGETFRAGMENT = 270;

  private static final int LAYOUT_PROFILEINFOFRAGMENT = 271;

  private static final int LAYOUT_QUARTERTARGETFILTERDIALOGFRAGMENT = 272;

  private static final int LAYOUT_QUESTIONORANSWERLISTITEM = 273;

  private static final int LAYOUT_ROUTEADDDIALOGFRAGMENT = 274;

  private static final int LAYOUT_ROUTEMANAGEDIALOGFRAGMENT = 275;

  /**
   * Numbers 276 to 284, the sample_stock layouts, construct classes named VeldeTro…; the usage
   * list item at 284 builds VeldeTroUsageBinding, whose name has no ListItem part.
   */
  private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTFILTERDIALOGFRAGMENT = 276;

  private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTFRAGMENT = 277;

  private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTITEM = 278;

  private static final int LAYOUT_SAMPLESTOCKLISTFILTERDIALOGFRAGMENT = 279;

  private static final int LAYOUT_SAMPLESTOCKLISTFRAGMENT = 280;

  private static final int LAYOUT_SAMPLESTOCKLISTITEM = 281;

  private static final int LAYOUT_SAMPLESTOCKUSAGELISTFILTERDIALOGFRAGMENT = 282;

  private static final int LAYOUT_SAMPLESTOCKUSAGELISTFRAGMENT = 283;

  private static final int LAYOUT_SAMPLESTOCKUSAGELISTITEM = 284;

  private static final int LAYOUT_SAVEDDOCTORVISITLISTFRAGMENT = 285;

  private static final int LAYOUT_SAVEDDOCTORVISITLISTITEM = 286;

  private static final int LAYOUT_SAVEDORDERLISTFRAGMENT = 287;

  private static final int LAYOUT_SAVEDORDERLISTITEM = 288;

  private static final int LAYOUT_SAVEDPRESCRIPTIONGRIDLISTITEM = 289;

  private static final int LAYOUT_SAVEDSURVEYLISTFRAGMENT = 290;

  private static final int LAYOUT_SAVEDSURVEYLISTITEM = 291;

  /**
   * Numbers 292 to 297, the seen_rx layouts, construct SynoRio… classes, except 295, which builds
   * FilterDialogBinding.
   */
  private static final int LAYOUT_SEENRXADDFRAGMENT = 292;

  private static final int LAYOUT_SEENRXDETAILSFRAGMENT = 293;

  private static final int LAYOUT_SEENRXDETAILSPRODUCTLISTITEM = 294;

  private static final int LAYOUT_SEENRXLISTFILTERDIALOGFRAGMENT = 295;

  private static final int LAYOUT_SEENRXLISTFRAGMENT = 296;

  private static final int LAYOUT_SEENRXLISTITEM = 297;

  private static final int LAYOUT_SEGMENTSUBSEGMENTFRAGMENT = 298;

  private static final int LAYOUT_SELFDCRCOUNTLAYOUT = 299;

  /**
   * Last number of block 5: (300 - 1) / 50 = 5.
   */
  private static final int LAYOUT_SELFDCRCOUNTSECTIONLAYOUT = 300;

  /**
   * First number of block 6: (301 - 1) / 50 = 6. Block 6 runs to tour_plan_details_fragment at
   * 350.
   */
  private static final int LAYOUT_SELFORDERCOUNTLAYOUT = 301;

  private static final int LAYOUT_SELFORDERCOUNTSECTIONLAYOUT = 302;

  private static final int LAYOUT_SELFPRESCRIBERCOUNTLAYOUT = 303;

  private static final int LAYOUT_SELFPRESCRIBERSECTIONLAYOUT = 304;

  private static final int LAYOUT_SETTINGSFRAGMENT = 305;

  private static final int LAYOUT_SITEADDFRAGMENT = 306;

  private static final int LAYOUT_SITEDETAILSFRAGMENT = 307;

  private static final int LAYOUT_SITELAYOUT = 308;

  private static final int LAYOUT_SITELISTFILTERDIALOGFRAGMENT = 309;

  private static final int LAYOUT_SITELISTFRAGMENT = 310;

  private static final int LAYOUT_SITELISTITEM = 311;

  private static final int LAYOUT_SITEUPDATELOCATIONFRAGMENT = 312;

  private static final int LAYOUT_SPINNERLAYOUT = 313;

  private static final int LAYOUT_STARTORENDPOINTMANAGEDIALOGFRAGMENT = 314;

  private static final int LAYOUT_STARTINGORENDPOINTDOCTORORCHEMISTLISTITEM = 315;

  private static final int LAYOUT_STOCKLISTFILTERDIALOGFRAGMENT = 316;

  private static final int LAYOUT_STOCKLISTFRAGMENT = 317;

  private static final int LAYOUT_STOCKLISTITEM = 318;

  private static final int LAYOUT_SURVEYANSWERLISTFILTERDIALOGFRAGMENT = 319;

  private static final int LAYOUT_SURVEYANSWERLISTFRAGMENT = 320;

  private static final int LAYOUT_SURVEYANSWERLISTITEM = 321;

  private static final int LAYOUT_SURVEYDETAILSFRAGMENT = 322;

  private static final int LAYOUT_SURVEYFILELAYOUT = 323;

  private static final int LAYOUT_SURVEYIMAGELAYOUT = 324;

  private static final int LAYOUT_SURVEYLISTFRAGMENT = 325;

  private static final int LAYOUT_SURVEYLISTITEM = 326;

  private static final int LAYOUT_SURVEYQUESTIONFRAGMENT = 327;

  private static final int LAYOUT_SURVEYQUESTIONLAYOUT = 328;

  private static final int LAYOUT_SYNCLISTITEM = 329;

  /**
   * Numbers 330 to 334, the ta_da_claim layouts, construct classes named PelreRa….
   */
  private static final int LAYOUT_TADACLAIMDETAILSFRAGMENT = 330;

  private static final int LAYOUT_TADACLAIMFRAGMENT = 331;

  private static final int LAYOUT_TADACLAIMLISTFILTERDIALOGFRAGMENT = 332;

  private static final int LAYOUT_TADACLAIMLISTFRAGMENT = 333;

  private static final int LAYOUT_TADACLAIMLISTITEM = 334;

  private static final int LAYOUT_TARGETFILTERDIALOGFRAGMENT = 335;

  private static final int LAYOUT_TARGETFRAGMENT = 336;

  private static final int LAYOUT_TESTDASHBOARD = 337;

  private static final int LAYOUT_TEXTINPUTDOUBLELAYOUT = 338;

  private static final int LAYOUT_TEXTINPUTINTLAYOUT = 339;

  private static final int LAYOUT_TEXTINPUTLAYOUT = 340;

  private static final int LAYOUT_TEXTLAYOUT = 341;

  private static final int LAYOUT_TITLEEDITLAYOUT = 342;

  private static final int LAYOUT_TITLELISTLAYOUT = 343;

  private static final int LAYOUT_TODOLISTITEM = 344;

  private static final int LAYOUT_TODAYSTASKDOCTORVISITPLANITEM = 345;

  private static final int LAYOUT_TODAYSTASKFRAGMENT = 346;

  /**
   * Numbers 347 to 357 are the tour-plan layouts; most of them build ZaltaRo… classes, but 354 and
   * 356 build TourPlanFragmentBinding and TourPlanManageFragmentBinding.
   */
  private static final int LAYOUT_TODAYSTASKTOURPLANFRAGMENT = 347;

  private static final int LAYOUT_TODAYSTASKTOURPLANITEM = 348;

  private static final int LAYOUT_TOURPLANCALENDARFRAGMENT = 349;

  /**
   * Last number of block 6: (350 - 1) / 50 = 6, so tour_plan_details_fragment sits in block 6
   * while tour_plan_details_item, at 351, sits in block 7.
   */
  private static final int LAYOUT_TOURPLANDETAILSFRAGMENT = 350;

  /**
   * First number of block 7: (351 - 1) / 50 = 7. This block holds 30 layouts, 351 to 380.
   */
  private static final int LAYOUT_TOURPLANDETAILSITEM = 351;

  private static final int LAYOUT_TOURPLANDOCTORORCHEMISTLISTITEM = 352;

  private static final int LAYOUT_TOURPLANFILTERDIALOGFRAGMENT = 353;

  private static final int LAYOUT_TOURPLANFRAGMENT = 354;

  private static final int LAYOUT_TOURPLANITEM = 355;

  private static final int LAYOUT_TOURPLANMANAGEFRAGMENT = 356;

  private static final int LAYOUT_TOURPLANROUTLISTITEM = 357;

  private static final int LAYOUT_TRAININGACTIVITYLISTITEM = 358;

  private static final int LAYOUT_TRAININGDETAILSFRAGMENT = 359;

  private static final int LAYOUT_TRAININGLISTFRAGMENT = 360;

  private static final int LAYOUT_TRAININGLISTITEM = 361;

  private static final int LAYOUT_UPDATEATTENDANCELOCATIONFRAGMENT = 362;

  private static final int LAYOUT_UPDATELOCATIONANDIMAGEFRAGMENT = 363;

  private static final int LAYOUT_USERATTENDANCEREPORTFRAGMENT = 364;

  private static final int LAYOUT_USERLEAVEREPORTFRAGMENT = 365;

  private static final int LAYOUT_USERWITHROLELISTDIALOGFRAGMENT = 366;

  private static final int LAYOUT_USERWITHROLELISTITEM = 367;

  private static final int LAYOUT_VIEWDATERANGELAYOUT = 368;

  private static final int LAYOUT_VISITDETAILSFRAGMENT = 369;

  private static final int LAYOUT_VISITLISTFILTERDIALOGFRAGMENT = 370;

  private static final int LAYOUT_VISITLISTFRAGMENT = 371;

  private static final int LAYOUT_VISITLISTITEM = 372;

  private static final int LAYOUT_VISITMANAGEFRAGMENT = 373;

  private static final int LAYOUT_VISITMAPFRAGMENT = 374;

  private static final int LAYOUT_WEEKDAYSLISTITEM = 375;

  private static final int LAYOUT_WEEKENDDETAILSFRAGMENT = 376;

  private static final int LAYOUT_WEEKENDMANAGEFRAGMENT = 377;

  private static final int LAYOUT_WEEKENDREQUESTLISTFILTERDIALOGFRAGMENT = 378;

  private static final int LAYOUT_WEEKENDREQUESTLISTFRAGMENT = 379;

  /**
   * Highest local number; it equals the SparseIntArray's initial capacity and the number of put
   * calls in the static block. Numbers up to 400 would still fall in block 7, since (400 - 1) / 50
   * = 7.
   */
  private static final int LAYOUT_WEEKENDREQUESTLISTITEM = 380;

  /**
   * Maps each layout id to its local number 1 to 380. Keys missing from it read back as 0 through
   * get, which both getDataBinder and getLayoutId treat as "not a layout of this mapper". The
   * capacity of 380 matches the 380 puts, so the array need not grow while the static block runs.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(380);

  static {
    // The static block runs once, when the class is initialized, before any method of this class
    // can read layoutIds. Because SparseIntArray keeps its keys sorted itself, the order of these
    // put calls has no effect on lookups.
    layoutIds.put(R.layout.accompany_with_add_list_item, LAYOUT_ACCOMPANYWITHADDLISTITEM);
    layoutIds.put(R.layout.accompany_with_list_item, LAYOUT_ACCOMPANYWITHLISTITEM);
    layoutIds.put(R.layout.accompany_with_manage_dialog_fragment, LAYOUT_ACCOMPANYWITHMANAGEDIALOGFRAGMENT);
    // Pairs alert_dialog_with_radio_button with 4. If this put were missing, getDataBinder would
    // return null for that layout and getLayoutId would return 0, even though its constant and its
    // case remain.
    layoutIds.put(R.layout.alert_dialog_with_radio_button, LAYOUT_ALERTDIALOGWITHRADIOBUTTON);
    layoutIds.put(R.layout.answering_question_layout, LAYOUT_ANSWERINGQUESTIONLAYOUT);
    layoutIds.put(R.layout.approve_layout, LAYOUT_APPROVELAYOUT);
    layoutIds.put(R.layout.attendance_add_fragment, LAYOUT_ATTENDANCEADDFRAGMENT);
    layoutIds.put(R.layout.attendance_details_fragment, LAYOUT_ATTENDANCEDETAILSFRAGMENT);
    layoutIds.put(R.layout.attendance_list_fragment, LAYOUT_ATTENDANCELISTFRAGMENT);
    layoutIds.put(R.layout.attendance_list_item, LAYOUT_ATTENDANCELISTITEM);
    layoutIds.put(R.layout.attendance_monthly_report_filter_dialog_fragment, LAYOUT_ATTENDANCEMONTHLYREPORTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.attendance_monthly_report_fragment, LAYOUT_ATTENDANCEMONTHLYREPORTFRAGMENT);
    layoutIds.put(R.layout.attendance_summary_by_market_fragment, LAYOUT_ATTENDANCESUMMARYBYMARKETFRAGMENT);
    layoutIds.put(R.layout.attendance_summary_by_market_list_item, LAYOUT_ATTENDANCESUMMARYBYMARKETLISTITEM);
    layoutIds.put(R.layout.attendance_summary_filter_dialog_fragment, LAYOUT_ATTENDANCESUMMARYFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.attendance_summary_fragment, LAYOUT_ATTENDANCESUMMARYFRAGMENT);
    layoutIds.put(R.layout.bar_chart_item_layout, LAYOUT_BARCHARTITEMLAYOUT);
    layoutIds.put(R.layout.bread_crumb_list_item, LAYOUT_BREADCRUMBLISTITEM);
    layoutIds.put(R.layout.campaign_list_fragment, LAYOUT_CAMPAIGNLISTFRAGMENT);
    layoutIds.put(R.layout.campaign_list_item, LAYOUT_CAMPAIGNLISTITEM);
    layoutIds.put(R.layout.campaign_selection_dialog, LAYOUT_CAMPAIGNSELECTIONDIALOG);
    layoutIds.put(R.layout.chamber_details_fragment, LAYOUT_CHAMBERDETAILSFRAGMENT);
    layoutIds.put(R.layout.chamber_list_fragment, LAYOUT_CHAMBERLISTFRAGMENT);
    layoutIds.put(R.layout.chamber_list_item, LAYOUT_CHAMBERLISTITEM);
    layoutIds.put(R.layout.chamber_list_item_at_doctor_details, LAYOUT_CHAMBERLISTITEMATDOCTORDETAILS);
    layoutIds.put(R.layout.chamber_manage_fragment, LAYOUT_CHAMBERMANAGEFRAGMENT);
    layoutIds.put(R.layout.chamber_with_address_list_item, LAYOUT_CHAMBERWITHADDRESSLISTITEM);
    layoutIds.put(R.layout.change_password_fragment, LAYOUT_CHANGEPASSWORDFRAGMENT);
    layoutIds.put(R.layout.chemist_details_fragment, LAYOUT_CHEMISTDETAILSFRAGMENT);
    layoutIds.put(R.layout.chemist_details_layout, LAYOUT_CHEMISTDETAILSLAYOUT);
    layoutIds.put(R.layout.chemist_layout, LAYOUT_CHEMISTLAYOUT);
    layoutIds.put(R.layout.chemist_list_dialog_fragment, LAYOUT_CHEMISTLISTDIALOGFRAGMENT);
    layoutIds.put(R.layout.chemist_list_filter_dialog_fragment, LAYOUT_CHEMISTLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.chemist_list_fragment, LAYOUT_CHEMISTLISTFRAGMENT);
    // chemist_list_item is paired with 35, one of the two numbers whose case builds
    // ChemistListItemBinding; the other is new_chemist_list_dialog_item at 213.
    layoutIds.put(R.layout.chemist_list_item, LAYOUT_CHEMISTLISTITEM);
    layoutIds.put(R.layout.chemist_manage_fragment, LAYOUT_CHEMISTMANAGEFRAGMENT);
    layoutIds.put(R.layout.chemist_sub_segment_list_item, LAYOUT_CHEMISTSUBSEGMENTLISTITEM);
    layoutIds.put(R.layout.chemist_sub_segment_manage_fragment, LAYOUT_CHEMISTSUBSEGMENTMANAGEFRAGMENT);
    layoutIds.put(R.layout.common_dialog_fragment, LAYOUT_COMMONDIALOGFRAGMENT);
    layoutIds.put(R.layout.common_dialog_list_item, LAYOUT_COMMONDIALOGLISTITEM);
    layoutIds.put(R.layout.common_single_select_dialog_fragment, LAYOUT_COMMONSINGLESELECTDIALOGFRAGMENT);
    layoutIds.put(R.layout.common_single_select_dialog_list_item, LAYOUT_COMMONSINGLESELECTDIALOGLISTITEM);
    layoutIds.put(R.layout.custom_check_box, LAYOUT_CUSTOMCHECKBOX);
    layoutIds.put(R.layout.custom_radio_button, LAYOUT_CUSTOMRADIOBUTTON);
    layoutIds.put(R.layout.custom_text_for_exam_result, LAYOUT_CUSTOMTEXTFOREXAMRESULT);
    layoutIds.put(R.layout.daily_sales_target_achievement_fragment, LAYOUT_DAILYSALESTARGETACHIEVEMENTFRAGMENT);
    layoutIds.put(R.layout.daily_sales_target_list_item, LAYOUT_DAILYSALESTARGETLISTITEM);
    layoutIds.put(R.layout.dashboard_dialog_top_layout, LAYOUT_DASHBOARDDIALOGTOPLAYOUT);
    layoutIds.put(R.layout.dashboard_features_list_item, LAYOUT_DASHBOARDFEATURESLISTITEM);
    // The last put of block 0; the local number 50 placed here selects the first inner switch.
    layoutIds.put(R.layout.dashboard_fragment_dialog_fragment, LAYOUT_DASHBOARDFRAGMENTDIALOGFRAGMENT);
    // The first put of block 1; 51 selects the case 1 switch.
    layoutIds.put(R.layout.dashboard_list_item, LAYOUT_DASHBOARDLISTITEM);
    layoutIds.put(R.layout.dashboard_menu_fragment, LAYOUT_DASHBOARDMENUFRAGMENT);
    layoutIds.put(R.layout.dashboard_order_count_item, LAYOUT_DASHBOARDORDERCOUNTITEM);
    layoutIds.put(R.layout.dashboard_prescriber_count_item, LAYOUT_DASHBOARDPRESCRIBERCOUNTITEM);
    layoutIds.put(R.layout.dashboard_todays_task_item, LAYOUT_DASHBOARDTODAYSTASKITEM);
    layoutIds.put(R.layout.date_layout, LAYOUT_DATELAYOUT);
    layoutIds.put(R.layout.dcr_product_dialog_fragment, LAYOUT_DCRPRODUCTDIALOGFRAGMENT);
    layoutIds.put(R.layout.dcr_product_dialog_list_item, LAYOUT_DCRPRODUCTDIALOGLISTITEM);
    layoutIds.put(R.layout.delivery_date_layout, LAYOUT_DELIVERYDATELAYOUT);
    layoutIds.put(R.layout.dialog_top_layout, LAYOUT_DIALOGTOPLAYOUT);
    layoutIds.put(R.layout.dms_entry_payment_fragment, LAYOUT_DMSENTRYPAYMENTFRAGMENT);
    layoutIds.put(R.layout.dms_invoice_items_list, LAYOUT_DMSINVOICEITEMSLIST);
    layoutIds.put(R.layout.dms_order_additional_discount_list_item, LAYOUT_DMSORDERADDITIONALDISCOUNTLISTITEM);
    layoutIds.put(R.layout.dms_order_details_fragment, LAYOUT_DMSORDERDETAILSFRAGMENT);
    layoutIds.put(R.layout.dms_order_details_list_item, LAYOUT_DMSORDERDETAILSLISTITEM);
    layoutIds.put(R.layout.dms_order_item_details_list, LAYOUT_DMSORDERITEMDETAILSLIST);
    layoutIds.put(R.layout.dms_order_list_filter_dialog, LAYOUT_DMSORDERLISTFILTERDIALOG);
    layoutIds.put(R.layout.dms_order_list_fragment, LAYOUT_DMSORDERLISTFRAGMENT);
    // dms_order_list_item gets 69; order_list_item, paired with 226, leads to the same binding
    // class.
    layoutIds.put(R.layout.dms_order_list_item, LAYOUT_DMSORDERLISTITEM);
    layoutIds.put(R.layout.dms_order_list_item_layout, LAYOUT_DMSORDERLISTITEMLAYOUT);
    layoutIds.put(R.layout.dms_order_manage_fragment, LAYOUT_DMSORDERMANAGEFRAGMENT);
    layoutIds.put(R.layout.dms_order_manage_product_layout, LAYOUT_DMSORDERMANAGEPRODUCTLAYOUT);
    layoutIds.put(R.layout.dms_order_preview_dialog_fragment, LAYOUT_DMSORDERPREVIEWDIALOGFRAGMENT);
    layoutIds.put(R.layout.dms_order_product_dialog_fragment, LAYOUT_DMSORDERPRODUCTDIALOGFRAGMENT);
    layoutIds.put(R.layout.dms_order_product_dialog_list_item, LAYOUT_DMSORDERPRODUCTDIALOGLISTITEM);
    layoutIds.put(R.layout.dms_payment_details_fragment, LAYOUT_DMSPAYMENTDETAILSFRAGMENT);
    layoutIds.put(R.layout.dms_payment_list_filter_dialog_fragment, LAYOUT_DMSPAYMENTLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.dms_payment_list_fragment, LAYOUT_DMSPAYMENTLISTFRAGMENT);
    // dms_payment_list_item gets 79; payment_list_item, paired with 243, leads to the same binding
    // class.
    layoutIds.put(R.layout.dms_payment_list_item, LAYOUT_DMSPAYMENTLISTITEM);
    layoutIds.put(R.layout.dms_saved_order_list_fragment, LAYOUT_DMSSAVEDORDERLISTFRAGMENT);
    layoutIds.put(R.layout.dms_saved_order_list_item, LAYOUT_DMSSAVEDORDERLISTITEM);
    layoutIds.put(R.layout.doctor_details_fragment, LAYOUT_DOCTORDETAILSFRAGMENT);
    layoutIds.put(R.layout.doctor_list_add_chamber_layout, LAYOUT_DOCTORLISTADDCHAMBERLAYOUT);
    layoutIds.put(R.layout.doctor_list_chamber_item, LAYOUT_DOCTORLISTCHAMBERITEM);
    layoutIds.put(R.layout.doctor_list_dialog_fragment, LAYOUT_DOCTORLISTDIALOGFRAGMENT);
    layoutIds.put(R.layout.doctor_list_filter_dialog_fragment, LAYOUT_DOCTORLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.doctor_list_fragment, LAYOUT_DOCTORLISTFRAGMENT);
    layoutIds.put(R.layout.doctor_list_item, LAYOUT_DOCTORLISTITEM);
    layoutIds.put(R.layout.doctor_manage_fragment, LAYOUT_DOCTORMANAGEFRAGMENT);
    // doctor_order_details_fragment gets 90, the first of the eleven doctor_order layouts whose
    // cases build IxteBex… classes.
    layoutIds.put(R.layout.doctor_order_details_fragment, LAYOUT_DOCTORORDERDETAILSFRAGMENT);
    layoutIds.put(R.layout.doctor_order_details_list_item, LAYOUT_DOCTORORDERDETAILSLISTITEM);
    layoutIds.put(R.layout.doctor_order_list_filter_dialog_fragment, LAYOUT_DOCTORORDERLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.doctor_order_list_fragment, LAYOUT_DOCTORORDERLISTFRAGMENT);
    layoutIds.put(R.layout.doctor_order_list_item, LAYOUT_DOCTORORDERLISTITEM);
    layoutIds.put(R.layout.doctor_order_summary_by_doctor_fragment, LAYOUT_DOCTORORDERSUMMARYBYDOCTORFRAGMENT);
    layoutIds.put(R.layout.doctor_order_summary_by_doctor_list_item, LAYOUT_DOCTORORDERSUMMARYBYDOCTORLISTITEM);
    layoutIds.put(R.layout.doctor_order_summary_by_product_fragment, LAYOUT_DOCTORORDERSUMMARYBYPRODUCTFRAGMENT);
    layoutIds.put(R.layout.doctor_order_summary_by_product_list_item, LAYOUT_DOCTORORDERSUMMARYBYPRODUCTLISTITEM);
    layoutIds.put(R.layout.doctor_order_summary_filter_dialog_fragment, LAYOUT_DOCTORORDERSUMMARYFILTERDIALOGFRAGMENT);
    // Last put of block 1 (100).
    layoutIds.put(R.layout.doctor_order_summary_fragment, LAYOUT_DOCTORORDERSUMMARYFRAGMENT);
    // First put of block 2 (101).
    layoutIds.put(R.layout.doctor_visit_create_fragment, LAYOUT_DOCTORVISITCREATEFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_details_fragment, LAYOUT_DOCTORVISITDETAILSFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_details_list_item, LAYOUT_DOCTORVISITDETAILSLISTITEM);
    layoutIds.put(R.layout.doctor_visit_list_filter_dialog_fragment, LAYOUT_DOCTORVISITLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_list_fragment, LAYOUT_DOCTORVISITLISTFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_list_group_by_user_item, LAYOUT_DOCTORVISITLISTGROUPBYUSERITEM);
    layoutIds.put(R.layout.doctor_visit_list_item, LAYOUT_DOCTORVISITLISTITEM);
    layoutIds.put(R.layout.doctor_visit_plan_details_fragment, LAYOUT_DOCTORVISITPLANDETAILSFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_plan_details_item, LAYOUT_DOCTORVISITPLANDETAILSITEM);
    layoutIds.put(R.layout.doctor_visit_plan_filter_dialog_fragment, LAYOUT_DOCTORVISITPLANFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_plan_fragment, LAYOUT_DOCTORVISITPLANFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_plan_item, LAYOUT_DOCTORVISITPLANITEM);
    layoutIds.put(R.layout.doctor_visit_plan_manage_fragment, LAYOUT_DOCTORVISITPLANMANAGEFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_summary_by_brand_fragment, LAYOUT_DOCTORVISITSUMMARYBYBRANDFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_summary_by_brand_list_item, LAYOUT_DOCTORVISITSUMMARYBYBRANDLISTITEM);
    layoutIds.put(R.layout.doctor_visit_summary_by_doctor_fragment, LAYOUT_DOCTORVISITSUMMARYBYDOCTORFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_summary_by_doctor_list_item, LAYOUT_DOCTORVISITSUMMARYBYDOCTORLISTITEM);
    layoutIds.put(R.layout.doctor_visit_summary_by_product_fragment, LAYOUT_DOCTORVISITSUMMARYBYPRODUCTFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_summary_by_product_list_item, LAYOUT_DOCTORVISITSUMMARYBYPRODUCTLISTITEM);
    layoutIds.put(R.layout.doctor_visit_summary_filter_dialog_fragment, LAYOUT_DOCTORVISITSUMMARYFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.doctor_visit_summary_fragment, LAYOUT_DOCTORVISITSUMMARYFRAGMENT);
    layoutIds.put(R.layout.exam_answer_list_fragment, LAYOUT_EXAMANSWERLISTFRAGMENT);
    layoutIds.put(R.layout.exam_answer_list_item, LAYOUT_EXAMANSWERLISTITEM);
    layoutIds.put(R.layout.exam_details_fragment, LAYOUT_EXAMDETAILSFRAGMENT);
    layoutIds.put(R.layout.exam_list_fragment, LAYOUT_EXAMLISTFRAGMENT);
    layoutIds.put(R.layout.exam_list_item, LAYOUT_EXAMLISTITEM);
    layoutIds.put(R.layout.exam_list_v2_active_item, LAYOUT_EXAMLISTV2ACTIVEITEM);
    layoutIds.put(R.layout.exam_list_v2_filter_dialog_fragment, LAYOUT_EXAMLISTV2FILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.exam_list_v2_fragment, LAYOUT_EXAMLISTV2FRAGMENT);
    layoutIds.put(R.layout.exam_list_v2_item, LAYOUT_EXAMLISTV2ITEM);
    layoutIds.put(R.layout.exam_progress_list_fragment, LAYOUT_EXAMPROGRESSLISTFRAGMENT);
    layoutIds.put(R.layout.exam_progress_list_item, LAYOUT_EXAMPROGRESSLISTITEM);
    layoutIds.put(R.layout.exam_question_fragment, LAYOUT_EXAMQUESTIONFRAGMENT);
    layoutIds.put(R.layout.exam_question_layout, LAYOUT_EXAMQUESTIONLAYOUT);
    layoutIds.put(R.layout.exam_result_fragment, LAYOUT_EXAMRESULTFRAGMENT);
    layoutIds.put(R.layout.exam_result_summary_fragment, LAYOUT_EXAMRESULTSUMMARYFRAGMENT);
    layoutIds.put(R.layout.exam_v2_add_fragment, LAYOUT_EXAMV2ADDFRAGMENT);
    layoutIds.put(R.layout.exam_v2_add_swipe_item, LAYOUT_EXAMV2ADDSWIPEITEM);
    layoutIds.put(R.layout.expense_claim_details_fragment, LAYOUT_EXPENSECLAIMDETAILSFRAGMENT);
    layoutIds.put(R.layout.expense_claim_list_filter_dialog_fragment, LAYOUT_EXPENSECLAIMLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.expense_claim_list_fragment, LAYOUT_EXPENSECLAIMLISTFRAGMENT);
    layoutIds.put(R.layout.expense_claim_list_item, LAYOUT_EXPENSECLAIMLISTITEM);
    layoutIds.put(R.layout.expense_claim_manage_fragment, LAYOUT_EXPENSECLAIMMANAGEFRAGMENT);
    layoutIds.put(R.layout.expense_claim_summary_daily_item, LAYOUT_EXPENSECLAIMSUMMARYDAILYITEM);
    layoutIds.put(R.layout.expense_claim_summary_daily_total, LAYOUT_EXPENSECLAIMSUMMARYDAILYTOTAL);
    layoutIds.put(R.layout.expense_claim_summary_filter_dialog_fragment, LAYOUT_EXPENSECLAIMSUMMARYFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.expense_claim_summary_fragment, LAYOUT_EXPENSECLAIMSUMMARYFRAGMENT);
    layoutIds.put(R.layout.expense_claim_summary_monthly_item, LAYOUT_EXPENSECLAIMSUMMARYMONTHLYITEM);
    layoutIds.put(R.layout.field_force_details_fragment, LAYOUT_FIELDFORCEDETAILSFRAGMENT);
    // Last put of block 2 (150).
    layoutIds.put(R.layout.field_force_list_filter_dialog_fragment, LAYOUT_FIELDFORCELISTFILTERDIALOGFRAGMENT);
    // First put of block 3 (151).
    layoutIds.put(R.layout.field_force_list_fragment, LAYOUT_FIELDFORCELISTFRAGMENT);
    layoutIds.put(R.layout.field_force_list_item, LAYOUT_FIELDFORCELISTITEM);
    layoutIds.put(R.layout.file_display_layout, LAYOUT_FILEDISPLAYLAYOUT);
    layoutIds.put(R.layout.file_layout, LAYOUT_FILELAYOUT);
    layoutIds.put(R.layout.filter_approval_layout, LAYOUT_FILTERAPPROVALLAYOUT);
    layoutIds.put(R.layout.filter_checkbox_layout, LAYOUT_FILTERCHECKBOXLAYOUT);
    layoutIds.put(R.layout.filter_date_range_layout, LAYOUT_FILTERDATERANGELAYOUT);
    layoutIds.put(R.layout.filter_month_year_layout, LAYOUT_FILTERMONTHYEARLAYOUT);
    layoutIds.put(R.layout.filter_spinner_layout, LAYOUT_FILTERSPINNERLAYOUT);
    layoutIds.put(R.layout.filter_status_layout, LAYOUT_FILTERSTATUSLAYOUT);
    layoutIds.put(R.layout.filter_top_layout, LAYOUT_FILTERTOPLAYOUT);
    // Worked example for getLayoutId: the tag "layout/fragment_dashboard_0" names
    // fragment_dashboard, and this put makes layoutIds.get on its id return 162, which is above 0,
    // so getLayoutId returns the id instead of 0.
    layoutIds.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    layoutIds.put(R.layout.horizontal_calendar_list_item, LAYOUT_HORIZONTALCALENDARLISTITEM);
    layoutIds.put(R.layout.image_add_layout, LAYOUT_IMAGEADDLAYOUT);
    layoutIds.put(R.layout.image_layout, LAYOUT_IMAGELAYOUT);
    layoutIds.put(R.layout.institute_details_fragment, LAYOUT_INSTITUTEDETAILSFRAGMENT);
    layoutIds.put(R.layout.institute_list_fragment, LAYOUT_INSTITUTELISTFRAGMENT);
    layoutIds.put(R.layout.institute_list_item, LAYOUT_INSTITUTELISTITEM);
    layoutIds.put(R.layout.invoice_and_due_report_by_user_filter_dialog_fragment, LAYOUT_INVOICEANDDUEREPORTBYUSERFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.invoice_and_due_report_by_user_fragment, LAYOUT_INVOICEANDDUEREPORTBYUSERFRAGMENT);
    layoutIds.put(R.layout.invoice_and_due_report_by_user_list_item, LAYOUT_INVOICEANDDUEREPORTBYUSERLISTITEM);
    layoutIds.put(R.layout.invoice_details_fragment, LAYOUT_INVOICEDETAILSFRAGMENT);
    layoutIds.put(R.layout.invoice_list_filter_dialog_fragment, LAYOUT_INVOICELISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.invoice_list_fragment, LAYOUT_INVOICELISTFRAGMENT);
    layoutIds.put(R.layout.invoice_list_item, LAYOUT_INVOICELISTITEM);
    layoutIds.put(R.layout.key_value_table_item, LAYOUT_KEYVALUETABLEITEM);
    layoutIds.put(R.layout.leaf_market_list_item, LAYOUT_LEAFMARKETLISTITEM);
    layoutIds.put(R.layout.leave_details_fragment, LAYOUT_LEAVEDETAILSFRAGMENT);
    layoutIds.put(R.layout.leave_list_filter_dialog_fragment, LAYOUT_LEAVELISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.leave_list_fragment, LAYOUT_LEAVELISTFRAGMENT);
    layoutIds.put(R.layout.leave_list_item, LAYOUT_LEAVELISTITEM);
    layoutIds.put(R.layout.leave_request_fragment, LAYOUT_LEAVEREQUESTFRAGMENT);
    layoutIds.put(R.layout.list_summary_count_layout, LAYOUT_LISTSUMMARYCOUNTLAYOUT);
    layoutIds.put(R.layout.lock_unlock_layout, LAYOUT_LOCKUNLOCKLAYOUT);
    layoutIds.put(R.layout.map_fragment, LAYOUT_MAPFRAGMENT);
    layoutIds.put(R.layout.market_dialog_fragment, LAYOUT_MARKETDIALOGFRAGMENT);
    layoutIds.put(R.layout.market_fragment, LAYOUT_MARKETFRAGMENT);
    layoutIds.put(R.layout.market_list_filter_dialog_fragment, LAYOUT_MARKETLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.market_list_fragment, LAYOUT_MARKETLISTFRAGMENT);
    layoutIds.put(R.layout.market_list_item, LAYOUT_MARKETLISTITEM);
    layoutIds.put(R.layout.market_manage_fragment, LAYOUT_MARKETMANAGEFRAGMENT);
    layoutIds.put(R.layout.market_product_sales_of_quarter_target_list_item, LAYOUT_MARKETPRODUCTSALESOFQUARTERTARGETLISTITEM);
    layoutIds.put(R.layout.market_product_sales_target_achievement_fragment, LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTFRAGMENT);
    layoutIds.put(R.layout.market_product_sales_target_achievement_of_quarter_fragment, LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTOFQUARTERFRAGMENT);
    layoutIds.put(R.layout.market_product_sales_target_achievement_with_remaining_fragment, LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTWITHREMAININGFRAGMENT);
    layoutIds.put(R.layout.market_product_sales_target_list_item, LAYOUT_MARKETPRODUCTSALESTARGETLISTITEM);
    layoutIds.put(R.layout.market_product_sales_target_with_remaining_list_item, LAYOUT_MARKETPRODUCTSALESTARGETWITHREMAININGLISTITEM);
    layoutIds.put(R.layout.market_sales_target_achievement_fragment, LAYOUT_MARKETSALESTARGETACHIEVEMENTFRAGMENT);
    layoutIds.put(R.layout.market_sales_target_list_item, LAYOUT_MARKETSALESTARGETLISTITEM);
    // Last put of block 3 (200).
    layoutIds.put(R.layout.market_with_arrow_list_item, LAYOUT_MARKETWITHARROWLISTITEM);
    // First put of block 4 (201). Its case builds DoctorFilterBinding.
    layoutIds.put(R.layout.market_with_category_dialog_fragment, LAYOUT_MARKETWITHCATEGORYDIALOGFRAGMENT);
    layoutIds.put(R.layout.market_with_category_list_item, LAYOUT_MARKETWITHCATEGORYLISTITEM);
    layoutIds.put(R.layout.mileage_claim_add_fragment, LAYOUT_MILEAGECLAIMADDFRAGMENT);
    layoutIds.put(R.layout.mileage_claim_details_fragment, LAYOUT_MILEAGECLAIMDETAILSFRAGMENT);
    layoutIds.put(R.layout.mileage_claim_list_filter_dialog_fragment, LAYOUT_MILEAGECLAIMLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.mileage_claim_list_fragment, LAYOUT_MILEAGECLAIMLISTFRAGMENT);
    layoutIds.put(R.layout.mileage_claim_list_item, LAYOUT_MILEAGECLAIMLISTITEM);
    layoutIds.put(R.layout.month_year_view_layout, LAYOUT_MONTHYEARVIEWLAYOUT);
    layoutIds.put(R.layout.multiple_market_fragment, LAYOUT_MULTIPLEMARKETFRAGMENT);
    layoutIds.put(R.layout.multiple_market_with_category_fragment, LAYOUT_MULTIPLEMARKETWITHCATEGORYFRAGMENT);
    layoutIds.put(R.layout.name_and_delete_layout, LAYOUT_NAMEANDDELETELAYOUT);
    layoutIds.put(R.layout.new_chemist_list_dialog_fragment, LAYOUT_NEWCHEMISTLISTDIALOGFRAGMENT);
    // new_chemist_list_dialog_item gets 213; its case builds ChemistListItemBinding, the same
    // class chemist_list_item at 35 gets.
    layoutIds.put(R.layout.new_chemist_list_dialog_item, LAYOUT_NEWCHEMISTLISTDIALOGITEM);
    layoutIds.put(R.layout.new_doctor_list_dialog_fragment, LAYOUT_NEWDOCTORLISTDIALOGFRAGMENT);
    layoutIds.put(R.layout.new_doctor_list_dialog_item, LAYOUT_NEWDOCTORLISTDIALOGITEM);
    layoutIds.put(R.layout.no_data_layout, LAYOUT_NODATALAYOUT);
    layoutIds.put(R.layout.notice_details_fragment, LAYOUT_NOTICEDETAILSFRAGMENT);
    layoutIds.put(R.layout.notice_list_fragment, LAYOUT_NOTICELISTFRAGMENT);
    layoutIds.put(R.layout.notice_list_item, LAYOUT_NOTICELISTITEM);
    layoutIds.put(R.layout.notification_list_fragment, LAYOUT_NOTIFICATIONLISTFRAGMENT);
    layoutIds.put(R.layout.order_details_campaign_list_item, LAYOUT_ORDERDETAILSCAMPAIGNLISTITEM);
    layoutIds.put(R.layout.order_details_fragment, LAYOUT_ORDERDETAILSFRAGMENT);
    layoutIds.put(R.layout.order_details_list_item, LAYOUT_ORDERDETAILSLISTITEM);
    layoutIds.put(R.layout.order_list_filter_dialog_fragment, LAYOUT_ORDERLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.order_list_fragment, LAYOUT_ORDERLISTFRAGMENT);
    // order_list_item gets 226; its case shares OrderListItemBinding with dms_order_list_item.
    layoutIds.put(R.layout.order_list_item, LAYOUT_ORDERLISTITEM);
    layoutIds.put(R.layout.order_list_item_layout, LAYOUT_ORDERLISTITEMLAYOUT);
    layoutIds.put(R.layout.order_manage_fragment, LAYOUT_ORDERMANAGEFRAGMENT);
    layoutIds.put(R.layout.order_manage_product_layout, LAYOUT_ORDERMANAGEPRODUCTLAYOUT);
    layoutIds.put(R.layout.order_manage_total_card_layout, LAYOUT_ORDERMANAGETOTALCARDLAYOUT);
    layoutIds.put(R.layout.order_product_dialog_fragment, LAYOUT_ORDERPRODUCTDIALOGFRAGMENT);
    layoutIds.put(R.layout.order_product_dialog_list_item, LAYOUT_ORDERPRODUCTDIALOGLISTITEM);
    layoutIds.put(R.layout.order_summary_by_chemist_fragment, LAYOUT_ORDERSUMMARYBYCHEMISTFRAGMENT);
    layoutIds.put(R.layout.order_summary_by_chemist_list_item, LAYOUT_ORDERSUMMARYBYCHEMISTLISTITEM);
    layoutIds.put(R.layout.order_summary_by_order_amount_fragment, LAYOUT_ORDERSUMMARYBYORDERAMOUNTFRAGMENT);
    layoutIds.put(R.layout.order_summary_by_product_fragment, LAYOUT_ORDERSUMMARYBYPRODUCTFRAGMENT);
    layoutIds.put(R.layout.order_summary_by_product_list_item, LAYOUT_ORDERSUMMARYBYPRODUCTLISTITEM);
    layoutIds.put(R.layout.order_summary_filter_dialog_fragment, LAYOUT_ORDERSUMMARYFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.order_summary_fragment, LAYOUT_ORDERSUMMARYFRAGMENT);
    layoutIds.put(R.layout.payment_details_fragment, LAYOUT_PAYMENTDETAILSFRAGMENT);
    layoutIds.put(R.layout.payment_list_filter_dialog_fragment, LAYOUT_PAYMENTLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.payment_list_fragment, LAYOUT_PAYMENTLISTFRAGMENT);
    // payment_list_item gets 243; its case shares PaymentListItemBinding with
    // dms_payment_list_item.
    layoutIds.put(R.layout.payment_list_item, LAYOUT_PAYMENTLISTITEM);
    layoutIds.put(R.layout.payment_manage_fragment, LAYOUT_PAYMENTMANAGEFRAGMENT);
    layoutIds.put(R.layout.prescription_details_fragment, LAYOUT_PRESCRIPTIONDETAILSFRAGMENT);
    layoutIds.put(R.layout.prescription_list_filter_dialog_fragment, LAYOUT_PRESCRIPTIONLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.prescription_list_fragment, LAYOUT_PRESCRIPTIONLISTFRAGMENT);
    layoutIds.put(R.layout.prescription_list_item, LAYOUT_PRESCRIPTIONLISTITEM);
    layoutIds.put(R.layout.prescription_manage_fragment, LAYOUT_PRESCRIPTIONMANAGEFRAGMENT);
    // Last put of block 4 (250).
    layoutIds.put(R.layout.prescription_option_fragment, LAYOUT_PRESCRIPTIONOPTIONFRAGMENT);
    // First put of block 5 (251).
    layoutIds.put(R.layout.prescription_saved_list_fragment, LAYOUT_PRESCRIPTIONSAVEDLISTFRAGMENT);
    layoutIds.put(R.layout.prescription_saved_list_item, LAYOUT_PRESCRIPTIONSAVEDLISTITEM);
    layoutIds.put(R.layout.prescription_summary_by_market_fragment, LAYOUT_PRESCRIPTIONSUMMARYBYMARKETFRAGMENT);
    layoutIds.put(R.layout.prescription_summary_by_market_list_item, LAYOUT_PRESCRIPTIONSUMMARYBYMARKETLISTITEM);
    layoutIds.put(R.layout.prescription_summary_by_product_fragment, LAYOUT_PRESCRIPTIONSUMMARYBYPRODUCTFRAGMENT);
    layoutIds.put(R.layout.prescription_summary_by_product_list_item, LAYOUT_PRESCRIPTIONSUMMARYBYPRODUCTLISTITEM);
    layoutIds.put(R.layout.prescription_summary_by_type_fragment, LAYOUT_PRESCRIPTIONSUMMARYBYTYPEFRAGMENT);
    layoutIds.put(R.layout.prescription_summary_by_type_list_item, LAYOUT_PRESCRIPTIONSUMMARYBYTYPELISTITEM);
    layoutIds.put(R.layout.prescription_summary_filter_dialog_fragment, LAYOUT_PRESCRIPTIONSUMMARYFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.prescription_summary_fragment, LAYOUT_PRESCRIPTIONSUMMARYFRAGMENT);
    layoutIds.put(R.layout.product_brand_dialog_fragment, LAYOUT_PRODUCTBRANDDIALOGFRAGMENT);
    layoutIds.put(R.layout.product_brand_dialog_list_item, LAYOUT_PRODUCTBRANDDIALOGLISTITEM);
    layoutIds.put(R.layout.product_brand_list_item, LAYOUT_PRODUCTBRANDLISTITEM);
    layoutIds.put(R.layout.product_details_fragment, LAYOUT_PRODUCTDETAILSFRAGMENT);
    layoutIds.put(R.layout.product_list_fragment, LAYOUT_PRODUCTLISTFRAGMENT);
    layoutIds.put(R.layout.product_list_item, LAYOUT_PRODUCTLISTITEM);
    layoutIds.put(R.layout.product_quantity_dialog_fragment, LAYOUT_PRODUCTQUANTITYDIALOGFRAGMENT);
    layoutIds.put(R.layout.product_quantity_dialog_list_item, LAYOUT_PRODUCTQUANTITYDIALOGLISTITEM);
    layoutIds.put(R.layout.product_quantity_list_item, LAYOUT_PRODUCTQUANTITYLISTITEM);
    layoutIds.put(R.layout.product_target_fragment, LAYOUT_PRODUCTTARGETFRAGMENT);
    layoutIds.put(R.layout.profile_info_fragment, LAYOUT_PROFILEINFOFRAGMENT);
    layoutIds.put(R.layout.quarter_target_filter_dialog_fragment, LAYOUT_QUARTERTARGETFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.question_or_answer_list_item, LAYOUT_QUESTIONORANSWERLISTITEM);
    layoutIds.put(R.layout.route_add_dialog_fragment, LAYOUT_ROUTEADDDIALOGFRAGMENT);
    layoutIds.put(R.layout.route_manage_dialog_fragment, LAYOUT_ROUTEMANAGEDIALOGFRAGMENT);
    // The nine sample_stock layouts, 276 to 284, follow here in alphabetical order; their cases
    // build VeldeTro… classes.
    layoutIds.put(R.layout.sample_stock_allocation_list_filter_dialog_fragment, LAYOUT_SAMPLESTOCKALLOCATIONLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.sample_stock_allocation_list_fragment, LAYOUT_SAMPLESTOCKALLOCATIONLISTFRAGMENT);
    layoutIds.put(R.layout.sample_stock_allocation_list_item, LAYOUT_SAMPLESTOCKALLOCATIONLISTITEM);
    layoutIds.put(R.layout.sample_stock_list_filter_dialog_fragment, LAYOUT_SAMPLESTOCKLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.sample_stock_list_fragment, LAYOUT_SAMPLESTOCKLISTFRAGMENT);
    layoutIds.put(R.layout.sample_stock_list_item, LAYOUT_SAMPLESTOCKLISTITEM);
    layoutIds.put(R.layout.sample_stock_usage_list_filter_dialog_fragment, LAYOUT_SAMPLESTOCKUSAGELISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.sample_stock_usage_list_fragment, LAYOUT_SAMPLESTOCKUSAGELISTFRAGMENT);
    layoutIds.put(R.layout.sample_stock_usage_list_item, LAYOUT_SAMPLESTOCKUSAGELISTITEM);
    layoutIds.put(R.layout.saved_doctor_visit_list_fragment, LAYOUT_SAVEDDOCTORVISITLISTFRAGMENT);
    layoutIds.put(R.layout.saved_doctor_visit_list_item, LAYOUT_SAVEDDOCTORVISITLISTITEM);
    layoutIds.put(R.layout.saved_order_list_fragment, LAYOUT_SAVEDORDERLISTFRAGMENT);
    layoutIds.put(R.layout.saved_order_list_item, LAYOUT_SAVEDORDERLISTITEM);
    layoutIds.put(R.layout.saved_prescription_grid_list_item, LAYOUT_SAVEDPRESCRIPTIONGRIDLISTITEM);
    layoutIds.put(R.layout.saved_survey_list_fragment, LAYOUT_SAVEDSURVEYLISTFRAGMENT);
    layoutIds.put(R.layout.saved_survey_list_item, LAYOUT_SAVEDSURVEYLISTITEM);
    // The six seen_rx layouts, 292 to 297, start here; their cases build SynoRio… classes and one
    // FilterDialogBinding.
    layoutIds.put(R.layout.seen_rx_add_fragment, LAYOUT_SEENRXADDFRAGMENT);
    layoutIds.put(R.layout.seen_rx_details_fragment, LAYOUT_SEENRXDETAILSFRAGMENT);
    layoutIds.put(R.layout.seen_rx_details_product_list_item, LAYOUT_SEENRXDETAILSPRODUCTLISTITEM);
    layoutIds.put(R.layout.seen_rx_list_filter_dialog_fragment, LAYOUT_SEENRXLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.seen_rx_list_fragment, LAYOUT_SEENRXLISTFRAGMENT);
    layoutIds.put(R.layout.seen_rx_list_item, LAYOUT_SEENRXLISTITEM);
    layoutIds.put(R.layout.segment_sub_segment_fragment, LAYOUT_SEGMENTSUBSEGMENTFRAGMENT);
    layoutIds.put(R.layout.self_dcr_count_layout, LAYOUT_SELFDCRCOUNTLAYOUT);
    // Last put of block 5 (300).
    layoutIds.put(R.layout.self_dcr_count_section_layout, LAYOUT_SELFDCRCOUNTSECTIONLAYOUT);
    // First put of block 6 (301).
    layoutIds.put(R.layout.self_order_count_layout, LAYOUT_SELFORDERCOUNTLAYOUT);
    layoutIds.put(R.layout.self_order_count_section_layout, LAYOUT_SELFORDERCOUNTSECTIONLAYOUT);
    layoutIds.put(R.layout.self_prescriber_count_layout, LAYOUT_SELFPRESCRIBERCOUNTLAYOUT);
    layoutIds.put(R.layout.self_prescriber_section_layout, LAYOUT_SELFPRESCRIBERSECTIONLAYOUT);
    layoutIds.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    layoutIds.put(R.layout.site_add_fragment, LAYOUT_SITEADDFRAGMENT);
    layoutIds.put(R.layout.site_details_fragment, LAYOUT_SITEDETAILSFRAGMENT);
    layoutIds.put(R.layout.site_layout, LAYOUT_SITELAYOUT);
    layoutIds.put(R.layout.site_list_filter_dialog_fragment, LAYOUT_SITELISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.site_list_fragment, LAYOUT_SITELISTFRAGMENT);
    layoutIds.put(R.layout.site_list_item, LAYOUT_SITELISTITEM);
    layoutIds.put(R.layout.site_update_location_fragment, LAYOUT_SITEUPDATELOCATIONFRAGMENT);
    layoutIds.put(R.layout.spinner_layout, LAYOUT_SPINNERLAYOUT);
    layoutIds.put(R.layout.start_or_end_point_manage_dialog_fragment, LAYOUT_STARTORENDPOINTMANAGEDIALOGFRAGMENT);
    layoutIds.put(R.layout.starting_or_end_point_doctor_or_chemist_list_item, LAYOUT_STARTINGORENDPOINTDOCTORORCHEMISTLISTITEM);
    layoutIds.put(R.layout.stock_list_filter_dialog_fragment, LAYOUT_STOCKLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.stock_list_fragment, LAYOUT_STOCKLISTFRAGMENT);
    layoutIds.put(R.layout.stock_list_item, LAYOUT_STOCKLISTITEM);
    layoutIds.put(R.layout.survey_answer_list_filter_dialog_fragment, LAYOUT_SURVEYANSWERLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.survey_answer_list_fragment, LAYOUT_SURVEYANSWERLISTFRAGMENT);
    layoutIds.put(R.layout.survey_answer_list_item, LAYOUT_SURVEYANSWERLISTITEM);
    layoutIds.put(R.layout.survey_details_fragment, LAYOUT_SURVEYDETAILSFRAGMENT);
    layoutIds.put(R.layout.survey_file_layout, LAYOUT_SURVEYFILELAYOUT);
    layoutIds.put(R.layout.survey_image_layout, LAYOUT_SURVEYIMAGELAYOUT);
    layoutIds.put(R.layout.survey_list_fragment, LAYOUT_SURVEYLISTFRAGMENT);
    layoutIds.put(R.layout.survey_list_item, LAYOUT_SURVEYLISTITEM);
    layoutIds.put(R.layout.survey_question_fragment, LAYOUT_SURVEYQUESTIONFRAGMENT);
    layoutIds.put(R.layout.survey_question_layout, LAYOUT_SURVEYQUESTIONLAYOUT);
    layoutIds.put(R.layout.sync_list_item, LAYOUT_SYNCLISTITEM);
    // The five ta_da_claim layouts, 330 to 334, start here; their cases build PelreRa… classes.
    layoutIds.put(R.layout.ta_da_claim_details_fragment, LAYOUT_TADACLAIMDETAILSFRAGMENT);
    layoutIds.put(R.layout.ta_da_claim_fragment, LAYOUT_TADACLAIMFRAGMENT);
    layoutIds.put(R.layout.ta_da_claim_list_filter_dialog_fragment, LAYOUT_TADACLAIMLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.ta_da_claim_list_fragment, LAYOUT_TADACLAIMLISTFRAGMENT);
    layoutIds.put(R.layout.ta_da_claim_list_item, LAYOUT_TADACLAIMLISTITEM);
    layoutIds.put(R.layout.target_filter_dialog_fragment, LAYOUT_TARGETFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.target_fragment, LAYOUT_TARGETFRAGMENT);
    layoutIds.put(R.layout.test_dashboard, LAYOUT_TESTDASHBOARD);
    layoutIds.put(R.layout.text_input_double_layout, LAYOUT_TEXTINPUTDOUBLELAYOUT);
    layoutIds.put(R.layout.text_input_int_layout, LAYOUT_TEXTINPUTINTLAYOUT);
    layoutIds.put(R.layout.text_input_layout, LAYOUT_TEXTINPUTLAYOUT);
    layoutIds.put(R.layout.text_layout, LAYOUT_TEXTLAYOUT);
    layoutIds.put(R.layout.title_edit_layout, LAYOUT_TITLEEDITLAYOUT);
    layoutIds.put(R.layout.title_list_layout, LAYOUT_TITLELISTLAYOUT);
    layoutIds.put(R.layout.to_do_list_item, LAYOUT_TODOLISTITEM);
    layoutIds.put(R.layout.todays_task_doctor_visit_plan_item, LAYOUT_TODAYSTASKDOCTORVISITPLANITEM);
    layoutIds.put(R.layout.todays_task_fragment, LAYOUT_TODAYSTASKFRAGMENT);
    // todays_task_tour_plan_fragment (347) and the tour_plan layouts that follow lead to ZaltaRo…
    // classes in most cases.
    layoutIds.put(R.layout.todays_task_tour_plan_fragment, LAYOUT_TODAYSTASKTOURPLANFRAGMENT);
    layoutIds.put(R.layout.todays_task_tour_plan_item, LAYOUT_TODAYSTASKTOURPLANITEM);
    layoutIds.put(R.layout.tour_plan_calendar_fragment, LAYOUT_TOURPLANCALENDARFRAGMENT);
    // Last put of block 6 (350).
    layoutIds.put(R.layout.tour_plan_details_fragment, LAYOUT_TOURPLANDETAILSFRAGMENT);
    // First put of block 7 (351).
    layoutIds.put(R.layout.tour_plan_details_item, LAYOUT_TOURPLANDETAILSITEM);
    layoutIds.put(R.layout.tour_plan_doctor_or_chemist_list_item, LAYOUT_TOURPLANDOCTORORCHEMISTLISTITEM);
    layoutIds.put(R.layout.tour_plan_filter_dialog_fragment, LAYOUT_TOURPLANFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.tour_plan_fragment, LAYOUT_TOURPLANFRAGMENT);
    layoutIds.put(R.layout.tour_plan_item, LAYOUT_TOURPLANITEM);
    layoutIds.put(R.layout.tour_plan_manage_fragment, LAYOUT_TOURPLANMANAGEFRAGMENT);
    layoutIds.put(R.layout.tour_plan_rout_list_item, LAYOUT_TOURPLANROUTLISTITEM);
    layoutIds.put(R.layout.training_activity_list_item, LAYOUT_TRAININGACTIVITYLISTITEM);
    layoutIds.put(R.layout.training_details_fragment, LAYOUT_TRAININGDETAILSFRAGMENT);
    layoutIds.put(R.layout.training_list_fragment, LAYOUT_TRAININGLISTFRAGMENT);
    layoutIds.put(R.layout.training_list_item, LAYOUT_TRAININGLISTITEM);
    layoutIds.put(R.layout.update_attendance_location_fragment, LAYOUT_UPDATEATTENDANCELOCATIONFRAGMENT);
    layoutIds.put(R.layout.update_location_and_image_fragment, LAYOUT_UPDATELOCATIONANDIMAGEFRAGMENT);
    layoutIds.put(R.layout.user_attendance_report_fragment, LAYOUT_USERATTENDANCEREPORTFRAGMENT);
    layoutIds.put(R.layout.user_leave_report_fragment, LAYOUT_USERLEAVEREPORTFRAGMENT);
    layoutIds.put(R.layout.user_with_role_list_dialog_fragment, LAYOUT_USERWITHROLELISTDIALOGFRAGMENT);
    layoutIds.put(R.layout.user_with_role_list_item, LAYOUT_USERWITHROLELISTITEM);
    layoutIds.put(R.layout.view_date_range_layout, LAYOUT_VIEWDATERANGELAYOUT);
    layoutIds.put(R.layout.visit_details_fragment, LAYOUT_VISITDETAILSFRAGMENT);
    layoutIds.put(R.layout.visit_list_filter_dialog_fragment, LAYOUT_VISITLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.visit_list_fragment, LAYOUT_VISITLISTFRAGMENT);
    layoutIds.put(R.layout.visit_list_item, LAYOUT_VISITLISTITEM);
    layoutIds.put(R.layout.visit_manage_fragment, LAYOUT_VISITMANAGEFRAGMENT);
    layoutIds.put(R.layout.visit_map_fragment, LAYOUT_VISITMAPFRAGMENT);
    layoutIds.put(R.layout.weekdays_list_item, LAYOUT_WEEKDAYSLISTITEM);
    layoutIds.put(R.layout.weekend_details_fragment, LAYOUT_WEEKENDDETAILSFRAGMENT);
    layoutIds.put(R.layout.weekend_manage_fragment, LAYOUT_WEEKENDMANAGEFRAGMENT);
    layoutIds.put(R.layout.weekend_request_list_filter_dialog_fragment, LAYOUT_WEEKENDREQUESTLISTFILTERDIALOGFRAGMENT);
    layoutIds.put(R.layout.weekend_request_list_fragment, LAYOUT_WEEKENDREQUESTLISTFRAGMENT);
    // Last of the 380 puts; the highest local number, 380, lands in block (380 - 1) / 50 = 7.
    layoutIds.put(R.layout.weekend_request_list_item, LAYOUT_WEEKENDREQUESTLISTITEM);
  }

  /**
   * Lists the other mappers this one depends on; it names exactly one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call constructs a new instance of the base-adapters DataBinderMapperImpl, a different
    // class that shares this class's simple name, so the fully qualified name is needed to tell
    // the two apart.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The caller receives an ordinary ArrayList, so adding to it or removing from it affects only
    // that caller's copy.
    return result;
  }

  /**
   * Turns a root tag such as "layout/fragment_dashboard_0" back into its layout id. It returns 0
   * when the tag names no layout of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null and any tag without both the "layout/" prefix and the "_0" suffix. For example,
    // "layout/approve_layout_1" fails the endsWith test and returns 0 before any reflection runs.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Cuts the prefix and the suffix off the tag. For "layout/fragment_dashboard_0", which is 27
    // characters long, substring(7, 25) gives "fragment_dashboard". The prefix ends in '/' and the
    // suffix begins with '_', so they can't overlap, and the end index is never below the start
    // index.
    String name = tag.substring("layout/".length(), tag.length() - "_0".length());
    try {
      // Looks the name up as a public field of R.layout and reads it as a static int through
      // getInt(null). A name with no such field throws NoSuchFieldException, which the catch turns
      // into 0.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // A field that exists is still rejected unless layoutIds knows its value. A layout that has
      // no entry in the static table gives 0 from get and so returns 0, even though the reflective
      // lookup found it.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException both extend ReflectiveOperationException,
      // so either failure ends in the same 0 as a badly formed tag.
      return 0;
    }
  }

  /**
   * Gives the name of a binding variable id of BR, or null for an id that BR does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans every public field of BR in the order getFields returns them, and that order is not
    // guaranteed. If two fields held the same value, which name comes back would depend on that
    // order.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads a static field's value, and the first field whose value equals
        // localId ends the search.
        if (field.getInt(null) == localId) {
          // The field's own name is returned unchanged, so the result is exactly the identifier
          // declared in BR.
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An access failure on any one field ends the whole search with null; fields after it are
        // not examined.
        return null;
      }
    }
    // Reached when no public field of BR holds localId, for instance for an id that BR does not
    // declare.
    return null;
  }

  /**
   * Creates the binding for a single root view. Unknown layout ids give null; a known id with a
   * null tag gives RuntimeException; a known id with a tag other than its "layout/<name>_0" string
   * gives IllegalArgumentException; otherwise it returns a new binding instance.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the layout id into the local number 1 to 380, or into 0 when the table lacks the id;
    // the switches that follow work only on this local number.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Ids that are not in the table skip all the checks, including the tag check, and go straight
    // to the final return null.
    if(localizedLayoutId > 0) {
      // getTag returns Object, so the string comparisons in each case use the literal's equals; a
      // tag that isn't a String never matches and ends in the IllegalArgumentException of that
      // case.
      final Object tag = view.getTag();
      // The null check runs before the dispatch, so a view without a tag fails with this
      // RuntimeException for every mapped layout, never with the per-layout
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      switch((localizedLayoutId - 1) / 50) {
        // Worked numbers for block 0: 1 gives (1 - 1) / 50 = 0 and 50 gives 49 / 50 = 0, but 51
        // gives 50 / 50 = 1. Subtracting 1 first is what keeps 50 here; dividing 50 by 50 directly
        // would send it to block 1, where no case matches it and the method would return null.
        case 0:
          // Every case body ends in a return or a throw, so no case falls through into the next,
          // although none of them has a break.
          switch(localizedLayoutId) {
            // accompany_with_add_list_item has local number 1, the smallest value the table gives,
            // and (1 - 1) / 50 = 0 brings it to this case.
            case  LAYOUT_ACCOMPANYWITHADDLISTITEM: {
              // Only the exact string passes: a tag of "layout/accompany_with_add_list_item_1", or
              // the tag of any other layout, falls to the throw below.
              if ("layout/accompany_with_add_list_item_0".equals(tag)) {
                // The component and the root view go straight to the binding's constructor; this
                // mapper keeps no reference to the object it returns.
                return new AccompanyWithAddListItemBinding(component, view);
              }
              // IllegalArgumentException is unchecked, so it leaves getDataBinder without being
              // declared. Its message names the expected layout and the tag actually found, which
              // shows whether the view and the layout id came from different layouts.
              throw new IllegalArgumentException("The tag for accompany_with_add_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ACCOMPANYWITHLISTITEM: {
              if ("layout/accompany_with_list_item_0".equals(tag)) {
                return new AccompanyWithListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for accompany_with_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ACCOMPANYWITHMANAGEDIALOGFRAGMENT: {
              if ("layout/accompany_with_manage_dialog_fragment_0".equals(tag)) {
                // accompany_with_manage_dialog_fragment builds AccompanyWithManageDialogBinding, a
                // name that leaves out the Fragment part of the layout name.
                return new AccompanyWithManageDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for accompany_with_manage_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ALERTDIALOGWITHRADIOBUTTON: {
              if ("layout/alert_dialog_with_radio_button_0".equals(tag)) {
                // The class built for alert_dialog_with_radio_button is RadioDialogBinding. The
                // method's return type is ViewDataBinding, so a caller that needs this layout's
                // own members must cast to RadioDialogBinding.
                return new RadioDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for alert_dialog_with_radio_button is invalid. Received: " + tag);
            }
            case  LAYOUT_ANSWERINGQUESTIONLAYOUT: {
              if ("layout/answering_question_layout_0".equals(tag)) {
                return new AnsweringQuestionLayoutBinding(component, view);
              }
              // Raised when the layout id says answering_question_layout, number 5, but the root
              // view's tag is some other string.
              throw new IllegalArgumentException("The tag for answering_question_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_APPROVELAYOUT: {
              if ("layout/approve_layout_0".equals(tag)) {
                return new ApproveLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for approve_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCEADDFRAGMENT: {
              if ("layout/attendance_add_fragment_0".equals(tag)) {
                return new AttendanceAddFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCEDETAILSFRAGMENT: {
              if ("layout/attendance_details_fragment_0".equals(tag)) {
                return new AttendanceDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCELISTFRAGMENT: {
              if ("layout/attendance_list_fragment_0".equals(tag)) {
                return new AttendanceListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_list_fragment is invalid. Received: " + tag);
            }
            // attendance_list_item is number 10: (10 - 1) / 50 = 0, so it is checked in block 0
            // like the other attendance layouts, 7 to 16.
            case  LAYOUT_ATTENDANCELISTITEM: {
              if ("layout/attendance_list_item_0".equals(tag)) {
                return new AttendanceListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCEMONTHLYREPORTFILTERDIALOGFRAGMENT: {
              if ("layout/attendance_monthly_report_filter_dialog_fragment_0".equals(tag)) {
                // The monthly-report filter dialog yields MonthlyReportFilterBinding; the class is
                // fixed here and is not derived from the layout name.
                return new MonthlyReportFilterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_monthly_report_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCEMONTHLYREPORTFRAGMENT: {
              if ("layout/attendance_monthly_report_fragment_0".equals(tag)) {
                return new AttendanceMonthlyReportFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_monthly_report_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCESUMMARYBYMARKETFRAGMENT: {
              if ("layout/attendance_summary_by_market_fragment_0".equals(tag)) {
                // attendance_summary_by_market_fragment yields MarketSummaryBinding, a name
                // without the Attendance part.
                return new MarketSummaryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_summary_by_market_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCESUMMARYBYMARKETLISTITEM: {
              if ("layout/attendance_summary_by_market_list_item_0".equals(tag)) {
                // Its list item yields MarketSummaryItemBinding, the counterpart of the fragment's
                // MarketSummaryBinding.
                return new MarketSummaryItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_summary_by_market_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCESUMMARYFILTERDIALOGFRAGMENT: {
              if ("layout/attendance_summary_filter_dialog_fragment_0".equals(tag)) {
                return new AttendanceSummaryFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTENDANCESUMMARYFRAGMENT: {
              if ("layout/attendance_summary_fragment_0".equals(tag)) {
                return new AttendanceSummaryFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for attendance_summary_fragment is invalid. Received: " + tag);
            }
            // bar_chart_item_layout is number 17 and builds BarChartItemLayoutBinding; here the
            // class name follows the layout name word for word.
            case  LAYOUT_BARCHARTITEMLAYOUT: {
              if ("layout/bar_chart_item_layout_0".equals(tag)) {
                return new BarChartItemLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for bar_chart_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_BREADCRUMBLISTITEM: {
              if ("layout/bread_crumb_list_item_0".equals(tag)) {
                return new BreadCrumbListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for bread_crumb_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CAMPAIGNLISTFRAGMENT: {
              if ("layout/campaign_list_fragment_0".equals(tag)) {
                return new CampaignListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for campaign_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CAMPAIGNLISTITEM: {
              if ("layout/campaign_list_item_0".equals(tag)) {
                return new CampaignListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for campaign_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CAMPAIGNSELECTIONDIALOG: {
              if ("layout/campaign_selection_dialog_0".equals(tag)) {
                return new CampaignSelectionDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for campaign_selection_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_CHAMBERDETAILSFRAGMENT: {
              if ("layout/chamber_details_fragment_0".equals(tag)) {
                return new ChamberDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chamber_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHAMBERLISTFRAGMENT: {
              if ("layout/chamber_list_fragment_0".equals(tag)) {
                return new ChamberListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chamber_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHAMBERLISTITEM: {
              if ("layout/chamber_list_item_0".equals(tag)) {
                return new ChamberListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chamber_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CHAMBERLISTITEMATDOCTORDETAILS: {
              if ("layout/chamber_list_item_at_doctor_details_0".equals(tag)) {
                // chamber_list_item_at_doctor_details is number 25. Its tag check uses the full
                // layout name, so it does not accept the tag of chamber_list_item (24).
                return new ChamberListItemAtDoctorDetailsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chamber_list_item_at_doctor_details is invalid. Received: " + tag);
            }
            case  LAYOUT_CHAMBERMANAGEFRAGMENT: {
              if ("layout/chamber_manage_fragment_0".equals(tag)) {
                return new ChamberManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chamber_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHAMBERWITHADDRESSLISTITEM: {
              if ("layout/chamber_with_address_list_item_0".equals(tag)) {
                return new ChamberWithAddressListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chamber_with_address_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CHANGEPASSWORDFRAGMENT: {
              if ("layout/change_password_fragment_0".equals(tag)) {
                return new ChangePasswordFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for change_password_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTDETAILSFRAGMENT: {
              if ("layout/chemist_details_fragment_0".equals(tag)) {
                return new ChemistDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTDETAILSLAYOUT: {
              if ("layout/chemist_details_layout_0".equals(tag)) {
                return new ChemistDetailsLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_details_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTLAYOUT: {
              if ("layout/chemist_layout_0".equals(tag)) {
                return new ChemistLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTLISTDIALOGFRAGMENT: {
              if ("layout/chemist_list_dialog_fragment_0".equals(tag)) {
                // chemist_list_dialog_fragment (32) builds ChemistListDialogFragmentBinding, while
                // new_chemist_list_dialog_fragment (212) builds ChemistListDialogBinding; the two
                // names differ only in the word Fragment.
                return new ChemistListDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_list_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTLISTFILTERDIALOGFRAGMENT: {
              if ("layout/chemist_list_filter_dialog_fragment_0".equals(tag)) {
                // chemist_list_filter_dialog_fragment yields ChemistFilterDialogBinding, a name
                // that leaves out List and Fragment.
                return new ChemistFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTLISTFRAGMENT: {
              if ("layout/chemist_list_fragment_0".equals(tag)) {
                return new ChemistListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTLISTITEM: {
              if ("layout/chemist_list_item_0".equals(tag)) {
                // Constructs ChemistListItemBinding; the case for new_chemist_list_dialog_item
                // (213) constructs the same class, each after its own tag check.
                return new ChemistListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTMANAGEFRAGMENT: {
              if ("layout/chemist_manage_fragment_0".equals(tag)) {
                // chemist_manage_fragment yields ChemistManageBinding, a name without the Fragment
                // part.
                return new ChemistManageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTSUBSEGMENTLISTITEM: {
              if ("layout/chemist_sub_segment_list_item_0".equals(tag)) {
                return new ChemistSubSegmentListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_sub_segment_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CHEMISTSUBSEGMENTMANAGEFRAGMENT: {
              if ("layout/chemist_sub_segment_manage_fragment_0".equals(tag)) {
                return new ChemistSubSegmentManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chemist_sub_segment_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_COMMONDIALOGFRAGMENT: {
              if ("layout/common_dialog_fragment_0".equals(tag)) {
                // common_dialog_fragment yields MultiSelectDialogBinding; the class name has no
                // Common part.
                return new MultiSelectDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for common_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_COMMONDIALOGLISTITEM: {
              if ("layout/common_dialog_list_item_0".equals(tag)) {
                // common_dialog_list_item yields MultiSelectListItemBinding.
                return new MultiSelectListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for common_dialog_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_COMMONSINGLESELECTDIALOGFRAGMENT: {
              if ("layout/common_single_select_dialog_fragment_0".equals(tag)) {
                // common_single_select_dialog_fragment yields SingleSelectDialogBinding.
                return new SingleSelectDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for common_single_select_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_COMMONSINGLESELECTDIALOGLISTITEM: {
              if ("layout/common_single_select_dialog_list_item_0".equals(tag)) {
                // common_single_select_dialog_list_item yields SingleSelectListItemBinding; the
                // four common_ layouts, 39 to 42, all build classes without Common in their names.
                return new SingleSelectListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for common_single_select_dialog_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CUSTOMCHECKBOX: {
              if ("layout/custom_check_box_0".equals(tag)) {
                return new CustomCheckBoxBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for custom_check_box is invalid. Received: " + tag);
            }
            case  LAYOUT_CUSTOMRADIOBUTTON: {
              if ("layout/custom_radio_button_0".equals(tag)) {
                return new CustomRadioButtonBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for custom_radio_button is invalid. Received: " + tag);
            }
            case  LAYOUT_CUSTOMTEXTFOREXAMRESULT: {
              if ("layout/custom_text_for_exam_result_0".equals(tag)) {
                return new CustomTextForExamResultBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for custom_text_for_exam_result is invalid. Received: " + tag);
            }
            case  LAYOUT_DAILYSALESTARGETACHIEVEMENTFRAGMENT: {
              if ("layout/daily_sales_target_achievement_fragment_0".equals(tag)) {
                return new DailySalesTargetAchievementFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for daily_sales_target_achievement_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DAILYSALESTARGETLISTITEM: {
              if ("layout/daily_sales_target_list_item_0".equals(tag)) {
                return new DailySalesTargetListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for daily_sales_target_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DASHBOARDDIALOGTOPLAYOUT: {
              if ("layout/dashboard_dialog_top_layout_0".equals(tag)) {
                // dashboard_dialog_top_layout yields HeaderLayoutBinding. The separate
                // dialog_top_layout at 60 yields DialogTopLayoutBinding, so the two top layouts
                // have unrelated class names.
                return new HeaderLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_dialog_top_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_DASHBOARDFEATURESLISTITEM: {
              if ("layout/dashboard_features_list_item_0".equals(tag)) {
                return new DashboardFeaturesListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_features_list_item is invalid. Received: " + tag);
            }
            // Last case of block 0, local number 50; (50 - 1) / 50 = 0 keeps it here.
            case  LAYOUT_DASHBOARDFRAGMENTDIALOGFRAGMENT: {
              if ("layout/dashboard_fragment_dialog_fragment_0".equals(tag)) {
                return new DashboardFragmentDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_fragment_dialog_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only when no inner case matched. Every number from 1 to 50 has a case here, and
        // each case returns or throws, so with the current table control does not reach this
        // break.
        break;
        // Block 1 covers 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1:
          switch(localizedLayoutId) {
            // dashboard_list_item is 51, the first number past the block-0 limit, so it lives here
            // rather than beside dashboard_fragment_dialog_fragment.
            case  LAYOUT_DASHBOARDLISTITEM: {
              if ("layout/dashboard_list_item_0".equals(tag)) {
                return new DashboardListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DASHBOARDMENUFRAGMENT: {
              if ("layout/dashboard_menu_fragment_0".equals(tag)) {
                return new DashboardMenuFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_menu_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DASHBOARDORDERCOUNTITEM: {
              if ("layout/dashboard_order_count_item_0".equals(tag)) {
                return new DashboardOrderCountItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_order_count_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DASHBOARDPRESCRIBERCOUNTITEM: {
              if ("layout/dashboard_prescriber_count_item_0".equals(tag)) {
                return new DashboardPrescriberCountItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_prescriber_count_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DASHBOARDTODAYSTASKITEM: {
              if ("layout/dashboard_todays_task_item_0".equals(tag)) {
                return new DashboardTodaysTaskItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_todays_task_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DATELAYOUT: {
              if ("layout/date_layout_0".equals(tag)) {
                return new DateLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for date_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_DCRPRODUCTDIALOGFRAGMENT: {
              if ("layout/dcr_product_dialog_fragment_0".equals(tag)) {
                return new DcrProductDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dcr_product_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DCRPRODUCTDIALOGLISTITEM: {
              if ("layout/dcr_product_dialog_list_item_0".equals(tag)) {
                // dcr_product_dialog_list_item yields DiscountItemBinding; the class is fixed by
                // this line, not by the layout name.
                return new DiscountItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dcr_product_dialog_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DELIVERYDATELAYOUT: {
              if ("layout/delivery_date_layout_0".equals(tag)) {
                return new DeliveryDateLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for delivery_date_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGTOPLAYOUT: {
              if ("layout/dialog_top_layout_0".equals(tag)) {
                // dialog_top_layout yields DialogTopLayoutBinding, and the layout at 48 with a
                // similar name yields HeaderLayoutBinding.
                return new DialogTopLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_top_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSENTRYPAYMENTFRAGMENT: {
              if ("layout/dms_entry_payment_fragment_0".equals(tag)) {
                return new DmsEntryPaymentFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_entry_payment_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSINVOICEITEMSLIST: {
              if ("layout/dms_invoice_items_list_0".equals(tag)) {
                // dms_invoice_items_list yields InvoiceItemBinding, a name without the Dms prefix.
                return new InvoiceItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_invoice_items_list is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERADDITIONALDISCOUNTLISTITEM: {
              if ("layout/dms_order_additional_discount_list_item_0".equals(tag)) {
                // dms_order_additional_discount_list_item yields AmountBinding.
                return new AmountBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_additional_discount_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERDETAILSFRAGMENT: {
              if ("layout/dms_order_details_fragment_0".equals(tag)) {
                return new DmsOrderDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERDETAILSLISTITEM: {
              if ("layout/dms_order_details_list_item_0".equals(tag)) {
                return new DmsOrderDetailsListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_details_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERITEMDETAILSLIST: {
              if ("layout/dms_order_item_details_list_0".equals(tag)) {
                return new DmsOrderItemDetailsListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_item_details_list is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERLISTFILTERDIALOG: {
              if ("layout/dms_order_list_filter_dialog_0".equals(tag)) {
                return new DmsOrderListFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_list_filter_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERLISTFRAGMENT: {
              if ("layout/dms_order_list_fragment_0".equals(tag)) {
                return new DmsOrderListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERLISTITEM: {
              if ("layout/dms_order_list_item_0".equals(tag)) {
                // Constructs OrderListItemBinding, the same class that order_list_item (226)
                // constructs; which layout the binding is built on depends only on the layout id
                // and tag that passed this case.
                return new OrderListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERLISTITEMLAYOUT: {
              if ("layout/dms_order_list_item_layout_0".equals(tag)) {
                return new DmsOrderListItemLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_list_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERMANAGEFRAGMENT: {
              if ("layout/dms_order_manage_fragment_0".equals(tag)) {
                // dms_order_manage_fragment yields OrderManageBinding, while order_manage_fragment
                // (228) yields OrderManageFragmentBinding.
                return new OrderManageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERMANAGEPRODUCTLAYOUT: {
              if ("layout/dms_order_manage_product_layout_0".equals(tag)) {
                // dms_order_manage_product_layout yields ProductLayoutBinding.
                return new ProductLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_manage_product_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERPREVIEWDIALOGFRAGMENT: {
              if ("layout/dms_order_preview_dialog_fragment_0".equals(tag)) {
                return new DmsOrderPreviewDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_preview_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERPRODUCTDIALOGFRAGMENT: {
              if ("layout/dms_order_product_dialog_fragment_0".equals(tag)) {
                // dms_order_product_dialog_fragment yields OrderProductDialogBinding;
                // order_product_dialog_fragment (231) yields OrderProductDialogFragmentBinding.
                return new OrderProductDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_product_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSORDERPRODUCTDIALOGLISTITEM: {
              if ("layout/dms_order_product_dialog_list_item_0".equals(tag)) {
                // dms_order_product_dialog_list_item yields CheckableItemBinding.
                return new CheckableItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_order_product_dialog_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSPAYMENTDETAILSFRAGMENT: {
              if ("layout/dms_payment_details_fragment_0".equals(tag)) {
                // dms_payment_details_fragment yields PaymentDetailsBinding, whereas
                // payment_details_fragment (240) yields PaymentDetailBinding; the two class names
                // differ by one letter.
                return new PaymentDetailsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_payment_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSPAYMENTLISTFILTERDIALOGFRAGMENT: {
              if ("layout/dms_payment_list_filter_dialog_fragment_0".equals(tag)) {
                // dms_payment_list_filter_dialog_fragment yields MarketFilterBinding, whereas
                // market_list_filter_dialog_fragment (188) yields MarketFilterDialogBinding.
                return new MarketFilterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_payment_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSPAYMENTLISTFRAGMENT: {
              if ("layout/dms_payment_list_fragment_0".equals(tag)) {
                return new DmsPaymentListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_payment_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSPAYMENTLISTITEM: {
              if ("layout/dms_payment_list_item_0".equals(tag)) {
                // Constructs PaymentListItemBinding, also built for payment_list_item (243).
                return new PaymentListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_payment_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSSAVEDORDERLISTFRAGMENT: {
              if ("layout/dms_saved_order_list_fragment_0".equals(tag)) {
                return new DmsSavedOrderListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_saved_order_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DMSSAVEDORDERLISTITEM: {
              if ("layout/dms_saved_order_list_item_0".equals(tag)) {
                return new DmsSavedOrderListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dms_saved_order_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORDETAILSFRAGMENT: {
              if ("layout/doctor_details_fragment_0".equals(tag)) {
                return new DoctorDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORLISTADDCHAMBERLAYOUT: {
              if ("layout/doctor_list_add_chamber_layout_0".equals(tag)) {
                return new DoctorListAddChamberLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_list_add_chamber_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORLISTCHAMBERITEM: {
              if ("layout/doctor_list_chamber_item_0".equals(tag)) {
                // doctor_list_chamber_item yields DoctorChamberItemBinding.
                return new DoctorChamberItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_list_chamber_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORLISTDIALOGFRAGMENT: {
              if ("layout/doctor_list_dialog_fragment_0".equals(tag)) {
                return new DoctorListDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_list_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORLISTFILTERDIALOGFRAGMENT: {
              if ("layout/doctor_list_filter_dialog_fragment_0".equals(tag)) {
                return new DoctorListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORLISTFRAGMENT: {
              if ("layout/doctor_list_fragment_0".equals(tag)) {
                return new DoctorListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORLISTITEM: {
              if ("layout/doctor_list_item_0".equals(tag)) {
                // doctor_list_item yields DoctorCardBinding. DoctorListItemBinding is built
                // instead for new_doctor_list_dialog_item (215).
                return new DoctorCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORMANAGEFRAGMENT: {
              if ("layout/doctor_manage_fragment_0".equals(tag)) {
                return new DoctorManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_manage_fragment is invalid. Received: " + tag);
            }
            // The doctor_order cases, 90 to 100, are all in block 1: (90 - 1) / 50 = 1 and (100 -
            // 1) / 50 = 1.
            case  LAYOUT_DOCTORORDERDETAILSFRAGMENT: {
              if ("layout/doctor_order_details_fragment_0".equals(tag)) {
                // doctor_order_details_fragment yields IxteBexDetailsFragmentBinding; the IxteBex…
                // names are used as they stand, and none repeats the layout's doctor_order
                // wording.
                return new IxteBexDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERDETAILSLISTITEM: {
              if ("layout/doctor_order_details_list_item_0".equals(tag)) {
                // doctor_order_details_list_item yields IxteBexDetailsListItemBinding.
                return new IxteBexDetailsListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_details_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERLISTFILTERDIALOGFRAGMENT: {
              if ("layout/doctor_order_list_filter_dialog_fragment_0".equals(tag)) {
                // doctor_order_list_filter_dialog_fragment yields IxteBexListFilterDialogBinding,
                // a name without the Fragment part.
                return new IxteBexListFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERLISTFRAGMENT: {
              if ("layout/doctor_order_list_fragment_0".equals(tag)) {
                // doctor_order_list_fragment yields IxteBexListFragmentBinding.
                return new IxteBexListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERLISTITEM: {
              if ("layout/doctor_order_list_item_0".equals(tag)) {
                // doctor_order_list_item yields IxteBexListItemBinding.
                return new IxteBexListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERSUMMARYBYDOCTORFRAGMENT: {
              if ("layout/doctor_order_summary_by_doctor_fragment_0".equals(tag)) {
                // doctor_order_summary_by_doctor_fragment yields
                // IxteBexSummaryByDoctorFragmentBinding.
                return new IxteBexSummaryByDoctorFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_summary_by_doctor_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERSUMMARYBYDOCTORLISTITEM: {
              if ("layout/doctor_order_summary_by_doctor_list_item_0".equals(tag)) {
                // doctor_order_summary_by_doctor_list_item yields
                // IxteBexSummaryByDoctorListItemBinding.
                return new IxteBexSummaryByDoctorListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_summary_by_doctor_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERSUMMARYBYPRODUCTFRAGMENT: {
              if ("layout/doctor_order_summary_by_product_fragment_0".equals(tag)) {
                // Unlike its doctor_order neighbours, doctor_order_summary_by_product_fragment
                // yields ProductSummaryReportBinding rather than an IxteBex… class.
                return new ProductSummaryReportBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_summary_by_product_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERSUMMARYBYPRODUCTLISTITEM: {
              if ("layout/doctor_order_summary_by_product_list_item_0".equals(tag)) {
                // The product list item of the same summary still yields an IxteBex… class,
                // IxteBexSummaryByProductListItemBinding.
                return new IxteBexSummaryByProductListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_summary_by_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORORDERSUMMARYFILTERDIALOGFRAGMENT: {
              if ("layout/doctor_order_summary_filter_dialog_fragment_0".equals(tag)) {
                // doctor_order_summary_filter_dialog_fragment yields
                // IxteBexSummaryFilterDialogBinding.
                return new IxteBexSummaryFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            // Last case of block 1, local number 100.
            case  LAYOUT_DOCTORORDERSUMMARYFRAGMENT: {
              if ("layout/doctor_order_summary_fragment_0".equals(tag)) {
                // doctor_order_summary_fragment yields IxteBexSummaryFragmentBinding.
                return new IxteBexSummaryFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_order_summary_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only if no case from 51 to 100 matched; each of those numbers has a case that
        // returns or throws.
        break;
        // Block 2 covers 101 to 150, from doctor_visit_create_fragment to
        // field_force_list_filter_dialog_fragment.
        case 2:
          switch(localizedLayoutId) {
            // doctor_visit_create_fragment is 101: (101 - 1) / 50 = 2, the first number of this
            // block.
            case  LAYOUT_DOCTORVISITCREATEFRAGMENT: {
              if ("layout/doctor_visit_create_fragment_0".equals(tag)) {
                return new DoctorVisitCreateFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_create_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITDETAILSFRAGMENT: {
              if ("layout/doctor_visit_details_fragment_0".equals(tag)) {
                return new DoctorVisitDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITDETAILSLISTITEM: {
              if ("layout/doctor_visit_details_list_item_0".equals(tag)) {
                return new DoctorVisitDetailsListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_details_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITLISTFILTERDIALOGFRAGMENT: {
              if ("layout/doctor_visit_list_filter_dialog_fragment_0".equals(tag)) {
                return new DoctorVisitListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITLISTFRAGMENT: {
              if ("layout/doctor_visit_list_fragment_0".equals(tag)) {
                return new DoctorVisitListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITLISTGROUPBYUSERITEM: {
              if ("layout/doctor_visit_list_group_by_user_item_0".equals(tag)) {
                return new DoctorVisitListGroupByUserItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_list_group_by_user_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITLISTITEM: {
              if ("layout/doctor_visit_list_item_0".equals(tag)) {
                return new DoctorVisitListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITPLANDETAILSFRAGMENT: {
              if ("layout/doctor_visit_plan_details_fragment_0".equals(tag)) {
                return new DoctorVisitPlanDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_plan_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITPLANDETAILSITEM: {
              if ("layout/doctor_visit_plan_details_item_0".equals(tag)) {
                return new DoctorVisitPlanDetailsItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_plan_details_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITPLANFILTERDIALOGFRAGMENT: {
              if ("layout/doctor_visit_plan_filter_dialog_fragment_0".equals(tag)) {
                return new DoctorVisitPlanFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_plan_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITPLANFRAGMENT: {
              if ("layout/doctor_visit_plan_fragment_0".equals(tag)) {
                return new DoctorVisitPlanFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_plan_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITPLANITEM: {
              if ("layout/doctor_visit_plan_item_0".equals(tag)) {
                return new DoctorVisitPlanItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_plan_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITPLANMANAGEFRAGMENT: {
              if ("layout/doctor_visit_plan_manage_fragment_0".equals(tag)) {
                return new DoctorVisitPlanManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_plan_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITSUMMARYBYBRANDFRAGMENT: {
              if ("layout/doctor_visit_summary_by_brand_fragment_0".equals(tag)) {
                return new DoctorVisitSummaryByBrandFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_summary_by_brand_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITSUMMARYBYBRANDLISTITEM: {
              if ("layout/doctor_visit_summary_by_brand_list_item_0".equals(tag)) {
                // doctor_visit_summary_by_brand_list_item yields DoctorVisitSummaryItemBinding, a
                // name without the ByBrand and List parts; the by-doctor and by-product list items
                // keep those parts.
                return new DoctorVisitSummaryItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_summary_by_brand_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITSUMMARYBYDOCTORFRAGMENT: {
              if ("layout/doctor_visit_summary_by_doctor_fragment_0".equals(tag)) {
                return new DoctorVisitSummaryByDoctorFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_summary_by_doctor_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITSUMMARYBYDOCTORLISTITEM: {
              if ("layout/doctor_visit_summary_by_doctor_list_item_0".equals(tag)) {
                return new DoctorVisitSummaryByDoctorListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_summary_by_doctor_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITSUMMARYBYPRODUCTFRAGMENT: {
              if ("layout/doctor_visit_summary_by_product_fragment_0".equals(tag)) {
                return new DoctorVisitSummaryByProductFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_summary_by_product_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITSUMMARYBYPRODUCTLISTITEM: {
              if ("layout/doctor_visit_summary_by_product_list_item_0".equals(tag)) {
                return new DoctorVisitSummaryByProductListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_summary_by_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITSUMMARYFILTERDIALOGFRAGMENT: {
              if ("layout/doctor_visit_summary_filter_dialog_fragment_0".equals(tag)) {
                return new DoctorVisitSummaryFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DOCTORVISITSUMMARYFRAGMENT: {
              if ("layout/doctor_visit_summary_fragment_0".equals(tag)) {
                return new DoctorVisitSummaryFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for doctor_visit_summary_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMANSWERLISTFRAGMENT: {
              if ("layout/exam_answer_list_fragment_0".equals(tag)) {
                return new ExamAnswerListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_answer_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMANSWERLISTITEM: {
              if ("layout/exam_answer_list_item_0".equals(tag)) {
                // exam_answer_list_item yields ExamAnswerItemBinding.
                return new ExamAnswerItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_answer_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMDETAILSFRAGMENT: {
              if ("layout/exam_details_fragment_0".equals(tag)) {
                return new ExamDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMLISTFRAGMENT: {
              if ("layout/exam_list_fragment_0".equals(tag)) {
                return new ExamListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMLISTITEM: {
              if ("layout/exam_list_item_0".equals(tag)) {
                // exam_list_item yields ExamItemBinding, and exam_list_v2_item (130) yields
                // ExamListItemBinding, so the class named ExamListItem belongs to the v2 layout,
                // not to exam_list_item.
                return new ExamItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMLISTV2ACTIVEITEM: {
              if ("layout/exam_list_v2_active_item_0".equals(tag)) {
                // exam_list_v2_active_item yields ExamActiveItemBinding.
                return new ExamActiveItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_list_v2_active_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMLISTV2FILTERDIALOGFRAGMENT: {
              if ("layout/exam_list_v2_filter_dialog_fragment_0".equals(tag)) {
                return new ExamListV2FilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_list_v2_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMLISTV2FRAGMENT: {
              if ("layout/exam_list_v2_fragment_0".equals(tag)) {
                return new ExamListV2FragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_list_v2_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMLISTV2ITEM: {
              if ("layout/exam_list_v2_item_0".equals(tag)) {
                // exam_list_v2_item yields ExamListItemBinding; see exam_list_item, which yields
                // ExamItemBinding.
                return new ExamListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_list_v2_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMPROGRESSLISTFRAGMENT: {
              if ("layout/exam_progress_list_fragment_0".equals(tag)) {
                return new ExamProgressListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_progress_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMPROGRESSLISTITEM: {
              if ("layout/exam_progress_list_item_0".equals(tag)) {
                // exam_progress_list_item yields ExamProgressItemBinding.
                return new ExamProgressItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_progress_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMQUESTIONFRAGMENT: {
              if ("layout/exam_question_fragment_0".equals(tag)) {
                return new ExamQuestionFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_question_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMQUESTIONLAYOUT: {
              if ("layout/exam_question_layout_0".equals(tag)) {
                return new ExamQuestionLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_question_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMRESULTFRAGMENT: {
              if ("layout/exam_result_fragment_0".equals(tag)) {
                return new ExamResultFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_result_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMRESULTSUMMARYFRAGMENT: {
              if ("layout/exam_result_summary_fragment_0".equals(tag)) {
                return new ExamResultSummaryFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_result_summary_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMV2ADDFRAGMENT: {
              if ("layout/exam_v2_add_fragment_0".equals(tag)) {
                return new ExamV2AddFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_v2_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXAMV2ADDSWIPEITEM: {
              if ("layout/exam_v2_add_swipe_item_0".equals(tag)) {
                return new ExamV2AddSwipeItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for exam_v2_add_swipe_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMDETAILSFRAGMENT: {
              if ("layout/expense_claim_details_fragment_0".equals(tag)) {
                return new ExpenseClaimDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMLISTFILTERDIALOGFRAGMENT: {
              if ("layout/expense_claim_list_filter_dialog_fragment_0".equals(tag)) {
                return new ExpenseClaimListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMLISTFRAGMENT: {
              if ("layout/expense_claim_list_fragment_0".equals(tag)) {
                return new ExpenseClaimListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMLISTITEM: {
              if ("layout/expense_claim_list_item_0".equals(tag)) {
                return new ExpenseClaimListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMMANAGEFRAGMENT: {
              if ("layout/expense_claim_manage_fragment_0".equals(tag)) {
                return new ExpenseClaimManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMSUMMARYDAILYITEM: {
              if ("layout/expense_claim_summary_daily_item_0".equals(tag)) {
                return new ExpenseClaimSummaryDailyItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_summary_daily_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMSUMMARYDAILYTOTAL: {
              if ("layout/expense_claim_summary_daily_total_0".equals(tag)) {
                return new ExpenseClaimSummaryDailyTotalBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_summary_daily_total is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMSUMMARYFILTERDIALOGFRAGMENT: {
              if ("layout/expense_claim_summary_filter_dialog_fragment_0".equals(tag)) {
                return new ExpenseClaimSummaryFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMSUMMARYFRAGMENT: {
              if ("layout/expense_claim_summary_fragment_0".equals(tag)) {
                return new ExpenseClaimSummaryFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_summary_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EXPENSECLAIMSUMMARYMONTHLYITEM: {
              if ("layout/expense_claim_summary_monthly_item_0".equals(tag)) {
                return new ExpenseClaimSummaryMonthlyItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for expense_claim_summary_monthly_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FIELDFORCEDETAILSFRAGMENT: {
              if ("layout/field_force_details_fragment_0".equals(tag)) {
                // field_force_details_fragment yields SyvaNorDetailsFragmentBinding.
                return new SyvaNorDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for field_force_details_fragment is invalid. Received: " + tag);
            }
            // Last case of block 2, local number 150; field_force_list_fragment, numbered 151, is
            // handled in block 3.
            case  LAYOUT_FIELDFORCELISTFILTERDIALOGFRAGMENT: {
              if ("layout/field_force_list_filter_dialog_fragment_0".equals(tag)) {
                // field_force_list_filter_dialog_fragment keeps a class name that matches its
                // layout, FieldForceListFilterDialogFragmentBinding, while the details and list
                // fragments of the same feature build SyvaNor… classes.
                return new FieldForceListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for field_force_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only if no case from 101 to 150 matched.
        break;
        // Block 3 covers 151 to 200: (151 - 1) / 50 = 3 and (200 - 1) / 50 = 3.
        case 3:
          switch(localizedLayoutId) {
            case  LAYOUT_FIELDFORCELISTFRAGMENT: {
              if ("layout/field_force_list_fragment_0".equals(tag)) {
                // field_force_list_fragment yields SyvaNorListFragmentBinding, while the list item
                // just below yields FieldForceListItemBinding.
                return new SyvaNorListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for field_force_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_FIELDFORCELISTITEM: {
              if ("layout/field_force_list_item_0".equals(tag)) {
                return new FieldForceListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for field_force_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FILEDISPLAYLAYOUT: {
              if ("layout/file_display_layout_0".equals(tag)) {
                return new FileDisplayLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for file_display_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILELAYOUT: {
              if ("layout/file_layout_0".equals(tag)) {
                return new FileLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for file_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILTERAPPROVALLAYOUT: {
              if ("layout/filter_approval_layout_0".equals(tag)) {
                return new FilterApprovalLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for filter_approval_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILTERCHECKBOXLAYOUT: {
              if ("layout/filter_checkbox_layout_0".equals(tag)) {
                return new FilterCheckboxLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for filter_checkbox_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILTERDATERANGELAYOUT: {
              if ("layout/filter_date_range_layout_0".equals(tag)) {
                return new FilterDateRangeLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for filter_date_range_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILTERMONTHYEARLAYOUT: {
              if ("layout/filter_month_year_layout_0".equals(tag)) {
                return new FilterMonthYearLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for filter_month_year_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILTERSPINNERLAYOUT: {
              if ("layout/filter_spinner_layout_0".equals(tag)) {
                return new FilterSpinnerLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for filter_spinner_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILTERSTATUSLAYOUT: {
              if ("layout/filter_status_layout_0".equals(tag)) {
                return new FilterStatusLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for filter_status_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILTERTOPLAYOUT: {
              if ("layout/filter_top_layout_0".equals(tag)) {
                return new FilterTopLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for filter_top_layout is invalid. Received: " + tag);
            }
            // Worked example: local number 162 gives (162 - 1) / 50 = 161 / 50 = 3 in integer
            // division, which is why fragment_dashboard is found in this block.
            case  LAYOUT_FRAGMENTDASHBOARD: {
              if ("layout/fragment_dashboard_0".equals(tag)) {
                // fragment_dashboard yields HomeDashboardBinding; test_dashboard (337) yields
                // TestDashboardBinding.
                return new HomeDashboardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
            }
            case  LAYOUT_HORIZONTALCALENDARLISTITEM: {
              if ("layout/horizontal_calendar_list_item_0".equals(tag)) {
                return new HorizontalCalendarListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for horizontal_calendar_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_IMAGEADDLAYOUT: {
              if ("layout/image_add_layout_0".equals(tag)) {
                return new ImageAddLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for image_add_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_IMAGELAYOUT: {
              if ("layout/image_layout_0".equals(tag)) {
                return new ImageLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for image_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_INSTITUTEDETAILSFRAGMENT: {
              if ("layout/institute_details_fragment_0".equals(tag)) {
                return new InstituteDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for institute_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_INSTITUTELISTFRAGMENT: {
              if ("layout/institute_list_fragment_0".equals(tag)) {
                return new InstituteListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for institute_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_INSTITUTELISTITEM: {
              if ("layout/institute_list_item_0".equals(tag)) {
                // institute_list_item yields InstituteItemBinding.
                return new InstituteItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for institute_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_INVOICEANDDUEREPORTBYUSERFILTERDIALOGFRAGMENT: {
              if ("layout/invoice_and_due_report_by_user_filter_dialog_fragment_0".equals(tag)) {
                return new InvoiceAndDueReportByUserFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_INVOICEANDDUEREPORTBYUSERFRAGMENT: {
              if ("layout/invoice_and_due_report_by_user_fragment_0".equals(tag)) {
                // invoice_and_due_report_by_user_fragment yields InvoiceReportFragmentBinding, a
                // name without the AndDue and ByUser parts; its filter dialog keeps the full name.
                return new InvoiceReportFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_INVOICEANDDUEREPORTBYUSERLISTITEM: {
              if ("layout/invoice_and_due_report_by_user_list_item_0".equals(tag)) {
                // invoice_and_due_report_by_user_list_item yields InvoiceReportItemBinding.
                return new InvoiceReportItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_INVOICEDETAILSFRAGMENT: {
              if ("layout/invoice_details_fragment_0".equals(tag)) {
                return new InvoiceDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for invoice_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_INVOICELISTFILTERDIALOGFRAGMENT: {
              if ("layout/invoice_list_filter_dialog_fragment_0".equals(tag)) {
                return new InvoiceListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for invoice_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_INVOICELISTFRAGMENT: {
              if ("layout/invoice_list_fragment_0".equals(tag)) {
                return new InvoiceListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for invoice_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_INVOICELISTITEM: {
              if ("layout/invoice_list_item_0".equals(tag)) {
                return new InvoiceListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for invoice_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_KEYVALUETABLEITEM: {
              if ("layout/key_value_table_item_0".equals(tag)) {
                return new KeyValueTableItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for key_value_table_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LEAFMARKETLISTITEM: {
              if ("layout/leaf_market_list_item_0".equals(tag)) {
                return new LeafMarketListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for leaf_market_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LEAVEDETAILSFRAGMENT: {
              if ("layout/leave_details_fragment_0".equals(tag)) {
                return new LeaveDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for leave_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LEAVELISTFILTERDIALOGFRAGMENT: {
              if ("layout/leave_list_filter_dialog_fragment_0".equals(tag)) {
                return new LeaveListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for leave_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LEAVELISTFRAGMENT: {
              if ("layout/leave_list_fragment_0".equals(tag)) {
                return new LeaveListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for leave_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LEAVELISTITEM: {
              if ("layout/leave_list_item_0".equals(tag)) {
                return new LeaveListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for leave_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LEAVEREQUESTFRAGMENT: {
              if ("layout/leave_request_fragment_0".equals(tag)) {
                return new LeaveRequestFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for leave_request_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTSUMMARYCOUNTLAYOUT: {
              if ("layout/list_summary_count_layout_0".equals(tag)) {
                return new ListSummaryCountLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for list_summary_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_LOCKUNLOCKLAYOUT: {
              if ("layout/lock_unlock_layout_0".equals(tag)) {
                return new LockUnlockLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for lock_unlock_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPFRAGMENT: {
              if ("layout/map_fragment_0".equals(tag)) {
                return new MapFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETDIALOGFRAGMENT: {
              if ("layout/market_dialog_fragment_0".equals(tag)) {
                return new MarketDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETFRAGMENT: {
              if ("layout/market_fragment_0".equals(tag)) {
                return new MarketFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETLISTFILTERDIALOGFRAGMENT: {
              if ("layout/market_list_filter_dialog_fragment_0".equals(tag)) {
                // market_list_filter_dialog_fragment yields MarketFilterDialogBinding, distinct
                // from the MarketFilterBinding built for the dms payment filter at 77.
                return new MarketFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETLISTFRAGMENT: {
              if ("layout/market_list_fragment_0".equals(tag)) {
                return new MarketListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETLISTITEM: {
              if ("layout/market_list_item_0".equals(tag)) {
                return new MarketListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETMANAGEFRAGMENT: {
              if ("layout/market_manage_fragment_0".equals(tag)) {
                return new MarketManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETPRODUCTSALESOFQUARTERTARGETLISTITEM: {
              if ("layout/market_product_sales_of_quarter_target_list_item_0".equals(tag)) {
                return new MarketProductSalesOfQuarterTargetListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_product_sales_of_quarter_target_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTFRAGMENT: {
              if ("layout/market_product_sales_target_achievement_fragment_0".equals(tag)) {
                return new MarketProductSalesTargetAchievementFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTOFQUARTERFRAGMENT: {
              if ("layout/market_product_sales_target_achievement_of_quarter_fragment_0".equals(tag)) {
                return new MarketProductSalesTargetAchievementOfQuarterFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_of_quarter_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETPRODUCTSALESTARGETACHIEVEMENTWITHREMAININGFRAGMENT: {
              if ("layout/market_product_sales_target_achievement_with_remaining_fragment_0".equals(tag)) {
                return new MarketProductSalesTargetAchievementWithRemainingFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_with_remaining_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETPRODUCTSALESTARGETLISTITEM: {
              if ("layout/market_product_sales_target_list_item_0".equals(tag)) {
                return new MarketProductSalesTargetListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_product_sales_target_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETPRODUCTSALESTARGETWITHREMAININGLISTITEM: {
              if ("layout/market_product_sales_target_with_remaining_list_item_0".equals(tag)) {
                return new MarketProductSalesTargetWithRemainingListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_product_sales_target_with_remaining_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETSALESTARGETACHIEVEMENTFRAGMENT: {
              if ("layout/market_sales_target_achievement_fragment_0".equals(tag)) {
                return new MarketSalesTargetAchievementFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_sales_target_achievement_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETSALESTARGETLISTITEM: {
              if ("layout/market_sales_target_list_item_0".equals(tag)) {
                return new MarketSalesTargetListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_sales_target_list_item is invalid. Received: " + tag);
            }
            // Last case of block 3, local number 200.
            case  LAYOUT_MARKETWITHARROWLISTITEM: {
              if ("layout/market_with_arrow_list_item_0".equals(tag)) {
                return new MarketWithArrowListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_with_arrow_list_item is invalid. Received: " + tag);
            }
        }
        // Reached only if no case from 151 to 200 matched.
        break;
        // Block 4 covers 201 to 250.
        case 4:
          switch(localizedLayoutId) {
            case  LAYOUT_MARKETWITHCATEGORYDIALOGFRAGMENT: {
              if ("layout/market_with_category_dialog_fragment_0".equals(tag)) {
                // market_with_category_dialog_fragment yields DoctorFilterBinding; the class name
                // is unrelated to the layout name, so searching for either name won't find the
                // other.
                return new DoctorFilterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_with_category_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETWITHCATEGORYLISTITEM: {
              if ("layout/market_with_category_list_item_0".equals(tag)) {
                // market_with_category_list_item yields MarketWithCategoryItemBinding.
                return new MarketWithCategoryItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for market_with_category_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MILEAGECLAIMADDFRAGMENT: {
              if ("layout/mileage_claim_add_fragment_0".equals(tag)) {
                return new MileageClaimAddFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for mileage_claim_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MILEAGECLAIMDETAILSFRAGMENT: {
              if ("layout/mileage_claim_details_fragment_0".equals(tag)) {
                return new MileageClaimDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for mileage_claim_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MILEAGECLAIMLISTFILTERDIALOGFRAGMENT: {
              if ("layout/mileage_claim_list_filter_dialog_fragment_0".equals(tag)) {
                // mileage_claim_list_filter_dialog_fragment yields SyveZaFilterDialogBinding,
                // while the add and details fragments of mileage claims, 203 and 204, keep
                // MileageClaim… names.
                return new SyveZaFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for mileage_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MILEAGECLAIMLISTFRAGMENT: {
              if ("layout/mileage_claim_list_fragment_0".equals(tag)) {
                // mileage_claim_list_fragment yields SyveZaListFragmentBinding.
                return new SyveZaListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for mileage_claim_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MILEAGECLAIMLISTITEM: {
              if ("layout/mileage_claim_list_item_0".equals(tag)) {
                // mileage_claim_list_item yields SyveZaListItemBinding.
                return new SyveZaListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for mileage_claim_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MONTHYEARVIEWLAYOUT: {
              if ("layout/month_year_view_layout_0".equals(tag)) {
                return new MonthYearViewLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for month_year_view_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTIPLEMARKETFRAGMENT: {
              if ("layout/multiple_market_fragment_0".equals(tag)) {
                return new MultipleMarketFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for multiple_market_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTIPLEMARKETWITHCATEGORYFRAGMENT: {
              if ("layout/multiple_market_with_category_fragment_0".equals(tag)) {
                return new MultipleMarketWithCategoryFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for multiple_market_with_category_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NAMEANDDELETELAYOUT: {
              if ("layout/name_and_delete_layout_0".equals(tag)) {
                // name_and_delete_layout yields NameAndDeleteBinding, a name without the Layout
                // part.
                return new NameAndDeleteBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for name_and_delete_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWCHEMISTLISTDIALOGFRAGMENT: {
              if ("layout/new_chemist_list_dialog_fragment_0".equals(tag)) {
                // new_chemist_list_dialog_fragment yields ChemistListDialogBinding, distinct from
                // the ChemistListDialogFragmentBinding of chemist_list_dialog_fragment (32).
                return new ChemistListDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_chemist_list_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWCHEMISTLISTDIALOGITEM: {
              if ("layout/new_chemist_list_dialog_item_0".equals(tag)) {
                // Constructs ChemistListItemBinding, the class chemist_list_item (35) also
                // constructs.
                return new ChemistListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_chemist_list_dialog_item is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWDOCTORLISTDIALOGFRAGMENT: {
              if ("layout/new_doctor_list_dialog_fragment_0".equals(tag)) {
                // new_doctor_list_dialog_fragment yields RouteAddBinding.
                // route_add_dialog_fragment (274) yields a different class, RouteAddDialogBinding.
                return new RouteAddBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_doctor_list_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWDOCTORLISTDIALOGITEM: {
              if ("layout/new_doctor_list_dialog_item_0".equals(tag)) {
                // new_doctor_list_dialog_item yields DoctorListItemBinding, while doctor_list_item
                // (88) yields DoctorCardBinding.
                return new DoctorListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_doctor_list_dialog_item is invalid. Received: " + tag);
            }
            case  LAYOUT_NODATALAYOUT: {
              if ("layout/no_data_layout_0".equals(tag)) {
                return new NoDataLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for no_data_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTICEDETAILSFRAGMENT: {
              if ("layout/notice_details_fragment_0".equals(tag)) {
                return new NoticeDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for notice_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTICELISTFRAGMENT: {
              if ("layout/notice_list_fragment_0".equals(tag)) {
                return new NoticeListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for notice_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTICELISTITEM: {
              if ("layout/notice_list_item_0".equals(tag)) {
                return new NoticeListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTIFICATIONLISTFRAGMENT: {
              if ("layout/notification_list_fragment_0".equals(tag)) {
                return new NotificationListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERDETAILSCAMPAIGNLISTITEM: {
              if ("layout/order_details_campaign_list_item_0".equals(tag)) {
                return new OrderDetailsCampaignListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_details_campaign_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERDETAILSFRAGMENT: {
              if ("layout/order_details_fragment_0".equals(tag)) {
                // order_details_fragment yields OrderDetailBinding, a singular name with no
                // Fragment part.
                return new OrderDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERDETAILSLISTITEM: {
              if ("layout/order_details_list_item_0".equals(tag)) {
                return new OrderDetailsListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_details_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERLISTFILTERDIALOGFRAGMENT: {
              if ("layout/order_list_filter_dialog_fragment_0".equals(tag)) {
                return new OrderListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERLISTFRAGMENT: {
              if ("layout/order_list_fragment_0".equals(tag)) {
                return new OrderListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERLISTITEM: {
              if ("layout/order_list_item_0".equals(tag)) {
                // Constructs OrderListItemBinding, also constructed for dms_order_list_item (69).
                return new OrderListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERLISTITEMLAYOUT: {
              if ("layout/order_list_item_layout_0".equals(tag)) {
                return new OrderListItemLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_list_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERMANAGEFRAGMENT: {
              if ("layout/order_manage_fragment_0".equals(tag)) {
                // order_manage_fragment yields OrderManageFragmentBinding; the dms version at 71
                // yields OrderManageBinding.
                return new OrderManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERMANAGEPRODUCTLAYOUT: {
              if ("layout/order_manage_product_layout_0".equals(tag)) {
                // order_manage_product_layout yields AmountInputBinding, while the dms product
                // layout at 72 yields ProductLayoutBinding.
                return new AmountInputBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_manage_product_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERMANAGETOTALCARDLAYOUT: {
              if ("layout/order_manage_total_card_layout_0".equals(tag)) {
                return new OrderManageTotalCardLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_manage_total_card_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERPRODUCTDIALOGFRAGMENT: {
              if ("layout/order_product_dialog_fragment_0".equals(tag)) {
                // order_product_dialog_fragment yields OrderProductDialogFragmentBinding; the dms
                // version yields OrderProductDialogBinding.
                return new OrderProductDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_product_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERPRODUCTDIALOGLISTITEM: {
              if ("layout/order_product_dialog_list_item_0".equals(tag)) {
                // order_product_dialog_list_item yields CodeItemBinding.
                return new CodeItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_product_dialog_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERSUMMARYBYCHEMISTFRAGMENT: {
              if ("layout/order_summary_by_chemist_fragment_0".equals(tag)) {
                return new OrderSummaryByChemistFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_summary_by_chemist_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERSUMMARYBYCHEMISTLISTITEM: {
              if ("layout/order_summary_by_chemist_list_item_0".equals(tag)) {
                return new OrderSummaryByChemistListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_summary_by_chemist_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERSUMMARYBYORDERAMOUNTFRAGMENT: {
              if ("layout/order_summary_by_order_amount_fragment_0".equals(tag)) {
                return new OrderSummaryByOrderAmountFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_summary_by_order_amount_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERSUMMARYBYPRODUCTFRAGMENT: {
              if ("layout/order_summary_by_product_fragment_0".equals(tag)) {
                return new OrderSummaryByProductFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_summary_by_product_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERSUMMARYBYPRODUCTLISTITEM: {
              if ("layout/order_summary_by_product_list_item_0".equals(tag)) {
                return new OrderSummaryByProductListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_summary_by_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERSUMMARYFILTERDIALOGFRAGMENT: {
              if ("layout/order_summary_filter_dialog_fragment_0".equals(tag)) {
                return new OrderSummaryFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERSUMMARYFRAGMENT: {
              if ("layout/order_summary_fragment_0".equals(tag)) {
                return new OrderSummaryFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for order_summary_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTDETAILSFRAGMENT: {
              if ("layout/payment_details_fragment_0".equals(tag)) {
                // payment_details_fragment yields PaymentDetailBinding, one letter away from the
                // PaymentDetailsBinding built for dms_payment_details_fragment.
                return new PaymentDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for payment_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTLISTFILTERDIALOGFRAGMENT: {
              if ("layout/payment_list_filter_dialog_fragment_0".equals(tag)) {
                return new PaymentListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for payment_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTLISTFRAGMENT: {
              if ("layout/payment_list_fragment_0".equals(tag)) {
                return new PaymentListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for payment_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTLISTITEM: {
              if ("layout/payment_list_item_0".equals(tag)) {
                // Constructs PaymentListItemBinding, shared with dms_payment_list_item (79).
                return new PaymentListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for payment_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTMANAGEFRAGMENT: {
              if ("layout/payment_manage_fragment_0".equals(tag)) {
                return new PaymentManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for payment_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONDETAILSFRAGMENT: {
              if ("layout/prescription_details_fragment_0".equals(tag)) {
                // prescription_details_fragment yields PrescriptionDetailBinding.
                return new PrescriptionDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONLISTFILTERDIALOGFRAGMENT: {
              if ("layout/prescription_list_filter_dialog_fragment_0".equals(tag)) {
                // prescription_list_filter_dialog_fragment yields
                // PrescriptionListFilterDialogBinding, without the Fragment part.
                return new PrescriptionListFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONLISTFRAGMENT: {
              if ("layout/prescription_list_fragment_0".equals(tag)) {
                return new PrescriptionListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONLISTITEM: {
              if ("layout/prescription_list_item_0".equals(tag)) {
                return new PrescriptionListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONMANAGEFRAGMENT: {
              if ("layout/prescription_manage_fragment_0".equals(tag)) {
                return new PrescriptionManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_manage_fragment is invalid. Received: " + tag);
            }
            // Last case of block 4, local number 250: (250 - 1) / 50 = 4.
            case  LAYOUT_PRESCRIPTIONOPTIONFRAGMENT: {
              if ("layout/prescription_option_fragment_0".equals(tag)) {
                return new PrescriptionOptionFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_option_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only if no case from 201 to 250 matched.
        break;
        // Block 5 covers 251 to 300.
        case 5:
          switch(localizedLayoutId) {
            // prescription_saved_list_fragment is 251, so the prescription layouts are split
            // between block 4, up to 250, and this block.
            case  LAYOUT_PRESCRIPTIONSAVEDLISTFRAGMENT: {
              if ("layout/prescription_saved_list_fragment_0".equals(tag)) {
                return new PrescriptionSavedListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_saved_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSAVEDLISTITEM: {
              if ("layout/prescription_saved_list_item_0".equals(tag)) {
                return new PrescriptionSavedListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_saved_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSUMMARYBYMARKETFRAGMENT: {
              if ("layout/prescription_summary_by_market_fragment_0".equals(tag)) {
                // prescription_summary_by_market_fragment yields MarketRxCalendarBinding, a name
                // unrelated to the summary layout name.
                return new MarketRxCalendarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_summary_by_market_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSUMMARYBYMARKETLISTITEM: {
              if ("layout/prescription_summary_by_market_list_item_0".equals(tag)) {
                // prescription_summary_by_market_list_item yields
                // PrescriptionSummaryByMarketItemBinding, without the List part.
                return new PrescriptionSummaryByMarketItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_summary_by_market_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSUMMARYBYPRODUCTFRAGMENT: {
              if ("layout/prescription_summary_by_product_fragment_0".equals(tag)) {
                // prescription_summary_by_product_fragment yields
                // PrescriptionSummaryByProductBinding, without the Fragment part.
                return new PrescriptionSummaryByProductBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_summary_by_product_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSUMMARYBYPRODUCTLISTITEM: {
              if ("layout/prescription_summary_by_product_list_item_0".equals(tag)) {
                // Its list item yields PrescriptionSummaryByProductItemBinding.
                return new PrescriptionSummaryByProductItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_summary_by_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSUMMARYBYTYPEFRAGMENT: {
              if ("layout/prescription_summary_by_type_fragment_0".equals(tag)) {
                // prescription_summary_by_type_fragment yields PrescriptionSummaryByTypeBinding.
                return new PrescriptionSummaryByTypeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_summary_by_type_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSUMMARYBYTYPELISTITEM: {
              if ("layout/prescription_summary_by_type_list_item_0".equals(tag)) {
                // prescription_summary_by_type_list_item yields MarketCountBinding, a name
                // unrelated to the by-type layout name.
                return new MarketCountBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_summary_by_type_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSUMMARYFILTERDIALOGFRAGMENT: {
              if ("layout/prescription_summary_filter_dialog_fragment_0".equals(tag)) {
                // prescription_summary_filter_dialog_fragment yields SummaryFilterDialogBinding.
                return new SummaryFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESCRIPTIONSUMMARYFRAGMENT: {
              if ("layout/prescription_summary_fragment_0".equals(tag)) {
                // prescription_summary_fragment yields PrescriptionSummaryBinding.
                return new PrescriptionSummaryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for prescription_summary_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTBRANDDIALOGFRAGMENT: {
              if ("layout/product_brand_dialog_fragment_0".equals(tag)) {
                return new ProductBrandDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_brand_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTBRANDDIALOGLISTITEM: {
              if ("layout/product_brand_dialog_list_item_0".equals(tag)) {
                return new ProductBrandDialogListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_brand_dialog_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTBRANDLISTITEM: {
              if ("layout/product_brand_list_item_0".equals(tag)) {
                return new ProductBrandListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_brand_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTDETAILSFRAGMENT: {
              if ("layout/product_details_fragment_0".equals(tag)) {
                return new ProductDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTLISTFRAGMENT: {
              if ("layout/product_list_fragment_0".equals(tag)) {
                return new ProductListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTLISTITEM: {
              if ("layout/product_list_item_0".equals(tag)) {
                // product_list_item yields ProductItemBinding.
                return new ProductItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTQUANTITYDIALOGFRAGMENT: {
              if ("layout/product_quantity_dialog_fragment_0".equals(tag)) {
                return new ProductQuantityDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_quantity_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTQUANTITYDIALOGLISTITEM: {
              if ("layout/product_quantity_dialog_list_item_0".equals(tag)) {
                return new ProductQuantityDialogListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_quantity_dialog_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTQUANTITYLISTITEM: {
              if ("layout/product_quantity_list_item_0".equals(tag)) {
                return new ProductQuantityListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_quantity_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTTARGETFRAGMENT: {
              if ("layout/product_target_fragment_0".equals(tag)) {
                return new ProductTargetFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_target_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEINFOFRAGMENT: {
              if ("layout/profile_info_fragment_0".equals(tag)) {
                // profile_info_fragment yields UserProfileBinding.
                return new UserProfileBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for profile_info_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_QUARTERTARGETFILTERDIALOGFRAGMENT: {
              if ("layout/quarter_target_filter_dialog_fragment_0".equals(tag)) {
                return new QuarterTargetFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for quarter_target_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_QUESTIONORANSWERLISTITEM: {
              if ("layout/question_or_answer_list_item_0".equals(tag)) {
                return new QuestionOrAnswerListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for question_or_answer_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ROUTEADDDIALOGFRAGMENT: {
              if ("layout/route_add_dialog_fragment_0".equals(tag)) {
                // route_add_dialog_fragment yields RouteAddDialogBinding; RouteAddBinding belongs
                // to new_doctor_list_dialog_fragment instead.
                return new RouteAddDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for route_add_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ROUTEMANAGEDIALOGFRAGMENT: {
              if ("layout/route_manage_dialog_fragment_0".equals(tag)) {
                // route_manage_dialog_fragment yields RouteManageDialogBinding, without the
                // Fragment part.
                return new RouteManageDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for route_manage_dialog_fragment is invalid. Received: " + tag);
            }
            // The sample_stock cases, 276 to 284, all fall in block 5: (276 - 1) / 50 = 5 and (284
            // - 1) / 50 = 5.
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTFILTERDIALOGFRAGMENT: {
              if ("layout/sample_stock_allocation_list_filter_dialog_fragment_0".equals(tag)) {
                // sample_stock_allocation_list_filter_dialog_fragment yields
                // VeldeTroAllocationListFilterDialogFragmentBinding; VeldeTro stands where the
                // layout has sample_stock.
                return new VeldeTroAllocationListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_allocation_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTFRAGMENT: {
              if ("layout/sample_stock_allocation_list_fragment_0".equals(tag)) {
                // sample_stock_allocation_list_fragment yields
                // VeldeTroAllocationListFragmentBinding.
                return new VeldeTroAllocationListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_allocation_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTITEM: {
              if ("layout/sample_stock_allocation_list_item_0".equals(tag)) {
                // sample_stock_allocation_list_item yields VeldeTroAllocationListItemBinding.
                return new VeldeTroAllocationListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_allocation_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTFILTERDIALOGFRAGMENT: {
              if ("layout/sample_stock_list_filter_dialog_fragment_0".equals(tag)) {
                // sample_stock_list_filter_dialog_fragment yields
                // VeldeTroListFilterDialogFragmentBinding.
                return new VeldeTroListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTFRAGMENT: {
              if ("layout/sample_stock_list_fragment_0".equals(tag)) {
                // sample_stock_list_fragment yields VeldeTroListFragmentBinding.
                return new VeldeTroListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTITEM: {
              if ("layout/sample_stock_list_item_0".equals(tag)) {
                // sample_stock_list_item yields VeldeTroListItemBinding.
                return new VeldeTroListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTFILTERDIALOGFRAGMENT: {
              if ("layout/sample_stock_usage_list_filter_dialog_fragment_0".equals(tag)) {
                // sample_stock_usage_list_filter_dialog_fragment yields
                // VeldeTroUsageListFilterDialogFragmentBinding.
                return new VeldeTroUsageListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_usage_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTFRAGMENT: {
              if ("layout/sample_stock_usage_list_fragment_0".equals(tag)) {
                // sample_stock_usage_list_fragment yields VeldeTroUsageListFragmentBinding.
                return new VeldeTroUsageListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_usage_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTITEM: {
              if ("layout/sample_stock_usage_list_item_0".equals(tag)) {
                // sample_stock_usage_list_item yields VeldeTroUsageBinding, which unlike its
                // siblings drops the ListItem part.
                return new VeldeTroUsageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sample_stock_usage_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDDOCTORVISITLISTFRAGMENT: {
              if ("layout/saved_doctor_visit_list_fragment_0".equals(tag)) {
                return new SavedDoctorVisitListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for saved_doctor_visit_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDDOCTORVISITLISTITEM: {
              if ("layout/saved_doctor_visit_list_item_0".equals(tag)) {
                return new SavedDoctorVisitListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for saved_doctor_visit_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDORDERLISTFRAGMENT: {
              if ("layout/saved_order_list_fragment_0".equals(tag)) {
                return new SavedOrderListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for saved_order_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDORDERLISTITEM: {
              if ("layout/saved_order_list_item_0".equals(tag)) {
                return new SavedOrderListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for saved_order_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDPRESCRIPTIONGRIDLISTITEM: {
              if ("layout/saved_prescription_grid_list_item_0".equals(tag)) {
                return new SavedPrescriptionGridListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for saved_prescription_grid_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDSURVEYLISTFRAGMENT: {
              if ("layout/saved_survey_list_fragment_0".equals(tag)) {
                return new SavedSurveyListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for saved_survey_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDSURVEYLISTITEM: {
              if ("layout/saved_survey_list_item_0".equals(tag)) {
                // saved_survey_list_item yields SavedSurveyItemBinding.
                return new SavedSurveyItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for saved_survey_list_item is invalid. Received: " + tag);
            }
            // The seen_rx cases, 292 to 297, sit in block 5 and build SynoRio… classes, except the
            // filter dialog.
            case  LAYOUT_SEENRXADDFRAGMENT: {
              if ("layout/seen_rx_add_fragment_0".equals(tag)) {
                // seen_rx_add_fragment yields SynoRioAddFragmentBinding.
                return new SynoRioAddFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for seen_rx_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXDETAILSFRAGMENT: {
              if ("layout/seen_rx_details_fragment_0".equals(tag)) {
                // seen_rx_details_fragment yields SynoRioDetailsFragmentBinding.
                return new SynoRioDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for seen_rx_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXDETAILSPRODUCTLISTITEM: {
              if ("layout/seen_rx_details_product_list_item_0".equals(tag)) {
                // seen_rx_details_product_list_item yields SynoRioDetailsProductListItemBinding.
                return new SynoRioDetailsProductListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for seen_rx_details_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXLISTFILTERDIALOGFRAGMENT: {
              if ("layout/seen_rx_list_filter_dialog_fragment_0".equals(tag)) {
                // seen_rx_list_filter_dialog_fragment yields FilterDialogBinding, a generic name
                // with no SynoRio or seen_rx part.
                return new FilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for seen_rx_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXLISTFRAGMENT: {
              if ("layout/seen_rx_list_fragment_0".equals(tag)) {
                // seen_rx_list_fragment yields SynoRioListFragmentBinding.
                return new SynoRioListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for seen_rx_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXLISTITEM: {
              if ("layout/seen_rx_list_item_0".equals(tag)) {
                // seen_rx_list_item yields SynoRioItemBinding, without the List part.
                return new SynoRioItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for seen_rx_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEGMENTSUBSEGMENTFRAGMENT: {
              if ("layout/segment_sub_segment_fragment_0".equals(tag)) {
                return new SegmentSubSegmentFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for segment_sub_segment_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDCRCOUNTLAYOUT: {
              if ("layout/self_dcr_count_layout_0".equals(tag)) {
                return new SelfDcrCountLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for self_dcr_count_layout is invalid. Received: " + tag);
            }
            // Last case of block 5, local number 300; self_order_count_layout, at 301, is handled
            // in block 6.
            case  LAYOUT_SELFDCRCOUNTSECTIONLAYOUT: {
              if ("layout/self_dcr_count_section_layout_0".equals(tag)) {
                return new SelfDcrCountSectionLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for self_dcr_count_section_layout is invalid. Received: " + tag);
            }
        }
        // Reached only if no case from 251 to 300 matched.
        break;
        // Block 6 covers 301 to 350: (301 - 1) / 50 = 6 and (350 - 1) / 50 = 6.
        case 6:
          switch(localizedLayoutId) {
            case  LAYOUT_SELFORDERCOUNTLAYOUT: {
              if ("layout/self_order_count_layout_0".equals(tag)) {
                return new SelfOrderCountLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for self_order_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFORDERCOUNTSECTIONLAYOUT: {
              if ("layout/self_order_count_section_layout_0".equals(tag)) {
                return new SelfOrderCountSectionLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for self_order_count_section_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFPRESCRIBERCOUNTLAYOUT: {
              if ("layout/self_prescriber_count_layout_0".equals(tag)) {
                return new SelfPrescriberCountLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for self_prescriber_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFPRESCRIBERSECTIONLAYOUT: {
              if ("layout/self_prescriber_section_layout_0".equals(tag)) {
                return new SelfPrescriberSectionLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for self_prescriber_section_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSFRAGMENT: {
              if ("layout/settings_fragment_0".equals(tag)) {
                return new SettingsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEADDFRAGMENT: {
              if ("layout/site_add_fragment_0".equals(tag)) {
                return new SiteAddFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for site_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEDETAILSFRAGMENT: {
              if ("layout/site_details_fragment_0".equals(tag)) {
                return new SiteDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for site_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELAYOUT: {
              if ("layout/site_layout_0".equals(tag)) {
                return new SiteLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for site_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTFILTERDIALOGFRAGMENT: {
              if ("layout/site_list_filter_dialog_fragment_0".equals(tag)) {
                // site_list_filter_dialog_fragment yields SiteFilterDialogBinding.
                return new SiteFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for site_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTFRAGMENT: {
              if ("layout/site_list_fragment_0".equals(tag)) {
                return new SiteListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for site_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTITEM: {
              if ("layout/site_list_item_0".equals(tag)) {
                return new SiteListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for site_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEUPDATELOCATIONFRAGMENT: {
              if ("layout/site_update_location_fragment_0".equals(tag)) {
                return new SiteUpdateLocationFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for site_update_location_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SPINNERLAYOUT: {
              if ("layout/spinner_layout_0".equals(tag)) {
                return new SpinnerLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_STARTORENDPOINTMANAGEDIALOGFRAGMENT: {
              if ("layout/start_or_end_point_manage_dialog_fragment_0".equals(tag)) {
                // start_or_end_point_manage_dialog_fragment yields
                // StartOrEndPointManageDialogBinding.
                return new StartOrEndPointManageDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for start_or_end_point_manage_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_STARTINGORENDPOINTDOCTORORCHEMISTLISTITEM: {
              if ("layout/starting_or_end_point_doctor_or_chemist_list_item_0".equals(tag)) {
                // starting_or_end_point_doctor_or_chemist_list_item yields
                // StartingOrEndPointListItemBinding, without the DoctorOrChemist part.
                return new StartingOrEndPointListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for starting_or_end_point_doctor_or_chemist_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_STOCKLISTFILTERDIALOGFRAGMENT: {
              if ("layout/stock_list_filter_dialog_fragment_0".equals(tag)) {
                return new StockListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for stock_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_STOCKLISTFRAGMENT: {
              if ("layout/stock_list_fragment_0".equals(tag)) {
                return new StockListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for stock_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_STOCKLISTITEM: {
              if ("layout/stock_list_item_0".equals(tag)) {
                return new StockListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for stock_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYANSWERLISTFILTERDIALOGFRAGMENT: {
              if ("layout/survey_answer_list_filter_dialog_fragment_0".equals(tag)) {
                return new SurveyAnswerListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_answer_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYANSWERLISTFRAGMENT: {
              if ("layout/survey_answer_list_fragment_0".equals(tag)) {
                return new SurveyAnswerListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_answer_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYANSWERLISTITEM: {
              if ("layout/survey_answer_list_item_0".equals(tag)) {
                return new SurveyAnswerListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_answer_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYDETAILSFRAGMENT: {
              if ("layout/survey_details_fragment_0".equals(tag)) {
                return new SurveyDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYFILELAYOUT: {
              if ("layout/survey_file_layout_0".equals(tag)) {
                return new SurveyFileLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_file_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYIMAGELAYOUT: {
              if ("layout/survey_image_layout_0".equals(tag)) {
                return new SurveyImageLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_image_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYLISTFRAGMENT: {
              if ("layout/survey_list_fragment_0".equals(tag)) {
                return new SurveyListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYLISTITEM: {
              if ("layout/survey_list_item_0".equals(tag)) {
                // survey_list_item yields SurveyItemBinding.
                return new SurveyItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYQUESTIONFRAGMENT: {
              if ("layout/survey_question_fragment_0".equals(tag)) {
                return new SurveyQuestionFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_question_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SURVEYQUESTIONLAYOUT: {
              if ("layout/survey_question_layout_0".equals(tag)) {
                return new SurveyQuestionLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for survey_question_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SYNCLISTITEM: {
              if ("layout/sync_list_item_0".equals(tag)) {
                return new SyncListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for sync_list_item is invalid. Received: " + tag);
            }
            // The ta_da_claim cases, 330 to 334, build PelreRa… classes; PelreRa stands where the
            // layout has ta_da_claim.
            case  LAYOUT_TADACLAIMDETAILSFRAGMENT: {
              if ("layout/ta_da_claim_details_fragment_0".equals(tag)) {
                // ta_da_claim_details_fragment yields PelreRaDetailsFragmentBinding.
                return new PelreRaDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for ta_da_claim_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TADACLAIMFRAGMENT: {
              if ("layout/ta_da_claim_fragment_0".equals(tag)) {
                // ta_da_claim_fragment yields PelreRaFragmentBinding.
                return new PelreRaFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for ta_da_claim_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TADACLAIMLISTFILTERDIALOGFRAGMENT: {
              if ("layout/ta_da_claim_list_filter_dialog_fragment_0".equals(tag)) {
                // ta_da_claim_list_filter_dialog_fragment yields
                // PelreRaListFilterDialogFragmentBinding.
                return new PelreRaListFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for ta_da_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TADACLAIMLISTFRAGMENT: {
              if ("layout/ta_da_claim_list_fragment_0".equals(tag)) {
                // ta_da_claim_list_fragment yields PelreRaListFragmentBinding.
                return new PelreRaListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for ta_da_claim_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TADACLAIMLISTITEM: {
              if ("layout/ta_da_claim_list_item_0".equals(tag)) {
                // ta_da_claim_list_item yields PelreRaListItemBinding.
                return new PelreRaListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for ta_da_claim_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TARGETFILTERDIALOGFRAGMENT: {
              if ("layout/target_filter_dialog_fragment_0".equals(tag)) {
                return new TargetFilterDialogFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for target_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TARGETFRAGMENT: {
              if ("layout/target_fragment_0".equals(tag)) {
                return new TargetFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for target_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TESTDASHBOARD: {
              if ("layout/test_dashboard_0".equals(tag)) {
                // test_dashboard yields TestDashboardBinding, a class separate from the
                // HomeDashboardBinding of fragment_dashboard.
                return new TestDashboardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for test_dashboard is invalid. Received: " + tag);
            }
            case  LAYOUT_TEXTINPUTDOUBLELAYOUT: {
              if ("layout/text_input_double_layout_0".equals(tag)) {
                // The three text-input layouts, 338 to 340, have separate cases and tags, so a
                // view of text_input_layout with the id of text_input_int_layout is rejected.
                return new TextInputDoubleLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for text_input_double_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_TEXTINPUTINTLAYOUT: {
              if ("layout/text_input_int_layout_0".equals(tag)) {
                return new TextInputIntLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for text_input_int_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_TEXTINPUTLAYOUT: {
              if ("layout/text_input_layout_0".equals(tag)) {
                return new TextInputLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for text_input_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_TEXTLAYOUT: {
              if ("layout/text_layout_0".equals(tag)) {
                return new TextLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_TITLEEDITLAYOUT: {
              if ("layout/title_edit_layout_0".equals(tag)) {
                return new TitleEditLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for title_edit_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_TITLELISTLAYOUT: {
              if ("layout/title_list_layout_0".equals(tag)) {
                return new TitleListLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for title_list_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_TODOLISTITEM: {
              if ("layout/to_do_list_item_0".equals(tag)) {
                return new ToDoListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for to_do_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TODAYSTASKDOCTORVISITPLANITEM: {
              if ("layout/todays_task_doctor_visit_plan_item_0".equals(tag)) {
                return new TodaysTaskDoctorVisitPlanItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for todays_task_doctor_visit_plan_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TODAYSTASKFRAGMENT: {
              if ("layout/todays_task_fragment_0".equals(tag)) {
                return new TodaysTaskFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for todays_task_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TODAYSTASKTOURPLANFRAGMENT: {
              if ("layout/todays_task_tour_plan_fragment_0".equals(tag)) {
                // todays_task_tour_plan_fragment yields TodaysTaskZaltaRoFragmentBinding.
                return new TodaysTaskZaltaRoFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for todays_task_tour_plan_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TODAYSTASKTOURPLANITEM: {
              if ("layout/todays_task_tour_plan_item_0".equals(tag)) {
                // todays_task_tour_plan_item yields TodaysTaskZaltaRoItemBinding.
                return new TodaysTaskZaltaRoItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for todays_task_tour_plan_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TOURPLANCALENDARFRAGMENT: {
              if ("layout/tour_plan_calendar_fragment_0".equals(tag)) {
                // tour_plan_calendar_fragment yields ZaltaRoCalendarFragmentBinding.
                return new ZaltaRoCalendarFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_calendar_fragment is invalid. Received: " + tag);
            }
            // Last case of block 6, local number 350; tour_plan_details_item, at 351, is handled
            // in block 7.
            case  LAYOUT_TOURPLANDETAILSFRAGMENT: {
              if ("layout/tour_plan_details_fragment_0".equals(tag)) {
                // tour_plan_details_fragment yields ZaltaRoDetailsBinding, without the Fragment
                // part.
                return new ZaltaRoDetailsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_details_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only if no case from 301 to 350 matched.
        break;
        // Block 7 covers 351 to 380, only 30 numbers. Local numbers up to 400 would still give 7,
        // since (400 - 1) / 50 = 7; 401 would need a case 8.
        case 7:
          switch(localizedLayoutId) {
            case  LAYOUT_TOURPLANDETAILSITEM: {
              if ("layout/tour_plan_details_item_0".equals(tag)) {
                // tour_plan_details_item yields ZaltaRoDetailsItemBinding.
                return new ZaltaRoDetailsItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_details_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TOURPLANDOCTORORCHEMISTLISTITEM: {
              if ("layout/tour_plan_doctor_or_chemist_list_item_0".equals(tag)) {
                // tour_plan_doctor_or_chemist_list_item yields
                // ZaltaRoDoctorOrChemistListItemBinding.
                return new ZaltaRoDoctorOrChemistListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_doctor_or_chemist_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TOURPLANFILTERDIALOGFRAGMENT: {
              if ("layout/tour_plan_filter_dialog_fragment_0".equals(tag)) {
                // tour_plan_filter_dialog_fragment yields ZaltaRoFilterDialogBinding.
                return new ZaltaRoFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TOURPLANFRAGMENT: {
              if ("layout/tour_plan_fragment_0".equals(tag)) {
                // tour_plan_fragment keeps a name matching its layout, TourPlanFragmentBinding,
                // unlike most tour_plan cases around it.
                return new TourPlanFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TOURPLANITEM: {
              if ("layout/tour_plan_item_0".equals(tag)) {
                // tour_plan_item yields ZaltaRoItemBinding.
                return new ZaltaRoItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TOURPLANMANAGEFRAGMENT: {
              if ("layout/tour_plan_manage_fragment_0".equals(tag)) {
                // tour_plan_manage_fragment yields TourPlanManageFragmentBinding.
                return new TourPlanManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TOURPLANROUTLISTITEM: {
              // The layout name is spelled tour_plan_rout_list_item, and the tag must match that
              // spelling exactly.
              if ("layout/tour_plan_rout_list_item_0".equals(tag)) {
                // tour_plan_rout_list_item yields ZaltaRoRouteItemBinding.
                return new ZaltaRoRouteItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for tour_plan_rout_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAININGACTIVITYLISTITEM: {
              if ("layout/training_activity_list_item_0".equals(tag)) {
                return new TrainingActivityListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for training_activity_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAININGDETAILSFRAGMENT: {
              if ("layout/training_details_fragment_0".equals(tag)) {
                return new TrainingDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for training_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAININGLISTFRAGMENT: {
              if ("layout/training_list_fragment_0".equals(tag)) {
                return new TrainingListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for training_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAININGLISTITEM: {
              if ("layout/training_list_item_0".equals(tag)) {
                return new TrainingListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for training_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_UPDATEATTENDANCELOCATIONFRAGMENT: {
              if ("layout/update_attendance_location_fragment_0".equals(tag)) {
                return new UpdateAttendanceLocationFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for update_attendance_location_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UPDATELOCATIONANDIMAGEFRAGMENT: {
              if ("layout/update_location_and_image_fragment_0".equals(tag)) {
                return new UpdateLocationAndImageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for update_location_and_image_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_USERATTENDANCEREPORTFRAGMENT: {
              if ("layout/user_attendance_report_fragment_0".equals(tag)) {
                return new UserAttendanceReportFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for user_attendance_report_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_USERLEAVEREPORTFRAGMENT: {
              if ("layout/user_leave_report_fragment_0".equals(tag)) {
                return new UserLeaveReportFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for user_leave_report_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_USERWITHROLELISTDIALOGFRAGMENT: {
              if ("layout/user_with_role_list_dialog_fragment_0".equals(tag)) {
                // user_with_role_list_dialog_fragment yields UserWithRoleListDialogBinding,
                // without the Fragment part.
                return new UserWithRoleListDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for user_with_role_list_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_USERWITHROLELISTITEM: {
              if ("layout/user_with_role_list_item_0".equals(tag)) {
                return new UserWithRoleListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for user_with_role_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWDATERANGELAYOUT: {
              if ("layout/view_date_range_layout_0".equals(tag)) {
                // view_date_range_layout yields DateRangeLayoutBinding, without the View part;
                // filter_date_range_layout (157) yields the separate FilterDateRangeLayoutBinding.
                return new DateRangeLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_date_range_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_VISITDETAILSFRAGMENT: {
              if ("layout/visit_details_fragment_0".equals(tag)) {
                return new VisitDetailsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for visit_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_VISITLISTFILTERDIALOGFRAGMENT: {
              if ("layout/visit_list_filter_dialog_fragment_0".equals(tag)) {
                // visit_list_filter_dialog_fragment yields VisitListFilterDialogBinding.
                return new VisitListFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for visit_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_VISITLISTFRAGMENT: {
              if ("layout/visit_list_fragment_0".equals(tag)) {
                return new VisitListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for visit_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_VISITLISTITEM: {
              if ("layout/visit_list_item_0".equals(tag)) {
                return new VisitListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for visit_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VISITMANAGEFRAGMENT: {
              if ("layout/visit_manage_fragment_0".equals(tag)) {
                // visit_manage_fragment yields ChemistVisitBinding, a name unrelated to the layout
                // name.
                return new ChemistVisitBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for visit_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_VISITMAPFRAGMENT: {
              if ("layout/visit_map_fragment_0".equals(tag)) {
                return new VisitMapFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for visit_map_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_WEEKDAYSLISTITEM: {
              if ("layout/weekdays_list_item_0".equals(tag)) {
                return new WeekdaysListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for weekdays_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_WEEKENDDETAILSFRAGMENT: {
              if ("layout/weekend_details_fragment_0".equals(tag)) {
                // weekend_details_fragment yields WeekendRequestBinding.
                return new WeekendRequestBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for weekend_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_WEEKENDMANAGEFRAGMENT: {
              if ("layout/weekend_manage_fragment_0".equals(tag)) {
                return new WeekendManageFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for weekend_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_WEEKENDREQUESTLISTFILTERDIALOGFRAGMENT: {
              if ("layout/weekend_request_list_filter_dialog_fragment_0".equals(tag)) {
                // weekend_request_list_filter_dialog_fragment yields
                // WeekendRequestFilterDialogBinding, without the List and Fragment parts.
                return new WeekendRequestFilterDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for weekend_request_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_WEEKENDREQUESTLISTFRAGMENT: {
              if ("layout/weekend_request_list_fragment_0".equals(tag)) {
                return new WeekendRequestListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for weekend_request_list_fragment is invalid. Received: " + tag);
            }
            // Highest local number, 380; (380 - 1) / 50 = 7 keeps it in this block.
            case  LAYOUT_WEEKENDREQUESTLISTITEM: {
              if ("layout/weekend_request_list_item_0".equals(tag)) {
                // weekend_request_list_item yields WeekendRequestListItemBinding, the last of the
                // 380 constructions.
                return new WeekendRequestListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for weekend_request_list_item is invalid. Received: " + tag);
            }
        }
        // Reached only if no case from 351 to 380 matched.
        break;
      }
    }
    // Reached when the layout id is not in layoutIds, so get returned 0. A mapped id never gets
    // here, because its case either returns a binding or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. It returns null for a null or empty
   * array and for an unmapped id; for a mapped id it requires views[0] to carry a tag and then
   * also returns null, so no binding is built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null test comes first, and || skips the length test for null, so a null array returns
    // null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the id isn't in the table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; tags on later views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception and message as the single-view method when the tag is null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every input that gets here returns null, whether or not the layout id is in the table.
    return null;
  }
}
