/*
 * Local store for doctors: it reads single doctors, lists, counts and filtered searches from the
 * doctor DAO, and writes doctor DTOs. Each single save or bulk sync fans out. The doctor row is
 * written on an io thread, and the same DTO or list goes to DoctorDetailRepository,
 * DoctorRepository, DoctorChamberCache and DoctorDetailCache, each obtained with this instance's
 * database. searchDoctors builds one raw SQL string from its filters, logs it, and runs it through
 * the DAO. Category and status updates also run on an io thread and are skipped for a null doctor
 * id.
 */
package app.repository;

import app.entity.Doctor;

import model.SubSegment;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.DoctorEntityMapper;

import app.model.DetailBundle;

import app.util.CommonUtils;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

import app.log.Logger;

/** Doctor cache DB helper class */
public class DoctorCache {
    private static DoctorCache instance;
    private final AppDatabase database;

    private DoctorCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database from the first call is kept. The second null check inside the lock stops two
     * racing threads from each building an instance.
     */
    public static DoctorCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorCache.class) {
                if (instance == null) {
                    instance = new DoctorCache(database);
                }
            }
        }
        return instance;
    }

    public LiveData<Doctor> getDoctor(Long id) {
        return database.doctorDao().getById(id);
    }

    public LiveData<List<Doctor>> getAllDoctors() {
        return database.doctorDao().getAll();
    }

    public LiveData<List<DetailBundle>> searchDoctors(
            Long categoryId,
            Boolean isApproved,
            Long marketId,
            Boolean isTopDoctor,
            List<SubSegment> subSegmentSelection,
            Boolean withGps
    ) {
        // A null flag gives "isApproved IS NULL ", true gives "isApproved = 1 " and false gives
        // "isApproved = 0 ". Each ends in a space so the following "AND" joins cleanly.
        String approved =
                isApproved == null ? "isApproved IS NULL " : "isApproved = " + (isApproved ? "1" : "0") + " ";
        // The top-doctor clause is added only when CommonUtils.isTrue accepts the flag; otherwise
        // the empty string adds nothing.
        String topDoctor = CommonUtils.isTrue(isTopDoctor) ? "AND doctor_markets.topDoctor = 1 " : "";
        // Serves both as the ">=" threshold at the end of the subquery and as the switch that
        // decides whether the subquery is appended at all.
        int correctConditionCount = 0;
        // Each accepted selection adds one OR branch. A row counts when its segment matches and
        // its sub-segment equals the chosen one, so with two selections a doctor needs at least
        // two matching rows.
        String subSegmentWhere =
                "AND (SELECT COUNT(*) FROM doctors LEFT JOIN doctor_sub_segments ON doctors.id = doctor_sub_segments.doctorId WHERE doctors.id = d.id AND (0 ";
        if (CommonUtils.isNotEmpty(subSegmentSelection)) {
            for (SubSegment selection : subSegmentSelection) {
                // A selection is skipped when it is null, when its segment id fails
                // CommonUtils.isValid, or when its sub-segment id is null. A skipped entry adds no
                // OR branch and does not raise the count.
                if (selection != null && CommonUtils.isValid(selection.getSegmentId()) && selection.getSubSegmentId() != null) {
                    ++correctConditionCount;
                    subSegmentWhere +=
                            "OR (doctor_sub_segments.segmentId = "
                                    + selection.getSegmentId()
                                    + " AND doctor_sub_segments.subSegmentId = "
                                    + selection.getSubSegmentId()
                                    + ") ";
                }
            }
        }
        // Example: selections (segment 3, sub 7) and (segment 4, sub 9) give "AND (0 OR (segmentId
        // = 3 AND subSegmentId = 7) OR (segmentId = 4 AND subSegmentId = 9) )) >= 2". The leading
        // 0 keeps the parentheses valid when no branch is added.
        subSegmentWhere += ")) >= " + correctConditionCount + " ";

        String withLatitudeLongitude;
        // True gives "1". False gives "0 " and null gives "0", and neither passes the "= 1" test
        // in the CASE below.
        if (withGps != null) {
            if (withGps) {
                withLatitudeLongitude = "1";
            } else
                withLatitudeLongitude = "0 ";
        } else
            withLatitudeLongitude = "0";

        // a leading "0" switches the GPS filter off; otherwise chambers with or without coordinates are matched
        String latLongConditionCorrect = withGps != null ? "1" : "0";
        // Trace for withGps true: "1 =  0 OR ( CASE WHEN 1 = 1 THEN ... IS NOT NULL ..." keeps
        // chambers with both coordinates. False takes the ELSE branch and needs both to be null.
        // Null starts with "0 =  0", which is true.
        latLongConditionCorrect += " =  0 OR ( CASE WHEN " + withLatitudeLongitude + " = 1 THEN ";

        latLongConditionCorrect += "chm.latitude IS NOT NULL AND chm.longitude IS NOT NULL ";

        latLongConditionCorrect += "ELSE chm.latitude IS NULL AND chm.longitude IS NULL END)";

        // DISTINCT keeps a doctor with several markets or chambers from appearing once per joined
        // row. A null categoryId is concatenated as "null IS NULL", which is true. A null marketId
        // gives '%%', which matches any non-null market list; otherwise the id must be a whole id.
        String sql =
                "SELECT DISTINCT d.* FROM doctors d LEFT JOIN doctor_markets ON d.id = doctor_markets.doctorId "
                        + "LEFT JOIN chambers chm ON d.id = chm.doctorId "
                        + "WHERE ("
                        + categoryId
                        + " IS NULL OR doctor_markets.categoryId="
                        + categoryId
                        + ") AND "
                        + approved
                        + "AND ( "
                        + latLongConditionCorrect
                        + " ) "
                        + (marketId == null ? "AND allMarketIdList LIKE ('%' || '' || '%') "
                                : "AND (',' || allMarketIdList || ',') GLOB ('*[^0-9]' || " + marketId + " || '[^0-9]*') ")
                        + topDoctor
                        + (correctConditionCount > 0 ? subSegmentWhere : "")
                        + "ORDER BY name ASC";
        // The full statement, with every filter value embedded, is logged before it runs. Market
        // filter example: marketId 12 with allMarketIdList "3,12" becomes ",3,12," and matches
        // "*[^0-9]12[^0-9]*". A list of "112" fails because a digit comes before 12.
        Logger.log(sql);
        // No bound arguments are used; all values are already in the SQL text.
        return database.doctorDao().search(new androidx.sqlite.db.SimpleSQLiteQuery(sql));
    }

    public LiveData<List<Doctor>> getActiveDoctors() {
        return database.doctorDao().getActive();
    }

    @SuppressLint("CheckResult")
    public void saveDoctor(DoctorDTO doctor) {
        // A null doctor does nothing. The doctor row write is scheduled on an io thread, then the
        // four related stores are called right away on the caller's thread without waiting for
        // that write.
        if (doctor != null) {
            Observable.just(database)
                      .subscribeOn(Schedulers.io())
                      .subscribe(
                              db -> insertDoctor(doctor, db)
                      );
            DoctorDetailRepository.getInstance(database).save(doctor.getId(), doctor);
            DoctorRepository.getInstance(database).save(doctor.getId(), doctor);
            DoctorChamberCache.getInstance(database).saveDoctorChamber(doctor.getId(), doctor);
            DoctorDetailCache.getInstance(database).saveDoctorDetail(doctor.getId(), doctor);
        }
    }

    @SuppressLint("CheckResult")
    public void syncDoctors(List<DoctorDTO> doctors) {
        // The list is not checked here. The whole list is mapped and inserted in one background
        // step, and the related stores receive the same list through their bulk methods.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertDoctors(doctors, db)
                );

        DoctorDetailRepository.getInstance(database).replaceAll(doctors);
        DoctorRepository.getInstance(database).replaceAll(doctors);
        DoctorChamberCache.getInstance(database).saveDoctorChambers(doctors);
        DoctorDetailCache.getInstance(database).saveDoctorDetails(doctors);
    }

    public void saveDoctors(List<DoctorDTO> doctors) {
        // A null or empty list does nothing. Otherwise each entry goes through saveDoctor, so each
        // doctor triggers its own background write and four related saves, and null entries are
        // skipped there.
        if (CommonUtils.isNotEmpty(doctors)) {
            for (DoctorDTO doctor : doctors) {
                saveDoctor(doctor);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void updateCategory(Long doctorId, Long categoryId, String categoryName) {
        // A null doctorId skips the update; a null categoryId or categoryName is still passed
        // through.
        if (doctorId != null) {
            Observable.just(database)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            database -> updateDoctorCategory(doctorId, categoryId, categoryName, database)
                    );
        }
    }

    @SuppressLint("CheckResult")
    public void updateStatus(Long doctorId, String status, String statusId) {
        // A null doctorId skips the update; the two strings are forwarded in the order received.
        if (doctorId != null) {
            Observable.just(database)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            database -> updateDoctorStatus(doctorId, status, statusId, database)
                    );
        }
    }

    public LiveData<Integer> getDoctorCount() {
        return database.doctorDao().count();
    }

    private static void insertDoctors(List<DoctorDTO> doctors, AppDatabase database) {
        // Maps the whole list at once and inserts it with one DAO call.
        database.doctorDao().insertAll(DoctorEntityMapper.toModelList(doctors));
    }

    private static void insertDoctor(DoctorDTO doctor, AppDatabase database) {
        // The DTO's id is passed beside the mapped entity to the DAO's upsert.
        database.doctorDao().upsert(doctor.getId(), DoctorEntityMapper.toModel(doctor));
    }

    private static void updateDoctorCategory(
            Long doctorId,
            Long categoryId,
            String categoryName,
            AppDatabase database) {
        database.doctorDao().updateCategory(doctorId, categoryId, categoryName);
    }

    private static void updateDoctorStatus(
            Long doctorId, String statusId, String statusName, AppDatabase database) {
        database.doctorDao().updateStatus(doctorId, statusId, statusName);
    }

}
