/*
 * Holds the filter dialog's working state: the filter under edit, a fixed list of approval
 * statuses with its name and display lists, the product options, and the markets LiveData from the
 * user-role-level repository.
 */
package app.doctorvisit;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import app.repository.UserRoleLevelRepository;

import model.MarketAmount;
import enums.ApprovalStatus;
import common.ProductOption;
import app.filter.TransferModel;

public class DoctorVisitFilterViewModel extends AndroidViewModel {

  private List<ProductOption> productOptions = new ArrayList<>();
  private SingleLiveEvent<TransferModel> filterEvent = new SingleLiveEvent<>();
  /**
   * Fixed order ALL, PENDING, APPROVED, REJECTED; spinner positions 0 to 3 index into this list
   * and into the two string lists derived from it.
   */
  private List<ApprovalStatus> statuses = new ArrayList<>();
  private List<String> statusNames;
  private List<String> statusDisplayNames;
  /**
   * Obtained once per view model from the application database and shared by every observer of
   * getMarkets.
   */
  private final LiveData<List<MarketAmount>> markets;

  public DoctorVisitFilterViewModel(@NonNull Application application) {
    super(application);
    statuses.add(ApprovalStatus.ALL);
    statuses.add(ApprovalStatus.PENDING);
    statuses.add(ApprovalStatus.APPROVED);
    statuses.add(ApprovalStatus.REJECTED);
    statusNames = ApprovalStatus.getNameList(statuses);
    statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
    // The application must be a DalveNoApplication, or this cast throws.
    markets =
        UserRoleLevelRepository.getInstance(((DalveNoApplication) application).getDatabase())
            .findAll();
  }

  public List<String> getStatusDisplayNames() {
    return statusDisplayNames;
  }

  public List<ApprovalStatus> getStatuses() {
    return statuses;
  }

  public List<String> getStatusNames() {
    return statusNames;
  }

  public LiveData<TransferModel> getFilter() {
    return filterEvent;
  }

  public LiveData<List<MarketAmount>> getMarkets() {
    return markets;
  }

  /**
   * Replaces the stored list with a fresh ProductOption.getAll() on every call and returns it.
   */
  public List<ProductOption> loadProductOptions() {
    productOptions = ProductOption.getAll();
    return productOptions;
  }

  public void setFilter(TransferModel value) {
    // LiveData.setValue must run on the main thread; observers of getFilter then receive the new
    // object.
    filterEvent.setValue(value);
  }
}
