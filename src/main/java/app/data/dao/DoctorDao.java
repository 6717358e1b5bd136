/*
 * Room data access for the doctors table. It offers a live row count by name, a bulk insert that
 * replaces rows on conflict, and a delete-all, which replaceAll runs together.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import app.data.entity.AllowedPromotionType;

@Dao
public abstract class DoctorDao {
	/**
	 * The count folds every matching row into one result row, so LIMIT 1 does not cap the number.
	 * With no match the value is 0.
	 */
	@Query("SELECT count(*) FROM doctors WHERE name = :doctorName LIMIT 1")
	public abstract LiveData<Integer> countByName(String doctorName);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract void insertAll(List<AllowedPromotionType> institutes);

	@Query("DELETE FROM doctors")
	public abstract void deleteAll();

	@Transaction
	public void replaceAll(List<AllowedPromotionType> institutes) {
		deleteAll();
		insertAll(institutes);
	}
}
