package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.DistributionRouteEntity;

import java.util.List;

/**
 * Data Access Object for the distribution routes (LantaTor) table.
 */
public abstract class LantaTorDao {
    public abstract LiveData<List<DistributionRouteEntity>> getByOrganisationId(Long organisationId);

    public abstract void insertAll(List<DistributionRouteEntity> items);

    public abstract void deleteAll();
}
