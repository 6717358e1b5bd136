/*
 * Downloads the signed-in user's working data and then opens the home screen. The user record is
 * fetched first. Its success starts the organization settings and organization app-info requests,
 * and settings success starts one load per data list that the user's permissions allow. Each list
 * task is built with this activity as its listener, so every result comes back through onResult.
 * onResult picks the branch by the result tag, stores the data through a repository or cache, and
 * updates that list's status row. A shared pendingCount is released by each successful list, and
 * HomeActivity opens when it reaches zero. Doctors, chemists and products are paged, and their
 * loaders run again until the last-page check passes.
 */
package com.dalveno.generic.ui.sync;

import app.entity.AttendanceRecord;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;

import startup.ConfigSyncTask;
import startup.FcmRegistrationTask;
import startup.LocaleSyncTask;
import startup.ModuleSyncTask;
import startup.StartupSyncTask;

import app.ui.binding.SyncListItemBinding;

import app.doctor.PagedDoctorLoader;

import java.util.List;

import app.menu.AttendanceCache;
import app.menu.AttendanceHelper;
import app.menu.PermissionUtil;
import app.menu.UserPrefs;

import app.repository.SegmentRepository;
import app.repository.SurveyTypeRepository;
import app.repository.ContactTypeRepository;
import app.repository.DoctorCache;
import app.repository.ConfigCache;
import app.repository.TourPurposeCache;
import app.repository.IxvoTixCache;
import app.repository.TourTypeCache;
import app.repository.AcademicDegreeCache;
import app.repository.TransportCache;
import app.repository.LantaTorCache;
import app.repository.SiteOwnerTypeCache;
import app.repository.PrescriptionTypeCache;
import app.repository.UserRepository;
import app.repository.ChamberTypeRepository;
import app.repository.DoctorVisitTypeRepository;
import app.repository.UserRoleLevelRepository;
import app.repository.DoctorCategoryRepository;
import app.repository.ProductBrandListRepository;
import app.repository.SiteCacheRepository;
import app.repository.JalleZaRepository;
import app.repository.ExpenseTypeSyncRepository;
import app.repository.VisitTypeSyncRepository;
import app.repository.SiteTypeRepository;
import app.repository.ObneBexRepository;
import app.repository.InstituteDepartmentRepository;
import app.repository.ProductPriceListSyncRepository;
import app.repository.SpecialityRepository;
import app.repository.ProductRepository;
import app.repository.ChemistCacheRepository;
import app.repository.SubSegmentRepository;
import app.repository.TorbeViaRepository;
import app.repository.SubSpecialityRepository;
import app.repository.InstituteContactRepository;
import app.repository.ChemistTypeRepository;
import app.repository.UserRoleRepository;
import app.repository.PromotionTypeCache;
import app.repository.CompetitorProductRepository;
import app.repository.MarketRepository;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.enums.Permission;

import app.institute2.InstituteListLoader;
import app.institute3.InstituteDepartmentLoader;
import app.degree.DegreeListLoader;
import app.market.MarketListLoader;
import app.subsegment.SubSegmentListLoader;
import segment.SegmentListLoader;
import app.speciality.SubSpecialityListPresenter;
import app.util.CommonUtils;
import app.lantator.LantaTorPresenter;
import app.organization.OrganizationAppInfoTask;
import app.settings.SettingsListTask;
import app.jalleza.JalleZaLoader;
import doctorcategory.DoctorCategoryLoader;
import app.tourtype.TourTypeLoader;
import tourpurpose.TourPurposeLoader;
import obnebex.ObneBexListTask;
import app.prescriptiontype.PrescriptionTypeListTask;
import api.request.UserListTask;
import api.request.UserSelfTask;
import app.product.ProductListTask;
import app.userrole.UserRoleListTask;
import app.userrole.UserRoleVisitTask;
import app.doctorvisit2.DoctorVisitTypeListLoader;
import app.productbrand.ProductBrandListLoader;
import app.pricelist.PriceListLoader;
import promotiontype.PromotionTypeLoader;
import competitorproduct.CompetitorProductLoader;
import torbevia.list.TorbeViaListPresenter;
import visittype.list.VisitTypeListPresenter;
import app.chamber.ChamberTypeListTask;
import chemist.ChemistListLoader;
import chemist.type.ChemistTypeListLoader;
import expense.type.ExpenseTypeListLoader;
import app.contacttype.ContactTypeLoader;
import app.site2.SiteListLoader;
import app.siteowner.SiteOwnerTypeLoader;
import app.sitetype.SiteTypeListPresenter;
import surveytype.SurveyTypeLoader;
import transport.TransportLoader;
import attendance.AttendanceListTask;
import app.ixvotix.IxvoTixPresenter;
import app.speciality2.SpecialityPresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

/**
 * Every list load started here passes this activity as its TaskListener, so one onResult method
 * receives all results and tells them apart by tag. Because the status rows and loader fields live
 * on this instance, the whole sync is bound to this activity's lifetime.
 */
public class SyncActivity extends DalveNoBaseActivity implements TaskListener {
    /**
     * Container for the status rows. A row is appended only when its sync starts, so lists the
     * user has no permission for never appear, and rows show in the order their syncs began.
     */
    private LinearLayout statusLayout;
    /**
     * Status row for the first request. It is the first one added to statusLayout, and its outcome
     * decides whether anything further runs.
     */
    private SyncListItemBinding userDataItem;
    /**
     * Status row for the organization settings request. Its completion is what starts the
     * permission-driven list loads.
     */
    private SyncListItemBinding settingsItem;
    /**
     * Status row for the organization app-info request. It is shown and updated, but it neither
     * takes nor releases a pendingCount slot.
     */
    private SyncListItemBinding appUpdateInfoItem;
    /**
     * Set in initDatabase. The clear methods run their deletes through it on an io-scheduler
     * thread, and the product and chemist type branches of onResult pass it to their repositories.
     */
    private AppDatabase database;
    /**
     * Filled from the UserSelfTask result when the data is a UserDTO, and handed to
     * UserPrefs.backupUser at the start of startSyncSequence.
     */
    private UserDTO currentUser;

