/*
 * Collects dashboard figures for the signed-in user in a background WorkManager job and writes
 * each one into the local ConfigCache as a string under a fixed key. doWork starts a series of
 * loaders. Each gets this worker as its TaskListener, has its dialog turned off and, in most
 * cases, gets a filter or date built from the current moment. Every loader reports back through
 * onResult, which picks a branch by the result's tag, turns the payload into a count or a
 * comma-joined pair, and hands it to storeDashboardValue. Permission flags read in the constructor
 * gate the summary loaders, while fetchPendingApprovals checks its own permissions and the
 * subordinate flag at call time.
 */
package com.dalveno.generic.workmanager;

import attendance.AttendanceListTask;

import app.entity.AttendanceRecord;

import enums.ApprovalStatus;
import app.enums.Permission;

import app.dashboard.DoctorVisitCountAltLoader;
import app.dashboard.DoctorVisitCountLoader;
import app.dashboard.OrderCountAndAmountAltLoader;
import app.dashboard.OrderCountAndAmountLoader;
import app.dashboard.RxAndPrescriberCountAltLoader;
import app.dashboard.RxAndPrescriberCountLoader;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.doctor.PagedDoctorLoader;
import doctorplan.DoctorVisitPlanListTask;
import app.exception.MissingFieldException;
import app.expense2.ExpenseClaimListLoader;
import app.menu.PermissionUtil;
import app.menu.UserPrefs;
import app.order.task.OrderListTask;
import app.model.PagedResult;
import payment.PaymentListLoader;
import app.repository.ConfigCache;
import app.respondent.SurveyRespondentList;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.pelrera.PelreRaListTask;
import app.zaltaro.ZaltaRoListTask;
import app.util.CommonUtils;
import app.util.DateUtils;
import doctorvisit.DoctorVisitListLoader;
import app.visit3.VisitListLoader;
import app.weekend.WeekendListTask;

import chemist.ChemistListLoader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DcrCountDTO;
import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;
import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.response.PrescriptionListResponseData;

import syveza.SyveZaList;

import prescription.PrescriptionListTask;

import synorio.SynoRioListLoader;

import app.filter.EventModel;
import app.filter.GuestListModel;
import app.filter.GuestModel;
import app.filter.OrderModel;
import app.filter.PeriodModel;
import app.filter.ProfileModel;
import app.filter.QueryCalendarDivisionFilter;
import app.filter.QueryDateProductFilter;
import app.filter.QueryFullFilter;
import app.filter.QueryTwoDateDivisionFilter;
import app.filter.QueryTwoDateFilter;
import app.filter.SaleModel;
import app.filter.StayModel;
import app.filter.TransferModel;

import java.util.Calendar;
import java.util.List;

import userleave.UserLeaveListLoader;

/**
 * Acts both as the WorkManager worker and as the one listener for every loader it starts. All
 * results therefore arrive at a single onResult and must be told apart by their tag.
 */
public class DashboardApiWorker extends Worker implements TaskListener {
    /**
     * The context the worker was built with; it is handed to every loader and to each
     * PermissionUtil check.
     */
    private Context context;
    /**
     * These flags are filled once in the constructor and only read by the matching fetch methods.
     * A permission granted or revoked after the worker is created is therefore not seen by this
     * run.
     */
    private boolean selfRxAndPrescriberEnabled;
    private boolean teamRxAndPrescriberEnabled;
    private boolean selfDcrCountEnabled;
    private boolean teamDcrCountEnabled;
    private boolean selfOrderCountEnabled;
    private boolean teamOrderCountEnabled;
    /**
     * zaltaRoEnabled comes from VIEW_TOUR_PLAN and doctorVisitPlanEnabled from
     * VIEW_DOCTOR_VISIT_PLAN. Neither depends on the subordinate check that gates the approval
     * loaders.
     */
    private boolean zaltaRoEnabled;
    private boolean doctorVisitPlanEnabled;

