/*
 * Carries a picked Customer to observers. ChemistListDialogFragment gets it at activity scope,
 * acts on a non-null value with an id, then posts null to clear it.
 */
package app.chemist2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.entity.Customer;

public class SelectedChemistViewModel extends ViewModel {

    private final MutableLiveData<Customer> selectedChemist = new MutableLiveData<>();

    public LiveData<Customer> getSelectedChemist() {
        return selectedChemist;
    }

    public void setSelectedChemist(Customer chemist) {
        this.selectedChemist.postValue(chemist);
    }
}