    /**
     * Number of list loads not yet finished, plus one held by startSyncSequence itself. Example:
     * with only VIEW_DOCTOR and VIEW_MARKET granted it goes 1, 2, 3, then 2 after the
     * self-release; the last doctor page brings it to 1 and a market result brings it to 0, which
     * opens home.
     */
    private int pendingCount = 0;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getBoolean("from_login", false);
        }
    }

    /**
     * The database reference is taken from the application object once here, so every later clear
     * and save in this class works on that instance.
     */
    @Override
    protected void initDatabase() {
        super.initDatabase();
        database = ((DalveNoApplication) getApplication()).getDatabase();
    }

    /**
     * Inflates one status row per sync kind up front, all from the same sync_list_item layout.
     * Inflating here keeps the sync methods down to adding a row and setting its text.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        // Holds the rows. Each sync method adds its own row here just before starting its request.
        statusLayout = findViewById(R.id.ll_status);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent and attachToRoot false, so the row stays detached until
        // addView puts it into statusLayout. Each binding must be added at most once, because a
        // view cannot have two parents.
        userDataItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        settingsItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        doctorItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        degreeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        designationItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        specialityItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        subSpecialityItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        chamberTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        contactTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        doctorCategoryItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        obneBexItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        chemistTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        marketItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productBrandItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        priceListItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        ixvoTixItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        doctorVisitTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        userRoleItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        accompanyWithItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        promotionTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        chemistItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        segmentItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        subSegmentItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        instituteItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        instituteDepartmentItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        prescriptionTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        competitorProductItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        userItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        tourTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        tourPurposeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        torbeViaItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        lantaTorItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        transportItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        expenseTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        visitTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteOwnerTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        surveyTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        attendanceItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        // This row is inflated alongside the rest, but it is added only from the UserSelfTask
        // success branch, through syncOrganizationAppInfo.
        appUpdateInfoItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    }

    /**
     * Sets the layout, runs setupUi, then starts the network chain right away, so the sync begins
     * as soon as the activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        setupUi();
        startSync();
    }

    @Override
    protected void setupUi() {
        super.setupUi();
    }

    /**
     * Records the sync time and then starts the chain with the user request. Every later step is
     * triggered from onResult.
     */
    private void startSync() {
        // The time is stored before any download runs, so it marks when the sync started, whether
        // or not the later requests succeed.
        saveSyncTime();
        syncUserData();
    }

    /**
     * Stores the current epoch time in milliseconds as a decimal string through
     * AttendanceCache.setLastSyncTime.
     */
    private void saveSyncTime() {
        long nowMillis = System.currentTimeMillis();
        String nowMillisString = String.valueOf(nowMillis);
        AttendanceCache.setLastSyncTime(this, nowMillisString);
    }

    /**
     * First step of the chain. Its row is added before the task runs, so the row can show the
     * downloading state while the request is pending.
     */
    private void syncUserData() {
        setItemStatus(userDataItem, R.string.sync_downloading, R.string.sync_user_data);
        statusLayout.addView(userDataItem.getRoot());
        UserSelfTask userTask = new UserSelfTask(this, this);
        // Every task in this class turns its own dialog off, because progress is shown in the
        // status rows instead.
        userTask.setShowDialog(false);
        userTask.execute();
    }

    /**
     * Called only from the UserSelfTask success branch. Its result, matched by
     * SettingsListTask.taskId, is what starts startSyncSequence.
     */
    private void syncOrganizationSettings(){
        setItemStatus(settingsItem, R.string.sync_downloading, R.string.sync_organization_settings);
        statusLayout.addView(settingsItem.getRoot());
        SettingsListTask settingsTask = new SettingsListTask(this, this);
        settingsTask.setShowDialog(false);
        settingsTask.execute();
    }

    /**
     * Starts every permitted list load. It runs only after settings arrive, so the permission
     * checks below run only after the settings request has succeeded.
     */
    private void startSyncSequence() {
        // Backs up whatever UserSelfTask returned before the list loads begin.
        UserPrefs.backupUser(this, currentUser);

        // These startup tasks are not counted in pendingCount, so the home screen does not wait
        // for them.
        startInitialSyncs();
        // Held for this method itself; released by the onTaskFinished() call at its end
        pendingCount = 1;

        // The count is raised before each load starts, so a result that arrives at once still
        // finds its slot already counted. The one-slot self-hold set above also keeps the count
        // from reaching zero while this method is still starting loads.
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DOCTOR)) {
            pendingCount++;
            syncDoctor();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_ACADEMIC_DEGREE)) {
            pendingCount++;
            syncDegree();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DOCTOR_DESIGNATION)) {
            pendingCount++;
            syncJalleZa();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SPECIALITY)) {
            pendingCount++;
            syncSpeciality();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SUB_SPECIALITY)) {
            pendingCount++;
            syncSubSpeciality();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_CHAMBER_TYPE)) {
            pendingCount++;
            syncChamberType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_CONTACT_TYPE)) {
            pendingCount++;
            syncContactType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DOCTOR_IMAGE_TYPE)) {
            pendingCount++;
            syncObneBex();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DOCTOR_CATEGORY)) {
            pendingCount++;
            syncDoctorCategory();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_MARKET)) {
            pendingCount++;
            syncMarket();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_PRODUCT_BRAND)) {
            pendingCount++;
            syncProductBrand();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_PRODUCT)) {
            pendingCount++;
            syncProduct();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_PRODUCT_PRICE_LIST)) {
            pendingCount++;
            syncProductPriceList();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DAILY_SHIFT)) {
            pendingCount++;
            syncIxvoTix();
        }
        // Needs both permissions. Holding VIEW_DOCTOR_VISIT_TYPE alone does not start this load.
        if (PermissionUtil.hasAllPermissions(this, Permission.VIEW_DOCTOR_VISIT_TYPE,
                Permission.CREATE_DOCTOR_VISIT)) {
            pendingCount++;
            syncDoctorVisitType();
        }
        // VIEW_USER_ROLE guards two separate loads, this one and the next, so holding it adds two
        // slots that each need their own success.
        if (PermissionUtil.hasPermission(this, Permission.VIEW_USER_ROLE)) {
            pendingCount++;
            syncUserRole();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_USER_ROLE)) {
            pendingCount++;
            syncUserRoleVisit();
        }
        // Like the doctor visit type load, this one also requires CREATE_DOCTOR_VISIT.
        if (PermissionUtil.hasAllPermissions(this, Permission.VIEW_ALLOWED_PROMOTION_TYPE,
                Permission.CREATE_DOCTOR_VISIT)) {
            pendingCount++;
            syncAllowedPromotionType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_CHEMIST)) {
            pendingCount++;
            syncChemist();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_CHEMIST_TYPE)) {
            pendingCount++;
            syncChemistType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SEGMENT)) {
            pendingCount++;
            syncSegment();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SUB_SEGMENT)) {
            pendingCount++;
            syncSubSegment();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_INSTITUTE)) {
            pendingCount++;
            syncInstitute();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_INSTITUTE_DEPARTMENT)) {
            pendingCount++;
            syncInstituteDepartment();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_PRESCRIPTION_TYPE)) {
            pendingCount++;
            syncPrescriptionType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_COMPETITOR_PRODUCT)) {
            pendingCount++;
            syncCompetitorProduct();
        }

        if (PermissionUtil.hasPermission(this, Permission.VIEW_USER)) {
            pendingCount++;
            syncUser();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_TOUR_TYPE)) {
            pendingCount++;
            syncTourType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_TOUR_PURPOSE)) {
            pendingCount++;
            syncTourPurpose();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SALES_CENTER)) {
            pendingCount++;
            syncTorbeVia();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTION_ROUTE)) {
            pendingCount++;
            syncLantaTor();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_TRANSPORTATION_METHOD)) {
            pendingCount++;
            syncTransport();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_EXPENSE_TYPE)) {
            pendingCount++;
            syncExpenseType();
        }
        // Any one of the four visit-type permissions starts the single visit-type load and adds
        // one slot, even if more than one of them is held.
        if (PermissionUtil.hasPermission(this, Permission.VIEW_VISIT_TYPE)
                || PermissionUtil.hasPermission(this, Permission.VIEW_CHEMIST_VISIT_TYPE)
                || PermissionUtil.hasPermission(this, Permission.VIEW_VISIT_TYPE_FOR_DOCTOR)
                || PermissionUtil.hasPermission(this, Permission.VIEW_VISIT_TYPE_FOR_SITE)) {
            pendingCount++;
            syncVisitType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SITE)) {
            pendingCount++;
            syncSite();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SITE_TYPE)) {
            pendingCount++;
            syncSiteType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SITE_OWNER_TYPE)) {
            pendingCount++;
            syncSiteOwnerType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SURVEY_TYPE)) {
            pendingCount++;
            syncSurveyType();
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_ATTENDANCE)) {
            pendingCount++;
            syncAttendance();
        }

        // Releases the self-hold taken at the start. With no list permission at all, the count
        // goes from 1 to 0 here and home opens right away.
        onTaskFinished();
    }

    /**
     * Releases one slot and opens home when none remain. Only success branches in onResult and the
     * self-release above call it. Failure branches and the null-page returns leave the count as it
     * is.
     */
    private void onTaskFinished() {
        pendingCount--;
        // The test is <= rather than == so that a count pushed below zero still ends in openHome
        // instead of waiting forever.
        if (pendingCount <= 0) {
            openHome();
        }
    }

    /**
     * Leaves the sync screen for HomeActivity. It can run while uncounted requests, such as the
     * app-info request, are still pending.
     */
    private void openHome() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK starts HomeActivity as the root of a fresh task, which
        // removes this activity and anything below it from the back stack.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        // Finishing as well makes sure this activity is gone even if the flags do not remove it
        // first.
        finish();
    }

    /**
     * CheckResult is suppressed because this method ignores the values these tasks return.
     */
    @SuppressLint("CheckResult")
    private void startInitialSyncs() {
        // The first four are started with run() and the last with start(), in this order. Any
        // result they produce is not routed through this class's pendingCount.
        new ConfigSyncTask(this).run();
        new LocaleSyncTask(this).run();
        new ModuleSyncTask(this).run();
        new FcmRegistrationTask(this).run();
        new StartupSyncTask(this).start();
    }

    /**
     * The loader is built and stored in a field before the io subscription, because
     * clearDoctorTables, running on another thread, calls reloadDoctors, and reloadDoctors reads
     * that field.
     */
    @SuppressLint("CheckResult")
    private void syncDoctor() {
        statusLayout.addView(doctorItem.getRoot());
        setItemStatus(doctorItem, R.string.sync_downloading, R.string.sync_doctor);
        doctorLoader = new PagedDoctorLoader(SyncActivity.this, SyncActivity.this);
        doctorLoader.setShowDialog(false);
        // The loader starts from page -1 with pages of 100 rows. onResult calls reloadDoctors
        // again after each page that is not the last.
        doctorLoader.setPage(-1);
        doctorLoader.setPageSize(100);
        // Observable.just with subscribeOn(Schedulers.io()) runs the lambda on an io thread. The
        // table deletes therefore happen off the main thread, and the first page request is issued
        // from that same thread after they finish.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearDoctorTables(db));
    }

    /**
     * Empties the doctor, doctor degree and doctor visit tables, and the doctor category table when
     * its own load is not permitted. Only then does it request the first page.
     */
    private void clearDoctorTables(AppDatabase database) {
        // The deletes run in sequence, and reloadDoctors comes only after them, so pages written
        // by onResult land in tables that are already empty.
        database.doctorDao().deleteAll();
        database.doctorSubSegmentDao().deleteAll();
        database.chamberDao().deleteAll();
        // The doctor category table is cleared here only when its own load, which runs at the
        // same time, is not permitted.
        if (!PermissionUtil.hasPermission(this, Permission.VIEW_DOCTOR_CATEGORY)) {
            database.doctorCategoryDao().deleteAllCategories();
        }
        reloadDoctors();
    }

    /**
     * Shared by the first request and by every later page. reset is always called before execute,
     * both on the io thread and from onResult.
     */
    private void reloadDoctors() {
        doctorLoader.reset();
        doctorLoader.execute();
    }

    /**
     * Follows the same clear-then-load pattern as syncDoctor. The loader is stored in degreeLoader
     * so that onResult can check isRunning before it releases the slot.
     */
    @SuppressLint("CheckResult")
    private void syncDegree() {
        statusLayout.addView(degreeItem.getRoot());
        setItemStatus(degreeItem, R.string.sync_downloading, R.string.sync_degree);
        degreeLoader = new DegreeListLoader(SyncActivity.this, SyncActivity.this);
        degreeLoader.setShowDialog(false);
        // The academic degree table is cleared on an io thread, and clearDegreeTables then starts
        // the loader from that thread.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearDegreeTables(db));
    }

    /**
     * Clears the table before executing, so the saved list holds only what this load returns.
     */
    private void clearDegreeTables(AppDatabase database) {
        database.academicDegreeDao().clear();
        degreeLoader.execute();
    }

    /**
     * Uses the designationItem row and the designationLoader field. The JalleZaLoader.requestId
     * branch of onResult reads that field.
     */
    @SuppressLint("CheckResult")
    private void syncJalleZa() {
        statusLayout.addView(designationItem.getRoot());
        setItemStatus(designationItem, R.string.sync_downloading, R.string.sync_doctor_designation);
        designationLoader = new JalleZaLoader(SyncActivity.this, SyncActivity.this);
        designationLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearDesignationTables(db));
    }

    /**
     * jalleZaDao is emptied before the loader runs. Its result is saved through
     * JalleZaRepository.saveAll.
     */
    private void clearDesignationTables(AppDatabase database) {
        database.jalleZaDao().deleteAll();
        designationLoader.execute();
    }

    /**
     * The loader is kept in specialityLoader because the matching onResult branch releases its
     * slot only when that field is set and reports isRunning.
     */
    @SuppressLint("CheckResult")
    private void syncSpeciality() {
        statusLayout.addView(specialityItem.getRoot());
        setItemStatus(specialityItem, R.string.sync_downloading, R.string.sync_speciality);
        specialityLoader = new SpecialityPresenter(SyncActivity.this, SyncActivity.this);
        specialityLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearSpecialityTables(db));
    }

    /**
     * Empties the speciality table and then runs the load from the io thread.
     */
    private void clearSpecialityTables(AppDatabase database) {
        database.specialityDao().deleteAll();
        specialityLoader.execute();
    }

    /**
     * Follows the same pattern as syncSpeciality, with the SubSpecialityListPresenter.requestTag
     * branch doing the save.
     */
    @SuppressLint("CheckResult")
    private void syncSubSpeciality() {
        statusLayout.addView(subSpecialityItem.getRoot());
        setItemStatus(subSpecialityItem, R.string.sync_downloading, R.string.sync_sub_speciality);
        subSpecialityLoader = new SubSpecialityListPresenter(SyncActivity.this, SyncActivity.this);
        subSpecialityLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearSubSpecialityTables(db));
    }

    /**
     * Empties the sub-speciality table before the load, and its result then goes to
     * SubSpecialityRepository.replaceAll.
     */
    private void clearSubSpecialityTables(AppDatabase database) {
        database.subSpecialityDao().deleteAll();
        subSpecialityLoader.execute();
    }

    /**
     * Clears no table and keeps no loader field. The loader is a local variable, and its onResult
     * branch releases the slot as soon as the save succeeds.
     */
    private void syncChamberType() {
        statusLayout.addView(this.chamberTypeItem.getRoot());
        setItemStatus(this.chamberTypeItem, R.string.sync_downloading, R.string.chamber_type);
        ChamberTypeListTask chamberTypeTask = new ChamberTypeListTask(this, this);
        chamberTypeTask.setShowDialog(false);
        chamberTypeTask.execute();
    }

    /**
     * Built the same way as syncChamberType. Saving goes through
     * ContactTypeRepository.saveContactTypes.
     */
    private void syncContactType() {
        statusLayout.addView(this.contactTypeItem.getRoot());
        setItemStatus(this.contactTypeItem, R.string.sync_downloading, R.string.contact_type);
        ContactTypeLoader loader = new ContactTypeLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * When this load is permitted, clearDoctorTables leaves the doctor category table alone and
     * only DoctorCategoryRepository.saveAll writes it.
     */
    private void syncDoctorCategory() {
        statusLayout.addView(this.doctorCategoryItem.getRoot());
        setItemStatus(this.doctorCategoryItem, R.string.sync_downloading, R.string.doctor_category);
        DoctorCategoryLoader loader = new DoctorCategoryLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * Shown under the doctor_image_type title. Its result is matched by ObneBexListTask.resultCode
     * and saved with ObneBexRepository.replaceAll.
     */
    private void syncObneBex() {
        statusLayout.addView(this.obneBexItem.getRoot());
        setItemStatus(this.obneBexItem, R.string.sync_downloading, R.string.doctor_image_type);
        ObneBexListTask imageTypeTask = new ObneBexListTask(this, this);
        imageTypeTask.setShowDialog(false);
        imageTypeTask.execute();
    }

    /**
     * A paged load like syncDoctor, starting at page -1 with 100 rows per page. chemistLoader is a
     * field because reloadChemists reuses it for each following page.
     */
    @SuppressLint("CheckResult")
    private void syncChemist() {
        statusLayout.addView(chemistItem.getRoot());
        setItemStatus(chemistItem, R.string.sync_downloading, R.string.sync_chemist);
        chemistLoader = new ChemistListLoader(SyncActivity.this, SyncActivity.this);
        chemistLoader.setShowDialog(false);
        chemistLoader.setPage(-1);
        chemistLoader.setPageSize(100);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearChemistTables(db));
    }

    /**
     * Also clears the chemist type table, unless syncChemistType fills it in parallel because that
     * permission is held.
     */
    private void clearChemistTables(AppDatabase database) {
        // Runs on the io thread. Of the four tables, the chemist type table is the only one whose
        // clearing depends on a permission.
        database.chemistDao().deleteAll();
        if (!PermissionUtil.hasPermission(this, Permission.VIEW_CHEMIST_TYPE)) {
            database.chemistTypeDao().deleteAll();
        }
        // Address and market links are cleared together with the chemists, so no rows are left
        // over from the previous sync.
        database.chemistAddressDao().deleteAll();
        database.chemistMarketDao().deleteAll();
        reloadChemists();
    }

    /**
     * Used for both the first page and every following page. reset always comes before execute.
     */
    private void reloadChemists() {
        chemistLoader.reset();
        chemistLoader.execute();
    }

    /**
     * Clears no table here. When the chemist load also runs, clearChemistTables skips the chemist
     * type table because this permission is held.
     */
    private void syncChemistType() {
        statusLayout.addView(this.chemistTypeItem.getRoot());
        setItemStatus(this.chemistTypeItem, R.string.sync_downloading, R.string.sync_chemist_type);
        ChemistTypeListLoader chemistTypeTask = new ChemistTypeListLoader(SyncActivity.this, SyncActivity.this);
        chemistTypeTask.setShowDialog(false);
        chemistTypeTask.execute();
    }

    /**
     * The market table is cleared on an io thread before the load. The marketLoader field is kept
     * for the isRunning check in onResult.
     */
    @SuppressLint("CheckResult")
    private void syncMarket() {
        statusLayout.addView(this.marketItem.getRoot());
        setItemStatus(this.marketItem, R.string.sync_downloading, R.string.market);
        marketLoader = new MarketListLoader(SyncActivity.this, SyncActivity.this);
        marketLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearMarketTables(db));
    }

    /**
     * Runs on the io-scheduler thread and starts the market load there.
     */
    private void clearMarketTables(AppDatabase database) {
        database.marketDao().deleteAll();
        marketLoader.execute();
    }

    /**
     * Two tables are cleared for product brands, and the stored loader is later checked with
     * isRunning before its slot is released.
     */
    @SuppressLint("CheckResult")
    private void syncProductBrand() {
        statusLayout.addView(this.productBrandItem.getRoot());
        setItemStatus(this.productBrandItem, R.string.sync_downloading, R.string.sync_product_brand);
        productBrandLoader = new ProductBrandListLoader(SyncActivity.this, SyncActivity.this);
        productBrandLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearProductBrandTables(db));
    }

    /**
     * The brand table and its product-line table are emptied together before the single load runs.
     */
    private void clearProductBrandTables(AppDatabase database) {
        database.productBrandDao().deleteAll();
        database.productBrandProductLineDao().deleteAll();
        productBrandLoader.execute();
    }

    /**
     * Paged like doctors and chemists, starting at page -1 with 100 rows per page.
     * continueProductSync fetches each following page.
     */
    @SuppressLint("CheckResult")
    private void syncProduct() {
        statusLayout.addView(this.productItem.getRoot());
        setItemStatus(this.productItem, R.string.sync_downloading, R.string.sync_product);
        productLoader = new ProductListTask(SyncActivity.this, SyncActivity.this);
        productLoader.setShowDialog(false);
        productLoader.setPage(-1);
        productLoader.setPageSize(100);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearProductTables(db));
    }

    /**
     * Only the product table is cleared. Each page is then written through
     * ProductRepository.replaceAll in onResult.
     */
    private void clearProductTables(AppDatabase database) {
        database.productDao().deleteAll();
        continueProductSync();
    }

    /**
     * Resets and re-executes the same loader. It is called once after the table clear and again
     * for every page that is not the last.
     */
    private void continueProductSync() {
        productLoader.reset();
        productLoader.execute();
    }

    /**
     * A one-shot load with no table clear. Its result goes to
     * ProductPriceListSyncRepository.replaceAll.
     */
    private void syncProductPriceList() {
        statusLayout.addView(this.priceListItem.getRoot());
        setItemStatus(this.priceListItem, R.string.sync_downloading, R.string.sync_product_price_list);
        PriceListLoader productPriceLoader = new PriceListLoader(SyncActivity.this, SyncActivity.this);
        productPriceLoader.setShowDialog(false);
        productPriceLoader.execute();
    }

    /**
     * Shown under the daily_shift title. Its result, matched by IxvoTixPresenter.requestId, is
     * saved through IxvoTixCache.saveDailyShifts.
     */
    private void syncIxvoTix() {
        statusLayout.addView(this.ixvoTixItem.getRoot());
        setItemStatus(this.ixvoTixItem, R.string.sync_downloading, R.string.sync_daily_shift);
        IxvoTixPresenter ixvoTixTask = new IxvoTixPresenter(SyncActivity.this, SyncActivity.this);
        ixvoTixTask.setShowDialog(false);
        ixvoTixTask.execute();
    }

    /**
     * Started only when both the visit-type and create-visit permissions are held. Its result is
     * saved with DoctorVisitTypeRepository.saveAll.
     */
    private void syncDoctorVisitType() {
        statusLayout.addView(this.doctorVisitTypeItem.getRoot());
        setItemStatus(this.doctorVisitTypeItem, R.string.sync_downloading, R.string.sync_doctor_visit_type);
        DoctorVisitTypeListLoader task = new DoctorVisitTypeListLoader(SyncActivity.this, SyncActivity.this);
        task.setShowDialog(false);
        task.execute();
    }

    /**
     * The result of this load goes to UserRoleLevelRepository, while the next method's result goes
     * to UserRoleRepository.
     */
    private void syncUserRole() {
        statusLayout.addView(this.userRoleItem.getRoot());
        setItemStatus(this.userRoleItem, R.string.sync_downloading, R.string.sync_user_role);
        UserRoleListTask userRoleTask = new UserRoleListTask(this, this);
        userRoleTask.setShowDialog(false);
        userRoleTask.execute();
    }

    /**
     * Uses the accompanyWithItem row. It runs alongside syncUserRole under the same permission,
     * and each has its own slot.
     */
    private void syncUserRoleVisit() {
        statusLayout.addView(this.accompanyWithItem.getRoot());
        setItemStatus(this.accompanyWithItem, R.string.sync_downloading, R.string.sync_accompany_with);
        UserRoleVisitTask userRoleVisitTask = new UserRoleVisitTask(this, this);
        userRoleVisitTask.setShowDialog(false);
        userRoleVisitTask.execute();
    }

    /**
     * The result is saved through PromotionTypeCache.savePromotionTypes, after which the slot is
     * released.
     */
    private void syncAllowedPromotionType() {
        statusLayout.addView(this.promotionTypeItem.getRoot());
        setItemStatus(this.promotionTypeItem, R.string.sync_downloading, R.string.sync_doctor_visit_allowed_promotion_type);
        PromotionTypeLoader promotionTypeLoader = new PromotionTypeLoader(SyncActivity.this, SyncActivity.this);
        promotionTypeLoader.setShowDialog(false);
        promotionTypeLoader.execute();
    }

    /**
     * A one-shot load with no table clear. The SegmentListLoader.requestId branch saves the result
     * with saveSegments.
     */
    private void syncSegment() {
        statusLayout.addView(segmentItem.getRoot());
        setItemStatus(segmentItem, R.string.sync_downloading, R.string.sync_segment);
        SegmentListLoader segmentLoader = new SegmentListLoader(SyncActivity.this, SyncActivity.this);
        segmentLoader.setShowDialog(false);
        segmentLoader.execute();
    }

    /**
     * Saved through SubSegmentRepository.replaceAll when the result arrives.
     */
    private void syncSubSegment() {
        statusLayout.addView(subSegmentItem.getRoot());
        setItemStatus(subSegmentItem, R.string.sync_downloading, R.string.sync_sub_segment);
        SubSegmentListLoader loader = new SubSegmentListLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * The institute list is saved through InstituteContactRepository.replaceAll.
     */
    private void syncInstitute() {
        statusLayout.addView(instituteItem.getRoot());
        setItemStatus(instituteItem, R.string.sync_downloading, R.string.sync_institute);
        InstituteListLoader loader = new InstituteListLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * Clears the department table first. The loader field lets onResult check isRunning before it
     * releases the slot.
     */
    @SuppressLint("CheckResult")
    private void syncInstituteDepartment() {
        statusLayout.addView(instituteDepartmentItem.getRoot());
        setItemStatus(instituteDepartmentItem, R.string.sync_downloading, R.string.sync_institute_department);
        instituteDepartmentLoader = new InstituteDepartmentLoader(SyncActivity.this, SyncActivity.this);
        instituteDepartmentLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearInstituteDepartmentTables(db));
    }

    /**
     * Runs on the io thread and starts the department load once the table is empty.
     */
    private void clearInstituteDepartmentTables(AppDatabase database) {
        database.instituteDepartmentDao().deleteAll();
        instituteDepartmentLoader.execute();
    }

    /**
     * The result is matched by PrescriptionTypeListTask.eventId and saved through
     * PrescriptionTypeCache.
     */
    private void syncPrescriptionType() {
        statusLayout.addView(prescriptionTypeItem.getRoot());
        setItemStatus(prescriptionTypeItem, R.string.sync_downloading, R.string.sync_prescription_type);
        PrescriptionTypeListTask prescriptionTypeTask = new PrescriptionTypeListTask(
                SyncActivity.this,
                SyncActivity.this);
        prescriptionTypeTask.setShowDialog(false);
        prescriptionTypeTask.execute();
    }

    /**
     * Clear-then-load, with the loader stored for the isRunning check in the
     * CompetitorProductLoader.requestId branch.
     */
    @SuppressLint("CheckResult")
    private void syncCompetitorProduct() {
        statusLayout.addView(competitorProductItem.getRoot());
        setItemStatus(competitorProductItem, R.string.sync_downloading, R.string.sync_competitor_product);
        competitorProductLoader = new CompetitorProductLoader(SyncActivity.this, SyncActivity.this);
        competitorProductLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearCompetitorProductTables(db));
    }

    /**
     * Empties the competitor product table and then starts the load from the io thread.
     */
    private void clearCompetitorProductTables(AppDatabase database) {
        database.competitorProductDao().deleteAll();
        competitorProductLoader.execute();
    }

    /**
     * The user table is cleared before the load. The result is cast to a list of UserDTO and saved
     * with saveAll.
     */
    @SuppressLint("CheckResult")
    private void syncUser() {
        statusLayout.addView(userItem.getRoot());
        setItemStatus(userItem, R.string.sync_downloading, R.string.sync_user);
        userLoader = new UserListTask(SyncActivity.this, SyncActivity.this);
        userLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearUserTables(db));
    }

    /**
     * Runs on the io-scheduler thread after syncUser has assigned userLoader.
     */
    private void clearUserTables(AppDatabase database) {
        database.userDao().deleteAll();
        userLoader.execute();
    }

    /**
     * A one-shot load whose result is saved through TourTypeCache.saveTourTypes.
     */
    private void syncTourType() {
        statusLayout.addView(tourTypeItem.getRoot());
        setItemStatus(tourTypeItem, R.string.sync_downloading, R.string.tour_plan_type);
        TourTypeLoader loader = new TourTypeLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * A one-shot load whose result is saved through TourPurposeCache.saveTourPurposes.
     */
    private void syncTourPurpose() {
        statusLayout.addView(tourPurposeItem.getRoot());
        setItemStatus(tourPurposeItem, R.string.sync_downloading, R.string.tour_plan_purpose);
        TourPurposeLoader loader = new TourPurposeLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * Shown under the sales_center title. Its table is cleared with torbeViaDao().clear() before
     * the stored loader runs.
     */
    @SuppressLint("CheckResult")
    private void syncTorbeVia() {
        statusLayout.addView(torbeViaItem.getRoot());
        setItemStatus(torbeViaItem, R.string.sync_downloading, R.string.sync_sales_center);
        torbeViaLoader = new TorbeViaListPresenter(SyncActivity.this, SyncActivity.this);
        torbeViaLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearTorbeViaTables(db));
    }

    /**
     * Runs on the io thread. The saved result then comes from TorbeViaRepository.replaceAll.
     */
    private void clearTorbeViaTables(AppDatabase database) {
        database.torbeViaDao().clear();
        torbeViaLoader.execute();
    }

    /**
     * Shown under the distribution_route title. Its result is matched by LantaTorPresenter.tag and
     * saved through LantaTorCache.
     */
    @SuppressLint("CheckResult")
    private void syncLantaTor() {
        statusLayout.addView(lantaTorItem.getRoot());
        setItemStatus(lantaTorItem, R.string.sync_downloading, R.string.sync_distribution_route);
        lantaTorLoader = new LantaTorPresenter(SyncActivity.this, SyncActivity.this);
        lantaTorLoader.setShowDialog(false);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> clearLantaTorTables(db));
    }

    /**
     * Empties the lantaTor table, then starts the load from the io thread.
     */
    private void clearLantaTorTables(AppDatabase database) {
        database.lantaTorDao().deleteAll();
        lantaTorLoader.execute();
    }

    /**
     * Transport, expense type and the following loads all use the same one-shot pattern: add the
     * row, set it to downloading, execute with no clear.
     */
    private void syncTransport() {
        statusLayout.addView(transportItem.getRoot());
        setItemStatus(transportItem, R.string.sync_downloading, R.string.sync_transport);
        TransportLoader loader = new TransportLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    private void syncExpenseType() {
        statusLayout.addView(expenseTypeItem.getRoot());
        setItemStatus(expenseTypeItem, R.string.sync_downloading, R.string.sync_expense_type);
        ExpenseTypeListLoader loader = new ExpenseTypeListLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * One load covers all four visit-type permissions. Its result is saved through
     * VisitTypeSyncRepository.saveAll.
     */
    private void syncVisitType() {
        statusLayout.addView(visitTypeItem.getRoot());
        setItemStatus(visitTypeItem, R.string.sync_downloading, R.string.sync_visit_type);
        VisitTypeListPresenter loader = new VisitTypeListPresenter(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * A one-shot load whose result is saved through SiteCacheRepository.saveAll.
     */
    private void syncSite() {
        statusLayout.addView(siteItem.getRoot());
        setItemStatus(siteItem, R.string.sync_downloading, R.string.sync_site);
        SiteListLoader loader = new SiteListLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    private void syncSiteType() {
        statusLayout.addView(siteTypeItem.getRoot());
        setItemStatus(siteTypeItem, R.string.sync_downloading, R.string.sync_site_type);
        SiteTypeListPresenter loader = new SiteTypeListPresenter(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    private void syncSiteOwnerType() {
        statusLayout.addView(siteOwnerTypeItem.getRoot());
        setItemStatus(siteOwnerTypeItem, R.string.sync_downloading, R.string.sync_site_owner_type);
        SiteOwnerTypeLoader loader = new SiteOwnerTypeLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    private void syncSurveyType() {
        statusLayout.addView(surveyTypeItem.getRoot());
        setItemStatus(surveyTypeItem, R.string.sync_downloading, R.string.sync_survey_type);
        SurveyTypeLoader loader = new SurveyTypeLoader(SyncActivity.this, SyncActivity.this);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * Mode 1 is set on the task before it runs. Its result replaces the stored attendance settings
     * in the AttendanceListTask.requestTag branch.
     */
    private void syncAttendance() {
        statusLayout.addView(attendanceItem.getRoot());
        setItemStatus(attendanceItem, R.string.sync_downloading, R.string.sync_attendance);
        AttendanceListTask loader = new AttendanceListTask(SyncActivity.this, SyncActivity.this);
        loader.setMode(1);
        loader.setShowDialog(false);
        loader.execute();
    }

    /**
     * Started alongside the settings request once the user record arrives. It is not counted in
     * pendingCount, so home can open before it finishes.
     */
    private void syncOrganizationAppInfo() {
        statusLayout.addView(appUpdateInfoItem.getRoot());
        setItemStatus(appUpdateInfoItem, R.string.sync_downloading, R.string.sync_app_update_info);
        OrganizationAppInfoTask orgTask = new OrganizationAppInfoTask(SyncActivity.this, SyncActivity.this);
        orgTask.setShowDialog(false);
        // This task is started with loadOrganization instead of execute, passing the organization
        // code stored in UserPrefs.
        orgTask.loadOrganization(UserPrefs.getOrganizationCode(SyncActivity.this));
    }

    /**
     * Handles every result in one if/else chain. The branch is chosen by CommonUtils.isEqual on
     * the tag, and each branch returns, so a result is handled by at most one branch. A tag that
     * matches no branch is ignored.
     */
    @Override
    public void onResult(TaskResult result) {
        // A null result updates no row and does not touch pendingCount.
        if (result == null) {
            return;
        }
        if (CommonUtils.isEqual(result.getTag(), UserSelfTask.requestTag)) {
            try {
                // Every branch treats an EmptyResult as failure by throwing into its own catch,
                // which marks the row as failed. The same happens when a cast to the expected type
                // fails.
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // If the data is neither EmptyResult nor UserDTO, currentUser is left unchanged
                // and the row is still marked completed.
                if (result.getData() instanceof UserDTO) {
                    currentUser = (UserDTO) result.getData();
                }
                setItemStatus(userDataItem, R.string.sync_download_completed, R.string.sync_user_data);
                // Settings and app info start together. Only the settings result moves the chain
                // on to startSyncSequence.
                syncOrganizationSettings();
                syncOrganizationAppInfo();
            } catch (Exception e) {
                // On failure neither follow-up request starts, so no list loads begin and openHome
                // is not reached from this chain.
                setItemStatus(userDataItem, R.string.sync_download_failed, R.string.sync_user_data);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SettingsListTask.taskId)) {
            // Settings success is the single entry point to startSyncSequence.
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                setItemStatus(settingsItem, R.string.sync_download_completed, R.string.sync_organization_settings);
                // The inner try means an exception thrown inside startSyncSequence is only
                // printed, and the settings row stays marked completed instead of switching to
                // failed.
                try {
                    startSyncSequence();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                setItemStatus(settingsItem, R.string.sync_download_failed, R.string.sync_organization_settings);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), PagedDoctorLoader.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // A null page returns without saving, releasing the slot or changing the row, so
                // the doctor row keeps its downloading state.
                DoctorListResponseData data = (DoctorListResponseData) result.getData();
                if (data == null) {
                    return;
                }
                List<DoctorDTO> doctors = data.getContent();
                // Each page's content is handed to DoctorCache.syncDoctors. The doctor tables were
                // already cleared once in clearDoctorTables before the first page.
                DoctorCache cache = DoctorCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                cache.syncDoctors(doctors);
                // The server's last flag is true while a further page follows, as the app's other
                // list loaders read it. For example, if 230 doctors come back in pages of 100, 100
                // and 30, only the third page releases the slot and marks the row completed.
                boolean last = !CommonUtils.isTrue(data.getLast());
                if (last) {
                    onTaskFinished();
                    setItemStatus(doctorItem, R.string.sync_download_completed, R.string.sync_doctor);
                } else {
                    // Not the last page: the same loader is reset and run again, and the slot
                    // stays held until a later page passes the check.
                    reloadDoctors();
                }
            } catch (Exception e) {
                // An exception on any page marks the doctor row failed and stops further paging
                // for this sync.
                e.printStackTrace();
                setItemStatus(doctorItem, R.string.sync_download_failed, R.string.sync_doctor);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), DegreeListLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The data is saved before the isRunning check, so it is stored even when the slot
                // is not released.
                List data = (List) result.getData();
                AcademicDegreeCache cache = AcademicDegreeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                cache.saveAcademicDegrees(data);
                // The slot is released only when degreeLoader is set and reports isRunning.
                // Otherwise the row keeps its downloading state and the count is unchanged. The
                // same check guards the designation, speciality, sub-speciality, market, product
                // brand, institute department, competitor product, user, TorbeVia and LantaTor
                // branches.
                if (degreeLoader != null && degreeLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(degreeItem, R.string.sync_download_completed, R.string.sync_degree);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(degreeItem, R.string.sync_download_failed, R.string.sync_degree);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), JalleZaLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                JalleZaRepository repository = JalleZaRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                if (designationLoader != null && designationLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(designationItem, R.string.sync_download_completed, R.string.sync_doctor_designation);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(designationItem, R.string.sync_download_failed, R.string.sync_doctor_designation);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SpecialityPresenter.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                SpecialityRepository repository = SpecialityRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.replaceAll(data);
                if (specialityLoader != null && specialityLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(specialityItem, R.string.sync_download_completed, R.string.sync_speciality);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(specialityItem, R.string.sync_download_failed, R.string.sync_speciality);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SubSpecialityListPresenter.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                SubSpecialityRepository repository = SubSpecialityRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.replaceAll(data);
                if (subSpecialityLoader != null && subSpecialityLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(subSpecialityItem, R.string.sync_download_completed, R.string.sync_sub_speciality);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(subSpecialityItem, R.string.sync_download_failed, R.string.sync_sub_speciality);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), ChamberTypeListTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // From here through the chamber type branch and the other one-shot loads, the slot
                // is released as soon as the save returns, with no loader check.
                List data = (List) result.getData();
                ChamberTypeRepository repository = ChamberTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                onTaskFinished();
                setItemStatus(chamberTypeItem, R.string.sync_download_completed, R.string.chamber_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(chamberTypeItem, R.string.sync_download_failed, R.string.chamber_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), ContactTypeLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                ContactTypeRepository repository = ContactTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveContactTypes(data);
                onTaskFinished();
                setItemStatus(contactTypeItem, R.string.sync_download_completed, R.string.contact_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(contactTypeItem, R.string.sync_download_failed, R.string.contact_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), ObneBexListTask.resultCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                ObneBexRepository repository = ObneBexRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.replaceAll(data);
                onTaskFinished();
                setItemStatus(obneBexItem, R.string.sync_download_completed, R.string.doctor_image_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(obneBexItem, R.string.sync_download_failed, R.string.doctor_image_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), DoctorCategoryLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                DoctorCategoryRepository repository = DoctorCategoryRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                onTaskFinished();
                setItemStatus(doctorCategoryItem, R.string.sync_download_completed, R.string.doctor_category);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(doctorCategoryItem, R.string.sync_download_failed, R.string.doctor_category);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), MarketListLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                MarketRepository repository = MarketRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveMarkets(data);
                if (marketLoader != null && marketLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(marketItem, R.string.sync_download_completed, R.string.market);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(marketItem, R.string.sync_download_failed, R.string.market);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), ProductBrandListLoader.resultId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                ProductBrandListRepository repository = ProductBrandListRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                if (productBrandLoader != null && productBrandLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(productBrandItem, R.string.sync_download_completed, R.string.sync_product_brand);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(productBrandItem, R.string.sync_download_failed, R.string.sync_product_brand);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), ProductListTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // A product page uses the same shape as a doctor page. A null page returns early,
                // leaving the slot held and the row unchanged.
                ProductListResponseData data = (ProductListResponseData) result.getData();
                if (data == null) {
                    return;
                }
                List<ProductDTO> products = data.getContent();
                // Uses the database field, while most other branches ask the application for the
                // database on each call.
                ProductRepository repository = ProductRepository.getInstance(database);
                repository.replaceAll(products);
                // As with doctors, only the page after which none follows releases the slot.
                boolean last = !CommonUtils.isTrue(data.getLast());
                if (last) {
                    onTaskFinished();
                    setItemStatus(productItem, R.string.sync_download_completed, R.string.sync_product);
                } else {
                    // Fetches the following page with the same loader. For example, 250 products
                    // in pages of 100 take three results, and only the third one releases the
                    // slot.
                    continueProductSync();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(productItem, R.string.sync_download_failed, R.string.sync_product);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), PriceListLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                ProductPriceListSyncRepository repository = ProductPriceListSyncRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.replaceAll(data);
                onTaskFinished();
                setItemStatus(priceListItem, R.string.sync_download_completed, R.string.sync_product_price_list);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(priceListItem, R.string.sync_download_failed, R.string.sync_product_price_list);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), IxvoTixPresenter.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                IxvoTixCache ixvoTixCache = IxvoTixCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                ixvoTixCache.saveDailyShifts(data);
                onTaskFinished();
                setItemStatus(ixvoTixItem, R.string.sync_download_completed, R.string.sync_daily_shift);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(ixvoTixItem, R.string.sync_download_failed, R.string.sync_daily_shift);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitTypeListLoader.resultId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                DoctorVisitTypeRepository repository = DoctorVisitTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                onTaskFinished();
                setItemStatus(doctorVisitTypeItem, R.string.sync_download_completed, R.string.sync_doctor_visit_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(doctorVisitTypeItem, R.string.sync_download_failed, R.string.sync_doctor_visit_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), UserRoleListTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                UserRoleLevelRepository repository = UserRoleLevelRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                onTaskFinished();
                setItemStatus(userRoleItem, R.string.sync_download_completed, R.string.sync_user_role);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(userRoleItem, R.string.sync_download_failed, R.string.sync_user_role);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), UserRoleVisitTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                UserRoleRepository repository = UserRoleRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveUserRoles(data);
                onTaskFinished();
                setItemStatus(accompanyWithItem, R.string.sync_download_completed, R.string.sync_accompany_with);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(accompanyWithItem, R.string.sync_download_failed, R.string.sync_accompany_with);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), PromotionTypeLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                PromotionTypeCache promotionTypeCache = PromotionTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                promotionTypeCache.savePromotionTypes(data);
                onTaskFinished();
                setItemStatus(promotionTypeItem, R.string.sync_download_completed, R.string.sync_doctor_visit_allowed_promotion_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(promotionTypeItem, R.string.sync_download_failed, R.string.sync_doctor_visit_allowed_promotion_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), ChemistListLoader.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Paged chemist results, saved page by page through ChemistCacheRepository.replaceAll.
                ChemistListResponseData data = (ChemistListResponseData) result.getData();
                if (data == null) {
                    return;
                }
                List<ChemistDTO> chemists = data.getContent();
                ChemistCacheRepository repository = ChemistCacheRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                // The chemist tables, including addresses and market links, were cleared once
                // before page one, so each page is added to what earlier pages wrote.
                repository.replaceAll(chemists);
                // Paging continues through reloadChemists while the server flags a further page.
                boolean last = !CommonUtils.isTrue(data.getLast());
                // For example, 150 chemists in pages of 100 give two results: the first calls
                // reloadChemists, and the second releases the slot and marks the row completed.
                if (last) {
                    onTaskFinished();
                    setItemStatus(chemistItem, R.string.sync_download_completed, R.string.sync_chemist);
                } else {
                    reloadChemists();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(chemistItem, R.string.sync_download_failed, R.string.sync_chemist);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), ChemistTypeListLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                // Like the product branch, this one passes the database field instead of asking
                // the application for it.
                ChemistTypeRepository repository = ChemistTypeRepository.getInstance(database);
                repository.replaceAll(data);
                onTaskFinished();
                setItemStatus(chemistTypeItem, R.string.sync_download_completed, R.string.sync_chemist_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(chemistTypeItem, R.string.sync_download_failed, R.string.sync_chemist_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SegmentListLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                SegmentRepository repository = SegmentRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveSegments(data);
                onTaskFinished();
                setItemStatus(segmentItem, R.string.sync_download_completed, R.string.sync_segment);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(segmentItem, R.string.sync_download_failed, R.string.sync_segment);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SubSegmentListLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                SubSegmentRepository repository = SubSegmentRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.replaceAll(data);
                onTaskFinished();
                setItemStatus(subSegmentItem, R.string.sync_download_completed, R.string.sync_sub_segment);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(subSegmentItem, R.string.sync_download_failed, R.string.sync_sub_segment);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), InstituteListLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                InstituteContactRepository repository = InstituteContactRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.replaceAll(data);
                onTaskFinished();
                setItemStatus(instituteItem, R.string.sync_download_completed, R.string.sync_institute);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(instituteItem, R.string.sync_download_failed, R.string.sync_institute);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), InstituteDepartmentLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                InstituteDepartmentRepository repository = InstituteDepartmentRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.replaceAll(data);
                if (instituteDepartmentLoader != null && instituteDepartmentLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(instituteDepartmentItem, R.string.sync_download_completed, R.string.sync_institute_department);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(instituteDepartmentItem, R.string.sync_download_failed, R.string.sync_institute_department);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), PrescriptionTypeListTask.eventId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                PrescriptionTypeCache cache = PrescriptionTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                cache.savePrescriptionTypes(data);
                onTaskFinished();
                setItemStatus(prescriptionTypeItem, R.string.sync_download_completed, R.string.sync_prescription_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(prescriptionTypeItem, R.string.sync_download_failed, R.string.sync_prescription_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), CompetitorProductLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                CompetitorProductRepository repository = CompetitorProductRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveCompetitorProducts(data);
                if (competitorProductLoader != null && competitorProductLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(competitorProductItem, R.string.sync_download_completed, R.string.sync_competitor_product);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(competitorProductItem, R.string.sync_download_failed, R.string.sync_competitor_product);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), UserListTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The unchecked cast expects a list of UserDTO. A list holding other element types
                // may only fail later, inside saveAll.
                List<UserDTO> data = (List<UserDTO>) result.getData();
                UserRepository repository = UserRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                if (userLoader != null && userLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(userItem, R.string.sync_download_completed, R.string.sync_user);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(userItem, R.string.sync_download_failed, R.string.sync_user);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), TourTypeLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                TourTypeCache cache = TourTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                cache.saveTourTypes(data);
                onTaskFinished();
                setItemStatus(tourTypeItem, R.string.sync_download_completed, R.string.tour_plan_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(tourTypeItem, R.string.sync_download_failed, R.string.tour_plan_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), TourPurposeLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                TourPurposeCache cache = TourPurposeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                cache.saveTourPurposes(data);
                onTaskFinished();
                setItemStatus(tourPurposeItem, R.string.sync_download_completed, R.string.tour_plan_purpose);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(tourPurposeItem, R.string.sync_download_failed, R.string.tour_plan_purpose);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), TorbeViaListPresenter.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                TorbeViaRepository repository = TorbeViaRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.replaceAll(data);
                if (torbeViaLoader != null && torbeViaLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(torbeViaItem, R.string.sync_download_completed, R.string.sync_sales_center);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(torbeViaItem, R.string.sync_download_failed, R.string.sync_sales_center);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), LantaTorPresenter.tag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                LantaTorCache cache = LantaTorCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                cache.saveDistributionRoutes(data);
                if (lantaTorLoader != null && lantaTorLoader.isRunning()) {
                    onTaskFinished();
                    setItemStatus(lantaTorItem, R.string.sync_download_completed, R.string.sync_distribution_route);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(lantaTorItem, R.string.sync_download_failed, R.string.sync_distribution_route);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), TransportLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                TransportCache cache = TransportCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                cache.saveTransports(data);
                onTaskFinished();
                setItemStatus(transportItem, R.string.sync_download_completed, R.string.sync_transport);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(transportItem, R.string.sync_download_failed, R.string.sync_transport);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), ExpenseTypeListLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                ExpenseTypeSyncRepository repository = ExpenseTypeSyncRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                onTaskFinished();
                setItemStatus(expenseTypeItem, R.string.sync_download_completed, R.string.sync_expense_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(expenseTypeItem, R.string.sync_download_failed, R.string.sync_expense_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), VisitTypeListPresenter.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                VisitTypeSyncRepository repository = VisitTypeSyncRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                onTaskFinished();
                setItemStatus(visitTypeItem, R.string.sync_download_completed, R.string.sync_visit_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(visitTypeItem, R.string.sync_download_failed, R.string.sync_visit_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SiteListLoader.requestCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                SiteCacheRepository repository = SiteCacheRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                onTaskFinished();
                setItemStatus(siteItem, R.string.sync_download_completed, R.string.sync_site);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(siteItem, R.string.sync_download_failed, R.string.sync_site);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SiteTypeListPresenter.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                SiteTypeRepository repository = SiteTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveAll(data);
                onTaskFinished();
                setItemStatus(siteTypeItem, R.string.sync_download_completed, R.string.sync_site_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(siteTypeItem, R.string.sync_download_failed, R.string.sync_site_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SiteOwnerTypeLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                SiteOwnerTypeCache cache = SiteOwnerTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                cache.saveSiteOwnerTypes(data);
                onTaskFinished();
                setItemStatus(siteOwnerTypeItem, R.string.sync_download_completed, R.string.sync_site_owner_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(siteOwnerTypeItem, R.string.sync_download_failed, R.string.sync_site_owner_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), SurveyTypeLoader.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) result.getData();
                SurveyTypeRepository repository = SurveyTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                repository.saveSurveyTypes(data);
                onTaskFinished();
                setItemStatus(surveyTypeItem, R.string.sync_download_completed, R.string.sync_survey_type);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(surveyTypeItem, R.string.sync_download_failed, R.string.sync_survey_type);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), AttendanceListTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The attendance list replaces the stored entries: the "In" and "Out" settings are
                // deleted first, and then the whole list is stored as one JSON setting.
                List data = (List) result.getData();
                ConfigCache configCache = ConfigCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                configCache.deleteSetting("In");
                configCache.deleteSetting("Out");
                // Gson turns the whole list into a single JSON string, which is saved under the
                // key "AttendanceData" through configCache.saveSetting.
                Gson gson = new Gson();
                String value = gson.toJson(data);
                AttendanceRecord attendanceRecord = new AttendanceRecord();
                attendanceRecord.setKey("AttendanceData");
                attendanceRecord.setValue(value);
                configCache.saveSetting(attendanceRecord);
                // After the config write, AttendanceHelper stores the first record and then queues
                // the records, both from the same list.
                AttendanceHelper.storeFirstRecord(this, data);
                AttendanceHelper.queueAttendanceRecords(this, data);
                onTaskFinished();
                setItemStatus(attendanceItem, R.string.sync_download_completed, R.string.sync_attendance);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(attendanceItem, R.string.sync_download_failed, R.string.sync_attendance);
            }
            return;
        } else if (CommonUtils.isEqual(result.getTag(), OrganizationAppInfoTask.requestKey)) {
            // The last branch has no return of its own, because nothing follows it in the chain.
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The data is cast to OrganizationDTO and saved with UserPrefs.saveOrganization.
                // This branch never calls onTaskFinished, which matches its request never having
                // taken a slot.
                OrganizationDTO organization = (OrganizationDTO) result.getData();
                UserPrefs.saveOrganization(this, organization);
                setItemStatus(appUpdateInfoItem, R.string.sync_download_completed, R.string.sync_app_update_info);
            } catch (Exception e) {
                e.printStackTrace();
                setItemStatus(appUpdateInfoItem, R.string.sync_download_failed, R.string.sync_app_update_info);
            }
        }
    }

    /**
     * Sets a row's text to the title string, a colon and a space, then the status string. The
     * downloading status shows sync_downloading_with_dots instead of its own text, and the icons
     * are switched to match the status.
     */
    private void setItemStatus(SyncListItemBinding binding, int stringId, int titleStringId) {
        String status = String.format("%s: %s", getString(titleStringId),
                getString(stringId == R.string.sync_downloading ? R.string.sync_downloading_with_dots : stringId));
        binding.titleText.setText(status);
        // Exactly one of the progress view, the success icon and the failure icon is made visible
        // for the three known statuses. Any other stringId changes the text only and leaves the
        // icons as they were.
        if (stringId == R.string.sync_downloading) {
            binding.progressView.setVisibility(View.VISIBLE);
            binding.successIcon.setVisibility(View.GONE);
            binding.failedIcon.setVisibility(View.GONE);
        } else if (stringId == R.string.sync_download_completed) {
            binding.progressView.setVisibility(View.GONE);
            binding.successIcon.setVisibility(View.VISIBLE);
            binding.failedIcon.setVisibility(View.GONE);
        } else if (stringId == R.string.sync_download_failed) {
            binding.progressView.setVisibility(View.GONE);
            binding.successIcon.setVisibility(View.GONE);
            binding.failedIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loaders for the lists that clear tables first are kept as fields. The io-thread clear
     * methods need them to call execute, and onResult needs them for the isRunning check or to
     * fetch the next page.
     */
    private PagedDoctorLoader doctorLoader;
    private DegreeListLoader degreeLoader;
    private JalleZaLoader designationLoader;
    private SpecialityPresenter specialityLoader;
    private SubSpecialityListPresenter subSpecialityLoader;
    private ProductListTask productLoader;
    private ChemistListLoader chemistLoader;
    private MarketListLoader marketLoader;
    private ProductBrandListLoader productBrandLoader;
    private CompetitorProductLoader competitorProductLoader;
    private LantaTorPresenter lantaTorLoader;
    private InstituteDepartmentLoader instituteDepartmentLoader;
    private UserListTask userLoader;
    private TorbeViaListPresenter torbeViaLoader;

    /**
     * Status rows for the permission-driven lists, all inflated in bindViews. A row appears on
     * screen only if its sync method ran and added it to statusLayout.
     */
    private SyncListItemBinding doctorItem;
    private SyncListItemBinding chamberTypeItem;
    private SyncListItemBinding contactTypeItem;
    private SyncListItemBinding doctorCategoryItem;
    private SyncListItemBinding obneBexItem;
    private SyncListItemBinding chemistTypeItem;
    private SyncListItemBinding marketItem;
    private SyncListItemBinding productBrandItem;
    private SyncListItemBinding productItem;
    private SyncListItemBinding priceListItem;
    private SyncListItemBinding ixvoTixItem;
    private SyncListItemBinding degreeItem;
    private SyncListItemBinding designationItem;
    private SyncListItemBinding specialityItem;
    private SyncListItemBinding subSpecialityItem;
    private SyncListItemBinding doctorVisitTypeItem;
    private SyncListItemBinding userRoleItem;
    private SyncListItemBinding accompanyWithItem;
    private SyncListItemBinding promotionTypeItem;
    private SyncListItemBinding chemistItem;
    private SyncListItemBinding segmentItem;
    private SyncListItemBinding subSegmentItem;
    private SyncListItemBinding instituteItem;
    private SyncListItemBinding instituteDepartmentItem;
    private SyncListItemBinding prescriptionTypeItem;
    private SyncListItemBinding competitorProductItem;
    private SyncListItemBinding userItem;
    private SyncListItemBinding tourTypeItem;
    private SyncListItemBinding tourPurposeItem;
    private SyncListItemBinding torbeViaItem;
    private SyncListItemBinding lantaTorItem;
    private SyncListItemBinding transportItem;
    private SyncListItemBinding expenseTypeItem;
    private SyncListItemBinding visitTypeItem;
    private SyncListItemBinding siteItem;
    private SyncListItemBinding siteTypeItem;
    private SyncListItemBinding siteOwnerTypeItem;
    private SyncListItemBinding surveyTypeItem;
    private SyncListItemBinding attendanceItem;
}
