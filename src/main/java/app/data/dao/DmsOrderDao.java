/*
 * Declares how ChamberEntity orders are inserted one at a time, observed as a live list, and
 * deleted individually by id.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.ChamberEntity;

public abstract class DmsOrderDao {
    public abstract void insert(ChamberEntity order);

    public abstract LiveData<List<ChamberEntity>> getAll();

    public abstract void deleteById(Long id);
}
