/*
 * Declares ExpenseField storage; deleteAndInsert clears all rows and then inserts the given list,
 * as two separate calls.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import entity.ExpenseField;

import java.util.List;

public abstract class ExpenseFieldDao {

    public abstract void insert(List<ExpenseField> data);

    public abstract void deleteAll();

    public abstract LiveData<List<ExpenseField>> getByExpenseTypeId(Long parentId);

    public void deleteAndInsert(List<ExpenseField> data) {
        deleteAll();
        insert(data);
    }

}
