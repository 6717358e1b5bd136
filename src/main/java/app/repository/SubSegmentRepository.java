/*
 * Shared repository for sub-segments. replaceAll queues a delete-and-insert of the mapped DTOs on
 * RxJava's io scheduler, and getBySegment reads the sub-segments for one segment as LiveData.
 */
package app.repository;

import model.SubSegment;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SubSegmentMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SubSegmentDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

public class SubSegmentRepository {

    private final AppDatabase database;
    private static SubSegmentRepository instance;

    private SubSegmentRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first call's database is kept; later arguments are ignored.
     */
    public static SubSegmentRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SubSegmentRepository.class) {
                if (instance == null) {
                    instance = new SubSegmentRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void replaceAll(List<SubSegmentDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    /**
     * Wraps the single id in an immutable one-element list so the DAO's multi-id query can be
     * reused. A null segmentId is placed in the list as is.
     */
    public LiveData<List<SubSegment>> getBySegment(Long segmentId) {
        return database.subSegmentDao().getBySegmentIds(Collections.singletonList(segmentId));
    }

    /**
     * The whole mapped list goes to a single deleteAndInsert call on the io thread.
     */
    private static void insertAll(List<SubSegmentDTO> source, AppDatabase db) {
        db.subSegmentDao().deleteAndInsert(SubSegmentMapper.toModelList(source));
    }
}
