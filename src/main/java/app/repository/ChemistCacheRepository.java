package app.repository;

import app.entity.Customer;
import model.SubSegment;

import app.log.Logger;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ChemistMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;

import java.util.List;

import androidx.sqlite.db.SimpleSQLiteQuery;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import app.util.CommonUtils;

/**
 * Chemist store that also keeps the market, chemist and address stores in step with each write.
 */
public class ChemistCacheRepository {

    private final AppDatabase database;
    private static ChemistCacheRepository instance;

    private ChemistCacheRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Bound to the first database passed. Later arguments are ignored.
     */
    public static ChemistCacheRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ChemistCacheRepository.class) {
                if (instance == null) {
                    instance = new ChemistCacheRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * Fans one list out to four stores. Only the first insert is scheduled here. The other three
     * repositories are called on the caller's thread straight after, without waiting for it.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<ChemistDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
        ChemistMarketRepository.getInstance(database).saveAll(source);
        ChemistRepository.getInstance(database).saveAll(source);
        ChemistAddressRepository.getInstance(database).replaceAll(source);
    }

    /**
     * A null dto is skipped. Otherwise the same dto goes to four stores, each keyed by
     * dto.getId().
     */
    @SuppressLint("CheckResult")
    public void save(ChemistDTO dto) {
        if (dto != null) {
            Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> upsertChemist(dto, db));
            ChemistMarketRepository.getInstance(database).saveChemistMarket(dto.getId(), dto);
            ChemistRepository.getInstance(database).saveChemist(dto.getId(), dto);
            ChemistAddressRepository.getInstance(database).save(dto.getId(), dto);
        }
    }

    /**
     * Each element goes through save, so null elements are skipped and each chemist schedules its
     * own writes.
     */
    public void saveAll(List<ChemistDTO> dtoList) {
        if (CommonUtils.isNotEmpty(dtoList)) {
            for (ChemistDTO dto : dtoList) {
                save(dto);
            }
        }
    }

    public LiveData<Customer> getById(Long id) {
        return database.chemistDao().getById(id);
    }

    public LiveData<List<Customer>> getAll() {
        return database.chemistDao().getAll();
    }

    /**
     * The SQL is built by concatenation. A null chemistType prints as "null", so "(null IS NULL OR
     * ...)" is true and the type filter drops out. A null isApproved matches only rows whose
     * isApproved IS NULL, not every row.
     */
    public LiveData<List<Customer>> searchChemists(
        Boolean isApproved, Long chemistType, Long marketId, List<SubSegment> subSegments
    ) {
        String approvedWhereSql = isApproved == null ? "isApproved IS NULL " :
            "isApproved = " + (isApproved ? "1" : "0") + " ";
        int subSegmentCount = 0;
        // The chemist must have at least one matching sub-segment row per selected sub-segment
        String subSegmentWhereSql = "AND (SELECT COUNT(*) FROM chemists c2 LEFT JOIN chemist_sub_segments ON c2.id = chemist_sub_segments.chemistId WHERE " +
            "c2.id = c.id AND (0 ";
        if (CommonUtils.isNotEmpty(subSegments)) {
            for (SubSegment subSegment :subSegments) {
                // Only entries with a non-blank code and a sub-segment id are counted and get an
                // OR branch.
                if (subSegment != null && CommonUtils.isNotBlank(subSegment.getCode()) &&
                    subSegment.getSubSegmentId() != null) {
                    subSegmentCount++;
                    subSegmentWhereSql +=
                        "OR (chemist_sub_segments.segmentId = " + subSegment.getSegmentId() + " " +
                        "AND chemist_sub_segments.subSegmentId = " + subSegment.getSubSegmentId() + ") ";
                }
            }
        }
        // Example: (segment 1, sub 10) and (segment 2, sub 20) give a count of 2. A chemist then
        // needs at least two joined rows that match one of those pairs. Rows matching no pair are
        // not counted.
        subSegmentWhereSql += ")) >= " + subSegmentCount + " ";
        // With no counted sub-segments the subquery is left out. A null marketId gives '%' || ''
        // || '%', which matches any non-null allMarketIdList. Otherwise the id is matched as a
        // whole number within that text, not as part of a longer run of digits.
        String sql = "SELECT DISTINCT c.* FROM chemists c" + " WHERE " +
            "(" + chemistType + " IS NULL OR chemistTypeId = " + chemistType + ") " +
            "AND " + approvedWhereSql +
            "AND " + (marketId == null ? "allMarketIdList LIKE ('%' || '' || '%') " :
                "(' ' || allMarketIdList || ' ') GLOB ('*[^0-9]' || " + marketId + " || '[^0-9]*') ") +
            (subSegmentCount <= 0 ? "" : subSegmentWhereSql) +
            "ORDER BY name ASC";
        Logger.debug(sql);
        return database.chemistDao().getAllByQuery(new SimpleSQLiteQuery(sql));
    }

    public LiveData<Integer> getCount() {
        return database.chemistDao().getCount();
    }

    private static void insertAll(List<ChemistDTO> source, AppDatabase db) {
        db.chemistDao().insertAll(ChemistMapper.toChemistList(source));
    }

    private static void upsertChemist(ChemistDTO source, AppDatabase db) {
        db.chemistDao().replaceForId(source.getId(), ChemistMapper.toChemist(source));
    }
}
