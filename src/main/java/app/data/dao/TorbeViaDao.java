package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.Phone;

import java.util.List;

/**
 * Phone rows kept in the sales_centers table; TorbeViaDaoImpl supplies every abstract method.
 */
public abstract class TorbeViaDao {

    public abstract void clear();

    public abstract void insertSalesCenters(List<Phone> entities);

    public abstract LiveData<List<Phone>> getSalesCenters();
}
