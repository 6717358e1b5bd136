/*
 * Implements AppDatabase for Room. Its open helper creates sixty tables and a master table holding
 * the schema identity hash on a new file. After migrations it checks every table's columns against
 * an expected layout, and it lists the same tables for Room's invalidation tracker. clearAllTables
 * empties every table in one transaction, then checkpoints and compacts the file. Each DAO getter
 * creates its implementation on first use with double-checked locking on a volatile field, passing
 * this database. The table names must stay identical across the create, drop, validate, tracker
 * and clear lists.
 */
package com.dalveno.generic.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AccompanyWithUserRoleDao;
import app.data.dao.AccompanyWithUserRoleDaoImpl;
import app.data.dao.AllowedPromotionTypeDaoImpl;
import app.data.dao.ChamberDaoImpl;
import app.data.dao.ChamberTypeDaoImpl;
import app.data.dao.ChemistAddressDao;
import app.data.dao.ChemistAddressDaoImpl;
import app.data.dao.ChemistDaoImpl;
import app.data.dao.ChemistMarketDaoImpl;
import app.data.dao.ChemistProductLineDao;
import app.data.dao.ChemistProductLineDaoImpl;
import app.data.dao.ChemistTypeDao;
import app.data.dao.ChemistTypeDaoImpl;
import app.data.dao.ChildListDao;
import app.data.dao.CompetitorProductDaoBase;
import app.data.dao.CompetitorProductDaoImpl;
import app.data.dao.ContactTypeDaoImpl;
import app.data.dao.DegreeDao;
import app.data.dao.DegreeDaoImpl;
import app.data.dao.DmsOrderDao;
import app.data.dao.DmsOrderDaoImpl;
import app.data.dao.DoctorBrandDao;
import app.data.dao.DoctorBrandDaoImpl;
import app.data.dao.DoctorCacheDao;
import app.data.dao.DoctorCacheDaoImpl;
import app.data.dao.DoctorCategoryDao;
import app.data.dao.DoctorDao;
import app.data.dao.DoctorDaoBase;
import app.data.dao.DoctorDaoImpl;
import app.data.dao.DoctorMarketDaoImpl;
import app.data.dao.DoctorSubSegmentDao;
import app.data.dao.DoctorSubSegmentDaoImpl;
import app.data.dao.DoctorVisitTypeDao;
import app.data.dao.DoctorVisitTypeDaoImpl;
import app.data.dao.ExpenseFieldDao;
import app.data.dao.ExpenseFieldDaoImpl;
import app.data.dao.ExpenseTypeDaoBase;
import app.data.dao.ExpenseTypeDaoImpl;
import app.data.dao.InstituteDao;
import app.data.dao.InstituteDaoImpl;
import app.data.dao.InstituteDepartmentDao;
import app.data.dao.InstituteDepartmentDaoImpl;
import app.data.dao.InstituteMarketDao;
import app.data.dao.InstituteMarketDaoImpl;
import app.data.dao.ItemDao;
import app.data.dao.ChemistDao;
import app.data.dao.PrescriptionDao;
import app.data.dao.IxvoTixDaoImpl;
import app.data.dao.JalleZaDao;
import app.data.dao.JalleZaDaoImpl;
import app.data.dao.LantaTorDao;
import app.data.dao.LantaTorDaoImpl;
import app.data.dao.LevelDao;
import app.data.dao.LinkedItemDao;
import app.data.dao.ListingItemDao;
import app.data.dao.MarketDao;
import app.data.dao.MarketDaoBase;
import app.data.dao.MarketDaoImpl;
import app.data.dao.MarketListDao;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationDaoImpl;
import app.data.dao.ObneBexDaoImpl;
import app.data.dao.OrderDaoImpl;
import app.data.dao.ParentChildDao;
import app.data.dao.PrescriptionDaoImpl;
import app.data.dao.PrescriptionTypeDao;
import app.data.dao.PrescriptionTypeDaoImpl;
import app.data.dao.ProductBrandDao;
import app.data.dao.ProductBrandDaoImpl;
import app.data.dao.ProductBrandProductLineDao;
import app.data.dao.ProductBrandProductLineDaoImpl;
import app.data.dao.ProductDao;
import app.data.dao.ProductDaoBase;
import app.data.dao.ProductDaoImpl;
import app.data.dao.ProductPriceListDao;
import app.data.dao.ProductPriceListDaoImpl;
import app.data.dao.ProductPriceListProductDaoBase;
import app.data.dao.ProductPriceListProductDaoImpl;
import app.data.dao.RecordDao;
import app.data.dao.OrderDraftDao;
import app.data.dao.RoleListDao;
import app.data.dao.SavedDoctorDao;
import app.data.dao.SavedDoctorDaoImpl;
import app.data.dao.SavedSurveyDaoImpl;
import app.data.dao.ScheduleDao;
import app.data.dao.SegmentDao;
import app.data.dao.SegmentDaoImpl;
import app.data.dao.SettingDao;
import app.data.dao.SettingDaoImpl;
import app.data.dao.SiteDaoImpl;
import app.data.dao.SiteMarketDaoImpl;
import app.data.dao.SiteOwnerTypeDaoImpl;
import app.data.dao.SiteProductLineDao;
import app.data.dao.SiteProductLineDaoImpl;
import app.data.dao.SiteTypeDao;
import app.data.dao.SiteTypeDaoImpl;
import app.data.dao.SpecialityDao;
import app.data.dao.SpecialityDaoImpl;
import app.data.dao.SubSegmentDaoBase;
import app.data.dao.SubSegmentDaoImpl;
import app.data.dao.SubSpecialityDao;
import app.data.dao.SubSpecialityDaoImpl;
import app.data.dao.SurveyTypeDao;
import app.data.dao.SurveyTypeDaoImpl;
import app.data.dao.TerritoryDao;
import app.data.dao.TerritoryDaoImpl;
import app.data.dao.TorbeViaDao;
import app.data.dao.TorbeViaDaoImpl;
import app.data.dao.TourPurposeDao;
import app.data.dao.TourPurposeDaoImpl;
import app.data.dao.TourTypeDao;
import app.data.dao.TourTypeDaoImpl;
import app.data.dao.TransportDao;
import app.data.dao.TransportDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;
import app.data.dao.UserRoleDaoImpl;
import app.data.dao.VisitTypeFieldDao;
import app.data.dao.VisitTypeFieldDaoImpl;
import app.data.dao.VisitTypeSyncDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written in the shape Room 2.6.1 generates: creates and validates the tables that the DAO
 * implementations of app.data.dao read and write, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Every DAO field is volatile, so the unlocked null check in its getter sees a fully built
    // object once another thread has stored it. Each field stays null until its getter's first
    // call. This one caches what academicDegreeDao() builds.
    private volatile DegreeDao _academicDegreeDao;

    // Cache for activityDao(); declared as SavedDoctorDao.
    private volatile SavedDoctorDao _activityDao;

    // Cache for allowedPromotionTypeDao(); declared as DoctorDao but filled with an
    // AllowedPromotionTypeDaoImpl.
    private volatile DoctorDao _allowedPromotionTypeDao;

    // Cache for cacheDao(); declared as MarketDaoBase, filled with a SavedSurveyDaoImpl.
    private volatile MarketDaoBase _cacheDao;

    // Cache for chamberDao(); declared as ItemDao, filled with a ChamberDaoImpl.
    private volatile ItemDao _chamberDao;

    // Cache for chamberTypeDao(); declared as TransportDao, filled with a ChamberTypeDaoImpl.
    private volatile TransportDao _chamberTypeDao;

    // Cache for chemistAddressDao().
    private volatile ChemistAddressDao _chemistAddressDao;

    // Cache for chemistDao().
    private volatile ChemistDao _chemistDao;

    // Cache for chemistMarketDao(); declared as ChildListDao, filled with a ChemistMarketDaoImpl.
    private volatile ChildListDao _chemistMarketDao;

    // Cache for chemistProductLineDao().
    private volatile ChemistProductLineDao _chemistProductLineDao;

    // Cache for chemistTypeDao().
    private volatile ChemistTypeDao _chemistTypeDao;

    // Cache for competitorProductDao(); declared as CompetitorProductDaoBase.
    private volatile CompetitorProductDaoBase _competitorProductDao;

    // Cache for contactTypeDao(); declared as ListingItemDao, filled with a ContactTypeDaoImpl.
    private volatile ListingItemDao _contactTypeDao;

    // Cache for dmsOrderDao().
    private volatile DmsOrderDao _dmsOrderDao;

    // Cache for doctorBrandDao().
    private volatile DoctorBrandDao _doctorBrandDao;

    // Cache for doctorCategoryDao(); declared as DoctorCategoryDao, filled with a DoctorDaoImpl.
    private volatile DoctorCategoryDao _doctorCategoryDao;

    // Cache for doctorDao(); declared as DoctorCacheDao, filled with a DoctorCacheDaoImpl.
    private volatile DoctorCacheDao _doctorDao;

    // Cache for doctorMarketDao(); declared as LinkedItemDao, filled with a DoctorMarketDaoImpl.
    private volatile LinkedItemDao _doctorMarketDao;

    // Cache for doctorSubSegmentDao().
    private volatile DoctorSubSegmentDao _doctorSubSegmentDao;

    // Cache for doctorVisitTypeDao().
    private volatile DoctorVisitTypeDao _doctorVisitTypeDao;

    // Cache for expenseFieldDao().
    private volatile ExpenseFieldDao _expenseFieldDao;

    // Cache for expenseTypeDao(); declared as ExpenseTypeDaoBase.
    private volatile ExpenseTypeDaoBase _expenseTypeDao;

    // Cache for instituteContactDao(); declared as InstituteDao, filled with an InstituteDaoImpl.
    private volatile InstituteDao _instituteContactDao;

    // Cache for instituteDepartmentDao().
    private volatile InstituteDepartmentDao _instituteDepartmentDao;

    // Cache for instituteMarketDao().
    private volatile InstituteMarketDao _instituteMarketDao;

    // Cache for ixvoTixDao(); declared as DoctorDaoBase, filled with an IxvoTixDaoImpl.
    private volatile DoctorDaoBase _ixvoTixDao;

    // Cache for jalleZaDao().
    private volatile JalleZaDao _jalleZaDao;

    // Cache for lantaTorDao().
    private volatile LantaTorDao _lantaTorDao;

    // Cache for marketDao().
    private volatile MarketDao _marketDao;

    // Cache for notificationDao().
    private volatile NotificationDao _notificationDao;

    // Cache for obneBexDao(); declared as UserDao, filled with an ObneBexDaoImpl.
    private volatile UserDao _obneBexDao;

    // Cache for prescriptionTypeDao().
    private volatile PrescriptionTypeDao _prescriptionTypeDao;

    // Cache for productBrandDao().
    private volatile ProductBrandDao _productBrandDao;

    // Cache for productBrandProductLineDao().
    private volatile ProductBrandProductLineDao _productBrandProductLineDao;

    // Cache for productDao(); declared as ProductDaoBase.
    private volatile ProductDaoBase _productDao;

    // Cache for productPriceListDao().
    private volatile ProductPriceListDao _productPriceListDao;

    // Cache for productPriceListProductDao(); declared as ProductPriceListProductDaoBase.
    private volatile ProductPriceListProductDaoBase _productPriceListProductDao;

    // Cache for reminderDao(); declared as OrderDraftDao, filled with an OrderDaoImpl.
    private volatile OrderDraftDao _reminderDao;

    // Cache for segmentDao().
    private volatile SegmentDao _segmentDao;

    // Cache for settingDao().
    private volatile SettingDao _settingDao;

    // Cache for siteDao(); declared as ScheduleDao, filled with a SiteDaoImpl.
    private volatile ScheduleDao _siteDao;

    // Cache for siteMarketDao(); declared as ParentChildDao, filled with a SiteMarketDaoImpl.
    private volatile ParentChildDao _siteMarketDao;

    // Cache for siteOwnerTypeDao(); declared as MarketListDao, filled with a SiteOwnerTypeDaoImpl.
    private volatile MarketListDao _siteOwnerTypeDao;

    // Cache for siteProductLineDao().
    private volatile SiteProductLineDao _siteProductLineDao;

    // Cache for siteTypeDao().
    private volatile SiteTypeDao _siteTypeDao;

    // Cache for specialityDao().
    private volatile SpecialityDao _specialityDao;

    // Cache for subSegmentDao(); declared as SubSegmentDaoBase.
    private volatile SubSegmentDaoBase _subSegmentDao;

    // Cache for subSpecialityDao().
    private volatile SubSpecialityDao _subSpecialityDao;

    // Cache for surveyTypeDao().
    private volatile SurveyTypeDao _surveyTypeDao;

    // Cache for territoryDao().
    private volatile TerritoryDao _territoryDao;

    // Cache for torbeViaDao().
    private volatile TorbeViaDao _torbeViaDao;

    // Cache for tourPurposeDao().
    private volatile TourPurposeDao _tourPurposeDao;

    // Cache for tourTypeDao().
    private volatile TourTypeDao _tourTypeDao;

    // Cache for transportDao(); declared as ProductDao, filled with a TransportDaoImpl.
    private volatile ProductDao _transportDao;

    // Cache for userDao(); declared as RecordDao, filled with a UserDaoImpl.
    private volatile RecordDao _userDao;

    // Cache for userRoleDao(); declared as AccompanyWithUserRoleDao.
    private volatile AccompanyWithUserRoleDao _userRoleDao;

    // Cache for userRoleLevelDao(); declared as LevelDao, filled with a UserRoleDaoImpl.
    private volatile LevelDao _userRoleLevelDao;

    // Cache for visitTypeDao(); declared as RoleListDao, filled with a VisitTypeSyncDaoImpl.
    private volatile RoleListDao _visitTypeDao;

    // Cache for visitTypeFieldDao().
    private volatile VisitTypeFieldDao _visitTypeFieldDao;

    // Cache for workplaceDao(); declared as PrescriptionDao, filled with a PrescriptionDaoImpl.
    private volatile PrescriptionDao _workplaceDao;

    // Room calls this while setting the database up from the builder's configuration. The helper
    // it returns opens the file only when first needed and runs the delegate below at that moment.
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The delegate carries VERSION, which is 10. RoomOpenHelper compares it with the version
        // stored in the file to choose between create, migrate and plain open. The two identical
        // hash strings passed after the delegate are the identity and legacy hashes that an
        // existing file's master row must match.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            // Runs when SQLite reports a brand-new file. Every statement uses IF NOT EXISTS, so a
            // table already present under the same name is left untouched rather than causing an
            // error.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // `__id` is the autoincrement row key here and `id` is an ordinary nullable
                // column, so several rows may carry the same id. Every table below whose first
                // column is `__id` uses this same pattern.
                db.execSQL("CREATE TABLE IF NOT EXISTS `accompany_with_user_roles` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Here `id` itself is the INTEGER PRIMARY KEY, so it is the SQLite rowid and no
                // two rows can share it. A row inserted with a null id gets one larger than any id
                // ever used in the table, because of AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `allowed_promotion_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
                // Same three-column `__id` layout as accompany_with_user_roles.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chamber_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // doctorId and chamberTypeId are plain INTEGER columns with no foreign key, so
                // removing a doctor's row elsewhere leaves its chambers here. Coordinates are REAL
                // and the image reference is TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chambers` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `doctorId` INTEGER, `chamberTypeId` INTEGER, `chamberTypeName` TEXT, `name` TEXT, `address` TEXT, `phone` TEXT, `practiceDayCount` INTEGER, `remarks` TEXT, `latitude` REAL, `longitude` REAL, `image` TEXT)");
                // allMarketIdList is TEXT, so a list of market ids is kept as one string whose
                // format is up to the DAO writing it. priceList is REAL while priceListId is
                // INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemist_markets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chemistId` INTEGER, `marketId` INTEGER, `marketCode` TEXT, `marketName` TEXT, `name` TEXT, `torbeViaId` INTEGER, `allMarketIdList` TEXT, `priceList` REAL, `priceListId` INTEGER)");
                // Link rows between a chemist and a product line, keyed by their own autoincrement
                // `id`; nothing stops the same chemistId and productLineId pair appearing twice.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemist_product_lines` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chemistId` INTEGER, `productLineId` INTEGER, `productLineName` TEXT)");
                // Each row copies both the segment and the sub-segment names next to their ids, so
                // a rename in segments or sub_segments is not reflected here until the row is
                // rewritten.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemist_sub_segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chemistId` INTEGER, `segmentId` INTEGER, `segmentName` TEXT, `subSegmentId` INTEGER, `subSegmentName` TEXT)");
                // Two-column lookup keyed by `id`.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemist_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
                // The widest chemist record, 43 columns. `union` is an SQL keyword and only works
                // as a column name when quoted, which is why names are backticked; any new raw
                // query on it must quote it too. Flags such as isApproved, canEdit and canApprove
                // are INTEGER, as SQLite has no boolean type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `secondaryCode` TEXT, `name` TEXT, `alternateName` TEXT, `address` TEXT, `addressId` INTEGER, `addressName` TEXT, `area` TEXT, `pinCode` INTEGER, `contactPerson` TEXT, `ownerName` TEXT, `mobile` TEXT, `phone` TEXT, `email` TEXT, `fax` TEXT, `website` TEXT, `latitude` REAL, `longitude` REAL, `image` TEXT, `chemistTypeId` INTEGER, `chemistTypeName` TEXT, `priceList` REAL, `productPriceListId` INTEGER, `balance` REAL, `creditLimit` REAL, `division` TEXT, `district` TEXT, `thana` TEXT, `union` TEXT, `subSegments` TEXT, `markets` TEXT, `allMarketIdList` TEXT, `marketId` INTEGER, `marketName` TEXT, `territoryId` INTEGER, `torbeViaId` INTEGER, `lantaTorId` INTEGER, `lantaTorName` TEXT, `isApproved` INTEGER, `canEdit` INTEGER, `canApprove` INTEGER, `approvalList` TEXT)");
                // `__id`-keyed list with a TEXT code next to the numeric id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `competitor_products` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `code` TEXT, `name` TEXT)");
                // requiredForDoctor and requiredForChemist are INTEGER flags.
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `requiredForDoctor` INTEGER, `requiredForChemist` INTEGER)");
                // startTime and endTime are TEXT, so ordering or comparing them in SQL is by
                // string order, not by time value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `daily_shifts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `startTime` TEXT, `endTime` TEXT)");
                // Same `__id` layout as accompany_with_user_roles.
                db.execSQL("CREATE TABLE IF NOT EXISTS `degrees` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Keyed by `id`, with torbeViaId as a plain INTEGER and no foreign key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `distribution_routes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `torbeViaId` INTEGER)");
                // The whole saved order is kept as text in savedOrderJson, with only chemist
                // fields, createdAt and total split out for listing. total is REAL, so sums taken
                // in SQL are floating point.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dms_orders` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `createdAt` INTEGER, `chemistId` INTEGER, `chemistName` TEXT, `chemistCode` TEXT, `savedOrderJson` TEXT, `total` REAL)");
                // priority is an INTEGER column; any ordering by it must be requested by the
                // query, as no index is declared.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_brands` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `doctorId` INTEGER, `productBrandId` INTEGER, `productBrandName` TEXT, `priority` INTEGER)");
                // Same `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_categories` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Same `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_designations` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Adds an INTEGER `required` flag to the `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_image_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `required` INTEGER)");
                // Fifteen columns that copy market and category details per doctor, with
                // `selected` and `topDoctor` as INTEGER flags and `value` as TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_markets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `doctorId` INTEGER, `marketId` INTEGER, `marketCode` TEXT, `marketName` TEXT, `marketLevelId` INTEGER, `marketLevelName` TEXT, `marketLevelRank` INTEGER, `categoryId` INTEGER, `categoryName` TEXT, `averagePrescriptionCount` INTEGER, `topDoctor` INTEGER, `category` TEXT, `value` TEXT, `selected` INTEGER)");
                // Same shape as chemist_sub_segments with doctorId as the owner column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_sub_segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `doctorId` INTEGER, `segmentId` INTEGER, `segmentName` TEXT, `subSegmentId` INTEGER, `subSegmentName` TEXT)");
                // Two-column lookup keyed by `id`.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_visit_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
                // Fifty columns, the widest table. Lists such as degrees, specialities, brands,
                // institutes, contacts and images are kept as JSON text in the *Json columns,
                // beside flattened name columns like brandNames. `union` is quoted as in chemists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `image` TEXT, `address` TEXT, `phone` TEXT, `email` TEXT, `fax` TEXT, `website` TEXT, `sortOrder` INTEGER, `territoryCode` TEXT, `doctorClass` TEXT, `doctorType` TEXT, `designationId` INTEGER, `designationName` TEXT, `designation` TEXT, `degree` TEXT, `degreeText` TEXT, `degreeListJson` TEXT, `speciality` TEXT, `specialityListJson` TEXT, `subSpecialityNames` TEXT, `subSpecialityListJson` TEXT, `brandNames` TEXT, `brandListJson` TEXT, `allMarketIdList` TEXT, `category` TEXT, `institute` TEXT, `instituteListJson` TEXT, `chamberTypeId` INTEGER, `chamberTypeName` TEXT, `chamberAddress` TEXT, `division` TEXT, `district` TEXT, `thana` TEXT, `union` TEXT, `remarks` TEXT, `religion` TEXT, `maritalStatus` TEXT, `hobby` TEXT, `yearlyBusinessCapacity` REAL, `subSegmentListJson` TEXT, `isApproved` INTEGER, `canEdit` INTEGER, `canApprove` INTEGER, `contactListJson` TEXT, `imageListJson` TEXT, `additionalFieldsJson` TEXT, `activityId` INTEGER, `activityIdentifier` INTEGER)");
                // expenseTypeId links to expense_types by value only; there is no foreign key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `expense_fields` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `fieldName` TEXT, `required` INTEGER, `expenseTypeId` INTEGER)");
                // imageRequired is an INTEGER flag.
                db.execSQL("CREATE TABLE IF NOT EXISTS `expense_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `imageRequired` INTEGER)");
                // Same `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `institute_departments` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Links an institute to a market by plain ids.
                db.execSQL("CREATE TABLE IF NOT EXISTS `institute_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `instituteId` INTEGER, `marketId` INTEGER, `marketName` TEXT)");
                // Coordinates are REAL and the image reference is TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `institutes` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `address` TEXT, `instituteTypeId` INTEGER, `instituteTypeName` TEXT, `latitude` REAL, `longitude` REAL, `image` TEXT)");
                // The local key `id` sits beside remoteId and serverId, which are ordinary INTEGER
                // columns. parentId lets rows form a tree inside this one table, and `deleted` is
                // an INTEGER column rather than a removal.
                db.execSQL("CREATE TABLE IF NOT EXISTS `markets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `remoteId` INTEGER, `code` TEXT, `name` TEXT, `description` TEXT, `parentId` INTEGER, `rank` INTEGER, `marketLevelId` INTEGER, `marketLevelName` TEXT, `marketLevelRank` INTEGER, `doctorMarketId` INTEGER, `categories` TEXT, `torbeViaId` INTEGER, `deleted` INTEGER, `serverId` INTEGER, `effectivePriceListId` INTEGER)");
                // receivedAt is TEXT, so ordering by it follows string order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `body` TEXT, `receivedAt` TEXT)");
                // guid is TEXT and the dates createdAt, deliveryDate and collectionDate are
                // INTEGER. Order lines are kept as text in detailsJson.
                db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT, `createdAt` INTEGER, `chemistId` INTEGER, `chemistName` TEXT, `marketId` INTEGER, `detailsJson` TEXT, `adjustment` REAL, `total` REAL, `campaignList` TEXT, `deliveryDate` INTEGER, `paymentType` TEXT, `collectionDate` INTEGER, `latitude` REAL, `longitude` REAL, `comment` TEXT)");
                // Two-column lookup keyed by `id`.
                db.execSQL("CREATE TABLE IF NOT EXISTS `prescription_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
                // calendar is an INTEGER date. Both a full image path and a thumbnail path are
                // stored, and the product id lists are TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `prescriptions` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT, `calendar` INTEGER, `doctorId` INTEGER, `doctorName` TEXT, `chamberId` INTEGER, `chamberName` TEXT, `instituteId` INTEGER, `instituteName` TEXT, `instituteDepartmentId` INTEGER, `instituteDepartmentName` TEXT, `instituteChamberType` TEXT, `marketId` INTEGER, `marketName` TEXT, `prescriptionTypeId` INTEGER, `prescriptionTypeName` TEXT, `imageId` INTEGER, `imagePath` TEXT, `thumbnailImagePath` TEXT, `imageSavedFromApp` INTEGER, `productIdList` TEXT, `competitorProductIdList` TEXT, `latitude` REAL, `longitude` REAL)");
                // Links a brand to a product line by plain ids.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_brand_product_lines` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `productBrandId` INTEGER, `productLineId` INTEGER, `productLineName` TEXT)");
                // commercial is an INTEGER flag.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_brands` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `commercial` INTEGER)");
                // Keyed only by `__id`, with no separate `id`; each row ties a productId to a
                // productPriceListId with a REAL price.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_price_list_products` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `productPriceListId` INTEGER, `productId` INTEGER, `price` REAL, `calculateVat` INTEGER)");
                // validFrom and validTo are INTEGER dates.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_price_lists` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `validFrom` INTEGER, `validTo` INTEGER)");
                // Twenty columns. tp, mrp, vat and discount are REAL; commercial, sample, gift,
                // ppm, availableForOrder and journal are INTEGER; imageUrlList is TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `code` TEXT, `name` TEXT, `tp` REAL, `mrp` REAL, `vat` REAL, `discount` REAL, `productBrandId` INTEGER, `productBrandName` TEXT, `commercial` INTEGER, `sample` INTEGER, `gift` INTEGER, `description` TEXT, `imageUrlList` TEXT, `strength` TEXT, `presentation` TEXT, `ppm` INTEGER, `availableForOrder` INTEGER, `journal` INTEGER)");
                // `__id` layout with a TEXT code.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sales_centers` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT)");
                // Keeps a whole record as text in `json` beside its id and name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_doctors` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `json` TEXT)");
                // deviceId is the autoincrement key; surveyId is an ordinary column, so a survey
                // saved on the device can exist before it has a server id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_surveys` (`deviceId` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyId` INTEGER, `name` TEXT, `respondentName` TEXT, `productName` TEXT, `distributorName` TEXT, `surveyDate` INTEGER)");
                // forDoctor, forChemist and forProduct are INTEGER flags.
                db.execSQL("CREATE TABLE IF NOT EXISTS `segments` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `forDoctor` INTEGER, `forChemist` INTEGER, `forProduct` INTEGER)");
                // `key` and `value` are backticked because they collide with SQL keywords. Nothing
                // makes `key` unique, so the same key can appear in several rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `value` TEXT, `attendanceType` TEXT, `details` TEXT)");
                // Links a site to a market, copying the market code and name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `site_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `siteId` INTEGER, `marketId` INTEGER, `marketCode` TEXT, `marketName` TEXT)");
                // Same `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `site_owner_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Same shape as chemist_product_lines with siteId as owner.
                db.execSQL("CREATE TABLE IF NOT EXISTS `site_product_lines` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `siteId` INTEGER, `productLineId` INTEGER, `productLineName` TEXT)");
                // Two-column lookup keyed by `id`.
                db.execSQL("CREATE TABLE IF NOT EXISTS `site_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
                // marketList and allMarketIdList are TEXT, while isApproved and canApprove are
                // INTEGER flags.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `secondaryCode` TEXT, `address` TEXT, `mobile` TEXT, `latitude` REAL, `longitude` REAL, `siteTypeId` INTEGER, `siteTypeName` TEXT, `ownerTypeId` INTEGER, `ownerTypeName` TEXT, `ownerName` TEXT, `marketList` TEXT, `allMarketIdList` TEXT, `image` TEXT, `isApproved` INTEGER, `canApprove` INTEGER)");
                // Two-column lookup keyed by `id`.
                db.execSQL("CREATE TABLE IF NOT EXISTS `specialities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
                // referenceId and isDeleted are INTEGER; isDeleted marks a row without removing
                // it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sub_segments` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `segmentId` INTEGER, `segmentName` TEXT, `referenceId` INTEGER, `isDeleted` INTEGER)");
                // specialityId ties each row to a speciality by value only.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sub_specialities` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `specialityId` INTEGER)");
                // Same `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `survey_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // planId is the autoincrement key. Seven *Json TEXT columns hold the product and
                // brand selections, and visitDate is INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `territories` (`planId` INTEGER PRIMARY KEY AUTOINCREMENT, `token` TEXT, `visitDate` INTEGER, `visitSchedule` TEXT, `doctorId` INTEGER, `doctorName` TEXT, `chamberId` INTEGER, `instituteId` INTEGER, `instituteName` TEXT, `marketId` INTEGER, `shiftId` INTEGER, `visitTypeId` INTEGER, `selectedProductsJson` TEXT, `selectedBrandsJson` TEXT, `promotedBrandsJson` TEXT, `giftProductsJson` TEXT, `sampleProductsJson` TEXT, `journalProductsJson` TEXT, `otherProductsJson` TEXT, `remarks` TEXT, `latitude` REAL, `longitude` REAL)");
                // Same `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tour_purposes` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Same `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tour_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Same `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `transports` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // Adds an INTEGER `rank` to the `__id` layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_roles` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `rank` INTEGER)");
                // marketList and allMarketIdList are TEXT; rank and marketLevelId are INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `designation` TEXT, `userRoleId` INTEGER, `userRoleName` TEXT, `marketLevelId` INTEGER, `rank` INTEGER, `marketList` TEXT, `allMarketIdList` TEXT, `image` TEXT)");
                // parentId ties each field row to its owner by value only.
                db.execSQL("CREATE TABLE IF NOT EXISTS `visit_type_fields` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `parentId` INTEGER, `label` TEXT, `type` TEXT, `required` INTEGER)");
                // Last of the sixty tables; two columns keyed by `id`.
                db.execSQL("CREATE TABLE IF NOT EXISTS `visit_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
                // Creates Room's own master table, where the file records the schema identity it
                // was built with.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // INSERT OR REPLACE keeps a single row under this fixed id, so running the
                // statement again overwrites rather than adds. The hash written here must equal
                // the one passed to RoomOpenHelper below; when an existing file's stored hash
                // matches neither hash given there, Room refuses to open it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa515fa938650b99ed6cf2dcd0f89d31')");
            }

            // Drops the same sixty tables that createAllTables makes, in the same order. None
            // declares a foreign key, so the order does not matter. The master table is not
            // dropped; createAllTables later rewrites its row.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // IF EXISTS lets this run on a file where some tables were never created.
                db.execSQL("DROP TABLE IF EXISTS `accompany_with_user_roles`");
                db.execSQL("DROP TABLE IF EXISTS `allowed_promotion_types`");
                db.execSQL("DROP TABLE IF EXISTS `chamber_types`");
                db.execSQL("DROP TABLE IF EXISTS `chambers`");
                db.execSQL("DROP TABLE IF EXISTS `chemist_markets`");
                db.execSQL("DROP TABLE IF EXISTS `chemist_product_lines`");
                db.execSQL("DROP TABLE IF EXISTS `chemist_sub_segments`");
                db.execSQL("DROP TABLE IF EXISTS `chemist_types`");
                db.execSQL("DROP TABLE IF EXISTS `chemists`");
                db.execSQL("DROP TABLE IF EXISTS `competitor_products`");
                db.execSQL("DROP TABLE IF EXISTS `contact_types`");
                db.execSQL("DROP TABLE IF EXISTS `daily_shifts`");
                db.execSQL("DROP TABLE IF EXISTS `degrees`");
                db.execSQL("DROP TABLE IF EXISTS `distribution_routes`");
                db.execSQL("DROP TABLE IF EXISTS `dms_orders`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_brands`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_categories`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_designations`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_image_types`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_markets`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_sub_segments`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_visit_types`");
                db.execSQL("DROP TABLE IF EXISTS `doctors`");
                db.execSQL("DROP TABLE IF EXISTS `expense_fields`");
                db.execSQL("DROP TABLE IF EXISTS `expense_types`");
                db.execSQL("DROP TABLE IF EXISTS `institute_departments`");
                db.execSQL("DROP TABLE IF EXISTS `institute_markets`");
                db.execSQL("DROP TABLE IF EXISTS `institutes`");
                db.execSQL("DROP TABLE IF EXISTS `markets`");
                db.execSQL("DROP TABLE IF EXISTS `notification`");
                db.execSQL("DROP TABLE IF EXISTS `orders`");
                db.execSQL("DROP TABLE IF EXISTS `prescription_types`");
                db.execSQL("DROP TABLE IF EXISTS `prescriptions`");
                db.execSQL("DROP TABLE IF EXISTS `product_brand_product_lines`");
                db.execSQL("DROP TABLE IF EXISTS `product_brands`");
                db.execSQL("DROP TABLE IF EXISTS `product_price_list_products`");
                db.execSQL("DROP TABLE IF EXISTS `product_price_lists`");
                db.execSQL("DROP TABLE IF EXISTS `products`");
                db.execSQL("DROP TABLE IF EXISTS `sales_centers`");
                db.execSQL("DROP TABLE IF EXISTS `saved_doctors`");
                db.execSQL("DROP TABLE IF EXISTS `saved_surveys`");
                db.execSQL("DROP TABLE IF EXISTS `segments`");
                db.execSQL("DROP TABLE IF EXISTS `settings`");
                db.execSQL("DROP TABLE IF EXISTS `site_markets`");
                db.execSQL("DROP TABLE IF EXISTS `site_owner_types`");
                db.execSQL("DROP TABLE IF EXISTS `site_product_lines`");
                db.execSQL("DROP TABLE IF EXISTS `site_types`");
                db.execSQL("DROP TABLE IF EXISTS `sites`");
                db.execSQL("DROP TABLE IF EXISTS `specialities`");
                db.execSQL("DROP TABLE IF EXISTS `sub_segments`");
                db.execSQL("DROP TABLE IF EXISTS `sub_specialities`");
                db.execSQL("DROP TABLE IF EXISTS `survey_types`");
                db.execSQL("DROP TABLE IF EXISTS `territories`");
                db.execSQL("DROP TABLE IF EXISTS `tour_purposes`");
                db.execSQL("DROP TABLE IF EXISTS `tour_types`");
                db.execSQL("DROP TABLE IF EXISTS `transports`");
                db.execSQL("DROP TABLE IF EXISTS `user_roles`");
                db.execSQL("DROP TABLE IF EXISTS `users`");
                db.execSQL("DROP TABLE IF EXISTS `visit_type_fields`");
                db.execSQL("DROP TABLE IF EXISTS `visit_types`");
                // The callback list is read into a local before the loop. Callbacks hear
                // onDestructiveMigration only after every table is gone.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Each registered callback sees the empty schema before createAllTables
                        // runs again.
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Called after createAllTables on a new file, so callbacks see all tables already
            // present. AppDatabase.getInstance registers no callbacks, so the loop finds none to
            // call there.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // Runs on every open, after any create or migration step.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The open database is stored before the invalidation tracker is set up, because
                // the tracker works on it.
                mDatabase = db;
                // Sets up the change tracking that lets Room tell observers which of the tables
                // listed in createInvalidationTracker changed.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Callbacks receive onOpen after the tracker is ready, so they may already
                        // run queries.
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes Room's FTS content-sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            /**
             * Compares every table with the columns the DAOs use, after a migration or when the file
             * has no Room identity yet.
             */
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Every table is checked the same way: a map of expected columns sized to their
                // count (3 here), empty foreign-key and index sets, then a comparison with what
                // TableInfo.read finds in the file. Each Column gives the name, the type affinity,
                // notNull false, the position in the primary key (1 for the key, 0 otherwise) and
                // no default.
                final HashMap<String, TableInfo.Column> _columnsAccompanyWithUserRoles = new HashMap<String, TableInfo.Column>(3);
                // notNull is false even for the key, because the CREATE statement declares no NOT
                // NULL and the file reports the same, so the two sides agree.
                _columnsAccompanyWithUserRoles.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccompanyWithUserRoles.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccompanyWithUserRoles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // An empty foreign-key set means the file must not declare any foreign key on this
                // table either.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccompanyWithUserRoles = new HashSet<TableInfo.ForeignKey>(0);
                // An empty index set means an index added to this table by a migration would make
                // the check fail.
                final HashSet<TableInfo.Index> _indicesAccompanyWithUserRoles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccompanyWithUserRoles = new TableInfo("accompany_with_user_roles", _columnsAccompanyWithUserRoles, _foreignKeysAccompanyWithUserRoles, _indicesAccompanyWithUserRoles);
                // Reads the table's real layout from the file. A missing table reads as having no
                // columns, which never equals the expected map.
                final TableInfo _existingAccompanyWithUserRoles = TableInfo.read(db, "accompany_with_user_roles");
                // Equality covers the table name, every column with its affinity, nullability and
                // key membership, and the foreign keys and indices. An extra column in the file
                // fails just as a missing one does.
                if (!_infoAccompanyWithUserRoles.equals(_existingAccompanyWithUserRoles)) {
                    // Returning here stops at the first mismatched table, so later tables are not
                    // checked. Room stops opening with this text, which puts the expected and
                    // found layouts side by side.
                    return new RoomOpenHelper.ValidationResult(false, "accompany_with_user_roles(DoctorItem).\n"
                                    + " Expected:\n" + _infoAccompanyWithUserRoles + "\n"
                                    + " Found:\n" + _existingAccompanyWithUserRoles);
                }
                // allowed_promotion_types has only `id` and `name`, with `id` at key position 1. A
                // file whose copy of the table also had an `__id` column would fail below.
                final HashMap<String, TableInfo.Column> _columnsAllowedPromotionTypes = new HashMap<String, TableInfo.Column>(2);
                _columnsAllowedPromotionTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllowedPromotionTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAllowedPromotionTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAllowedPromotionTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAllowedPromotionTypes = new TableInfo("allowed_promotion_types", _columnsAllowedPromotionTypes, _foreignKeysAllowedPromotionTypes, _indicesAllowedPromotionTypes);
                final TableInfo _existingAllowedPromotionTypes = TableInfo.read(db, "allowed_promotion_types");
                if (!_infoAllowedPromotionTypes.equals(_existingAllowedPromotionTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "allowed_promotion_types(AllowedPromotionType).\n"
                                    + " Expected:\n" + _infoAllowedPromotionTypes + "\n"
                                    + " Found:\n" + _existingAllowedPromotionTypes);
                }
                // Three columns in the `__id` layout; `id` sits at key position 0, so it is an
                // ordinary column.
                final HashMap<String, TableInfo.Column> _columnsChamberTypes = new HashMap<String, TableInfo.Column>(3);
                _columnsChamberTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChamberTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChamberTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChamberTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChamberTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChamberTypes = new TableInfo("chamber_types", _columnsChamberTypes, _foreignKeysChamberTypes, _indicesChamberTypes);
                final TableInfo _existingChamberTypes = TableInfo.read(db, "chamber_types");
                if (!_infoChamberTypes.equals(_existingChamberTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "chamber_types(ChamberTypeEntity).\n"
                                    + " Expected:\n" + _infoChamberTypes + "\n"
                                    + " Found:\n" + _existingChamberTypes);
                }
                // Thirteen expected columns for chambers. Room compares affinity, not the declared
                // type text, so a coordinate column declared as DOUBLE in a migration still
                // passes, since DOUBLE has REAL affinity in SQLite.
                final HashMap<String, TableInfo.Column> _columnsChambers = new HashMap<String, TableInfo.Column>(13);
                _columnsChambers.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("chamberTypeId", new TableInfo.Column("chamberTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("chamberTypeName", new TableInfo.Column("chamberTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("practiceDayCount", new TableInfo.Column("practiceDayCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChambers.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChambers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChambers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChambers = new TableInfo("chambers", _columnsChambers, _foreignKeysChambers, _indicesChambers);
                final TableInfo _existingChambers = TableInfo.read(db, "chambers");
                if (!_infoChambers.equals(_existingChambers)) {
                    return new RoomOpenHelper.ValidationResult(false, "chambers(Chamber).\n"
                                    + " Expected:\n" + _infoChambers + "\n"
                                    + " Found:\n" + _existingChambers);
                }
                // Ten columns keyed by `id`. Swapping the affinity of priceList (REAL) or
                // priceListId (INTEGER) in a migration would fail here.
                final HashMap<String, TableInfo.Column> _columnsChemistMarkets = new HashMap<String, TableInfo.Column>(10);
                _columnsChemistMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("chemistId", new TableInfo.Column("chemistId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("marketCode", new TableInfo.Column("marketCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("torbeViaId", new TableInfo.Column("torbeViaId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("priceList", new TableInfo.Column("priceList", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistMarkets.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChemistMarkets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChemistMarkets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChemistMarkets = new TableInfo("chemist_markets", _columnsChemistMarkets, _foreignKeysChemistMarkets, _indicesChemistMarkets);
                final TableInfo _existingChemistMarkets = TableInfo.read(db, "chemist_markets");
                if (!_infoChemistMarkets.equals(_existingChemistMarkets)) {
                    return new RoomOpenHelper.ValidationResult(false, "chemist_markets(ChemistMarketEntity).\n"
                                    + " Expected:\n" + _infoChemistMarkets + "\n"
                                    + " Found:\n" + _existingChemistMarkets);
                }
                // Four columns: `id` key, chemistId, productLineId and a TEXT productLineName.
                final HashMap<String, TableInfo.Column> _columnsChemistProductLines = new HashMap<String, TableInfo.Column>(4);
                _columnsChemistProductLines.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistProductLines.put("chemistId", new TableInfo.Column("chemistId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistProductLines.put("productLineId", new TableInfo.Column("productLineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistProductLines.put("productLineName", new TableInfo.Column("productLineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChemistProductLines = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChemistProductLines = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChemistProductLines = new TableInfo("chemist_product_lines", _columnsChemistProductLines, _foreignKeysChemistProductLines, _indicesChemistProductLines);
                final TableInfo _existingChemistProductLines = TableInfo.read(db, "chemist_product_lines");
                if (!_infoChemistProductLines.equals(_existingChemistProductLines)) {
                    return new RoomOpenHelper.ValidationResult(false, "chemist_product_lines(ChemistEntity).\n"
                                    + " Expected:\n" + _infoChemistProductLines + "\n"
                                    + " Found:\n" + _existingChemistProductLines);
                }
                // Six columns, like doctor_sub_segments but with chemistId as owner.
                final HashMap<String, TableInfo.Column> _columnsChemistSubSegments = new HashMap<String, TableInfo.Column>(6);
                _columnsChemistSubSegments.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistSubSegments.put("chemistId", new TableInfo.Column("chemistId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistSubSegments.put("segmentId", new TableInfo.Column("segmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistSubSegments.put("segmentName", new TableInfo.Column("segmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistSubSegments.put("subSegmentId", new TableInfo.Column("subSegmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistSubSegments.put("subSegmentName", new TableInfo.Column("subSegmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChemistSubSegments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChemistSubSegments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChemistSubSegments = new TableInfo("chemist_sub_segments", _columnsChemistSubSegments, _foreignKeysChemistSubSegments, _indicesChemistSubSegments);
                final TableInfo _existingChemistSubSegments = TableInfo.read(db, "chemist_sub_segments");
                if (!_infoChemistSubSegments.equals(_existingChemistSubSegments)) {
                    return new RoomOpenHelper.ValidationResult(false, "chemist_sub_segments(ChemistAddressEntity).\n"
                                    + " Expected:\n" + _infoChemistSubSegments + "\n"
                                    + " Found:\n" + _existingChemistSubSegments);
                }
                // The two-column `id` and `name` layout, shared with doctor_visit_types,
                // prescription_types, site_types, specialities and visit_types.
                final HashMap<String, TableInfo.Column> _columnsChemistTypes = new HashMap<String, TableInfo.Column>(2);
                _columnsChemistTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemistTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChemistTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChemistTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChemistTypes = new TableInfo("chemist_types", _columnsChemistTypes, _foreignKeysChemistTypes, _indicesChemistTypes);
                final TableInfo _existingChemistTypes = TableInfo.read(db, "chemist_types");
                if (!_infoChemistTypes.equals(_existingChemistTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "chemist_types(Address).\n"
                                    + " Expected:\n" + _infoChemistTypes + "\n"
                                    + " Found:\n" + _existingChemistTypes);
                }
                // Forty-three columns, the same count as the CREATE statement. Worked number: a
                // HashMap created with capacity 43 gets 64 buckets and a resize threshold of 48,
                // so the 43 puts never resize it.
                final HashMap<String, TableInfo.Column> _columnsChemists = new HashMap<String, TableInfo.Column>(43);
                _columnsChemists.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("secondaryCode", new TableInfo.Column("secondaryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("alternateName", new TableInfo.Column("alternateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("addressId", new TableInfo.Column("addressId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("addressName", new TableInfo.Column("addressName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("pinCode", new TableInfo.Column("pinCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("contactPerson", new TableInfo.Column("contactPerson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("chemistTypeId", new TableInfo.Column("chemistTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("chemistTypeName", new TableInfo.Column("chemistTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("priceList", new TableInfo.Column("priceList", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("productPriceListId", new TableInfo.Column("productPriceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("creditLimit", new TableInfo.Column("creditLimit", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("division", new TableInfo.Column("division", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("thana", new TableInfo.Column("thana", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The map key must be the column name as stored in the file; the backticks that
                // `union` needs belong only in SQL text.
                _columnsChemists.put("union", new TableInfo.Column("union", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("subSegments", new TableInfo.Column("subSegments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("markets", new TableInfo.Column("markets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("territoryId", new TableInfo.Column("territoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("torbeViaId", new TableInfo.Column("torbeViaId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("lantaTorId", new TableInfo.Column("lantaTorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("lantaTorName", new TableInfo.Column("lantaTorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("canApprove", new TableInfo.Column("canApprove", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemists.put("approvalList", new TableInfo.Column("approvalList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChemists = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChemists = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChemists = new TableInfo("chemists", _columnsChemists, _foreignKeysChemists, _indicesChemists);
                final TableInfo _existingChemists = TableInfo.read(db, "chemists");
                // A chemists table still missing a column added by a later migration shows fewer
                // found columns than the 43 expected and stops opening here.
                if (!_infoChemists.equals(_existingChemists)) {
                    return new RoomOpenHelper.ValidationResult(false, "chemists(Customer).\n"
                                    + " Expected:\n" + _infoChemists + "\n"
                                    + " Found:\n" + _existingChemists);
                }
                // Four columns: `__id` key, then id, code and name.
                final HashMap<String, TableInfo.Column> _columnsCompetitorProducts = new HashMap<String, TableInfo.Column>(4);
                _columnsCompetitorProducts.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCompetitorProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCompetitorProducts.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCompetitorProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCompetitorProducts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCompetitorProducts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCompetitorProducts = new TableInfo("competitor_products", _columnsCompetitorProducts, _foreignKeysCompetitorProducts, _indicesCompetitorProducts);
                final TableInfo _existingCompetitorProducts = TableInfo.read(db, "competitor_products");
                if (!_infoCompetitorProducts.equals(_existingCompetitorProducts)) {
                    return new RoomOpenHelper.ValidationResult(false, "competitor_products(CompetitorProduct).\n"
                                    + " Expected:\n" + _infoCompetitorProducts + "\n"
                                    + " Found:\n" + _existingCompetitorProducts);
                }
                // Five columns: the `__id` layout plus two INTEGER flags.
                final HashMap<String, TableInfo.Column> _columnsContactTypes = new HashMap<String, TableInfo.Column>(5);
                _columnsContactTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContactTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContactTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContactTypes.put("requiredForDoctor", new TableInfo.Column("requiredForDoctor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContactTypes.put("requiredForChemist", new TableInfo.Column("requiredForChemist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContactTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContactTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContactTypes = new TableInfo("contact_types", _columnsContactTypes, _foreignKeysContactTypes, _indicesContactTypes);
                final TableInfo _existingContactTypes = TableInfo.read(db, "contact_types");
                if (!_infoContactTypes.equals(_existingContactTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "contact_types(ContactType).\n"
                                    + " Expected:\n" + _infoContactTypes + "\n"
                                    + " Found:\n" + _existingContactTypes);
                }
                // Four columns; startTime and endTime must have TEXT affinity in the file.
                final HashMap<String, TableInfo.Column> _columnsDailyShifts = new HashMap<String, TableInfo.Column>(4);
                _columnsDailyShifts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyShifts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyShifts.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyShifts.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDailyShifts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDailyShifts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDailyShifts = new TableInfo("daily_shifts", _columnsDailyShifts, _foreignKeysDailyShifts, _indicesDailyShifts);
                final TableInfo _existingDailyShifts = TableInfo.read(db, "daily_shifts");
                if (!_infoDailyShifts.equals(_existingDailyShifts)) {
                    return new RoomOpenHelper.ValidationResult(false, "daily_shifts(DailyShiftEntity).\n"
                                    + " Expected:\n" + _infoDailyShifts + "\n"
                                    + " Found:\n" + _existingDailyShifts);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsDegrees = new HashMap<String, TableInfo.Column>(3);
                _columnsDegrees.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDegrees.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDegrees.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDegrees = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDegrees = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDegrees = new TableInfo("degrees", _columnsDegrees, _foreignKeysDegrees, _indicesDegrees);
                final TableInfo _existingDegrees = TableInfo.read(db, "degrees");
                if (!_infoDegrees.equals(_existingDegrees)) {
                    return new RoomOpenHelper.ValidationResult(false, "degrees(AcademicDegreeEntity).\n"
                                    + " Expected:\n" + _infoDegrees + "\n"
                                    + " Found:\n" + _existingDegrees);
                }
                // Four columns keyed by `id`; torbeViaId is INTEGER.
                final HashMap<String, TableInfo.Column> _columnsDistributionRoutes = new HashMap<String, TableInfo.Column>(4);
                _columnsDistributionRoutes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDistributionRoutes.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDistributionRoutes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDistributionRoutes.put("torbeViaId", new TableInfo.Column("torbeViaId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDistributionRoutes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDistributionRoutes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDistributionRoutes = new TableInfo("distribution_routes", _columnsDistributionRoutes, _foreignKeysDistributionRoutes, _indicesDistributionRoutes);
                final TableInfo _existingDistributionRoutes = TableInfo.read(db, "distribution_routes");
                if (!_infoDistributionRoutes.equals(_existingDistributionRoutes)) {
                    return new RoomOpenHelper.ValidationResult(false, "distribution_routes(DistributionRouteEntity).\n"
                                    + " Expected:\n" + _infoDistributionRoutes + "\n"
                                    + " Found:\n" + _existingDistributionRoutes);
                }
                // After all migrations, dms_orders must have exactly these seven columns with
                // `__id` as key. A column left over from an earlier layout makes the found side
                // wider than the expected and fails.
                final HashMap<String, TableInfo.Column> _columnsDmsOrders = new HashMap<String, TableInfo.Column>(7);
                _columnsDmsOrders.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDmsOrders.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDmsOrders.put("chemistId", new TableInfo.Column("chemistId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDmsOrders.put("chemistName", new TableInfo.Column("chemistName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDmsOrders.put("chemistCode", new TableInfo.Column("chemistCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDmsOrders.put("savedOrderJson", new TableInfo.Column("savedOrderJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDmsOrders.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDmsOrders = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDmsOrders = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDmsOrders = new TableInfo("dms_orders", _columnsDmsOrders, _foreignKeysDmsOrders, _indicesDmsOrders);
                final TableInfo _existingDmsOrders = TableInfo.read(db, "dms_orders");
                // The file's table must also have no indices, so a rebuild that kept an old index
                // would fail here too.
                if (!_infoDmsOrders.equals(_existingDmsOrders)) {
                    return new RoomOpenHelper.ValidationResult(false, "dms_orders(ChamberEntity).\n"
                                    + " Expected:\n" + _infoDmsOrders + "\n"
                                    + " Found:\n" + _existingDmsOrders);
                }
                // Five columns keyed by `id`, with an INTEGER priority.
                final HashMap<String, TableInfo.Column> _columnsDoctorBrands = new HashMap<String, TableInfo.Column>(5);
                _columnsDoctorBrands.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorBrands.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorBrands.put("productBrandId", new TableInfo.Column("productBrandId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorBrands.put("productBrandName", new TableInfo.Column("productBrandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorBrands.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorBrands = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctorBrands = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctorBrands = new TableInfo("doctor_brands", _columnsDoctorBrands, _foreignKeysDoctorBrands, _indicesDoctorBrands);
                final TableInfo _existingDoctorBrands = TableInfo.read(db, "doctor_brands");
                if (!_infoDoctorBrands.equals(_existingDoctorBrands)) {
                    return new RoomOpenHelper.ValidationResult(false, "doctor_brands(DoctorProductEntity).\n"
                                    + " Expected:\n" + _infoDoctorBrands + "\n"
                                    + " Found:\n" + _existingDoctorBrands);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsDoctorCategories = new HashMap<String, TableInfo.Column>(3);
                _columnsDoctorCategories.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorCategories = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctorCategories = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctorCategories = new TableInfo("doctor_categories", _columnsDoctorCategories, _foreignKeysDoctorCategories, _indicesDoctorCategories);
                final TableInfo _existingDoctorCategories = TableInfo.read(db, "doctor_categories");
                if (!_infoDoctorCategories.equals(_existingDoctorCategories)) {
                    return new RoomOpenHelper.ValidationResult(false, "doctor_categories(DoctorCategory).\n"
                                    + " Expected:\n" + _infoDoctorCategories + "\n"
                                    + " Found:\n" + _existingDoctorCategories);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsDoctorDesignations = new HashMap<String, TableInfo.Column>(3);
                _columnsDoctorDesignations.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorDesignations.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorDesignations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorDesignations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctorDesignations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctorDesignations = new TableInfo("doctor_designations", _columnsDoctorDesignations, _foreignKeysDoctorDesignations, _indicesDoctorDesignations);
                final TableInfo _existingDoctorDesignations = TableInfo.read(db, "doctor_designations");
                if (!_infoDoctorDesignations.equals(_existingDoctorDesignations)) {
                    return new RoomOpenHelper.ValidationResult(false, "doctor_designations(JalleZa).\n"
                                    + " Expected:\n" + _infoDoctorDesignations + "\n"
                                    + " Found:\n" + _existingDoctorDesignations);
                }
                // Four columns, adding the INTEGER `required` flag.
                final HashMap<String, TableInfo.Column> _columnsDoctorImageTypes = new HashMap<String, TableInfo.Column>(4);
                _columnsDoctorImageTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorImageTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorImageTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorImageTypes.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorImageTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctorImageTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctorImageTypes = new TableInfo("doctor_image_types", _columnsDoctorImageTypes, _foreignKeysDoctorImageTypes, _indicesDoctorImageTypes);
                final TableInfo _existingDoctorImageTypes = TableInfo.read(db, "doctor_image_types");
                if (!_infoDoctorImageTypes.equals(_existingDoctorImageTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "doctor_image_types(ObneBex).\n"
                                    + " Expected:\n" + _infoDoctorImageTypes + "\n"
                                    + " Found:\n" + _existingDoctorImageTypes);
                }
                // Fifteen columns keyed by `id`. marketLevelRank and averagePrescriptionCount are
                // INTEGER, while `category` and `value` are TEXT.
                final HashMap<String, TableInfo.Column> _columnsDoctorMarkets = new HashMap<String, TableInfo.Column>(15);
                _columnsDoctorMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("marketCode", new TableInfo.Column("marketCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("marketLevelId", new TableInfo.Column("marketLevelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("marketLevelName", new TableInfo.Column("marketLevelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("marketLevelRank", new TableInfo.Column("marketLevelRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("averagePrescriptionCount", new TableInfo.Column("averagePrescriptionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("topDoctor", new TableInfo.Column("topDoctor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorMarkets.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorMarkets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctorMarkets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctorMarkets = new TableInfo("doctor_markets", _columnsDoctorMarkets, _foreignKeysDoctorMarkets, _indicesDoctorMarkets);
                final TableInfo _existingDoctorMarkets = TableInfo.read(db, "doctor_markets");
                if (!_infoDoctorMarkets.equals(_existingDoctorMarkets)) {
                    return new RoomOpenHelper.ValidationResult(false, "doctor_markets(DoctorCategoryEntry).\n"
                                    + " Expected:\n" + _infoDoctorMarkets + "\n"
                                    + " Found:\n" + _existingDoctorMarkets);
                }
                // Six columns keyed by `id`, with doctorId as owner.
                final HashMap<String, TableInfo.Column> _columnsDoctorSubSegments = new HashMap<String, TableInfo.Column>(6);
                _columnsDoctorSubSegments.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorSubSegments.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorSubSegments.put("segmentId", new TableInfo.Column("segmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorSubSegments.put("segmentName", new TableInfo.Column("segmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorSubSegments.put("subSegmentId", new TableInfo.Column("subSegmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorSubSegments.put("subSegmentName", new TableInfo.Column("subSegmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorSubSegments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctorSubSegments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctorSubSegments = new TableInfo("doctor_sub_segments", _columnsDoctorSubSegments, _foreignKeysDoctorSubSegments, _indicesDoctorSubSegments);
                final TableInfo _existingDoctorSubSegments = TableInfo.read(db, "doctor_sub_segments");
                if (!_infoDoctorSubSegments.equals(_existingDoctorSubSegments)) {
                    return new RoomOpenHelper.ValidationResult(false, "doctor_sub_segments(DoctorSubSegmentEntity).\n"
                                    + " Expected:\n" + _infoDoctorSubSegments + "\n"
                                    + " Found:\n" + _existingDoctorSubSegments);
                }
                // Two columns.
                final HashMap<String, TableInfo.Column> _columnsDoctorVisitTypes = new HashMap<String, TableInfo.Column>(2);
                _columnsDoctorVisitTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctorVisitTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorVisitTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctorVisitTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctorVisitTypes = new TableInfo("doctor_visit_types", _columnsDoctorVisitTypes, _foreignKeysDoctorVisitTypes, _indicesDoctorVisitTypes);
                final TableInfo _existingDoctorVisitTypes = TableInfo.read(db, "doctor_visit_types");
                if (!_infoDoctorVisitTypes.equals(_existingDoctorVisitTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "doctor_visit_types(DoctorVisitTypeEntity).\n"
                                    + " Expected:\n" + _infoDoctorVisitTypes + "\n"
                                    + " Found:\n" + _existingDoctorVisitTypes);
                }
                // Fifty expected columns, the most of any table. A file missing, say,
                // activityIdentifier would show 49 found columns and fail.
                final HashMap<String, TableInfo.Column> _columnsDoctors = new HashMap<String, TableInfo.Column>(50);
                // `id` is the key of doctors, unlike chambers or prescriptions, whose key is
                // `__id`.
                _columnsDoctors.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("territoryCode", new TableInfo.Column("territoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("doctorClass", new TableInfo.Column("doctorClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("doctorType", new TableInfo.Column("doctorType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("designationId", new TableInfo.Column("designationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("designationName", new TableInfo.Column("designationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("degree", new TableInfo.Column("degree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("degreeText", new TableInfo.Column("degreeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("degreeListJson", new TableInfo.Column("degreeListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("speciality", new TableInfo.Column("speciality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("specialityListJson", new TableInfo.Column("specialityListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("subSpecialityNames", new TableInfo.Column("subSpecialityNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("subSpecialityListJson", new TableInfo.Column("subSpecialityListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("brandNames", new TableInfo.Column("brandNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("brandListJson", new TableInfo.Column("brandListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("institute", new TableInfo.Column("institute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("instituteListJson", new TableInfo.Column("instituteListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("chamberTypeId", new TableInfo.Column("chamberTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("chamberTypeName", new TableInfo.Column("chamberTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("chamberAddress", new TableInfo.Column("chamberAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("division", new TableInfo.Column("division", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("thana", new TableInfo.Column("thana", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // As in chemists, the key is the bare name even though SQL text must quote it.
                _columnsDoctors.put("union", new TableInfo.Column("union", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("maritalStatus", new TableInfo.Column("maritalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("hobby", new TableInfo.Column("hobby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("yearlyBusinessCapacity", new TableInfo.Column("yearlyBusinessCapacity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("subSegmentListJson", new TableInfo.Column("subSegmentListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("canApprove", new TableInfo.Column("canApprove", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("contactListJson", new TableInfo.Column("contactListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("imageListJson", new TableInfo.Column("imageListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("additionalFieldsJson", new TableInfo.Column("additionalFieldsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("activityId", new TableInfo.Column("activityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoctors.put("activityIdentifier", new TableInfo.Column("activityIdentifier", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctors = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctors = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctors = new TableInfo("doctors", _columnsDoctors, _foreignKeysDoctors, _indicesDoctors);
                final TableInfo _existingDoctors = TableInfo.read(db, "doctors");
                // Because the check stops at the first failure, a mismatch in doctors hides any
                // mismatch in later tables until this one is put right.
                if (!_infoDoctors.equals(_existingDoctors)) {
                    return new RoomOpenHelper.ValidationResult(false, "doctors(Doctor).\n"
                                    + " Expected:\n" + _infoDoctors + "\n"
                                    + " Found:\n" + _existingDoctors);
                }
                // Five columns; `required` is INTEGER and expenseTypeId is a plain INTEGER, since
                // no foreign key is expected.
                final HashMap<String, TableInfo.Column> _columnsExpenseFields = new HashMap<String, TableInfo.Column>(5);
                _columnsExpenseFields.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseFields.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseFields.put("fieldName", new TableInfo.Column("fieldName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseFields.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseFields.put("expenseTypeId", new TableInfo.Column("expenseTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExpenseFields = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExpenseFields = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExpenseFields = new TableInfo("expense_fields", _columnsExpenseFields, _foreignKeysExpenseFields, _indicesExpenseFields);
                final TableInfo _existingExpenseFields = TableInfo.read(db, "expense_fields");
                if (!_infoExpenseFields.equals(_existingExpenseFields)) {
                    return new RoomOpenHelper.ValidationResult(false, "expense_fields(ExpenseField).\n"
                                    + " Expected:\n" + _infoExpenseFields + "\n"
                                    + " Found:\n" + _existingExpenseFields);
                }
                // Four columns, with an INTEGER imageRequired.
                final HashMap<String, TableInfo.Column> _columnsExpenseTypes = new HashMap<String, TableInfo.Column>(4);
                _columnsExpenseTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseTypes.put("imageRequired", new TableInfo.Column("imageRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExpenseTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExpenseTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExpenseTypes = new TableInfo("expense_types", _columnsExpenseTypes, _foreignKeysExpenseTypes, _indicesExpenseTypes);
                final TableInfo _existingExpenseTypes = TableInfo.read(db, "expense_types");
                if (!_infoExpenseTypes.equals(_existingExpenseTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "expense_types(ExpenseType).\n"
                                    + " Expected:\n" + _infoExpenseTypes + "\n"
                                    + " Found:\n" + _existingExpenseTypes);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsInstituteDepartments = new HashMap<String, TableInfo.Column>(3);
                _columnsInstituteDepartments.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstituteDepartments.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstituteDepartments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInstituteDepartments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInstituteDepartments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInstituteDepartments = new TableInfo("institute_departments", _columnsInstituteDepartments, _foreignKeysInstituteDepartments, _indicesInstituteDepartments);
                final TableInfo _existingInstituteDepartments = TableInfo.read(db, "institute_departments");
                if (!_infoInstituteDepartments.equals(_existingInstituteDepartments)) {
                    return new RoomOpenHelper.ValidationResult(false, "institute_departments(InstituteCategory).\n"
                                    + " Expected:\n" + _infoInstituteDepartments + "\n"
                                    + " Found:\n" + _existingInstituteDepartments);
                }
                // Five columns: `__id` key plus id, instituteId, marketId and marketName.
                final HashMap<String, TableInfo.Column> _columnsInstituteMarkets = new HashMap<String, TableInfo.Column>(5);
                _columnsInstituteMarkets.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstituteMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstituteMarkets.put("instituteId", new TableInfo.Column("instituteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstituteMarkets.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstituteMarkets.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInstituteMarkets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInstituteMarkets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInstituteMarkets = new TableInfo("institute_markets", _columnsInstituteMarkets, _foreignKeysInstituteMarkets, _indicesInstituteMarkets);
                final TableInfo _existingInstituteMarkets = TableInfo.read(db, "institute_markets");
                if (!_infoInstituteMarkets.equals(_existingInstituteMarkets)) {
                    return new RoomOpenHelper.ValidationResult(false, "institute_markets(InstituteMarket).\n"
                                    + " Expected:\n" + _infoInstituteMarkets + "\n"
                                    + " Found:\n" + _existingInstituteMarkets);
                }
                // Nine columns, with REAL coordinates and a TEXT image.
                final HashMap<String, TableInfo.Column> _columnsInstitutes = new HashMap<String, TableInfo.Column>(9);
                _columnsInstitutes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstitutes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstitutes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstitutes.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstitutes.put("instituteTypeId", new TableInfo.Column("instituteTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstitutes.put("instituteTypeName", new TableInfo.Column("instituteTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstitutes.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstitutes.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstitutes.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInstitutes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInstitutes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInstitutes = new TableInfo("institutes", _columnsInstitutes, _foreignKeysInstitutes, _indicesInstitutes);
                final TableInfo _existingInstitutes = TableInfo.read(db, "institutes");
                if (!_infoInstitutes.equals(_existingInstitutes)) {
                    return new RoomOpenHelper.ValidationResult(false, "institutes(DepartmentFilter).\n"
                                    + " Expected:\n" + _infoInstitutes + "\n"
                                    + " Found:\n" + _existingInstitutes);
                }
                // Sixteen columns keyed by the autoincrement `id`. remoteId, serverId and parentId
                // are plain INTEGERs, with no index or foreign key expected.
                final HashMap<String, TableInfo.Column> _columnsMarkets = new HashMap<String, TableInfo.Column>(16);
                _columnsMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("marketLevelId", new TableInfo.Column("marketLevelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("marketLevelName", new TableInfo.Column("marketLevelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("marketLevelRank", new TableInfo.Column("marketLevelRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("doctorMarketId", new TableInfo.Column("doctorMarketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("torbeViaId", new TableInfo.Column("torbeViaId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // `deleted` is an INTEGER column here, so a migration must not drop or retype it.
                _columnsMarkets.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkets.put("effectivePriceListId", new TableInfo.Column("effectivePriceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMarkets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMarkets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMarkets = new TableInfo("markets", _columnsMarkets, _foreignKeysMarkets, _indicesMarkets);
                final TableInfo _existingMarkets = TableInfo.read(db, "markets");
                if (!_infoMarkets.equals(_existingMarkets)) {
                    return new RoomOpenHelper.ValidationResult(false, "markets(Market).\n"
                                    + " Expected:\n" + _infoMarkets + "\n"
                                    + " Found:\n" + _existingMarkets);
                }
                // Four columns keyed by `id`.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(4);
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // receivedAt must have TEXT affinity; storing it as INTEGER in a migration would
                // fail validation.
                _columnsNotification.put("receivedAt", new TableInfo.Column("receivedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(db, "notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification(Notification).\n"
                                    + " Expected:\n" + _infoNotification + "\n"
                                    + " Found:\n" + _existingNotification);
                }
                // Sixteen columns, with comment last. A file whose orders table lacks comment
                // fails here.
                final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(16);
                _columnsOrders.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("chemistId", new TableInfo.Column("chemistId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("chemistName", new TableInfo.Column("chemistName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("detailsJson", new TableInfo.Column("detailsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("adjustment", new TableInfo.Column("adjustment", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("campaignList", new TableInfo.Column("campaignList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("deliveryDate", new TableInfo.Column("deliveryDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("collectionDate", new TableInfo.Column("collectionDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrders.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // TEXT with no default.
                _columnsOrders.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
                final TableInfo _existingOrders = TableInfo.read(db, "orders");
                if (!_infoOrders.equals(_existingOrders)) {
                    return new RoomOpenHelper.ValidationResult(false, "orders(OrderDraft).\n"
                                    + " Expected:\n" + _infoOrders + "\n"
                                    + " Found:\n" + _existingOrders);
                }
                // Two columns.
                final HashMap<String, TableInfo.Column> _columnsPrescriptionTypes = new HashMap<String, TableInfo.Column>(2);
                _columnsPrescriptionTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptionTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrescriptionTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrescriptionTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrescriptionTypes = new TableInfo("prescription_types", _columnsPrescriptionTypes, _foreignKeysPrescriptionTypes, _indicesPrescriptionTypes);
                final TableInfo _existingPrescriptionTypes = TableInfo.read(db, "prescription_types");
                if (!_infoPrescriptionTypes.equals(_existingPrescriptionTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "prescription_types(Area).\n"
                                    + " Expected:\n" + _infoPrescriptionTypes + "\n"
                                    + " Found:\n" + _existingPrescriptionTypes);
                }
                // Twenty-four columns. Worked example: if thumbnailImagePath were missing, the
                // found table would list 23 and the check below would fail.
                final HashMap<String, TableInfo.Column> _columnsPrescriptions = new HashMap<String, TableInfo.Column>(24);
                _columnsPrescriptions.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("calendar", new TableInfo.Column("calendar", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("doctorName", new TableInfo.Column("doctorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("chamberId", new TableInfo.Column("chamberId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("chamberName", new TableInfo.Column("chamberName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("instituteId", new TableInfo.Column("instituteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("instituteName", new TableInfo.Column("instituteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("instituteDepartmentId", new TableInfo.Column("instituteDepartmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("instituteDepartmentName", new TableInfo.Column("instituteDepartmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("instituteChamberType", new TableInfo.Column("instituteChamberType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("prescriptionTypeId", new TableInfo.Column("prescriptionTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("prescriptionTypeName", new TableInfo.Column("prescriptionTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Must be present as TEXT in every file that passes validation.
                _columnsPrescriptions.put("thumbnailImagePath", new TableInfo.Column("thumbnailImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("imageSavedFromApp", new TableInfo.Column("imageSavedFromApp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("productIdList", new TableInfo.Column("productIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("competitorProductIdList", new TableInfo.Column("competitorProductIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrescriptions.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrescriptions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrescriptions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrescriptions = new TableInfo("prescriptions", _columnsPrescriptions, _foreignKeysPrescriptions, _indicesPrescriptions);
                final TableInfo _existingPrescriptions = TableInfo.read(db, "prescriptions");
                // The returned text names the table first, so a failure here points straight at
                // prescriptions.
                if (!_infoPrescriptions.equals(_existingPrescriptions)) {
                    return new RoomOpenHelper.ValidationResult(false, "prescriptions(Prescription).\n"
                                    + " Expected:\n" + _infoPrescriptions + "\n"
                                    + " Found:\n" + _existingPrescriptions);
                }
                // Four columns keyed by `id`.
                final HashMap<String, TableInfo.Column> _columnsProductBrandProductLines = new HashMap<String, TableInfo.Column>(4);
                _columnsProductBrandProductLines.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductBrandProductLines.put("productBrandId", new TableInfo.Column("productBrandId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductBrandProductLines.put("productLineId", new TableInfo.Column("productLineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductBrandProductLines.put("productLineName", new TableInfo.Column("productLineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProductBrandProductLines = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProductBrandProductLines = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductBrandProductLines = new TableInfo("product_brand_product_lines", _columnsProductBrandProductLines, _foreignKeysProductBrandProductLines, _indicesProductBrandProductLines);
                final TableInfo _existingProductBrandProductLines = TableInfo.read(db, "product_brand_product_lines");
                if (!_infoProductBrandProductLines.equals(_existingProductBrandProductLines)) {
                    return new RoomOpenHelper.ValidationResult(false, "product_brand_product_lines(BrandProductLineModel).\n"
                                    + " Expected:\n" + _infoProductBrandProductLines + "\n"
                                    + " Found:\n" + _existingProductBrandProductLines);
                }
                // Three columns, with commercial as INTEGER.
                final HashMap<String, TableInfo.Column> _columnsProductBrands = new HashMap<String, TableInfo.Column>(3);
                _columnsProductBrands.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductBrands.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductBrands.put("commercial", new TableInfo.Column("commercial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProductBrands = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProductBrands = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductBrands = new TableInfo("product_brands", _columnsProductBrands, _foreignKeysProductBrands, _indicesProductBrands);
                final TableInfo _existingProductBrands = TableInfo.read(db, "product_brands");
                if (!_infoProductBrands.equals(_existingProductBrands)) {
                    return new RoomOpenHelper.ValidationResult(false, "product_brands(Brand).\n"
                                    + " Expected:\n" + _infoProductBrands + "\n"
                                    + " Found:\n" + _existingProductBrands);
                }
                // Five columns keyed by `__id` with no `id` column; price is REAL and calculateVat
                // INTEGER.
                final HashMap<String, TableInfo.Column> _columnsProductPriceListProducts = new HashMap<String, TableInfo.Column>(5);
                _columnsProductPriceListProducts.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductPriceListProducts.put("productPriceListId", new TableInfo.Column("productPriceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductPriceListProducts.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductPriceListProducts.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductPriceListProducts.put("calculateVat", new TableInfo.Column("calculateVat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProductPriceListProducts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProductPriceListProducts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductPriceListProducts = new TableInfo("product_price_list_products", _columnsProductPriceListProducts, _foreignKeysProductPriceListProducts, _indicesProductPriceListProducts);
                final TableInfo _existingProductPriceListProducts = TableInfo.read(db, "product_price_list_products");
                if (!_infoProductPriceListProducts.equals(_existingProductPriceListProducts)) {
                    return new RoomOpenHelper.ValidationResult(false, "product_price_list_products(Campaign).\n"
                                    + " Expected:\n" + _infoProductPriceListProducts + "\n"
                                    + " Found:\n" + _existingProductPriceListProducts);
                }
                // Five columns; validFrom and validTo are INTEGER.
                final HashMap<String, TableInfo.Column> _columnsProductPriceLists = new HashMap<String, TableInfo.Column>(5);
                _columnsProductPriceLists.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductPriceLists.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductPriceLists.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductPriceLists.put("validFrom", new TableInfo.Column("validFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductPriceLists.put("validTo", new TableInfo.Column("validTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProductPriceLists = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProductPriceLists = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductPriceLists = new TableInfo("product_price_lists", _columnsProductPriceLists, _foreignKeysProductPriceLists, _indicesProductPriceLists);
                final TableInfo _existingProductPriceLists = TableInfo.read(db, "product_price_lists");
                if (!_infoProductPriceLists.equals(_existingProductPriceLists)) {
                    return new RoomOpenHelper.ValidationResult(false, "product_price_lists(ProductPriceList).\n"
                                    + " Expected:\n" + _infoProductPriceLists + "\n"
                                    + " Found:\n" + _existingProductPriceLists);
                }
                // Twenty columns. Prices are REAL and flags INTEGER, so a migration that typed,
                // for example, mrp as TEXT would fail here.
                final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(20);
                _columnsProducts.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("tp", new TableInfo.Column("tp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("mrp", new TableInfo.Column("mrp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("vat", new TableInfo.Column("vat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("discount", new TableInfo.Column("discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("productBrandId", new TableInfo.Column("productBrandId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("productBrandName", new TableInfo.Column("productBrandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("commercial", new TableInfo.Column("commercial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("sample", new TableInfo.Column("sample", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("gift", new TableInfo.Column("gift", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("imageUrlList", new TableInfo.Column("imageUrlList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("strength", new TableInfo.Column("strength", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("presentation", new TableInfo.Column("presentation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("ppm", new TableInfo.Column("ppm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("availableForOrder", new TableInfo.Column("availableForOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProducts.put("journal", new TableInfo.Column("journal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
                final TableInfo _existingProducts = TableInfo.read(db, "products");
                // A products table from any earlier layout must have reached exactly these twenty
                // columns before this passes.
                if (!_infoProducts.equals(_existingProducts)) {
                    return new RoomOpenHelper.ValidationResult(false, "products(Product).\n"
                                    + " Expected:\n" + _infoProducts + "\n"
                                    + " Found:\n" + _existingProducts);
                }
                // Four columns in the `__id` layout with a TEXT code.
                final HashMap<String, TableInfo.Column> _columnsSalesCenters = new HashMap<String, TableInfo.Column>(4);
                _columnsSalesCenters.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSalesCenters.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSalesCenters.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSalesCenters.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSalesCenters = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSalesCenters = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSalesCenters = new TableInfo("sales_centers", _columnsSalesCenters, _foreignKeysSalesCenters, _indicesSalesCenters);
                final TableInfo _existingSalesCenters = TableInfo.read(db, "sales_centers");
                if (!_infoSalesCenters.equals(_existingSalesCenters)) {
                    return new RoomOpenHelper.ValidationResult(false, "sales_centers(Phone).\n"
                                    + " Expected:\n" + _infoSalesCenters + "\n"
                                    + " Found:\n" + _existingSalesCenters);
                }
                // Four columns; `json` is TEXT.
                final HashMap<String, TableInfo.Column> _columnsSavedDoctors = new HashMap<String, TableInfo.Column>(4);
                _columnsSavedDoctors.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedDoctors.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedDoctors.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedDoctors.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedDoctors = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedDoctors = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSavedDoctors = new TableInfo("saved_doctors", _columnsSavedDoctors, _foreignKeysSavedDoctors, _indicesSavedDoctors);
                final TableInfo _existingSavedDoctors = TableInfo.read(db, "saved_doctors");
                if (!_infoSavedDoctors.equals(_existingSavedDoctors)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_doctors(ActivityEntity).\n"
                                    + " Expected:\n" + _infoSavedDoctors + "\n"
                                    + " Found:\n" + _existingSavedDoctors);
                }
                // Seven columns. The key is deviceId, at key position 1, not `id` or `__id`.
                final HashMap<String, TableInfo.Column> _columnsSavedSurveys = new HashMap<String, TableInfo.Column>(7);
                // The only key column of saved_surveys; surveyId below is ordinary.
                _columnsSavedSurveys.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedSurveys.put("surveyId", new TableInfo.Column("surveyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedSurveys.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedSurveys.put("respondentName", new TableInfo.Column("respondentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedSurveys.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedSurveys.put("distributorName", new TableInfo.Column("distributorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedSurveys.put("surveyDate", new TableInfo.Column("surveyDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSurveys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedSurveys = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSavedSurveys = new TableInfo("saved_surveys", _columnsSavedSurveys, _foreignKeysSavedSurveys, _indicesSavedSurveys);
                final TableInfo _existingSavedSurveys = TableInfo.read(db, "saved_surveys");
                if (!_infoSavedSurveys.equals(_existingSavedSurveys)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_surveys(CacheEntry).\n"
                                    + " Expected:\n" + _infoSavedSurveys + "\n"
                                    + " Found:\n" + _existingSavedSurveys);
                }
                // Six columns with three INTEGER flags.
                final HashMap<String, TableInfo.Column> _columnsSegments = new HashMap<String, TableInfo.Column>(6);
                _columnsSegments.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSegments.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSegments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSegments.put("forDoctor", new TableInfo.Column("forDoctor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSegments.put("forChemist", new TableInfo.Column("forChemist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSegments.put("forProduct", new TableInfo.Column("forProduct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSegments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSegments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSegments = new TableInfo("segments", _columnsSegments, _foreignKeysSegments, _indicesSegments);
                final TableInfo _existingSegments = TableInfo.read(db, "segments");
                if (!_infoSegments.equals(_existingSegments)) {
                    return new RoomOpenHelper.ValidationResult(false, "segments(Segment).\n"
                                    + " Expected:\n" + _infoSegments + "\n"
                                    + " Found:\n" + _existingSegments);
                }
                // Five columns; `key`, `value`, attendanceType and details are all TEXT.
                final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(5);
                _columnsSettings.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // As with `union`, the map key is unquoted; only SQL text needs the backticks.
                _columnsSettings.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettings.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettings.put("attendanceType", new TableInfo.Column("attendanceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettings.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
                final TableInfo _existingSettings = TableInfo.read(db, "settings");
                if (!_infoSettings.equals(_existingSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "settings(AttendanceRecord).\n"
                                    + " Expected:\n" + _infoSettings + "\n"
                                    + " Found:\n" + _existingSettings);
                }
                // Six columns: `__id` key, id, siteId, marketId, marketCode and marketName.
                final HashMap<String, TableInfo.Column> _columnsSiteMarkets = new HashMap<String, TableInfo.Column>(6);
                _columnsSiteMarkets.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteMarkets.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteMarkets.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteMarkets.put("marketCode", new TableInfo.Column("marketCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteMarkets.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSiteMarkets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSiteMarkets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSiteMarkets = new TableInfo("site_markets", _columnsSiteMarkets, _foreignKeysSiteMarkets, _indicesSiteMarkets);
                final TableInfo _existingSiteMarkets = TableInfo.read(db, "site_markets");
                if (!_infoSiteMarkets.equals(_existingSiteMarkets)) {
                    return new RoomOpenHelper.ValidationResult(false, "site_markets(SiteMarket).\n"
                                    + " Expected:\n" + _infoSiteMarkets + "\n"
                                    + " Found:\n" + _existingSiteMarkets);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsSiteOwnerTypes = new HashMap<String, TableInfo.Column>(3);
                _columnsSiteOwnerTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteOwnerTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteOwnerTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSiteOwnerTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSiteOwnerTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSiteOwnerTypes = new TableInfo("site_owner_types", _columnsSiteOwnerTypes, _foreignKeysSiteOwnerTypes, _indicesSiteOwnerTypes);
                final TableInfo _existingSiteOwnerTypes = TableInfo.read(db, "site_owner_types");
                if (!_infoSiteOwnerTypes.equals(_existingSiteOwnerTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "site_owner_types(Room).\n"
                                    + " Expected:\n" + _infoSiteOwnerTypes + "\n"
                                    + " Found:\n" + _existingSiteOwnerTypes);
                }
                // Four columns keyed by `id`, with siteId as owner.
                final HashMap<String, TableInfo.Column> _columnsSiteProductLines = new HashMap<String, TableInfo.Column>(4);
                _columnsSiteProductLines.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteProductLines.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteProductLines.put("productLineId", new TableInfo.Column("productLineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteProductLines.put("productLineName", new TableInfo.Column("productLineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSiteProductLines = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSiteProductLines = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSiteProductLines = new TableInfo("site_product_lines", _columnsSiteProductLines, _foreignKeysSiteProductLines, _indicesSiteProductLines);
                final TableInfo _existingSiteProductLines = TableInfo.read(db, "site_product_lines");
                if (!_infoSiteProductLines.equals(_existingSiteProductLines)) {
                    return new RoomOpenHelper.ValidationResult(false, "site_product_lines(SiteProductLine).\n"
                                    + " Expected:\n" + _infoSiteProductLines + "\n"
                                    + " Found:\n" + _existingSiteProductLines);
                }
                // Two columns.
                final HashMap<String, TableInfo.Column> _columnsSiteTypes = new HashMap<String, TableInfo.Column>(2);
                _columnsSiteTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSiteTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSiteTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSiteTypes = new TableInfo("site_types", _columnsSiteTypes, _foreignKeysSiteTypes, _indicesSiteTypes);
                final TableInfo _existingSiteTypes = TableInfo.read(db, "site_types");
                if (!_infoSiteTypes.equals(_existingSiteTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "site_types(Rate).\n"
                                    + " Expected:\n" + _infoSiteTypes + "\n"
                                    + " Found:\n" + _existingSiteTypes);
                }
                // Nineteen columns. marketList and allMarketIdList are TEXT, and isApproved and
                // canApprove are INTEGER.
                final HashMap<String, TableInfo.Column> _columnsSites = new HashMap<String, TableInfo.Column>(19);
                _columnsSites.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("secondaryCode", new TableInfo.Column("secondaryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("siteTypeId", new TableInfo.Column("siteTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("siteTypeName", new TableInfo.Column("siteTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("ownerTypeId", new TableInfo.Column("ownerTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("ownerTypeName", new TableInfo.Column("ownerTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("marketList", new TableInfo.Column("marketList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSites.put("canApprove", new TableInfo.Column("canApprove", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSites = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSites = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSites = new TableInfo("sites", _columnsSites, _foreignKeysSites, _indicesSites);
                final TableInfo _existingSites = TableInfo.read(db, "sites");
                if (!_infoSites.equals(_existingSites)) {
                    return new RoomOpenHelper.ValidationResult(false, "sites(SiteEntity).\n"
                                    + " Expected:\n" + _infoSites + "\n"
                                    + " Found:\n" + _existingSites);
                }
                // Two columns.
                final HashMap<String, TableInfo.Column> _columnsSpecialities = new HashMap<String, TableInfo.Column>(2);
                _columnsSpecialities.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSpecialities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSpecialities = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSpecialities = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSpecialities = new TableInfo("specialities", _columnsSpecialities, _foreignKeysSpecialities, _indicesSpecialities);
                final TableInfo _existingSpecialities = TableInfo.read(db, "specialities");
                if (!_infoSpecialities.equals(_existingSpecialities)) {
                    return new RoomOpenHelper.ValidationResult(false, "specialities(District).\n"
                                    + " Expected:\n" + _infoSpecialities + "\n"
                                    + " Found:\n" + _existingSpecialities);
                }
                // Seven columns; referenceId and isDeleted are INTEGER.
                final HashMap<String, TableInfo.Column> _columnsSubSegments = new HashMap<String, TableInfo.Column>(7);
                _columnsSubSegments.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSegments.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSegments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSegments.put("segmentId", new TableInfo.Column("segmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSegments.put("segmentName", new TableInfo.Column("segmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSegments.put("referenceId", new TableInfo.Column("referenceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSegments.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubSegments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubSegments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubSegments = new TableInfo("sub_segments", _columnsSubSegments, _foreignKeysSubSegments, _indicesSubSegments);
                final TableInfo _existingSubSegments = TableInfo.read(db, "sub_segments");
                if (!_infoSubSegments.equals(_existingSubSegments)) {
                    return new RoomOpenHelper.ValidationResult(false, "sub_segments(SubSegment).\n"
                                    + " Expected:\n" + _infoSubSegments + "\n"
                                    + " Found:\n" + _existingSubSegments);
                }
                // Four columns, with specialityId as INTEGER.
                final HashMap<String, TableInfo.Column> _columnsSubSpecialities = new HashMap<String, TableInfo.Column>(4);
                _columnsSubSpecialities.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSpecialities.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSpecialities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSpecialities.put("specialityId", new TableInfo.Column("specialityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubSpecialities = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubSpecialities = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubSpecialities = new TableInfo("sub_specialities", _columnsSubSpecialities, _foreignKeysSubSpecialities, _indicesSubSpecialities);
                final TableInfo _existingSubSpecialities = TableInfo.read(db, "sub_specialities");
                if (!_infoSubSpecialities.equals(_existingSubSpecialities)) {
                    return new RoomOpenHelper.ValidationResult(false, "sub_specialities(SubSpeciality).\n"
                                    + " Expected:\n" + _infoSubSpecialities + "\n"
                                    + " Found:\n" + _existingSubSpecialities);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsSurveyTypes = new HashMap<String, TableInfo.Column>(3);
                _columnsSurveyTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSurveyTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSurveyTypes = new TableInfo("survey_types", _columnsSurveyTypes, _foreignKeysSurveyTypes, _indicesSurveyTypes);
                final TableInfo _existingSurveyTypes = TableInfo.read(db, "survey_types");
                if (!_infoSurveyTypes.equals(_existingSurveyTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "survey_types(Payment).\n"
                                    + " Expected:\n" + _infoSurveyTypes + "\n"
                                    + " Found:\n" + _existingSurveyTypes);
                }
                // Twenty-two columns keyed by planId, seven of them *Json TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsTerritories = new HashMap<String, TableInfo.Column>(22);
                // planId is the key, at position 1; no other column of territories is part of the
                // key.
                _columnsTerritories.put("planId", new TableInfo.Column("planId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("visitDate", new TableInfo.Column("visitDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("visitSchedule", new TableInfo.Column("visitSchedule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("doctorName", new TableInfo.Column("doctorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("chamberId", new TableInfo.Column("chamberId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("instituteId", new TableInfo.Column("instituteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("instituteName", new TableInfo.Column("instituteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("shiftId", new TableInfo.Column("shiftId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("visitTypeId", new TableInfo.Column("visitTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("selectedProductsJson", new TableInfo.Column("selectedProductsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("selectedBrandsJson", new TableInfo.Column("selectedBrandsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("promotedBrandsJson", new TableInfo.Column("promotedBrandsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("giftProductsJson", new TableInfo.Column("giftProductsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("sampleProductsJson", new TableInfo.Column("sampleProductsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("journalProductsJson", new TableInfo.Column("journalProductsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("otherProductsJson", new TableInfo.Column("otherProductsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTerritories.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTerritories = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTerritories = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTerritories = new TableInfo("territories", _columnsTerritories, _foreignKeysTerritories, _indicesTerritories);
                final TableInfo _existingTerritories = TableInfo.read(db, "territories");
                if (!_infoTerritories.equals(_existingTerritories)) {
                    return new RoomOpenHelper.ValidationResult(false, "territories(TerritoryEntity).\n"
                                    + " Expected:\n" + _infoTerritories + "\n"
                                    + " Found:\n" + _existingTerritories);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsTourPurposes = new HashMap<String, TableInfo.Column>(3);
                _columnsTourPurposes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTourPurposes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTourPurposes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTourPurposes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTourPurposes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTourPurposes = new TableInfo("tour_purposes", _columnsTourPurposes, _foreignKeysTourPurposes, _indicesTourPurposes);
                final TableInfo _existingTourPurposes = TableInfo.read(db, "tour_purposes");
                if (!_infoTourPurposes.equals(_existingTourPurposes)) {
                    return new RoomOpenHelper.ValidationResult(false, "tour_purposes(TourPurposeEntity).\n"
                                    + " Expected:\n" + _infoTourPurposes + "\n"
                                    + " Found:\n" + _existingTourPurposes);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsTourTypes = new HashMap<String, TableInfo.Column>(3);
                _columnsTourTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTourTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTourTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTourTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTourTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTourTypes = new TableInfo("tour_types", _columnsTourTypes, _foreignKeysTourTypes, _indicesTourTypes);
                final TableInfo _existingTourTypes = TableInfo.read(db, "tour_types");
                if (!_infoTourTypes.equals(_existingTourTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "tour_types(TourType).\n"
                                    + " Expected:\n" + _infoTourTypes + "\n"
                                    + " Found:\n" + _existingTourTypes);
                }
                // Three columns in the `__id` layout.
                final HashMap<String, TableInfo.Column> _columnsTransports = new HashMap<String, TableInfo.Column>(3);
                _columnsTransports.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransports.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransports.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransports = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTransports = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTransports = new TableInfo("transports", _columnsTransports, _foreignKeysTransports, _indicesTransports);
                final TableInfo _existingTransports = TableInfo.read(db, "transports");
                if (!_infoTransports.equals(_existingTransports)) {
                    return new RoomOpenHelper.ValidationResult(false, "transports(Transport).\n"
                                    + " Expected:\n" + _infoTransports + "\n"
                                    + " Found:\n" + _existingTransports);
                }
                // Four columns: the `__id` layout plus an INTEGER rank.
                final HashMap<String, TableInfo.Column> _columnsUserRoles = new HashMap<String, TableInfo.Column>(4);
                _columnsUserRoles.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserRoles.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserRoles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // rank must stay INTEGER; a user_roles table without it fails here.
                _columnsUserRoles.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserRoles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserRoles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserRoles = new TableInfo("user_roles", _columnsUserRoles, _foreignKeysUserRoles, _indicesUserRoles);
                final TableInfo _existingUserRoles = TableInfo.read(db, "user_roles");
                if (!_infoUserRoles.equals(_existingUserRoles)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_roles(MarketAmount).\n"
                                    + " Expected:\n" + _infoUserRoles + "\n"
                                    + " Found:\n" + _existingUserRoles);
                }
                // Twelve columns; rank, marketLevelId and userRoleId are INTEGER, and the market
                // lists are TEXT.
                final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(12);
                _columnsUsers.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("userRoleId", new TableInfo.Column("userRoleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("userRoleName", new TableInfo.Column("userRoleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("marketLevelId", new TableInfo.Column("marketLevelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("marketList", new TableInfo.Column("marketList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                final TableInfo _existingUsers = TableInfo.read(db, "users");
                if (!_infoUsers.equals(_existingUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "users(AccompanyDoctorItem).\n"
                                    + " Expected:\n" + _infoUsers + "\n"
                                    + " Found:\n" + _existingUsers);
                }
                // Five columns keyed by `id`; parentId is INTEGER and `required` is an INTEGER
                // flag.
                final HashMap<String, TableInfo.Column> _columnsVisitTypeFields = new HashMap<String, TableInfo.Column>(5);
                _columnsVisitTypeFields.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitTypeFields.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitTypeFields.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitTypeFields.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitTypeFields.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVisitTypeFields = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVisitTypeFields = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVisitTypeFields = new TableInfo("visit_type_fields", _columnsVisitTypeFields, _foreignKeysVisitTypeFields, _indicesVisitTypeFields);
                final TableInfo _existingVisitTypeFields = TableInfo.read(db, "visit_type_fields");
                if (!_infoVisitTypeFields.equals(_existingVisitTypeFields)) {
                    return new RoomOpenHelper.ValidationResult(false, "visit_type_fields(VisitTypeEntity).\n"
                                    + " Expected:\n" + _infoVisitTypeFields + "\n"
                                    + " Found:\n" + _existingVisitTypeFields);
                }
                // The last table checked; two columns.
                final HashMap<String, TableInfo.Column> _columnsVisitTypes = new HashMap<String, TableInfo.Column>(2);
                _columnsVisitTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVisitTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVisitTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVisitTypes = new TableInfo("visit_types", _columnsVisitTypes, _foreignKeysVisitTypes, _indicesVisitTypes);
                final TableInfo _existingVisitTypes = TableInfo.read(db, "visit_types");
                if (!_infoVisitTypes.equals(_existingVisitTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "visit_types(VisitTypeSyncEntity).\n"
                                    + " Expected:\n" + _infoVisitTypes + "\n"
                                    + " Found:\n" + _existingVisitTypes);
                }
                // Reached only when all sixty tables matched, after which Room finishes opening
                // the file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "aa515fa938650b99ed6cf2dcd0f89d31", "aa515fa938650b99ed6cf2dcd0f89d31");
        // The configuration names the file from the builder and installs the RoomOpenHelper
        // callback, which routes SQLite's create, upgrade and open events into the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the builder. AppDatabase.getInstance sets none, so Room's default
        // framework SQLite factory builds the helper.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS tables, so there are no shadow tables to map.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No database views, so no view depends on these tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the sixty table names Room watches for changes. An observer asking about a table
        // not named here is rejected, so a new table must be added to this list as well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accompany_with_user_roles","allowed_promotion_types","chamber_types","chambers","chemist_markets","chemist_product_lines","chemist_sub_segments","chemist_types","chemists","competitor_products","contact_types","daily_shifts","degrees","distribution_routes","dms_orders","doctor_brands","doctor_categories","doctor_designations","doctor_image_types","doctor_markets","doctor_sub_segments","doctor_visit_types","doctors","expense_fields","expense_types","institute_departments","institute_markets","institutes","markets","notification","orders","prescription_types","prescriptions","product_brand_product_lines","product_brands","product_price_list_products","product_price_lists","products","sales_centers","saved_doctors","saved_surveys","segments","settings","site_markets","site_owner_types","site_product_lines","site_types","sites","specialities","sub_segments","sub_specialities","survey_types","territories","tour_purposes","tour_types","transports","user_roles","users","visit_type_fields","visit_types");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check runs before any write, following the builder's main-thread
        // setting.
        super.assertNotMainThread();
        // Opens, or reuses, the writable database that all deletes below share.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All sixty deletes run in one transaction, so other connections see either every
            // table full or every table empty.
            super.beginTransaction();
            // DELETE FROM keeps SQLite's AUTOINCREMENT counters. Worked example: if chemists once
            // reached id 120, a row inserted without an id after clearing gets 121, not 1.
            _db.execSQL("DELETE FROM `accompany_with_user_roles`");
            _db.execSQL("DELETE FROM `allowed_promotion_types`");
            _db.execSQL("DELETE FROM `chamber_types`");
            _db.execSQL("DELETE FROM `chambers`");
            _db.execSQL("DELETE FROM `chemist_markets`");
            _db.execSQL("DELETE FROM `chemist_product_lines`");
            _db.execSQL("DELETE FROM `chemist_sub_segments`");
            _db.execSQL("DELETE FROM `chemist_types`");
            _db.execSQL("DELETE FROM `chemists`");
            _db.execSQL("DELETE FROM `competitor_products`");
            _db.execSQL("DELETE FROM `contact_types`");
            _db.execSQL("DELETE FROM `daily_shifts`");
            _db.execSQL("DELETE FROM `degrees`");
            _db.execSQL("DELETE FROM `distribution_routes`");
            _db.execSQL("DELETE FROM `dms_orders`");
            _db.execSQL("DELETE FROM `doctor_brands`");
            _db.execSQL("DELETE FROM `doctor_categories`");
            _db.execSQL("DELETE FROM `doctor_designations`");
            _db.execSQL("DELETE FROM `doctor_image_types`");
            _db.execSQL("DELETE FROM `doctor_markets`");
            _db.execSQL("DELETE FROM `doctor_sub_segments`");
            _db.execSQL("DELETE FROM `doctor_visit_types`");
            _db.execSQL("DELETE FROM `doctors`");
            _db.execSQL("DELETE FROM `expense_fields`");
            _db.execSQL("DELETE FROM `expense_types`");
            _db.execSQL("DELETE FROM `institute_departments`");
            _db.execSQL("DELETE FROM `institute_markets`");
            _db.execSQL("DELETE FROM `institutes`");
            _db.execSQL("DELETE FROM `markets`");
            _db.execSQL("DELETE FROM `notification`");
            _db.execSQL("DELETE FROM `orders`");
            _db.execSQL("DELETE FROM `prescription_types`");
            _db.execSQL("DELETE FROM `prescriptions`");
            _db.execSQL("DELETE FROM `product_brand_product_lines`");
            _db.execSQL("DELETE FROM `product_brands`");
            _db.execSQL("DELETE FROM `product_price_list_products`");
            _db.execSQL("DELETE FROM `product_price_lists`");
            _db.execSQL("DELETE FROM `products`");
            _db.execSQL("DELETE FROM `sales_centers`");
            _db.execSQL("DELETE FROM `saved_doctors`");
            _db.execSQL("DELETE FROM `saved_surveys`");
            _db.execSQL("DELETE FROM `segments`");
            _db.execSQL("DELETE FROM `settings`");
            _db.execSQL("DELETE FROM `site_markets`");
            _db.execSQL("DELETE FROM `site_owner_types`");
            _db.execSQL("DELETE FROM `site_product_lines`");
            _db.execSQL("DELETE FROM `site_types`");
            _db.execSQL("DELETE FROM `sites`");
            _db.execSQL("DELETE FROM `specialities`");
            _db.execSQL("DELETE FROM `sub_segments`");
            _db.execSQL("DELETE FROM `sub_specialities`");
            _db.execSQL("DELETE FROM `survey_types`");
            _db.execSQL("DELETE FROM `territories`");
            _db.execSQL("DELETE FROM `tour_purposes`");
            _db.execSQL("DELETE FROM `tour_types`");
            _db.execSQL("DELETE FROM `transports`");
            _db.execSQL("DELETE FROM `user_roles`");
            _db.execSQL("DELETE FROM `users`");
            _db.execSQL("DELETE FROM `visit_type_fields`");
            _db.execSQL("DELETE FROM `visit_types`");
            // Without this call endTransaction rolls back, so an exception from any DELETE leaves
            // all tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE threw, so the transaction never stays open.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor
            // is closed at once because only the side effect is wanted, and this runs in the
            // finally block, so it follows a rollback too.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When the caller had an outer transaction
            // open, endTransaction above closed only the nested one, and compaction is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the pages freed by the deletes are returned.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The DAO implementations convert their own values, so none of them asks for a type converter.
     */
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes it needs. Every list is empty, so the
        // builder does not have to supply any converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // One entry per DAO interface, sixty in all, matching the getters below.
        _typeConvertersMap.put(DegreeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SavedDoctorDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DoctorDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MarketDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TransportDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChemistAddressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChemistDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChildListDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChemistProductLineDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChemistTypeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CompetitorProductDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ListingItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DmsOrderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DoctorBrandDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DoctorCategoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DoctorCacheDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LinkedItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DoctorSubSegmentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DoctorVisitTypeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExpenseFieldDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExpenseTypeDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InstituteDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InstituteDepartmentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InstituteMarketDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DoctorDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(JalleZaDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LantaTorDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MarketDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PrescriptionTypeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductBrandDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductBrandProductLineDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductPriceListDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductPriceListProductDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderDraftDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SegmentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SettingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ScheduleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ParentChildDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MarketListDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SiteProductLineDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SiteTypeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SpecialityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SubSegmentDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SubSpecialityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SurveyTypeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TerritoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TorbeViaDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TourPurposeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TourTypeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AccompanyWithUserRoleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LevelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RoleListDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(VisitTypeFieldDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PrescriptionDao.class, Collections.<Class<?>>emptyList());
        // The caller gets the map itself; nothing here keeps a copy.
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set: no auto-migration needs a spec object.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations, so every upgrade path comes from the manual steps that
        // AppDatabase.getInstance adds.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    // Returns the DegreeDaoImpl for this database, built on the first call.
    @Override
    public DegreeDao academicDegreeDao() {
        // Fast path without locking; the volatile read sees a DAO another thread has finished
        // storing.
        if (_academicDegreeDao != null) {
            return _academicDegreeDao;
        } else {
            // Locks this database object, the lock every DAO getter shares, so a first call for
            // one DAO briefly waits on a first call for another.
            synchronized (this) {
                // Checked again under the lock, since another thread may have filled the field
                // while this one waited; without the second check two instances could be made.
                if (_academicDegreeDao == null) {
                    _academicDegreeDao = new DegreeDaoImpl(this);
                }
                // Returning inside the lock hands back the value this thread either found or
                // stored.
                return _academicDegreeDao;
            }
        }
    }

    // Returns a SavedDoctorDaoImpl made with this database on the first call; later calls skip the
    // lock once the field is set.
    @Override
    public SavedDoctorDao activityDao() {
        if (_activityDao != null) {
            return _activityDao;
        } else {
            synchronized (this) {
                if (_activityDao == null) {
                    _activityDao = new SavedDoctorDaoImpl(this);
                }
                return _activityDao;
            }
        }
    }

    // Builds an AllowedPromotionTypeDaoImpl once and returns it as a DoctorDao.
    @Override
    public DoctorDao allowedPromotionTypeDao() {
        if (_allowedPromotionTypeDao != null) {
            return _allowedPromotionTypeDao;
        } else {
            synchronized (this) {
                if (_allowedPromotionTypeDao == null) {
                    _allowedPromotionTypeDao = new AllowedPromotionTypeDaoImpl(this);
                }
                return _allowedPromotionTypeDao;
            }
        }
    }

    // Builds a SavedSurveyDaoImpl once and returns it as a MarketDaoBase.
    @Override
    public MarketDaoBase cacheDao() {
        if (_cacheDao != null) {
            return _cacheDao;
        } else {
            synchronized (this) {
                if (_cacheDao == null) {
                    _cacheDao = new SavedSurveyDaoImpl(this);
                }
                return _cacheDao;
            }
        }
    }

    // Builds a ChamberDaoImpl once and returns it as an ItemDao.
    @Override
    public ItemDao chamberDao() {
        if (_chamberDao != null) {
            return _chamberDao;
        } else {
            synchronized (this) {
                if (_chamberDao == null) {
                    _chamberDao = new ChamberDaoImpl(this);
                }
                return _chamberDao;
            }
        }
    }

    // Builds a ChamberTypeDaoImpl once and returns it as a TransportDao.
    @Override
    public TransportDao chamberTypeDao() {
        if (_chamberTypeDao != null) {
            return _chamberTypeDao;
        } else {
            synchronized (this) {
                if (_chamberTypeDao == null) {
                    _chamberTypeDao = new ChamberTypeDaoImpl(this);
                }
                return _chamberTypeDao;
            }
        }
    }

    // Builds a ChemistAddressDaoImpl once under the shared lock and reuses it afterwards.
    @Override
    public ChemistAddressDao chemistAddressDao() {
        if (_chemistAddressDao != null) {
            return _chemistAddressDao;
        } else {
            synchronized (this) {
                if (_chemistAddressDao == null) {
                    _chemistAddressDao = new ChemistAddressDaoImpl(this);
                }
                return _chemistAddressDao;
            }
        }
    }

    // Builds a ChemistDaoImpl once and returns the cached instance thereafter.
    @Override
    public ChemistDao chemistDao() {
        if (_chemistDao != null) {
            return _chemistDao;
        } else {
            synchronized (this) {
                if (_chemistDao == null) {
                    _chemistDao = new ChemistDaoImpl(this);
                }
                return _chemistDao;
            }
        }
    }

    // Builds a ChemistMarketDaoImpl once and returns it as a ChildListDao.
    @Override
    public ChildListDao chemistMarketDao() {
        if (_chemistMarketDao != null) {
            return _chemistMarketDao;
        } else {
            synchronized (this) {
                if (_chemistMarketDao == null) {
                    _chemistMarketDao = new ChemistMarketDaoImpl(this);
                }
                return _chemistMarketDao;
            }
        }
    }

    // Builds a ChemistProductLineDaoImpl once and then returns the cached object.
    @Override
    public ChemistProductLineDao chemistProductLineDao() {
        if (_chemistProductLineDao != null) {
            return _chemistProductLineDao;
        } else {
            synchronized (this) {
                if (_chemistProductLineDao == null) {
                    _chemistProductLineDao = new ChemistProductLineDaoImpl(this);
                }
                return _chemistProductLineDao;
            }
        }
    }

    // Builds a ChemistTypeDaoImpl once and then returns the cached object.
    @Override
    public ChemistTypeDao chemistTypeDao() {
        if (_chemistTypeDao != null) {
            return _chemistTypeDao;
        } else {
            synchronized (this) {
                if (_chemistTypeDao == null) {
                    _chemistTypeDao = new ChemistTypeDaoImpl(this);
                }
                return _chemistTypeDao;
            }
        }
    }

    // Builds a CompetitorProductDaoImpl once and returns it as a CompetitorProductDaoBase.
    @Override
    public CompetitorProductDaoBase competitorProductDao() {
        if (_competitorProductDao != null) {
            return _competitorProductDao;
        } else {
            synchronized (this) {
                if (_competitorProductDao == null) {
                    _competitorProductDao = new CompetitorProductDaoImpl(this);
                }
                return _competitorProductDao;
            }
        }
    }

    // Builds a ContactTypeDaoImpl once and returns it as a ListingItemDao.
    @Override
    public ListingItemDao contactTypeDao() {
        if (_contactTypeDao != null) {
            return _contactTypeDao;
        } else {
            synchronized (this) {
                if (_contactTypeDao == null) {
                    _contactTypeDao = new ContactTypeDaoImpl(this);
                }
                return _contactTypeDao;
            }
        }
    }

    // Builds a DmsOrderDaoImpl once; every caller on this database then shares it.
    @Override
    public DmsOrderDao dmsOrderDao() {
        if (_dmsOrderDao != null) {
            return _dmsOrderDao;
        } else {
            synchronized (this) {
                if (_dmsOrderDao == null) {
                    _dmsOrderDao = new DmsOrderDaoImpl(this);
                }
                return _dmsOrderDao;
            }
        }
    }

    // Builds a DoctorBrandDaoImpl once; every caller on this database then shares it.
    @Override
    public DoctorBrandDao doctorBrandDao() {
        if (_doctorBrandDao != null) {
            return _doctorBrandDao;
        } else {
            synchronized (this) {
                if (_doctorBrandDao == null) {
                    _doctorBrandDao = new DoctorBrandDaoImpl(this);
                }
                return _doctorBrandDao;
            }
        }
    }

    // Builds a DoctorDaoImpl once and returns it as a DoctorCategoryDao.
    @Override
    public DoctorCategoryDao doctorCategoryDao() {
        if (_doctorCategoryDao != null) {
            return _doctorCategoryDao;
        } else {
            synchronized (this) {
                if (_doctorCategoryDao == null) {
                    _doctorCategoryDao = new DoctorDaoImpl(this);
                }
                return _doctorCategoryDao;
            }
        }
    }

    // Builds a DoctorCacheDaoImpl once and returns it as a DoctorCacheDao.
    @Override
    public DoctorCacheDao doctorDao() {
        if (_doctorDao != null) {
            return _doctorDao;
        } else {
            synchronized (this) {
                if (_doctorDao == null) {
                    _doctorDao = new DoctorCacheDaoImpl(this);
                }
                return _doctorDao;
            }
        }
    }

    // Builds a DoctorMarketDaoImpl once and returns it as a LinkedItemDao.
    @Override
    public LinkedItemDao doctorMarketDao() {
        if (_doctorMarketDao != null) {
            return _doctorMarketDao;
        } else {
            synchronized (this) {
                if (_doctorMarketDao == null) {
                    _doctorMarketDao = new DoctorMarketDaoImpl(this);
                }
                return _doctorMarketDao;
            }
        }
    }

    // Builds a DoctorSubSegmentDaoImpl once and then returns the cached object.
    @Override
    public DoctorSubSegmentDao doctorSubSegmentDao() {
        if (_doctorSubSegmentDao != null) {
            return _doctorSubSegmentDao;
        } else {
            synchronized (this) {
                if (_doctorSubSegmentDao == null) {
                    _doctorSubSegmentDao = new DoctorSubSegmentDaoImpl(this);
                }
                return _doctorSubSegmentDao;
            }
        }
    }

    // Builds a DoctorVisitTypeDaoImpl once and then returns the cached object.
    @Override
    public DoctorVisitTypeDao doctorVisitTypeDao() {
        if (_doctorVisitTypeDao != null) {
            return _doctorVisitTypeDao;
        } else {
            synchronized (this) {
                if (_doctorVisitTypeDao == null) {
                    _doctorVisitTypeDao = new DoctorVisitTypeDaoImpl(this);
                }
                return _doctorVisitTypeDao;
            }
        }
    }

    // Builds an ExpenseFieldDaoImpl once and then returns the cached object.
    @Override
    public ExpenseFieldDao expenseFieldDao() {
        if (_expenseFieldDao != null) {
            return _expenseFieldDao;
        } else {
            synchronized (this) {
                if (_expenseFieldDao == null) {
                    _expenseFieldDao = new ExpenseFieldDaoImpl(this);
                }
                return _expenseFieldDao;
            }
        }
    }

    // Builds an ExpenseTypeDaoImpl once and returns it as an ExpenseTypeDaoBase.
    @Override
    public ExpenseTypeDaoBase expenseTypeDao() {
        if (_expenseTypeDao != null) {
            return _expenseTypeDao;
        } else {
            synchronized (this) {
                if (_expenseTypeDao == null) {
                    _expenseTypeDao = new ExpenseTypeDaoImpl(this);
                }
                return _expenseTypeDao;
            }
        }
    }

    // Builds an InstituteDaoImpl once and returns it as an InstituteDao.
    @Override
    public InstituteDao instituteContactDao() {
        if (_instituteContactDao != null) {
            return _instituteContactDao;
        } else {
            synchronized (this) {
                if (_instituteContactDao == null) {
                    _instituteContactDao = new InstituteDaoImpl(this);
                }
                return _instituteContactDao;
            }
        }
    }

    // Builds an InstituteDepartmentDaoImpl once and then returns the cached object.
    @Override
    public InstituteDepartmentDao instituteDepartmentDao() {
        if (_instituteDepartmentDao != null) {
            return _instituteDepartmentDao;
        } else {
            synchronized (this) {
                if (_instituteDepartmentDao == null) {
                    _instituteDepartmentDao = new InstituteDepartmentDaoImpl(this);
                }
                return _instituteDepartmentDao;
            }
        }
    }

    // Builds an InstituteMarketDaoImpl once and then returns the cached object.
    @Override
    public InstituteMarketDao instituteMarketDao() {
        if (_instituteMarketDao != null) {
            return _instituteMarketDao;
        } else {
            synchronized (this) {
                if (_instituteMarketDao == null) {
                    _instituteMarketDao = new InstituteMarketDaoImpl(this);
                }
                return _instituteMarketDao;
            }
        }
    }

    // Builds an IxvoTixDaoImpl once and returns it as a DoctorDaoBase.
    @Override
    public DoctorDaoBase ixvoTixDao() {
        if (_ixvoTixDao != null) {
            return _ixvoTixDao;
        } else {
            synchronized (this) {
                if (_ixvoTixDao == null) {
                    _ixvoTixDao = new IxvoTixDaoImpl(this);
                }
                return _ixvoTixDao;
            }
        }
    }

    // Builds a JalleZaDaoImpl once and then returns the cached object.
    @Override
    public JalleZaDao jalleZaDao() {
        if (_jalleZaDao != null) {
            return _jalleZaDao;
        } else {
            synchronized (this) {
                if (_jalleZaDao == null) {
                    _jalleZaDao = new JalleZaDaoImpl(this);
                }
                return _jalleZaDao;
            }
        }
    }

    // Builds a LantaTorDaoImpl once and then returns the cached object.
    @Override
    public LantaTorDao lantaTorDao() {
        if (_lantaTorDao != null) {
            return _lantaTorDao;
        } else {
            synchronized (this) {
                if (_lantaTorDao == null) {
                    _lantaTorDao = new LantaTorDaoImpl(this);
                }
                return _lantaTorDao;
            }
        }
    }

    // Builds a MarketDaoImpl once and then returns the cached object.
    @Override
    public MarketDao marketDao() {
        if (_marketDao != null) {
            return _marketDao;
        } else {
            synchronized (this) {
                if (_marketDao == null) {
                    _marketDao = new MarketDaoImpl(this);
                }
                return _marketDao;
            }
        }
    }

    // Builds a NotificationDaoImpl once and then returns the cached object.
    @Override
    public NotificationDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized (this) {
                if (_notificationDao == null) {
                    _notificationDao = new NotificationDaoImpl(this);
                }
                return _notificationDao;
            }
        }
    }

    // Builds an ObneBexDaoImpl once and returns it as a UserDao.
    @Override
    public UserDao obneBexDao() {
        if (_obneBexDao != null) {
            return _obneBexDao;
        } else {
            synchronized (this) {
                if (_obneBexDao == null) {
                    _obneBexDao = new ObneBexDaoImpl(this);
                }
                return _obneBexDao;
            }
        }
    }

    // Builds a PrescriptionTypeDaoImpl once and then returns the cached object.
    @Override
    public PrescriptionTypeDao prescriptionTypeDao() {
        if (_prescriptionTypeDao != null) {
            return _prescriptionTypeDao;
        } else {
            synchronized (this) {
                if (_prescriptionTypeDao == null) {
                    _prescriptionTypeDao = new PrescriptionTypeDaoImpl(this);
                }
                return _prescriptionTypeDao;
            }
        }
    }

    // Builds a ProductBrandDaoImpl once and then returns the cached object.
    @Override
    public ProductBrandDao productBrandDao() {
        if (_productBrandDao != null) {
            return _productBrandDao;
        } else {
            synchronized (this) {
                if (_productBrandDao == null) {
                    _productBrandDao = new ProductBrandDaoImpl(this);
                }
                return _productBrandDao;
            }
        }
    }

    // Builds a ProductBrandProductLineDaoImpl once and then returns the cached object.
    @Override
    public ProductBrandProductLineDao productBrandProductLineDao() {
        if (_productBrandProductLineDao != null) {
            return _productBrandProductLineDao;
        } else {
            synchronized (this) {
                if (_productBrandProductLineDao == null) {
                    _productBrandProductLineDao = new ProductBrandProductLineDaoImpl(this);
                }
                return _productBrandProductLineDao;
            }
        }
    }

    // Builds a ProductDaoImpl once and returns it as a ProductDaoBase.
    @Override
    public ProductDaoBase productDao() {
        if (_productDao != null) {
            return _productDao;
        } else {
            synchronized (this) {
                if (_productDao == null) {
                    _productDao = new ProductDaoImpl(this);
                }
                return _productDao;
            }
        }
    }

    // Builds a ProductPriceListDaoImpl once and then returns the cached object.
    @Override
    public ProductPriceListDao productPriceListDao() {
        if (_productPriceListDao != null) {
            return _productPriceListDao;
        } else {
            synchronized (this) {
                if (_productPriceListDao == null) {
                    _productPriceListDao = new ProductPriceListDaoImpl(this);
                }
                return _productPriceListDao;
            }
        }
    }

    // Builds a ProductPriceListProductDaoImpl once and returns it as a
    // ProductPriceListProductDaoBase.
    @Override
    public ProductPriceListProductDaoBase productPriceListProductDao() {
        if (_productPriceListProductDao != null) {
            return _productPriceListProductDao;
        } else {
            synchronized (this) {
                if (_productPriceListProductDao == null) {
                    _productPriceListProductDao = new ProductPriceListProductDaoImpl(this);
                }
                return _productPriceListProductDao;
            }
        }
    }

    // Builds an OrderDaoImpl once and returns it as an OrderDraftDao.
    @Override
    public OrderDraftDao reminderDao() {
        if (_reminderDao != null) {
            return _reminderDao;
        } else {
            synchronized (this) {
                if (_reminderDao == null) {
                    _reminderDao = new OrderDaoImpl(this);
                }
                return _reminderDao;
            }
        }
    }

    // Builds a SegmentDaoImpl once and then returns the cached object.
    @Override
    public SegmentDao segmentDao() {
        if (_segmentDao != null) {
            return _segmentDao;
        } else {
            synchronized (this) {
                if (_segmentDao == null) {
                    _segmentDao = new SegmentDaoImpl(this);
                }
                return _segmentDao;
            }
        }
    }

    // Builds a SettingDaoImpl once and then returns the cached object.
    @Override
    public SettingDao settingDao() {
        if (_settingDao != null) {
            return _settingDao;
        } else {
            synchronized (this) {
                if (_settingDao == null) {
                    _settingDao = new SettingDaoImpl(this);
                }
                return _settingDao;
            }
        }
    }

    // Builds a SiteDaoImpl once and returns it as a ScheduleDao.
    @Override
    public ScheduleDao siteDao() {
        if (_siteDao != null) {
            return _siteDao;
        } else {
            synchronized (this) {
                if (_siteDao == null) {
                    _siteDao = new SiteDaoImpl(this);
                }
                return _siteDao;
            }
        }
    }

    // Builds a SiteMarketDaoImpl once and returns it as a ParentChildDao.
    @Override
    public ParentChildDao siteMarketDao() {
        if (_siteMarketDao != null) {
            return _siteMarketDao;
        } else {
            synchronized (this) {
                if (_siteMarketDao == null) {
                    _siteMarketDao = new SiteMarketDaoImpl(this);
                }
                return _siteMarketDao;
            }
        }
    }

    // Builds a SiteOwnerTypeDaoImpl once and returns it as a MarketListDao.
    @Override
    public MarketListDao siteOwnerTypeDao() {
        if (_siteOwnerTypeDao != null) {
            return _siteOwnerTypeDao;
        } else {
            synchronized (this) {
                if (_siteOwnerTypeDao == null) {
                    _siteOwnerTypeDao = new SiteOwnerTypeDaoImpl(this);
                }
                return _siteOwnerTypeDao;
            }
        }
    }

    // Builds a SiteProductLineDaoImpl once and then returns the cached object.
    @Override
    public SiteProductLineDao siteProductLineDao() {
        if (_siteProductLineDao != null) {
            return _siteProductLineDao;
        } else {
            synchronized (this) {
                if (_siteProductLineDao == null) {
                    _siteProductLineDao = new SiteProductLineDaoImpl(this);
                }
                return _siteProductLineDao;
            }
        }
    }

    // Builds a SiteTypeDaoImpl once and then returns the cached object.
    @Override
    public SiteTypeDao siteTypeDao() {
        if (_siteTypeDao != null) {
            return _siteTypeDao;
        } else {
            synchronized (this) {
                if (_siteTypeDao == null) {
                    _siteTypeDao = new SiteTypeDaoImpl(this);
                }
                return _siteTypeDao;
            }
        }
    }

    // Builds a SpecialityDaoImpl once and then returns the cached object.
    @Override
    public SpecialityDao specialityDao() {
        if (_specialityDao != null) {
            return _specialityDao;
        } else {
            synchronized (this) {
                if (_specialityDao == null) {
                    _specialityDao = new SpecialityDaoImpl(this);
                }
                return _specialityDao;
            }
        }
    }

    // Builds a SubSegmentDaoImpl once and returns it as a SubSegmentDaoBase.
    @Override
    public SubSegmentDaoBase subSegmentDao() {
        if (_subSegmentDao != null) {
            return _subSegmentDao;
        } else {
            synchronized (this) {
                if (_subSegmentDao == null) {
                    _subSegmentDao = new SubSegmentDaoImpl(this);
                }
                return _subSegmentDao;
            }
        }
    }

    // Builds a SubSpecialityDaoImpl once and then returns the cached object.
    @Override
    public SubSpecialityDao subSpecialityDao() {
        if (_subSpecialityDao != null) {
            return _subSpecialityDao;
        } else {
            synchronized (this) {
                if (_subSpecialityDao == null) {
                    _subSpecialityDao = new SubSpecialityDaoImpl(this);
                }
                return _subSpecialityDao;
            }
        }
    }

    // Builds a SurveyTypeDaoImpl once and then returns the cached object.
    @Override
    public SurveyTypeDao surveyTypeDao() {
        if (_surveyTypeDao != null) {
            return _surveyTypeDao;
        } else {
            synchronized (this) {
                if (_surveyTypeDao == null) {
                    _surveyTypeDao = new SurveyTypeDaoImpl(this);
                }
                return _surveyTypeDao;
            }
        }
    }

    // Builds a TerritoryDaoImpl once and then returns the cached object.
    @Override
    public TerritoryDao territoryDao() {
        if (_territoryDao != null) {
            return _territoryDao;
        } else {
            synchronized (this) {
                if (_territoryDao == null) {
                    _territoryDao = new TerritoryDaoImpl(this);
                }
                return _territoryDao;
            }
        }
    }

    // Builds a TorbeViaDaoImpl once and then returns the cached object.
    @Override
    public TorbeViaDao torbeViaDao() {
        if (_torbeViaDao != null) {
            return _torbeViaDao;
        } else {
            synchronized (this) {
                if (_torbeViaDao == null) {
                    _torbeViaDao = new TorbeViaDaoImpl(this);
                }
                return _torbeViaDao;
            }
        }
    }

    // Builds a TourPurposeDaoImpl once and then returns the cached object.
    @Override
    public TourPurposeDao tourPurposeDao() {
        if (_tourPurposeDao != null) {
            return _tourPurposeDao;
        } else {
            synchronized (this) {
                if (_tourPurposeDao == null) {
                    _tourPurposeDao = new TourPurposeDaoImpl(this);
                }
                return _tourPurposeDao;
            }
        }
    }

    // Builds a TourTypeDaoImpl once and then returns the cached object.
    @Override
    public TourTypeDao tourTypeDao() {
        if (_tourTypeDao != null) {
            return _tourTypeDao;
        } else {
            synchronized (this) {
                if (_tourTypeDao == null) {
                    _tourTypeDao = new TourTypeDaoImpl(this);
                }
                return _tourTypeDao;
            }
        }
    }

    // Builds a TransportDaoImpl once and returns it as a ProductDao.
    @Override
    public ProductDao transportDao() {
        if (_transportDao != null) {
            return _transportDao;
        } else {
            synchronized (this) {
                if (_transportDao == null) {
                    _transportDao = new TransportDaoImpl(this);
                }
                return _transportDao;
            }
        }
    }

    // Builds a UserDaoImpl once and returns it as a RecordDao.
    @Override
    public RecordDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    // Builds an AccompanyWithUserRoleDaoImpl once and then returns the cached object.
    @Override
    public AccompanyWithUserRoleDao userRoleDao() {
        if (_userRoleDao != null) {
            return _userRoleDao;
        } else {
            synchronized (this) {
                if (_userRoleDao == null) {
                    _userRoleDao = new AccompanyWithUserRoleDaoImpl(this);
                }
                return _userRoleDao;
            }
        }
    }

    // Builds a UserRoleDaoImpl once and returns it as a LevelDao.
    @Override
    public LevelDao userRoleLevelDao() {
        if (_userRoleLevelDao != null) {
            return _userRoleLevelDao;
        } else {
            synchronized (this) {
                if (_userRoleLevelDao == null) {
                    _userRoleLevelDao = new UserRoleDaoImpl(this);
                }
                return _userRoleLevelDao;
            }
        }
    }

    // Builds a VisitTypeSyncDaoImpl once and returns it as a RoleListDao.
    @Override
    public RoleListDao visitTypeDao() {
        if (_visitTypeDao != null) {
            return _visitTypeDao;
        } else {
            synchronized (this) {
                if (_visitTypeDao == null) {
                    _visitTypeDao = new VisitTypeSyncDaoImpl(this);
                }
                return _visitTypeDao;
            }
        }
    }

    // Builds a VisitTypeFieldDaoImpl once and then returns the cached object.
    @Override
    public VisitTypeFieldDao visitTypeFieldDao() {
        if (_visitTypeFieldDao != null) {
            return _visitTypeFieldDao;
        } else {
            synchronized (this) {
                if (_visitTypeFieldDao == null) {
                    _visitTypeFieldDao = new VisitTypeFieldDaoImpl(this);
                }
                return _visitTypeFieldDao;
            }
        }
    }

    // Builds a PrescriptionDaoImpl once and returns it as a PrescriptionDao; this is the last of
    // the sixty getters, all following the same locking pattern.
    @Override
    public PrescriptionDao workplaceDao() {
        if (_workplaceDao != null) {
            return _workplaceDao;
        } else {
            synchronized (this) {
                if (_workplaceDao == null) {
                    _workplaceDao = new PrescriptionDaoImpl(this);
                }
                return _workplaceDao;
            }
        }
    }
}
