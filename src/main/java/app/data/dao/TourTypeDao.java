/*
 * Room data access for tour_types: a LiveData list of every row, plus a bulk insert and a
 * delete-all that replaceAll combines into one transaction.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import app.data.entity.TourType;

@Dao
public abstract class TourTypeDao {
	/**
	 * A row clashing on a key is overwritten rather than failing the batch.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract void insertAll(List<TourType> tourTypesList);

	@Query("DELETE FROM tour_types")
	public abstract void deleteAll();

    @Query("SELECT * FROM tour_types")
	public abstract LiveData<List<TourType>> getAll();

	@Transaction
	public void replaceAll(List<TourType> tourTypesList) {
		deleteAll();
		insertAll(tourTypesList);
	}
}
