/*
 * Declares three operations on academic degree rows: delete them all, insert a list, and observe
 * them as LiveData.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.AcademicDegreeEntity;

import java.util.List;

public abstract class DegreeDao {

    public abstract void clear();

    public abstract void insertDegrees(List<AcademicDegreeEntity> entities);

    public abstract LiveData<List<AcademicDegreeEntity>> getDegrees();

}
