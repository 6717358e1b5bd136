/*
 * Declares survey type storage as Payment rows; replaceSurveyTypes runs clear() then
 * insertSurveyTypes(), so callers swap the whole list in one call.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import model.Payment;

import java.util.List;

public abstract class SurveyTypeDao {

    public abstract void clear();

    public abstract void insertSurveyTypes(List<Payment> entities);

    public void replaceSurveyTypes(List<Payment> entities) {
        clear();
        insertSurveyTypes(entities);
    }

    public abstract LiveData<List<Payment>> getSurveyTypes();
}
