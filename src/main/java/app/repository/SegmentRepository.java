/*
 * One shared repository for segments. saveSegments maps the DTOs to models and passes the whole
 * list to the DAO's replaceAll on an RxJava io thread. The two getters return the DAO's LiveData
 * queries directly, without changing them.
 */
package app.repository;

import model.Segment;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SegmentMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SegmentDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class SegmentRepository {

  private static SegmentRepository instance;
  private final AppDatabase database;

  private SegmentRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * The instance is created lazily with a double check. After it exists, the database passed on
   * later calls is ignored.
   */
  public static SegmentRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (SegmentRepository.class) {
        if (instance == null) {
          instance = new SegmentRepository(database);
        }
      }
    }
    return instance;
  }

  /**
   * Inserts the segments into database.
   *
   * @param segmentDTOS : list of segments to insert.
   * @param database : the database.
   */
  private static void insertSegments(List<SegmentDTO> segmentDTOS, AppDatabase database) {
    List<Segment> segments = SegmentMapper.toModelList(segmentDTOS);
    database.segmentDao().replaceAll(segments);
  }

  /** Save segments in database. */
  @SuppressLint("CheckResult")
  public void saveSegments(List<SegmentDTO> segmentDTOS) {
    // The write runs on the io scheduler, and the subscription is not kept. The caller returns at
    // once and gets no signal that the write finished.
    Observable.just(database)
        .subscribeOn(Schedulers.io())
        .subscribe(database -> insertSegments(segmentDTOS, database));
  }

  /** Fetches all the segments from database. */
  public LiveData<List<Segment>> getAllSegments() {
    return database.segmentDao().getDoctorSegments();
  }

  /**
   * Fetches segments with details.
   *
   * @return segments details.
   */
  public LiveData<List<Segment>> getSegmentsWithDetails() {
    return database.segmentDao().getChemistSegments();
  }
}
