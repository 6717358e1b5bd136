package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

/**
 * Holds the monthly TaDa and mileage summary and the chosen month across configuration changes.
 * selectedMonth is a plain int, cannot be observed, and starts at 0.
 */
public class MonthlyTaDaSummaryViewModel extends ViewModel {
  private int selectedMonth = 0;
  private androidx.lifecycle.MutableLiveData<MonthlyTaDaAndMileageSummaryDTO> summary = new androidx.lifecycle.MutableLiveData<>();

  /** @return the summary holder */
  public LiveData<MonthlyTaDaAndMileageSummaryDTO> getSummary() {
    return summary;
  }

  /** @return the selectedMonth */
  public int getSelectedMonth() {
    return selectedMonth;
  }

  /** @param summary the summary to set */
  public void setSummary(MonthlyTaDaAndMileageSummaryDTO summary) {
    this.summary.postValue(summary);
  }

  /** @param selectedMonth the selectedMonth to set */
  public void setSelectedMonth(int selectedMonth) {
    this.selectedMonth = selectedMonth;
  }
}
