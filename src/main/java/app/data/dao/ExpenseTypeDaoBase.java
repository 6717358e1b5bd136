/*
 * Abstract contract for ExpenseType lists; replaceAll calls deleteAll then insert in that order
 * and opens no transaction itself.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import entity.ExpenseType;

import java.util.List;

public abstract class ExpenseTypeDaoBase {
    public abstract LiveData<List<ExpenseType>> getAll();

    public abstract void insert(List<ExpenseType> expenseTypes);

    public abstract void deleteAll();

    public void replaceAll(List<ExpenseType> expenseTypes) {
        deleteAll();
        insert(expenseTypes);
    }
}
