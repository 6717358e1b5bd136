package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.OrderDraft;

import java.util.List;

/**
 * Data Access Object for {@link OrderDraft} requests.
 */
public abstract class OrderDraftDao {

    /**
     * Takes one draft at a time; there is no bulk insert here.
     */
    public abstract void insert(OrderDraft customer);

    public abstract LiveData<List<OrderDraft>> getAll();

    public abstract void deleteById(Long id);

}