    /**
     * Reads the summary permissions up front. The approval permissions are read later, inside
     * fetchPendingApprovals, each time it runs.
     */
    public DashboardApiWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        selfRxAndPrescriberEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_RX_AND_PRESCRIBER_COUNT);
        teamRxAndPrescriberEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_RX_AND_PRESCRIBER_COUNT);
        selfDcrCountEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_DCR_COUNT);
        teamDcrCountEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_DCR_COUNT);
        selfOrderCountEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_ORDER_COUNT_AMOUNT);
        teamOrderCountEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_ORDER_COUNT_AMOUNT);
        PermissionUtil.hasPermission(context, Permission.CHANGE_PASSWORD);
        zaltaRoEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN);
        doctorVisitPlanEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN);
        PermissionUtil.hasPermission(context, Permission.VIEW_SAMPLE_ALLOCATIONS);
    }

    /**
     * Starts the team Rx and prescriber count loader. onResult stores the reply as
     * "rxCount,prescriberCount" under "TeamPrescriberCount".
     */
    private void fetchTeamPrescriberCount() {
        if (teamRxAndPrescriberEnabled) {
            RxAndPrescriberCountAltLoader timeLoader = new RxAndPrescriberCountAltLoader(context, this);
            // No loader this worker starts shows a dialog; each one gets setShowDialog(false)
            // before execute.
            timeLoader.setShowDialog(false);
            timeLoader.execute();
        }
    }

    /**
     * Starts one survey-answer loader for the given type; fetchPendingApprovals calls it with 1,
     * 2, 3 and 4. onResult reads the type from the returned PagedResult and stores the size of its
     * items under a key picked by that value. A reply whose type is outside 1 to 4 is received but
     * never stored.
     */
    private void fetchPendingSurveyAnswers(int type) {
        // Start and end are both the moment of the call, taken as two separate Calendar instances,
        // and they become the check-in and check-out dates of the filter.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        StayModel filter = new StayModel();
        // The WAITING_FOR_APPROVAL status name goes in the filter's name field. Other approval
        // blocks put status names into name, query or label fields, depending on the filter class.
        filter.setName(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        filter.setCheckInDate(startDate);
        filter.setCheckOutDate(endDate);
        SurveyRespondentList loader = new SurveyRespondentList(context, this);
        loader.setShowDialog(false);
        // User type 5 matches the value most approval blocks in fetchPendingApprovals pass through
        // their own type, role, scope, mode or source setter.
        loader.setUserType(5);
        loader.setRequiredType(type);
        // Paging is on, and onResult counts the items on the returned PagedResult page rather than
        // reading a total from the server.
        loader.setPaged(true);
        loader.setFilter(filter);
        loader.execute();
    }

    /**
     * Loads today's tour plans with filter type 2. onResult stores the list size under
     * "ZaltaRoCount".
     */
    private void fetchZaltaRoCount() {
        // Without VIEW_TOUR_PLAN no request is sent, and "ZaltaRoCount" is not written on this
        // run.
        if (zaltaRoEnabled) {
            ZaltaRoListTask loader = new ZaltaRoListTask(context, this);
            // Filter type 2 is the same value fetchDoctorVisitPlanCount passes, and both results
            // are counted by list size.
            loader.setFilterType(2);
            loader.setDate(Calendar.getInstance());
            loader.setShowDialog(false);
            loader.execute();
        }
    }

    // Saves a dashboard value under the given key in the local cache.
    private void storeDashboardValue(String key, String value) {
        // Each call gets the ConfigCache instance for the application database and saves one
        // AttendanceRecord, used here only to carry a key and a value. Every dashboard figure
        // passes through this method, so a key spelled differently is a different entry.
        ConfigCache configCache = ConfigCache.getInstance(DalveNoApplication.getInstance().getDatabase());
        AttendanceRecord item = new AttendanceRecord();
        item.setKey(key);
        item.setValue(value);
        configCache.saveSetting(item);
    }

    /**
     * Starts today's doctor visit plan list. onResult stores the list size under
     * "DoctorPlanCount", or "0" when the list is null.
     */
    private void fetchDoctorVisitPlanCount() {
        if (doctorVisitPlanEnabled) {
            DoctorVisitPlanListTask loader = new DoctorVisitPlanListTask(context, this);
            loader.setDate(Calendar.getInstance());
            loader.setFilterType(2);
            loader.setShowDialog(false);
            loader.execute();
        }
    }

    /**
     * Starts one loader per approval area, but only when the user may both view and approve that
     * area and has subordinates. Each block builds its own filter from a pending status name and
     * the current date, and onResult turns the reply into a count under a "Pending..." key. The
     * blocks are independent, so a missing permission skips only its own request.
     */
    private void fetchPendingApprovals() {
        // Read once and shared by every block below. A user with no subordinates starts none of
        // these loaders, and no "Pending..." key is written.
        boolean hasSubordinate = UserPrefs.hasSubordinate(context);
        // Doctor
        boolean hasDoctorViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR);
        boolean hasDoctorApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR);
        if (hasDoctorViewPermission && hasDoctorApprovalPermission && hasSubordinate) {
            PagedDoctorLoader loader = new PagedDoctorLoader(context, this);
            ProfileModel filter = new ProfileModel();
            filter.setName(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            loader.setFilter(filter);
            // Asks for page 1 with a page size of 1, so at most one doctor comes back. onResult
            // takes the count from the response's total elements, not from the list.
            loader.setPage(1);
            loader.setPageSize(1);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Chemist
        boolean hasChemistViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_CHEMIST);
        boolean hasChemistApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_CHEMIST);
        if (hasChemistViewPermission && hasChemistApprovalPermission && hasSubordinate) {
            ChemistListLoader loader = new ChemistListLoader(context, this);
            GuestListModel filter = new GuestListModel();
            filter.setName(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            loader.setFilter(filter);
            // Uses the same one-item page as the doctor block. The stored "PendingChemistCount" is
            // the total element count of the reply.
            loader.setPage(1);
            loader.setPageSize(1);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Attendance
        boolean hasAttendanceViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE);
        boolean hasAttendanceApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_ATTENDANCE);
        if (hasAttendanceViewPermission && hasAttendanceApprovalPermission && hasSubordinate) {
            AttendanceListTask loader = new AttendanceListTask(context, this);
            // Uses user type 4, unlike the 5 passed by most blocks here.
            loader.setUserType(4);
            loader.setFromDate(Calendar.getInstance());
            loader.setToDate(Calendar.getInstance());
            // Attendance filters on PENDING rather than WAITING_FOR_APPROVAL. The status name is
            // set on the loader itself, not on a filter object.
            loader.setStatus(ApprovalStatus.PENDING.getName());
            // The reply arrives as a PagedResult, and "PendingAttendanceCount" is the size of its
            // items list.
            loader.setPaged(true);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Order
        boolean hasOrderViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_ORDER);
        boolean hasOrderApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_ORDER);
        if (hasOrderViewPermission && hasOrderApprovalPermission && hasSubordinate) {
            // The from and to dates are both the moment of the call, and the status name goes into
            // the query field.
            QueryTwoDateDivisionFilter filter = new QueryTwoDateDivisionFilter();
            filter.setQuery(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            filter.setFromDate(Calendar.getInstance());
            filter.setToDate(Calendar.getInstance());
            OrderListTask loader = new OrderListTask(context, this);
            // Uses source 5. onResult stores the size of the returned list under
            // "PendingOrderCount".
            loader.setSource(5);
            loader.setFilter(filter);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Doctor Visit
        boolean hasDoctorVisitViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT);
        boolean hasDoctorVisitApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT);
        if (hasDoctorVisitViewPermission && hasDoctorVisitApprovalPermission && hasSubordinate) {
            // The departure and arrival dates of the TransferModel carry the date range, and its
            // name carries the PENDING status name.
            TransferModel filter = new TransferModel();
            filter.setName(ApprovalStatus.PENDING.getName());
            filter.setDepartureDate(Calendar.getInstance());
            filter.setArrivalDate(Calendar.getInstance());
            DoctorVisitListLoader loader = new DoctorVisitListLoader(context, this);
            loader.setUserType(5);
            loader.setFilter(filter);
            loader.setShowDialog(false);
            // onResult stores the size of the returned list as "PendingDCRCount".
            loader.execute();
        }
        // Rx
        boolean hasRxViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION);
        boolean hasRxApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_PRESCRIPTION);
        if (hasRxViewPermission && hasRxApprovalPermission && hasSubordinate) {
            QueryFullFilter filter = new QueryFullFilter();
            filter.setQuery(ApprovalStatus.PENDING.getName());
            filter.setFromDate(Calendar.getInstance());
            filter.setToDate(Calendar.getInstance());
            PrescriptionListTask loader = new PrescriptionListTask(context, this);
            loader.setScope(5);
            loader.setFilter(filter);
            // Asks for a one-item page again. "PendingRxCount" comes from the response's total
            // elements.
            loader.setPage(1);
            loader.setPageSize(1);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Seen Rx
        boolean hasSynoRioViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX);
        boolean hasSynoRioApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_SEEN_RX);
        if (hasSynoRioViewPermission && hasSynoRioApprovalPermission && hasSubordinate) {
            // The birth and check-in dates of the GuestModel are both set to the current moment.
            // onResult stores the list size as "PendingSynoRioCount".
            GuestModel _filter = new GuestModel();
            _filter.setName(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            _filter.setBirthDate(Calendar.getInstance());
            _filter.setCheckInDate(Calendar.getInstance());
            SynoRioListLoader loader = new SynoRioListLoader(context, this);
            loader.setUserRole(5);
            loader.setFilter(_filter);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Leave
        boolean hasLeaveViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE);
        boolean hasLeaveApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_LEAVE);
        if (hasLeaveViewPermission && hasLeaveApprovalPermission && hasSubordinate) {
            // The status name goes in the query field of this filter. onResult stores the list
            // size as "PendingUserLeaveCount".
            QueryDateProductFilter _filter = new QueryDateProductFilter();
            _filter.setQuery(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            _filter.setFromDate(Calendar.getInstance());
            _filter.setToDate(Calendar.getInstance());
            UserLeaveListLoader loader = new UserLeaveListLoader(context, this);
            loader.setViewMode(5);
            loader.setFilter(_filter);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Weekend
        boolean hasWeekendViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST);
        boolean hasWeekendApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_WEEKEND_REQUEST);
        if (hasWeekendViewPermission && hasWeekendApprovalPermission && hasSubordinate) {
            // EventModel takes a single date, so the weekend filter carries one moment together
            // with the PENDING status.
            EventModel filter = new EventModel();
            filter.setName(ApprovalStatus.PENDING.getName());
            filter.setDate(Calendar.getInstance());
            WeekendListTask weekendTask = new WeekendListTask(context, this);
            // Passes scope 2 here, where most blocks pass 5. onResult stores the list size as
            // "PendingWeekendRequestCount".
            weekendTask.setScope(2);
            weekendTask.setApproveFilter(filter);
            weekendTask.setShowDialog(false);
            weekendTask.execute();
        }
        //Payment
        boolean hasPaymentViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT);
        boolean hasPaymentApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_PAYMENT);
        if (hasPaymentViewPermission && hasPaymentApprovalPermission && hasSubordinate) {
            QueryTwoDateFilter _filter = new QueryTwoDateFilter();
            _filter.setQuery(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            _filter.setFromDate(Calendar.getInstance());
            _filter.setToDate(Calendar.getInstance());
            PaymentListLoader loader = new PaymentListLoader(context, this);
            loader.setUserType(5);
            loader.setFilter(_filter);
            // Asks for a one-item page. onResult stores the total elements only when the reply is
            // a PaymentListResponseData.
            loader.setPage(1);
            loader.setPageSize(1);
            loader.setShowDialog(false);
            loader.execute();
        }
        // TaDa Claim
        boolean hasTaDaViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_TA_DA_CLAIM);
        boolean hasTaDaApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_TA_DA_CLAIM);
        if (hasTaDaViewPermission && hasTaDaApprovalPermission && hasSubordinate) {
            SaleModel _filter = new SaleModel();
            // Passes the Calendar returned by DateUtils.startOfDay for the current moment rather
            // than the raw moment itself.
            _filter.setDate(DateUtils.startOfDay(Calendar.getInstance()));
            // onResult stores the size of the returned list as "PendingPelreRaCount".
            PelreRaListTask loader = new PelreRaListTask(context, this);
            loader.setListMode(5);
            loader.setFilter(_filter);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Mileage Claim
        boolean hasMileageViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM);
        boolean hasMileageApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_MILEAGE_CLAIM);
        if (hasMileageViewPermission && hasMileageApprovalPermission && hasSubordinate) {
            // Only a from date is set on this filter; there is no to date.
            QueryCalendarDivisionFilter _filter = new QueryCalendarDivisionFilter();
            _filter.setQuery(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            _filter.setFromDate(Calendar.getInstance());
            // onResult stores the size of the returned list as "PendingSyveZaCount".
            SyveZaList loader = new SyveZaList(context, this);
            loader.setRoleType(5);
            loader.setFilter(_filter);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Expense Claim
        boolean hasExpenseViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM);
        boolean hasExpenseApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_EXPENSE_CLAIM);
        if (hasExpenseViewPermission && hasExpenseApprovalPermission && hasSubordinate) {
            OrderModel _filter = new OrderModel();
            _filter.setName(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            // As in the claim block above, the date goes through DateUtils.startOfDay. The status
            // name sits in the filter's name field.
            _filter.setDate(DateUtils.startOfDay(Calendar.getInstance()));
            ExpenseClaimListLoader loader = new ExpenseClaimListLoader(context, this);
            loader.setRoleType(5);
            // Asks for a one-item page. onResult stores the total elements as
            // "PendingExpenseClaimCount" when the reply is an ExpenseClaimListResponseData.
            loader.setCriteria(_filter);
            loader.setPage(1);
            loader.setPageSize(1);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Chemist Visit
        boolean hasChemistVisitViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST);
        boolean hasChemistVisitApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_VISIT_FOR_CHEMIST);
        if (hasChemistVisitViewPermission && hasChemistVisitApprovalPermission && hasSubordinate) {
            PeriodModel _filter = new PeriodModel();
            _filter.setLabel(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            _filter.setStartDate(Calendar.getInstance());
            _filter.setEndDate(Calendar.getInstance());
            // Chemist and site visits share VisitListLoader and its tag. onResult tells them apart
            // by the type on the returned PagedResult and stores type 1 under
            // "PendingChemistVisitCount".
            VisitListLoader loader = new VisitListLoader(context, this);
            loader.setUserRole(5);
            loader.setRequiredEntity(1);
            loader.setFilter(_filter);
            loader.setPaged(true);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Site Visit
        boolean hasSiteVisitViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE);
        boolean hasSiteVisitApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_VISIT_FOR_SITE);
        if (hasSiteVisitViewPermission && hasSiteVisitApprovalPermission && hasSubordinate) {
            PeriodModel _filter = new PeriodModel();
            _filter.setLabel(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            _filter.setStartDate(Calendar.getInstance());
            _filter.setEndDate(Calendar.getInstance());
            VisitListLoader loader = new VisitListLoader(context, this);
            loader.setUserRole(5);
            // Requires entity 2. onResult stores type 2 replies under "PendingSiteVisitCount".
            loader.setRequiredEntity(2);
            loader.setFilter(_filter);
            loader.setPaged(true);
            loader.setShowDialog(false);
            loader.execute();
        }
        // Customer Survey
        boolean hasCustomerSurveyViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER);
        boolean hasCustomerSurveyApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_CUSTOMER_SURVEY_ANSWER);
        if (hasCustomerSurveyViewPermission && hasCustomerSurveyApprovalPermission && hasSubordinate) {
            // onResult stores type 1 replies under "PendingChemistSurveyCount".
            fetchPendingSurveyAnswers(1);
        }
        // Site Survey
        boolean hasSiteSurveyViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER);
        boolean hasSiteSurveyApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_SITE_SURVEY_ANSWER);
        if (hasSiteSurveyViewPermission && hasSiteSurveyApprovalPermission && hasSubordinate) {
            // onResult stores type 2 replies under "PendingSiteSurveyCount".
            fetchPendingSurveyAnswers(2);
        }
        // Doctor Survey
        boolean hasDoctorSurveyViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER);
        boolean hasDoctorSurveyApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_SURVEY_ANSWER);
        if (hasDoctorSurveyViewPermission && hasDoctorSurveyApprovalPermission && hasSubordinate) {
            // onResult stores type 3 replies under "PendingDoctorSurveyCount".
            fetchPendingSurveyAnswers(3);
        }
        // Employee Survey
        boolean hasEmployeeSurveyViewPermission = PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER);
        boolean hasEmployeeSurveyApprovalPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_TEAM_SURVEY_ANSWER);
        if (hasEmployeeSurveyViewPermission && hasEmployeeSurveyApprovalPermission && hasSubordinate) {
            // onResult stores type 4 replies under "PendingEmployeeSurveyCount".
            fetchPendingSurveyAnswers(4);
        }
    }

    /**
     * Starts the user's own DCR count. onResult stores it as "dcrCount,doctorCount" under
     * "SelfDCRCount".
     */
    private void fetchSelfDcrCount() {
        if (selfDcrCountEnabled) {
            DoctorVisitCountLoader loader = new DoctorVisitCountLoader(context, this);
            loader.setShowDialog(false);
            loader.execute();
        }
    }

    /**
     * Starts the user's own order figures. onResult stores them as "orderFrom,amount" under
     * "SelfOrderAmountAndCount".
     */
    private void fetchSelfOrderCount() {
        if (selfOrderCountEnabled) {
            OrderCountAndAmountLoader loader = new OrderCountAndAmountLoader(context, this);
            loader.setShowDialog(false);
            loader.execute();
        }
    }

    /**
     * Starts the user's own Rx and prescriber counts. onResult stores them as
     * "rxCount,prescriberCount" under "SelfPrescriberCount".
     */
    private void fetchSelfPrescriberCount() {
        if (selfRxAndPrescriberEnabled) {
            RxAndPrescriberCountLoader loader = new RxAndPrescriberCountLoader(context, this);
            loader.setShowDialog(false);
            loader.execute();
        }
    }

    /**
     * Starts the team DCR count from the Alt loader. onResult stores it under "TeamDCRCount".
     */
    private void fetchTeamDcrCount() {
        if (teamDcrCountEnabled) {
            DoctorVisitCountAltLoader loader = new DoctorVisitCountAltLoader(context, this);
            loader.setShowDialog(false);
            loader.execute();
        }
    }

    /**
     * Starts the team order figures from the Alt loader. onResult stores them under
     * "TeamOrderFromAndCount".
     */
    private void fetchTeamOrderCount() {
        if (teamOrderCountEnabled) {
            OrderCountAndAmountAltLoader loader = new OrderCountAndAmountAltLoader(context, this);
            loader.setShowDialog(false);
            loader.execute();
        }
    }

    /**
     * This is the single callback for every loader this worker starts. The tag is compared with
     * each loader's id in turn, and the first match decides how the payload is read. A tag that
     * matches no branch stores nothing. An EmptyResult, a payload of an unexpected class, or a
     * null response on a total-count branch throws inside the try and is only printed, so that key
     * is not written on this run.
     */
    @Override
    public void onResult(TaskResult result) {
        // A null result is dropped before any tag is compared.
        if (result == null) {
            return;
        }
        try {
            // For example, an rx count of 12 and a prescriber count of 7 are stored as "12,7". A
            // null Integer is concatenated as the text "null", giving a value such as "null,7".
            if (CommonUtils.isEqual(result.getTag(), RxAndPrescriberCountLoader.loaderId)) {
                // Throwing here jumps to the catch at the end, which skips the store. Every branch
                // below opens with the same check.
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // A payload of any other class fails this cast with a ClassCastException, which
                // the same catch takes.
                MobileDashboardRxAndPrescriberCountDTO data = (MobileDashboardRxAndPrescriberCountDTO) result.getData();
                if (data != null) {
                    Integer rxCount = data.getRxCount();
                    Integer prescriberCount = data.getPrescriberCount();
                    storeDashboardValue("SelfPrescriberCount", rxCount + "," + prescriberCount);
                }
            } else if (CommonUtils.isEqual(result.getTag(), RxAndPrescriberCountAltLoader.loaderId)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                MobileDashboardRxAndPrescriberCountDTO data = (MobileDashboardRxAndPrescriberCountDTO) result.getData();
                if (data != null) {
                    Integer rxCount = data.getRxCount();
                    Integer prescriberCount = data.getPrescriberCount();
                    storeDashboardValue("TeamPrescriberCount", rxCount + "," + prescriberCount);
                }
            } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitCountLoader.loaderId)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                DcrCountDTO data = (DcrCountDTO) result.getData();
                if (data != null) {
                    Integer dcrCount = data.getDcrCount();
                    Integer doctorCount = data.getDoctorCount();
                    storeDashboardValue("SelfDCRCount", dcrCount + "," + doctorCount);
                }
            } else if (CommonUtils.isEqual(result.getTag(), OrderCountAndAmountLoader.loaderId)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                MobileDashboardOrderCountAndAmountDTO data = (MobileDashboardOrderCountAndAmountDTO) result.getData();
                if (data != null) {
                    Integer orderFrom = data.getOrderFrom();
                    // Amount is a double, so it prints in Java's double form. An order count of 3
                    // and an amount of 1250.5 become "3,1250.5", and a whole amount of 200 becomes
                    // "3,200.0".
                    double amount = data.getAmount();
                    storeDashboardValue("SelfOrderAmountAndCount", orderFrom + "," + amount);
                }
            } else if (CommonUtils.isEqual(result.getTag(), OrderCountAndAmountAltLoader.loaderId)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                MobileDashboardOrderCountAndAmountDTO data = (MobileDashboardOrderCountAndAmountDTO) result.getData();
                if (data != null) {
                    Integer orderFrom = data.getOrderFrom();
                    double amount = data.getAmount();
                    // Uses the same "orderFrom,amount" format as the self order figures, under the
                    // team key.
                    storeDashboardValue("TeamOrderFromAndCount", orderFrom + "," + amount);
                }
            } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitCountAltLoader.loaderId)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                DcrCountDTO data = (DcrCountDTO) result.getData();
                if (data != null) {
                    Integer dcrCount = data.getDcrCount();
                    Integer doctorCount = data.getDoctorCount();
                    storeDashboardValue("TeamDCRCount", dcrCount + "," + doctorCount);
                }
            } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitPlanListTask.taskId)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // List branches count whatever came back. A null list is stored as "0", and a list
                // of four plans as "4".
                List data = (List) result.getData();
                storeDashboardValue("DoctorPlanCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), ZaltaRoListTask.taskId)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                List data = (List) result.getData();
                storeDashboardValue("ZaltaRoCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), PagedDoctorLoader.requestTag)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                DoctorListResponseData data = (DoctorListResponseData) result.getData();
                // The total-count branches read total elements because their loaders asked for a
                // one-item page. A null response throws MissingFieldException and nothing is
                // stored, while a null total is stored as "0".
                if (data == null) throw new MissingFieldException("Data");
                Integer totalCount = data.getTotalElements();
                storeDashboardValue("PendingDoctorCount", totalCount != null ? totalCount + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), ChemistListLoader.requestTag)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                ChemistListResponseData data = (ChemistListResponseData) result.getData();
                if (data == null) throw new MissingFieldException("Data");
                Integer totalCount = data.getTotalElements();
                storeDashboardValue("PendingChemistCount", totalCount != null ? totalCount + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), OrderListTask.taskKey)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                List data = (List) result.getData();
                storeDashboardValue("PendingOrderCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitListLoader.taskKey)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                List data = (List) result.getData();
                storeDashboardValue("PendingDCRCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), PrescriptionListTask.resultCode)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                PrescriptionListResponseData data = (PrescriptionListResponseData) result.getData();
                if (data == null) throw new MissingFieldException("Data");
                Integer totalCount = data.getTotalElements();
                storeDashboardValue("PendingRxCount", totalCount != null ? totalCount + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), SynoRioListLoader.requestCode)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                List data = (List) result.getData();
                storeDashboardValue("PendingSynoRioCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), UserLeaveListLoader.requestKey)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                List data = (List) result.getData();
                storeDashboardValue("PendingUserLeaveCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), WeekendListTask.taskId)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                List data = (List) result.getData();
                storeDashboardValue("PendingWeekendRequestCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), PaymentListLoader.taskKey)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // A payload of another class, including null, fails this instanceof check. The
                // branch then does nothing and throws no exception.
                if (result.getData() instanceof PaymentListResponseData) {
                    PaymentListResponseData data = (PaymentListResponseData) result.getData();
                    storeDashboardValue("PendingPaymentCount", data.getTotalElements() != null ? data.getTotalElements() + "" : "0");
                }
            } else if (CommonUtils.isEqual(result.getTag(), PelreRaListTask.requestKey)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                List data = (List) result.getData();
                storeDashboardValue("PendingPelreRaCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), SyveZaList.requestCode)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                List data = (List) result.getData();
                storeDashboardValue("PendingSyveZaCount", data != null ? data.size() + "" : "0");
            } else if (CommonUtils.isEqual(result.getTag(), ExpenseClaimListLoader.requestTag)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                if (result.getData() instanceof ExpenseClaimListResponseData) {
                    ExpenseClaimListResponseData data = (ExpenseClaimListResponseData) result.getData();
                    storeDashboardValue("PendingExpenseClaimCount", data.getTotalElements() != null ? data.getTotalElements() + "" : "0");
                }
            } else if (CommonUtils.isEqual(result.getTag(), VisitListLoader.requestCode)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                if (result.getData() instanceof PagedResult) {
                    PagedResult data = (PagedResult) result.getData();
                    if (data == null) throw new MissingFieldException("Data");
                    // The type on the PagedResult picks the key: 1 is a chemist visit and 2 is a
                    // site visit. Any other type is received but not stored.
                    int type = data.getType();
                    List visits = data.getItems();
                    if (type == 1) {
                        storeDashboardValue("PendingChemistVisitCount", visits != null ? visits.size() + "" : "0");
                    } else if (type == 2) {
                        storeDashboardValue("PendingSiteVisitCount", visits != null ? visits.size() + "" : "0");
                    }
                }
            } else if (CommonUtils.isEqual(result.getTag(), AttendanceListTask.requestTag)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                if (result.getData() instanceof PagedResult) {
                    PagedResult data = (PagedResult) result.getData();
                    if (data == null) throw new MissingFieldException("Data");
                    // Counts the items on the returned page, not a server total.
                    List attendances = data.getItems();
                    storeDashboardValue("PendingAttendanceCount", attendances != null ? attendances.size() + "" : "0");
                }
            } else if (CommonUtils.isEqual(result.getTag(), SurveyRespondentList.requestCode)) {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                if (result.getData() instanceof PagedResult) {
                    PagedResult data = (PagedResult) result.getData();
                    if (data == null) throw new MissingFieldException("Data");
                    // All four survey kinds share this tag, and types 1 to 4 each pick one key. A
                    // reply with any other type stores nothing.
                    int type = data.getType();
                    List answers = data.getItems();
                    if (type == 1) {
                        storeDashboardValue("PendingChemistSurveyCount", answers != null ? answers.size() + "" : "0");
                    } else if (type == 2) {
                        storeDashboardValue("PendingSiteSurveyCount", answers != null ? answers.size() + "" : "0");
                    } else if (type == 3) {
                        storeDashboardValue("PendingDoctorSurveyCount", answers != null ? answers.size() + "" : "0");
                    } else if (type == 4) {
                        storeDashboardValue("PendingEmployeeSurveyCount", answers != null ? answers.size() + "" : "0");
                    }
                }
            }
        }catch (Exception e){
            // Failures are only printed. onResult returns nothing, so no failure reaches
            // WorkManager and no key is written for the failed result.
            e.printStackTrace();
        }
    }

    /**
     * Starts every fetch in a fixed order and then returns success. The method reads no loader
     * result itself; stored values come only from onResult calls. Each fetch method writes its own
     * keys, so the order below only decides which request starts first.
     */
    @Override
    public Result doWork() {
        Log.d("asdworker", "Do work called");
        fetchTeamDcrCount();
        fetchTeamPrescriberCount();
        fetchTeamOrderCount();
        fetchSelfDcrCount();
        fetchSelfPrescriberCount();
        fetchSelfOrderCount();
        fetchZaltaRoCount();
        fetchDoctorVisitPlanCount();
        // Approvals run last and can start up to nineteen loaders, one for each block whose
        // permissions and subordinate check pass.
        fetchPendingApprovals();
        // Success is returned whether or not any fetch started a loader.
        return Result.success();
    }
}
