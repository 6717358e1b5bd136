package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.AppointmentModel;
import app.util.SingleLiveEvent;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import enums.ApprovalStatus;

/**
 * Backs the summary filter dialog with a fixed status list, month names in the default locale and
 * a three-year window.
 */
public class ExpenseClaimSummaryFilterViewModel extends ViewModel {
  private SingleLiveEvent<AppointmentModel> filter = new SingleLiveEvent<>();
  private List<ApprovalStatus> statusList = new ArrayList<>();
  private List<String> statusNames;
  private List<String> statusDisplayNames;
  private int currentYear;
  private List<String> monthNames;
  private List<String> yearNames;

  public ExpenseClaimSummaryFilterViewModel() {
    super();
    // This order is the status spinner order. statusNames and statusDisplayNames are built from
    // this list, so all three stay aligned, and ALL sits at the default position 0.
    statusList.add(ApprovalStatus.ALL);
    statusList.add(ApprovalStatus.PENDING);
    statusList.add(ApprovalStatus.APPROVED);
    statusList.add(ApprovalStatus.REJECTED);
    statusList.add(ApprovalStatus.WAITING_FOR_APPROVAL);
    statusNames = ApprovalStatus.getNameList(statusList);
    statusDisplayNames = ApprovalStatus.getDisplayList(statusList);

    // use java calendar API to determine the current year
    currentYear = Calendar.getInstance().get(Calendar.YEAR);
    // Create the list of months
    DateFormatSymbols dfs = new DateFormatSymbols();
    // For the Gregorian calendar getMonths() returns 13 entries. Only positions 0 to 11 correspond
    // to a Calendar.MONTH value.
    monthNames = Arrays.asList(dfs.getMonths()).subList(0, 12);
    // Create the lists for year
    yearNames = new ArrayList<>();
    // Locale.US keeps the year digits ASCII whatever the device locale. The list order, previous,
    // current, next, is what index = year - currentYear + 1 depends on.
    yearNames.add(String.format(Locale.US, "%d", currentYear - 1));
    yearNames.add(String.format(Locale.US, "%d", currentYear));
    yearNames.add(String.format(Locale.US, "%d", currentYear + 1));
  }

  /**
   * Gets status displayNames
   *
   * @return status displayNames
   */
  public List<String> getStatusDisplayNames() {
    return statusDisplayNames;
  }

  /**
   * Gets statusList
   *
   * @return statusList
   */
  public List<ApprovalStatus> getStatusList() {
    return statusList;
  }

  /**
   * Gets statusNames
   *
   * @return statusNames
   */
  public List<String> getStatusNames() {
    return statusNames;
  }

  /**
   * Gets current year
   *
   * @return current year
   */
  public int getCurrentYear() {
    return currentYear;
  }

  /**
   * Gets filter
   *
   * @return filter
   */
  public LiveData<AppointmentModel> getFilter() {
    return filter;
  }

  /**
   * Gets month names
   *
   * @return month names
   */
  public List<String> getMonthNames() {
    return monthNames;
  }

  /**
   * Gets year names
   *
   * @return year names
   */
  public List<String> getYearNames() {
    return yearNames;
  }

  /**
   * Sets filter
   *
   * @param value new value
   */
  public void setFilter(AppointmentModel value) {
    filter.setValue(value);
  }
}
