/*
 * Declares the app's Room database: the schema version, the file name, sixty abstract DAO getters
 * and a factory. AppDatabase_Impl implements the getters and the tables behind them. The factory
 * builds the database with nine migration steps that chain versions 1 through 10, and it allows
 * queries on the main thread. Callers get the one instance the app uses through
 * DalveNoApplication.getDatabase and reach every table through the getters below.
 */
package com.dalveno.generic.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.dao.AccompanyWithUserRoleDao;
import app.data.dao.ChemistAddressDao;
import app.data.dao.ChemistProductLineDao;
import app.data.dao.ChemistTypeDao;
import app.data.dao.ChildListDao;
import app.data.dao.CompetitorProductDaoBase;
import app.data.dao.DegreeDao;
import app.data.dao.DmsOrderDao;
import app.data.dao.DoctorBrandDao;
import app.data.dao.DoctorCacheDao;
import app.data.dao.DoctorCategoryDao;
import app.data.dao.DoctorDao;
import app.data.dao.DoctorDaoBase;
import app.data.dao.DoctorSubSegmentDao;
import app.data.dao.DoctorVisitTypeDao;
import app.data.dao.ExpenseFieldDao;
import app.data.dao.ExpenseTypeDaoBase;
import app.data.dao.InstituteDao;
import app.data.dao.InstituteDepartmentDao;
import app.data.dao.InstituteMarketDao;
import app.data.dao.ItemDao;
import app.data.dao.ChemistDao;
import app.data.dao.PrescriptionDao;
import app.data.dao.JalleZaDao;
import app.data.dao.LantaTorDao;
import app.data.dao.LevelDao;
import app.data.dao.LinkedItemDao;
import app.data.dao.ListingItemDao;
import app.data.dao.MarketDao;
import app.data.dao.MarketDaoBase;
import app.data.dao.MarketListDao;
import app.data.dao.NotificationDao;
import app.data.dao.ParentChildDao;
import app.data.dao.PrescriptionTypeDao;
import app.data.dao.ProductBrandDao;
import app.data.dao.ProductBrandProductLineDao;
import app.data.dao.ProductDao;
import app.data.dao.ProductDaoBase;
import app.data.dao.ProductPriceListDao;
import app.data.dao.ProductPriceListProductDaoBase;
import app.data.dao.RecordDao;
import app.data.dao.OrderDraftDao;
import app.data.dao.RoleListDao;
import app.data.dao.SavedDoctorDao;
import app.data.dao.ScheduleDao;
import app.data.dao.SegmentDao;
import app.data.dao.SettingDao;
import app.data.dao.SiteProductLineDao;
import app.data.dao.SiteTypeDao;
import app.data.dao.SpecialityDao;
import app.data.dao.SubSegmentDaoBase;
import app.data.dao.SubSpecialityDao;
import app.data.dao.SurveyTypeDao;
import app.data.dao.TerritoryDao;
import app.data.dao.TorbeViaDao;
import app.data.dao.TourPurposeDao;
import app.data.dao.TourTypeDao;
import app.data.dao.TransportDao;
import app.data.dao.UserDao;
import app.data.dao.VisitTypeFieldDao;

import app.db.migrations.DmsOrdersCreateMigration;
import app.db.migrations.DmsOrdersRebuildMigration;
import app.db.migrations.DoctorMarketMigration;
import app.db.migrations.DoctorProfileMigration;
import app.db.migrations.InstituteLocationMigration;
import app.db.migrations.NotificationTableMigration;
import app.db.migrations.OrderCommentMigration;
import app.db.migrations.PrescriptionThumbnailMigration;
import app.db.migrations.UserRoleRankMigration;

