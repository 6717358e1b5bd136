package app.expense;

import model.MarketAmount;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.OrderModel;
import app.repository.UserRoleLevelRepository;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import enums.ApprovalStatus;

/**
 * Backs the claim list filter dialog with a fixed status list, month names in the default locale,
 * a three-year window and the employee list.
 */
public class ExpenseClaimListFilterViewModel extends AndroidViewModel {
  private SingleLiveEvent<OrderModel> filter = new SingleLiveEvent<>();
  private List<ApprovalStatus> statusList = new ArrayList<>();
  private List<String> statusNames;
  private List<String> statusDisplayNames;
  private int currentYear;
  private List<String> monthNames;
  private List<String> yearNames;
  private final LiveData<List<MarketAmount>> employees;

  public ExpenseClaimListFilterViewModel(Application application) {
    super(application);
    // This order is the status spinner order. Names and display names are derived from this list,
    // so they stay aligned, and ALL sits at the default position 0.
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
    // For the Gregorian calendar getMonths() returns 13 entries. Positions 0 to 11 match
    // Calendar.MONTH.
    monthNames = Arrays.asList(Arrays.copyOf(dfs.getMonths(), 12));
    // Create the lists for year
    yearNames = new ArrayList<>();
    // Locale.US keeps the year digits ASCII. The dialog relies on the previous, current, next
    // order: index = year - currentYear + 1.
    yearNames.add(String.format(Locale.US, "%d", currentYear - 1));
    yearNames.add(String.format(Locale.US, "%d", currentYear));
    yearNames.add(String.format(Locale.US, "%d", currentYear + 1));

    // repository
    AppDatabase database = ((DalveNoApplication) application).getDatabase();
    // The employee list is requested once, when the view model is created.
    employees = UserRoleLevelRepository.getInstance(database).findAll();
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
  public LiveData<OrderModel> getFilter() {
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
   * Gets employees
   *
   * @return employees
   */
  public LiveData<List<MarketAmount>> getEmployees() {
    return employees;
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
  public void setFilter(OrderModel value) {
    filter.setValue(value);
  }
}
