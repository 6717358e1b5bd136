/*
 * Room data access for institute_markets rows, read as LiveData either for one institute or
 * filtered to markets that exist in the markets table. Writes replace rows either for a single
 * institute or for the whole table.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import app.data.entity.InstituteMarket;

@Dao
public abstract class InstituteMarketDao {
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract void insertMarkets(List<InstituteMarket> instituteMarkets);

	@Query("Select * from institute_markets WHERE instituteId=:instituteId")
	public abstract LiveData<List<InstituteMarket>> getByInstituteId(Long instituteId);

	/**
	 * Binding a null instituteId compares with NULL, which matches no row, so nothing is deleted.
	 */
	@Query("DELETE FROM institute_markets WHERE instituteId = :instituteId")
	public abstract void deleteByInstituteId(Long instituteId);

	@Query("DELETE FROM institute_markets")
	public abstract void deleteAll();

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract void insertAllMarkets(List<InstituteMarket> institutes);

	/**
	 * Clears the rows for instiId, then inserts the list as given. Each item keeps its own
	 * instituteId, which is not checked against instiId.
	 */
	@Transaction
	public void replaceByInstituteId(Long instiId, List<InstituteMarket> instituteMarkets) {
		deleteByInstituteId(instiId);
		insertMarkets(instituteMarkets);
	}

	@Transaction
	public void replaceAll(List<InstituteMarket> instituteMarkets) {
		deleteAll();
		insertAllMarkets(instituteMarkets);
	}

	@Query("Select * from institute_markets WHERE instituteId=:instituteId AND marketId IN (Select m.id from markets m) ")
	public abstract LiveData<List<InstituteMarket>> getMarketsByInstituteId(Long instituteId);
}
