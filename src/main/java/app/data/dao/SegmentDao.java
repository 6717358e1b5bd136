/*
 * Room data access for segments. It does a bulk replace of the whole table and offers two LiveData
 * lists filtered on the forDoctor and forChemist flags.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import model.Segment;

@Dao
public abstract class SegmentDao {
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract void insertAll(List<Segment> instituteMarkets);

	@Query("DELETE FROM segments")
	public abstract void deleteAll();

	/**
	 * Matches only rows stored as exactly 1; a NULL or 0 flag leaves the segment out.
	 */
	@Query("SELECT * FROM segments WHERE forDoctor = 1")
	public abstract LiveData<List<Segment>> getDoctorSegments();

	@Query("SELECT * FROM segments WHERE forChemist = 1")
	public abstract LiveData<List<Segment>> getChemistSegments();

	@Transaction
	public void replaceAll(List<Segment> instituteMarkets) {
		deleteAll();
		insertAll(instituteMarkets);
	}
}