/**
 * The app's Room database: the cached reference lists, drafts and notifications, one getter per
 * DAO. Room loads the hand-written {@code AppDatabase_Impl} of this package by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Schema version; the migrations below lead from version 1 to it.
     */
    public static final int VERSION = 10;

    /**
     * File name of the database in the app's database folder.
     */
    public static final String DATABASE_NAME = "dalveno.db";

    /**
     * AppDatabase_Impl implements each getter below with an object created on the first call and
     * cached per database instance, so repeated calls return the same DAO. This one is backed by
     * DegreeDaoImpl.
     */
    public abstract DegreeDao academicDegreeDao();

    /**
     * Backed by SavedDoctorDaoImpl.
     */
    public abstract SavedDoctorDao activityDao();

    /**
     * Backed by AllowedPromotionTypeDaoImpl and returned as a DoctorDao.
     */
    public abstract DoctorDao allowedPromotionTypeDao();

    /**
     * Backed by SavedSurveyDaoImpl and returned as a MarketDaoBase.
     */
    public abstract MarketDaoBase cacheDao();

    /**
     * Backed by ChamberDaoImpl and returned as an ItemDao.
     */
    public abstract ItemDao chamberDao();

    public abstract TransportDao chamberTypeDao();

    public abstract ChemistAddressDao chemistAddressDao();

    public abstract ChemistDao chemistDao();

    public abstract ChildListDao chemistMarketDao();

    public abstract ChemistProductLineDao chemistProductLineDao();

    public abstract ChemistTypeDao chemistTypeDao();

    public abstract CompetitorProductDaoBase competitorProductDao();

    public abstract ListingItemDao contactTypeDao();

    public abstract DmsOrderDao dmsOrderDao();

    public abstract DoctorBrandDao doctorBrandDao();

    public abstract DoctorCategoryDao doctorCategoryDao();

    /**
     * Backed by DoctorCacheDaoImpl.
     */
    public abstract DoctorCacheDao doctorDao();

    public abstract LinkedItemDao doctorMarketDao();

    public abstract DoctorSubSegmentDao doctorSubSegmentDao();

    public abstract DoctorVisitTypeDao doctorVisitTypeDao();

    public abstract ExpenseFieldDao expenseFieldDao();

    public abstract ExpenseTypeDaoBase expenseTypeDao();

    public abstract InstituteDao instituteContactDao();

    public abstract InstituteDepartmentDao instituteDepartmentDao();

    public abstract InstituteMarketDao instituteMarketDao();

    /**
     * Backed by IxvoTixDaoImpl and returned as a DoctorDaoBase.
     */
    public abstract DoctorDaoBase ixvoTixDao();

    public abstract JalleZaDao jalleZaDao();

    public abstract LantaTorDao lantaTorDao();

    public abstract MarketDao marketDao();

    public abstract NotificationDao notificationDao();

    /**
     * Backed by ObneBexDaoImpl and returned as a UserDao.
     */
    public abstract UserDao obneBexDao();

    public abstract PrescriptionTypeDao prescriptionTypeDao();

    public abstract ProductBrandDao productBrandDao();

    public abstract ProductBrandProductLineDao productBrandProductLineDao();

    public abstract ProductDaoBase productDao();

    public abstract ProductPriceListDao productPriceListDao();

    public abstract ProductPriceListProductDaoBase productPriceListProductDao();

    /**
     * Backed by OrderDaoImpl and returned as an OrderDraftDao.
     */
    public abstract OrderDraftDao reminderDao();

    public abstract SegmentDao segmentDao();

    public abstract SettingDao settingDao();

    /**
     * Backed by SiteDaoImpl and returned as a ScheduleDao.
     */
    public abstract ScheduleDao siteDao();

    public abstract ParentChildDao siteMarketDao();

    public abstract MarketListDao siteOwnerTypeDao();

    public abstract SiteProductLineDao siteProductLineDao();

    public abstract SiteTypeDao siteTypeDao();

    public abstract SpecialityDao specialityDao();

    public abstract SubSegmentDaoBase subSegmentDao();

    public abstract SubSpecialityDao subSpecialityDao();

    public abstract SurveyTypeDao surveyTypeDao();

    public abstract TerritoryDao territoryDao();

    public abstract TorbeViaDao torbeViaDao();

    public abstract TourPurposeDao tourPurposeDao();

    public abstract TourTypeDao tourTypeDao();

    /**
     * Backed by TransportDaoImpl and returned as a ProductDao.
     */
    public abstract ProductDao transportDao();

    /**
     * Backed by UserDaoImpl and returned as a RecordDao.
     */
    public abstract RecordDao userDao();

    public abstract AccompanyWithUserRoleDao userRoleDao();

    public abstract LevelDao userRoleLevelDao();

    /**
     * Backed by VisitTypeSyncDaoImpl and returned as a RoleListDao.
     */
    public abstract RoleListDao visitTypeDao();

    public abstract VisitTypeFieldDao visitTypeFieldDao();

    /**
     * Backed by PrescriptionDaoImpl.
     */
    public abstract PrescriptionDao workplaceDao();

    /**
     * Builds the database with the migrations registered in version order. Each call builds a new
     * instance: DalveNoApplication keeps the one the app uses.
     */
    public static AppDatabase getInstance(Context context) {
        // Passing the application context keeps a caller's activity from being held by the
        // database. Room chains the migration steps: a file at version 7 runs 7 to 8, then 8 to 9,
        // then 9 to 10, and the schema is validated afterwards. No destructive fallback is set, so
        // a file whose version has no path, such as one above 10, makes Room throw on first open
        // instead of deleting data. allowMainThreadQueries stops Room rejecting DAO calls made on
        // the UI thread. The file itself opens on first use, not in build().
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                .addMigrations(
                        new UserRoleRankMigration(1, 2),
                        new DoctorMarketMigration(2, 3),
                        new DoctorProfileMigration(3, 4),
                        new InstituteLocationMigration(4, 5),
                        new OrderCommentMigration(5, 6),
                        new PrescriptionThumbnailMigration(6, 7),
                        new NotificationTableMigration(7, 8),
                        new DmsOrdersCreateMigration(8, 9),
                        new DmsOrdersRebuildMigration(9, 10))
                .allowMainThreadQueries()
                .build();
    }
}
