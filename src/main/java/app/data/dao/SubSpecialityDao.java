/*
 * Declares SubSpeciality storage: bulk insert, clearing, and a live lookup by speciality ids.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import entity.SubSpeciality;

import java.util.List;

public abstract class SubSpecialityDao {

    public abstract void insert(List<SubSpeciality> subSpecialities);

    public abstract void deleteAll();

    public abstract LiveData<List<SubSpeciality>> getBySpecialityIds(List<Long> specialityIds);

}
