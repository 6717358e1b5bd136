package app.data.dao;

import androidx.lifecycle.LiveData;

import model.SubSegment;

import java.util.List;

/**
 * Data Access Object for {@link SubSegment} rows.
 */
public abstract class SubSegmentDaoBase {
    public abstract void insert(List<SubSegment> subSegments);

    public abstract void deleteAll();

    /**
     * Empties the table, then inserts the given sub segments.
     */
    public void deleteAndInsert(List<SubSegment> subSegments) {
        deleteAll();
        insert(subSegments);
    }

    public abstract LiveData<List<SubSegment>> getBySegmentIds(List<Long> segmentIds);
}
